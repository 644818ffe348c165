// Entry of the stand-in servers (not from any product): starts the stand-in portal and the
// report, UBA collector, push, SNS, XMPP and VPN-tunnel stand-ins and the TV-box stand-in on 127.0.0.1, each on a free
// port, with the data set of stubs/server/data/portal.json. Tests and the start command call
// start() and stop(); main() starts them and prints their addresses until killed.
package stubs.server;

import java.io.IOException;

public final class StubServers {
    public final DataSet data;
    public final PortalServer portal;
    public final ReportServer report = new ReportServer();
    public final UbaCollectorServer uba = new UbaCollectorServer();
    public final PushServer push;
    public final SnsServer sns = new SnsServer();
    public final XmppServer xmpp = new XmppServer("stub.local");
    public final VpnTunnelServer vpn = new VpnTunnelServer();
    public final StbDevice stb = new StbDevice("stb-stub", "1");

    private StubServers(DataSet data) {
        this.data = data;
        this.portal = new PortalServer(data);
        this.push = new PushServer(data);
    }

    /** Loads the data set and starts every stand-in. */
    public static StubServers start() throws IOException {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        StubServers s = new StubServers(DataSet.load());
        s.portal.start();
        s.report.start();
        s.uba.start();
        s.push.start();
        s.sns.start();
        s.xmpp.start();
        s.vpn.start();
        s.stb.start();
        s.data.bases.put("base", s.portal.base());
        s.data.bases.put("sns", s.sns.base());
        s.data.bases.put("uba", s.uba.base());
        s.data.bases.put("push", s.push.base());
        s.data.bases.put("report", s.report.base());
        return s;
    }

    public void stop() {
        portal.stop();
        report.stop();
        uba.stop();
        push.stop();
        sns.stop();
        xmpp.stop();
        vpn.stop();
        stb.stop();
    }

    /** http://127.0.0.1:port of the portal, without a trailing slash. */
    public String baseUrl() {
        return portal.base();
    }

    public String host() {
        return "127.0.0.1";
    }

    public int portalPort() {
        return portal.port();
    }

    /** The addresses, one per line, as the app's settings take them. */
    public String describe() {
        return "portal        " + baseUrl() + "  (PortalConfig.serverHost=127.0.0.1 serverPort=" + portalPort() + ", newApiPath /PortalServer-App/new/)\n"
                + "portal SOAP   " + baseUrl() + "/PortalServer-App/services/PortalServer4Client\n"
                + "gateway XML   " + baseUrl() + "/ (ContentService u1/..., PlaybackService)\n"
                + "report        " + report.reportUrl() + "\n"
                + "UBA collector " + uba.base() + "/DataCollection\n"
                + "push          " + push.base() + "\n"
                + "SNS           " + sns.base() + "/services/SNS4Client and " + sns.base() + "/omc/\n"
                + "XMPP          127.0.0.1:" + xmpp.port() + " domain " + xmpp.domain + "\n"
                + "VPN tunnel    127.0.0.1:" + vpn.port() + "\n"
                + "TV box (STB)  udp 127.0.0.1:" + stb.port() + "  (PacketTypes.broadcastAddress=127.0.0.1 DEFAULT_PORT=" + stb.port() + ")\n";
    }

    public static void main(String[] args) throws Exception {
        StubServers s = start();
        System.out.print(s.describe());
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }
}
