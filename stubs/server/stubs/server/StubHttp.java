// Stand-in support code (not from any product): common base of the stand-in HTTP servers. Each
// binds 127.0.0.1 on a free port (the one its kind last had in this JVM while that is free) with the JDK's com.sun.net.httpserver and hands every request,
// with its query, form and JSON parameters merged, to serve().
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class StubHttp implements HttpHandler {
    private HttpServer server;
    private ExecutorService pool;
    /** Every request seen, as "METHOD /path?query", oldest first. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /**
     * The port each kind of server last had in this JVM. A new one takes it again while it is free:
     * the app keeps some addresses it read once for the whole process (static final URLs, such as
     * the play authorisation's), and tests start servers anew in one JVM.
     */
    private static final Map<Class<?>, Integer> LAST_PORTS = new java.util.concurrent.ConcurrentHashMap<>();

    public StubHttp start() throws IOException {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), LAST_PORTS.getOrDefault(getClass(), 0)), 0);
        } catch (java.net.BindException taken) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        LAST_PORTS.put(getClass(), server.getAddress().getPort());
        server.createContext("/", this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, getClass().getSimpleName());
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String base() {
        return "http://127.0.0.1:" + port();
    }

    protected abstract Reply serve(Req r) throws Exception;

    @Override
    public final void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req(ex);
            requests.add(r.method + " " + ex.getRequestURI());
            reply = serve(r);
        } catch (Exception e) {
            reply = Reply.text(500, e.toString());
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        byte[] b = reply.body;
        ex.sendResponseHeaders(reply.status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /** One request: method, path, raw body and the merged parameters. */
    public static final class Req {
        public final String method;
        public final String path;
        public final String body;
        public final String contentType;
        /** Query, then form fields, then the scalar members of a JSON object body. */
        public final Map<String, String> params = new LinkedHashMap<>();
        /** The body parsed as JSON, or null. */
        public final Object json;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct;
            decode(ex.getRequestURI().getRawQuery(), params);
            Object j = null;
            if (contentType.contains("x-www-form-urlencoded")) {
                decode(body, params);
            } else {
                j = Json.tryParse(body);
                if (j instanceof Map) {
                    for (Map.Entry<String, Object> e : Json.map(j).entrySet()) {
                        if (!(e.getValue() instanceof Map || e.getValue() instanceof List)) {
                            params.put(e.getKey(), Json.str(e.getValue()));
                        }
                    }
                }
            }
            json = j;
        }

        /** The first non-empty value among the given names, else "". */
        public String p(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }

        public int num(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The last path segment, e.g. ptl_ipvp_cmn_cmn008. */
        public String last() {
            String s = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            return s.substring(s.lastIndexOf('/') + 1);
        }

        static void decode(String q, Map<String, String> into) {
            if (q == null || q.isEmpty()) return;
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    /** A reply: status, content type, body bytes and extra headers. */
    public static final class Reply {
        public final int status;
        public final String type;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(Object o) {
            return new Reply(200, "application/json;charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(int status, String s) {
            return new Reply(status, "text/plain;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply xml(String s) {
            return new Reply(200, "text/xml;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }
}
