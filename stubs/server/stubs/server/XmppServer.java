// Stand-in for the XMPP server of the XMPP session (host and domain from configuration keys 202
// and 203). Plain RFC 6120 over TCP on 127.0.0.1, no TLS: SASL PLAIN login, resource binding,
// session, an empty roster, ping, and message routing between the users connected here; it can send a user
// online here a box's share-screen IQ (shareScreen). A login passes when the password is one of `passwords` (the fixed ones
// the app's code sends). Logins, presences and messages are kept.
package stubs.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XmppServer {
    public final String domain;
    /** Passwords accepted for any user name. */
    public final Set<String> passwords = ConcurrentHashMap.newKeySet();
    /** Successful logins as user/resource. */
    public final List<String> logins = Collections.synchronizedList(new ArrayList<>());
    /** Message and presence stanzas received, as sent. */
    public final List<String> stanzas = Collections.synchronizedList(new ArrayList<>());
    final Map<String, Session> online = new ConcurrentHashMap<>();
    private ServerSocket socket;

    public XmppServer(String domain) {
        this.domain = domain;
        passwords.add("111111");
        passwords.add("<xmpp-password>");
    }

    public XmppServer start() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    Thread c = new Thread(new Session(s), "XmppSession");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "XmppServer");
        t.setDaemon(true);
        t.start();
        return this;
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
        for (Session s : online.values()) s.close();
    }

    /**
     * Sends a user online here a share-screen IQ (the app's Smack extension, urn:xmpp:sharescreen) from the
     * user's box, carrying a box command frame in Base64, as a box sends one through the server.
     */
    public void shareScreen(String user, byte[] frame) throws IOException {
        Session s = online.get(user);
        if (s == null) throw new IOException(user + " is not online");
        s.send("<iq type='get' id='ss" + System.nanoTime() + "' from='" + user + "@" + domain + "/8_stb' to='" + s.jid()
                + "'><sharescreen xmlns='urn:xmpp:sharescreen'><base64Value>" + Base64.getEncoder().encodeToString(frame)
                + "</base64Value></sharescreen></iq>");
    }

    static String attr(String xml, String name) {
        Matcher m = Pattern.compile("^<[^>]*?\\s" + name + "=['\"]([^'\"]*)['\"]").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    static String text(String xml, String tag) {
        Matcher m = Pattern.compile("<" + tag + "(?:\\s[^>]*)?>([^<]*)</" + tag + ">").matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }

    final class Session implements Runnable {
        final Socket s;
        Writer out;
        String user;
        String resource = "";
        boolean authed;
        boolean bound;

        Session(Socket s) {
            this.s = s;
        }

        String jid() {
            return user + "@" + domain + "/" + resource;
        }

        synchronized void send(String x) throws IOException {
            out.write(x);
            out.flush();
        }

        void close() {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }

        @Override
        public void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
                out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
                String x;
                while ((x = next(in)) != null) {
                    if (x.startsWith("<stream:stream") || x.startsWith("<stream ")) open();
                    else if (x.startsWith("</stream")) break;
                    else stanza(x);
                }
                send("</stream:stream>");
            } catch (IOException ignored) {
                // the client went away
            } finally {
                if (user != null) online.remove(user, this);
                close();
            }
        }

        void open() throws IOException {
            String features = !authed
                    ? "<mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>PLAIN</mechanism></mechanisms>"
                    : "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/><session xmlns='urn:ietf:params:xml:ns:xmpp-session'/>";
            send("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' id='"
                    + Long.toHexString(System.nanoTime()) + "' from='" + domain + "' version='1.0' xml:lang='en'><stream:features>" + features + "</stream:features>");
        }

        boolean login(String u, String pass, String res) {
            if (u.isEmpty() || !passwords.contains(pass)) return false;
            user = u;
            resource = res;
            authed = true;
            return true;
        }

        void bound() {
            bound = true;
            online.put(user, this);
            logins.add(user + "/" + resource);
        }

        void stanza(String x) throws IOException {
            String id = attr(x, "id");
            if (x.startsWith("<auth")) {
                String[] parts = new String(Base64.getDecoder().decode(text(x, "auth").isEmpty() ? "" : text(x, "auth")), StandardCharsets.UTF_8).split("\0", -1);
                boolean ok = parts.length == 3 && login(parts[1], parts[2], "");
                send(ok ? "<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>" : "<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
            } else if (x.startsWith("<iq")) {
                iq(x, id, attr(x, "type"));
            } else if (x.startsWith("<message") || x.startsWith("<presence")) {
                if (!bound) return;
                stanzas.add(x);
                String to = attr(x, "to");
                Session target = to.isEmpty() ? null : online.get(to.split("@")[0]);
                if (x.startsWith("<message") && target != null) {
                    target.send(attr(x, "from").isEmpty() ? x.replaceFirst("^<message", "<message from='" + jid() + "'") : x);
                }
            }
        }

        void iq(String x, String id, String type) throws IOException {
            String head = "<iq type='result' id='" + id + "'" + (bound ? " to='" + jid() + "'" : "") + ">";
            if (!authed) {
                send("<iq type='error' id='" + id + "'><error type='auth'><not-authorized xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
            } else if (x.contains("urn:ietf:params:xml:ns:xmpp-bind")) {
                String res = text(x, "resource");
                resource = res.isEmpty() ? "stub" : res;
                bound();
                send("<iq type='result' id='" + id + "'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><jid>" + jid() + "</jid></bind></iq>");
            } else if (x.contains("jabber:iq:roster") && type.equals("get")) {
                send(head + "<query xmlns='jabber:iq:roster'/></iq>");
            } else if (x.contains("urn:ietf:params:xml:ns:xmpp-session") || x.contains("urn:xmpp:ping") || type.equals("set") && x.contains("jabber:iq:roster")) {
                send(head.substring(0, head.length() - 1) + "/>");
            } else if (type.equals("get") || type.equals("set")) {
                send("<iq type='error' id='" + id + "'><error type='cancel'><service-unavailable xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
            }
        }
    }

    /**
     * The next top-level item of the stream: a stream header, its end tag, or one whole stanza.
     * Null at the end of input.
     */
    static String next(BufferedReader in) throws IOException {
        StringBuilder b = new StringBuilder();
        int depth = 0;
        int c;
        while ((c = in.read()) != -1) {
            if (c != '<') {
                if (depth > 0) b.append((char) c);
                continue;
            }
            StringBuilder tag = new StringBuilder("<");
            char quote = 0;
            while ((c = in.read()) != -1) {
                tag.append((char) c);
                if (quote != 0) {
                    if (c == quote) quote = 0;
                } else if (c == '\'' || c == '"') {
                    quote = (char) c;
                } else if (c == '>') {
                    break;
                }
            }
            if (c == -1) return null;
            String t = tag.toString();
            if (t.startsWith("<?") || t.startsWith("<!")) continue;
            if (depth == 0 && (t.startsWith("<stream:stream") || t.startsWith("</stream:stream"))) return t;
            b.append(t);
            if (t.startsWith("</")) depth--;
            else if (!t.endsWith("/>")) depth++;
            if (depth == 0) return b.toString();
        }
        return null;
    }
}
