package app.net.diagnose;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;

/**
 * Resolves a host and pings it with the system ping command on a worker thread; the callback
 * gets the resolved address and the summary line of the ping (null when either failed).
 */
public class Pinger {

    public interface PingCallback {
        void onReply(PingReply reply);
    }

    public static class PingReply {
        public String ping;
        public String resolution;

        @Override
        public String toString() {
            return "PingReply{resolution='" + resolution + "', ping='" + ping + "'}";
        }
    }

    public static void ping(final String host, final int count, final PingOutput output,
                            final PingCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PingReply reply = new PingReply();
                try {
                    reply.resolution = InetAddress.getByName(host).getHostAddress();
                } catch (IOException e) {
                    output.write("resolve " + host + " failed: " + e);
                }
                reply.ping = Pinger.run(new String[]{"ping", "-c", String.valueOf(count), host}, output);
                callback.onReply(reply);
            }
        }, "ping-" + host).start();
    }

    /**
     * Runs the command, writes each output line, and returns the round-trip summary line (the last
     * line when there is none), or null when the command could not run or printed nothing.
     */
    static String run(String[] command, PingOutput output) {
        String last = null;
        String summary = null;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                output.write(line);
                if (line.trim().length() > 0) {
                    last = line.trim();
                }
                if (line.contains("min/avg/max")) {
                    summary = line.trim();
                }
            }
            reader.close();
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            output.write(command[0] + " failed: " + e);
        }
        return summary != null ? summary : last;
    }
}
