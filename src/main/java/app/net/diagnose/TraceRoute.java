package app.net.diagnose;

import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Traces the route to a host on a worker thread with the system ping command and a growing TTL
 * (one probe per hop); the reply holds one line per hop.
 */
public class TraceRoute {

    public static final int MAX_HOPS = 30;

    static final Pattern FROM = Pattern.compile("[Ff]rom ([0-9a-fA-F.:]+?):?(?![0-9a-fA-F.:])");

    public interface TraceCallback {
        void onReply(TraceReply reply);
    }

    public static class TraceReply {
        public final StringBuilder trace = new StringBuilder();

        public String getTrace() {
            return trace.toString();
        }
    }

    public static void trace(final String host, final PingOutput output, final TraceCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TraceReply reply = new TraceReply();
                String target = null;
                try {
                    target = InetAddress.getByName(host).getHostAddress();
                } catch (Exception e) {
                    output.write("resolve " + host + " failed: " + e);
                }
                for (int ttl = 1; target != null && ttl <= MAX_HOPS; ttl++) {
                    final StringBuilder text = new StringBuilder();
                    String last = Pinger.run(new String[]{"ping", "-c", "1", "-W", "1", "-t",
                            String.valueOf(ttl), host}, new PingOutput() {
                        @Override
                        public void write(String outputLine) {
                            text.append(outputLine).append('\n');
                        }
                    });
                    if (last == null) {
                        break;
                    }
                    Matcher m = FROM.matcher(text);
                    String hop = m.find() ? m.group(1) : "*";
                    String line = ttl + " " + hop;
                    output.write(line);
                    reply.trace.append(line).append('\n');
                    if (hop.equals(target)) {
                        break;
                    }
                }
                callback.onReply(reply);
            }
        }, "trace-" + host).start();
    }
}
