// Stand-in for the TV box (STB) on the LAN that the remote control, the local-media push and the
// pushed commands talk to (app/command). It is a device, so this is only a plain UDP endpoint on
// 127.0.0.1: it answers a search or match with a box reply, a heartbeat, a key, a request or a
// push with the matching ack, and records every packet it receives for a run to read back. Its
// voice port (TCP, the iFlytek voice-control link of the remote's voice tab) keeps the bytes the
// phone sends; the box announces that port once a second, as a voice box does, with the JSON
// {"ip","port","devicename"} to UDP port 2103 (where the phone's voice client listens) on this
// machine. The http "src" of a pushed command (a picture offered to the TV) is loaded as the box's
// player would (fetched). push() sends the box's own command (a programme to open) to the phone.
// Frame (app/command/BaseCommand): 7E 23, 4-byte id, 32-byte key, 1-byte code, 4-byte length
// (high byte first), payload, 1-byte sum of all bytes before it.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StbDevice {
    /** One packet received from the app. */
    public static final class Received {
        public final int code;
        public final byte[] payload;

        Received(int code, byte[] payload) {
            this.code = code;
            this.payload = payload;
        }

        /** The key code of a key press (code 2): the 4-byte payload. */
        public int intValue() {
            return ByteBuffer.wrap(payload).getInt();
        }

        public String text() {
            return new String(payload, StandardCharsets.UTF_8);
        }
    }

    public final String deviceId;
    public final String deviceName;
    /** The result a search or match is answered with: "1" paired, "0" refused, "2" busy. */
    public volatile String matchResult = "1";
    /** Read by tests while the box takes commands, so it is safe to iterate. */
    public final List<Received> received = new CopyOnWriteArrayList<>();
    /** Media a pushed command named by its "src" address (a picture offered to the TV), fetched as a box shows it: address to bytes. */
    public final java.util.Map<String, byte[]> fetched = new java.util.concurrent.ConcurrentHashMap<>();
    /** Bytes received on the voice port, all connections together. */
    public final ByteArrayOutputStream voice = new ByteArrayOutputStream();
    private DatagramSocket socket;
    /** Where the phone last sent from: the box's pushes go there. */
    private volatile java.net.SocketAddress phone;
    private ServerSocket voiceSocket;
    /** The UDP port the phone's voice client (MyVoiceClient) hears voice boxes on. */
    public static final int VOICE_ANNOUNCE_PORT = 2103;

    public StbDevice(String deviceId, String deviceName) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    public StbDevice start() throws IOException {
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::serve, "StbDevice");
        t.setDaemon(true);
        t.start();
        voiceSocket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread v = new Thread(this::acceptVoice, "StbDevice-voice");
        v.setDaemon(true);
        v.start();
        Thread a = new Thread(this::announceVoice, "StbDevice-announce");
        a.setDaemon(true);
        a.start();
        return this;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public int voicePort() {
        return voiceSocket.getLocalPort();
    }

    public void stop() {
        socket.close();
        try {
            voiceSocket.close();
        } catch (IOException ignored) {
        }
    }

    /** What the voice port received, as text (frames with text and audio mixed). */
    public String voiceText() {
        synchronized (voice) {
            return new String(voice.toByteArray(), StandardCharsets.ISO_8859_1);
        }
    }

    private void announceVoice() {
        InetAddress phone = InetAddress.getLoopbackAddress();
        byte[] json = ("{\"ip\":\"" + phone.getHostAddress() + "\",\"port\":" + voicePort() + ",\"devicename\":\"" + deviceName + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket out = new DatagramSocket(0, phone)) {
            while (!socket.isClosed()) {
                out.send(new DatagramPacket(json, json.length, phone, VOICE_ANNOUNCE_PORT));
                Thread.sleep(1000);
            }
        } catch (IOException | InterruptedException e) {
            // the box is off
        }
    }

    private void acceptVoice() {
        while (!voiceSocket.isClosed()) {
            try (Socket s = voiceSocket.accept(); InputStream in = s.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    synchronized (voice) {
                        voice.write(buf, 0, n);
                    }
                }
            } catch (IOException e) {
                if (voiceSocket.isClosed()) return;
            }
        }
    }

    /** The key codes of the key presses received so far. */
    public List<Integer> keys() {
        List<Integer> keys = new ArrayList<>();
        synchronized (received) {
            for (Received r : received) {
                if (r.code == 2) keys.add(r.intValue());
            }
        }
        return keys;
    }

    private void serve() {
        byte[] buf = new byte[8192];
        while (!socket.isClosed()) {
            DatagramPacket in = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(in);
            } catch (IOException e) {
                return;
            }
            byte[] frame = java.util.Arrays.copyOf(in.getData(), in.getLength());
            phone = in.getSocketAddress();
            if (frame.length < 44 || frame[frame.length - 1] != sum(frame)) continue;
            int len = ByteBuffer.wrap(frame, 39, 4).getInt();
            if (len != frame.length - 44) continue;
            int code = frame[38];
            byte[] payload = java.util.Arrays.copyOfRange(frame, 43, 43 + len);
            received.add(new Received(code, payload));
            fetch(new String(payload, StandardCharsets.UTF_8));
            byte[] reply = answer(code);
            if (reply == null) continue;
            byte[] out = new byte[reply.length + 44];
            System.arraycopy(frame, 0, out, 0, 38);
            out[38] = (byte) (code | 0x80);
            ByteBuffer.wrap(out, 39, 4).putInt(reply.length);
            System.arraycopy(reply, 0, out, 43, reply.length);
            out[out.length - 1] = sum(out);
            try {
                socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Sends a command frame of its own (code 7: a programme to open, as JSON) to the phone it last heard from. */
    public void push(int code, String json) throws IOException {
        byte[] out = frame(code, json);
        socket.send(new DatagramPacket(out, out.length, phone));
    }

    /** A command frame of the box's own (as push sends it; the XMPP stand-in carries one the same way). */
    public static byte[] frame(int code, String json) {
        byte[] payload = json.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[payload.length + 44];
        out[0] = 0x7E;
        out[1] = 0x23;
        out[38] = (byte) code;
        ByteBuffer.wrap(out, 39, 4).putInt(payload.length);
        System.arraycopy(payload, 0, out, 43, payload.length);
        out[out.length - 1] = sum(out);
        return out;
    }

    /** The payload of the reply to a code, null for none. */
    private byte[] answer(int code) {
        switch (code) {
            case 1:  // search
            case 10: // match
                return ("{\"result\":\"" + matchResult + "\",\"deviceID\":\"" + deviceId + "\",\"deviceName\":\"" + deviceName
                        + "\",\"deviceType\":\"8\"}").getBytes(StandardCharsets.UTF_8);
            case 2:  // key press
            case 13: // heartbeat
                return ByteBuffer.allocate(4).putInt(1).array();
            case 6:  // request (pull)
            case 7:  // push
                return "{\"command\":0,\"parameters\":{\"result\":1,\"message\":\"ok\"}}".getBytes(StandardCharsets.UTF_8);
            default:
                return null;
        }
    }

    /** Fetches the http "src" a command carries, as the box's player does, and keeps what it got. */
    private void fetch(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"src\"\\s*:\\s*\"(http[^\"]+)\"").matcher(text);
        if (!m.find()) return;
        String src = m.group(1).replace("\\/", "/");
        new Thread(() -> {
            try (InputStream in = new java.net.URL(src).openStream()) {
                fetched.put(src, in.readAllBytes());
            } catch (IOException ignored) {
                // a box shows nothing for an address it cannot load
            }
        }, "StbDevice-fetch").start();
    }

    private static byte sum(byte[] b) {
        byte s = 0;
        for (int i = 0; i < b.length - 1; i++) s += b[i];
        return s;
    }
}
