// Stand-in for the operator's TV box as a DLNA renderer on the LAN (reached by the app's DLNA
// service through CyberLink UPnP). It is a device, so this is only a plain UPnP root device on
// 127.0.0.1: a MediaRenderer with the box's manufacturer and model whose ContentDirectory answers
// Browse of the live directory with one DIDL-Lite item per channel of the data set, and whose
// AVTransport keeps the URI that SetAVTransportURI sets and the state that Play/Pause/Stop give, with a
// position that runs on a clock from Play, holds on Pause, jumps on Seek and is answered by GetPositionInfo
// (the track's length is the URI's duration parameter, in ms, as the player stand-in takes it). It sends an
// SSDP alive notice every second over the loopback interface (CyberLink's own sockets send
// multicast by the default route, which does not reach loopback members). Call
// HostInterface.setInterface("127.0.0.1") before start() and before the app's control point
// starts, so both stay on loopback.
package stubs.server;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Service;
import org.cybergarage.upnp.UPnPStatus;
import org.cybergarage.upnp.device.InvalidDescriptionException;

public class UpnpRenderer {
    public static final String LIVE_DIRECTORY = "GCABLE_LIVE_ALL";

    public final Device device;
    public final String udn;
    private volatile boolean announcing;

    public UpnpRenderer(DataSet data, String friendlyName, String modelName) throws InvalidDescriptionException {
        udn = "uuid:stub-renderer-" + Integer.toHexString(System.identityHashCode(this));
        device = new Device();
        device.loadDescription("<?xml version=\"1.0\"?>\n"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>"
                + "<friendlyName>" + friendlyName + "</friendlyName><manufacturer>GCABLE</manufacturer>"
                + "<modelName>" + modelName + "</modelName><UDN>" + udn + "</UDN>"
                + "<serviceList><service><serviceType>urn:schemas-upnp-org:service:ContentDirectory:1</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:ContentDirectory</serviceId><SCPDURL>/cd.xml</SCPDURL>"
                + "<controlURL>/cd/control</controlURL><eventSubURL>/cd/event</eventSubURL></service>"
                + "<service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:AVTransport</serviceId><SCPDURL>/avt.xml</SCPDURL>"
                + "<controlURL>/avt/control</controlURL><eventSubURL>/avt/event</eventSubURL></service></serviceList>"
                + "</device></root>");
        Service cd = device.getService("urn:schemas-upnp-org:service:ContentDirectory:1");
        StringBuilder args = new StringBuilder();
        String[][] browse = {{"ObjectID", "in"}, {"BrowseFlag", "in"}, {"Filter", "in"}, {"StartingIndex", "in"},
                {"RequestedCount", "in"}, {"SortCriteria", "in"}, {"Result", "out"}, {"NumberReturned", "out"},
                {"TotalMatches", "out"}, {"UpdateID", "out"}};
        for (String[] a : browse) {
            args.append("<argument><name>").append(a[0]).append("</name><direction>").append(a[1])
                    .append("</direction><relatedStateVariable>A_ARG_TYPE_").append(a[0]).append("</relatedStateVariable></argument>");
        }
        StringBuilder vars = new StringBuilder();
        for (String[] a : browse) {
            vars.append("<stateVariable sendEvents=\"no\"><name>A_ARG_TYPE_").append(a[0])
                    .append("</name><dataType>string</dataType></stateVariable>");
        }
        cd.loadSCPD("<?xml version=\"1.0\"?>\n<scpd xmlns=\"urn:schemas-upnp-org:service-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<actionList><action><name>Browse</name><argumentList>" + args + "</argumentList></action></actionList>"
                + "<serviceStateTable>" + vars + "</serviceStateTable></scpd>");
        List<Map<String, Object>> channels = data.items("channels");
        cd.setActionListener((Action action) -> {
            if (!"Browse".equals(action.getName())) return false;
            if (!LIVE_DIRECTORY.equals(action.getArgumentValue("ObjectID"))) {
                action.setStatus(UPnPStatus.INVALID_ARGS, "no such object");
                return false;
            }
            StringBuilder didl = new StringBuilder("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                    + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\""
                    + " xmlns:gcable=\"urn:gcable\">");
            for (Map<String, Object> ch : channels) {
                String id = Json.str(ch.get("channelID"));
                didl.append("<item id=\"").append(id).append("\" parentID=\"").append(LIVE_DIRECTORY).append("\" restricted=\"1\">")
                        .append("<dc:title>").append(PortalServer.escape(Json.str(ch.get("channelName")))).append("</dc:title>")
                        .append("<gcable:X_channelId>").append(id).append("</gcable:X_channelId>")
                        .append("<res>").append(PortalServer.escape(data.liveUrl(id))).append("</res></item>");
            }
            didl.append("</DIDL-Lite>");
            action.setArgumentValue("Result", didl.toString());
            action.setArgumentValue("NumberReturned", channels.size());
            action.setArgumentValue("TotalMatches", channels.size());
            action.setArgumentValue("UpdateID", 1);
            return true;
        });
        addTransport();
    }

    /** The AVTransport of instance 0: the actions in the order received, the URI set and the transport state. */
    public final List<String> transportActions = new java.util.concurrent.CopyOnWriteArrayList<>();
    public volatile String currentUri;
    public volatile String transportState = "NO_MEDIA_PRESENT";
    /** The track's length in seconds; the position (ms) at the last change and, while playing, the clock since (ms). */
    private long durationSec, positionMs, playingSince = -1;

    private long runningMs() {
        return Math.min(positionMs + (playingSince < 0 ? 0 : System.currentTimeMillis() - playingSince), durationSec * 1000);
    }

    /** The position in seconds: it runs while playing, up to the track's end. */
    public synchronized long positionSec() {
        return runningMs() / 1000;
    }

    /** Keeps the position reached and starts or stops its clock. */
    private void hold(boolean play) {
        positionMs = runningMs();
        playingSince = play ? System.currentTimeMillis() : -1;
    }

    private static String time(long s) {
        return String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /** "H+:MM:SS[.F]" or "MM:SS" to seconds, -1 when unreadable. */
    private static long seconds(String t) {
        if (t == null || !t.matches("\\d+(:\\d{1,2}){1,2}(\\.\\d+)?")) return -1;
        long s = 0;
        for (String p : t.replaceAll("\\..*", "").split(":")) s = s * 60 + Long.parseLong(p);
        return s;
    }

    private void addTransport() throws InvalidDescriptionException {
        // After "|" come an action's out arguments.
        String[][] actions = {{"SetAVTransportURI", "InstanceID", "CurrentURI", "CurrentURIMetaData"},
                {"Play", "InstanceID", "Speed"}, {"Pause", "InstanceID"}, {"Stop", "InstanceID"},
                {"Seek", "InstanceID", "Unit", "Target"},
                {"GetPositionInfo", "InstanceID", "|", "Track", "TrackDuration", "TrackMetaData", "TrackURI", "RelTime",
                        "AbsTime", "RelCount", "AbsCount"}};
        StringBuilder scpd = new StringBuilder("<?xml version=\"1.0\"?>\n<scpd xmlns=\"urn:schemas-upnp-org:service-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><actionList>");
        java.util.Set<String> vars = new java.util.LinkedHashSet<>();
        for (String[] a : actions) {
            scpd.append("<action><name>").append(a[0]).append("</name><argumentList>");
            String direction = "in";
            for (int i = 1; i < a.length; i++) {
                if (a[i].equals("|")) {
                    direction = "out";
                    continue;
                }
                scpd.append("<argument><name>").append(a[i]).append("</name><direction>").append(direction)
                        .append("</direction><relatedStateVariable>A_ARG_TYPE_").append(a[i]).append("</relatedStateVariable></argument>");
                vars.add(a[i]);
            }
            scpd.append("</argumentList></action>");
        }
        scpd.append("</actionList><serviceStateTable>");
        for (String v : vars) {
            scpd.append("<stateVariable sendEvents=\"no\"><name>A_ARG_TYPE_").append(v).append("</name><dataType>string</dataType></stateVariable>");
        }
        Service avt = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
        avt.loadSCPD(scpd.append("</serviceStateTable></scpd>").toString());
        avt.setActionListener((Action action) -> {
            if (!"0".equals(action.getArgumentValue("InstanceID"))) {
                action.setStatus(UPnPStatus.INVALID_ARGS, "no such instance");
                return false;
            }
            synchronized (this) {
                switch (action.getName()) {
                    case "SetAVTransportURI":
                        currentUri = action.getArgumentValue("CurrentURI");
                        java.util.regex.Matcher d = java.util.regex.Pattern.compile("[?&]duration=(\\d+)").matcher(currentUri);
                        durationSec = d.find() ? Long.parseLong(d.group(1)) / 1000 : 0;
                        positionMs = 0;
                        playingSince = -1;
                        transportState = "STOPPED";
                        break;
                    case "Play":
                        if (currentUri == null) {
                            action.setStatus(701, "no media");
                            return false;
                        }
                        if (!"PLAYING".equals(transportState)) hold(true);
                        transportState = "PLAYING";
                        break;
                    case "Pause":
                        if (!"PLAYING".equals(transportState)) {
                            action.setStatus(701, "transition not available");
                            return false;
                        }
                        hold(false);
                        transportState = "PAUSED_PLAYBACK";
                        break;
                    case "Seek":
                        long target = seconds(action.getArgumentValue("Target"));
                        String unit = action.getArgumentValue("Unit");
                        if (currentUri == null || !("REL_TIME".equals(unit) || "ABS_TIME".equals(unit))) {
                            action.setStatus(710, "seek mode not supported");
                            return false;
                        }
                        if (target < 0 || target > durationSec) {
                            action.setStatus(711, "illegal seek target");
                            return false;
                        }
                        positionMs = target * 1000;
                        if (playingSince >= 0) playingSince = System.currentTimeMillis();
                        break;
                    case "GetPositionInfo":
                        long at = positionSec();
                        action.setArgumentValue("Track", currentUri == null ? 0 : 1);
                        action.setArgumentValue("TrackDuration", time(durationSec));
                        action.setArgumentValue("TrackMetaData", "");
                        action.setArgumentValue("TrackURI", currentUri == null ? "" : currentUri);
                        action.setArgumentValue("RelTime", time(at));
                        action.setArgumentValue("AbsTime", time(at));
                        action.setArgumentValue("RelCount", 2147483647);
                        action.setArgumentValue("AbsCount", 2147483647);
                        return true;
                    default:
                        positionMs = 0;
                        playingSince = -1;
                        transportState = currentUri == null ? "NO_MEDIA_PRESENT" : "STOPPED";
                }
            }
            transportActions.add(action.getName());
            return true;
        });
    }

    /** Each renderer serves on a free port, so a stopped one's last announcements lead nowhere. */
    public void start() throws java.io.IOException {
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            device.setHTTPPort(free.getLocalPort());
        }
        device.start();
        announcing = true;
        Thread t = new Thread(this::announce, "UpnpRenderer-announce");
        t.setDaemon(true);
        t.start();
    }

    public void stop() {
        announcing = false;
        device.stop();
    }

    private void announce() {
        String notify = "NOTIFY * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nCACHE-CONTROL: max-age=1800\r\n"
                + "LOCATION: " + device.getLocationURL("127.0.0.1") + "\r\nNT: upnp:rootdevice\r\nNTS: ssdp:alive\r\n"
                + "USN: " + udn + "::upnp:rootdevice\r\n\r\n";
        byte[] b = notify.getBytes(StandardCharsets.US_ASCII);
        try (MulticastSocket s = new MulticastSocket(new InetSocketAddress("127.0.0.1", 0))) {
            while (announcing) {
                s.send(new DatagramPacket(b, b.length, InetAddress.getByName("239.255.255.250"), 1900));
                Thread.sleep(1000);
            }
        } catch (Exception e) {
            announcing = false;
        }
    }
}
