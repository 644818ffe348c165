// Stand-in for the IPv6 tunnel server that the Venos VPN binary (com/talnolor/android/venos)
// connects to. A tunnel is a network device, so this is only a plain TCP endpoint on 127.0.0.1:
// it accepts each connection and keeps the bytes received, for a run to read back.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VpnTunnelServer {
    /** Bytes received, one entry per connection, filled as they arrive. */
    public final List<ByteArrayOutputStream> connections = Collections.synchronizedList(new ArrayList<>());
    private ServerSocket socket;

    public VpnTunnelServer start() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    ByteArrayOutputStream got = new ByteArrayOutputStream();
                    connections.add(got);
                    Thread r = new Thread(() -> drain(s, got), "VpnTunnelConnection");
                    r.setDaemon(true);
                    r.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "VpnTunnelServer");
        t.setDaemon(true);
        t.start();
        return this;
    }

    static void drain(Socket s, ByteArrayOutputStream got) {
        try (Socket c = s; InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                synchronized (got) {
                    got.write(b, 0, n);
                }
            }
        } catch (IOException ignored) {
            // the peer went away
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
