package app.net.diagnose;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Opens a TCP connection to host:port count times on a worker thread and reports how many
 * connected and the connect times.
 */
public class TcpPinger {

    public static final int TIMEOUT_MS = 3000;

    public interface TcpPingCallback {
        void onReply(TcpPingReply reply);
    }

    public static class TcpPingReply {
        public String host;
        public int port;
        public int sent;
        public int connected;
        public long min = -1;
        public long max = -1;
        public long total;

        @Override
        public String toString() {
            long avg = connected > 0 ? total / connected : -1;
            return host + ":" + port + " sent=" + sent + " connected=" + connected
                    + " min/avg/max=" + min + "/" + avg + "/" + max + " ms";
        }
    }

    public static void ping(final String host, final int port, final int count, final PingOutput output,
                            final TcpPingCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TcpPingReply reply = new TcpPingReply();
                reply.host = host;
                reply.port = port;
                for (int i = 0; i < count; i++) {
                    reply.sent++;
                    long start = System.currentTimeMillis();
                    Socket socket = new Socket();
                    try {
                        socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
                        long time = System.currentTimeMillis() - start;
                        reply.connected++;
                        reply.total += time;
                        reply.min = reply.min < 0 ? time : Math.min(reply.min, time);
                        reply.max = Math.max(reply.max, time);
                        output.write("seq=" + i + " connect " + host + ":" + port + " time=" + time + "ms");
                    } catch (IOException e) {
                        output.write("seq=" + i + " connect " + host + ":" + port + " failed: " + e);
                    } finally {
                        try {
                            socket.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                callback.onReply(reply);
            }
        }, "tcpping-" + host).start();
    }
}
