package app.net.response.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanLogin;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.bridge.callback.EventSink;
import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.util.AppState;
import app.util.Prefs;
import app.bridge.callback.RequestHandler;
import app.request.PortalSoapRequest;
import client.base.BaseClient;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Login over the SOAP form (PortalSoapRequest at the backdoor address setting): the call reaches a local server and its reply is parsed into the session tokens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginRequestTest {

    private HttpServer server;
    private String url;

    @Before
    public void setUp() throws IOException {
        // A start earlier in this JVM left config 21's authMode 1 (token read from "AAAtoken"); this portal answers "token".
        app.player.config.PlayerConfig.authMode = 0;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/PortalServer-App/services/PortalServer4Client", exchange -> {
            String envelope = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<arg0>(.*)</arg0>", Pattern.DOTALL).matcher(envelope);
            String reply;
            try {
                JSONObject call = new JSONObject(m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : "{}");
                String user = call.getJSONObject("parameters").getString("user");
                reply = "secret".equals(call.getJSONObject("parameters").getString("password"))
                        ? "{\"method\":\"login\",\"status\":\"0\",\"errorMessage\":\"\",\"data\":{\"token\":\"T-" + user + "\",\"userName\":\"" + user + "\",\"userCode\":\"7\"}}"
                        : "{\"method\":\"login\",\"status\":\"1001\",\"errorMessage\":\"wrong password\",\"data\":{}}";
            } catch (Exception e) {
                reply = "{}";
            }
            byte[] body = ("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                    + "<ns:doRequestResponse xmlns:ns=\"http://soap.example/\"><return>" + reply.replace("&", "&amp;").replace("<", "&lt;")
                    + "</return></ns:doRequestResponse></soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The SOAP address setting (the backdoor host/port/path preferences) points at the local server.
        AppState.application = RuntimeEnvironment.getApplication();
        Prefs.putString("backdoor.host", "127.0.0.1");
        Prefs.putString("backdoor.port", String.valueOf(server.getAddress().getPort()));
        Prefs.putString("backdoor.vars", PortalConfig.soapPath);
        AppConfig.getInstance().serverUrl = null;
        url = AppConfig.getInstance().getServerUrl();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String call(String user, String password) throws Exception {
        PortalSoapRequest request = new PortalSoapRequest(AppState.application, "login",
                new JSONObject().put("user", user).put("password", password));
        assertEquals(url, request.url);
        return new BaseClient().request(request);
    }

    @Test
    public void loginReplyGivesTheTokens() throws Exception {
        LoginRequest login = new LoginRequest();
        assertTrue(login.invoke(call("alice", "secret")));
        BeanLogin bean = login.execute();
        assertEquals("T-alice", bean.token);
        assertEquals("T-alice", bean.drmToken);
        assertEquals("alice", bean.userName);
    }

    @Test
    public void refusedLoginIsReportedWithTheServerStatus() throws Exception {
        LoginRequest login = new LoginRequest();
        List<String> reports = new ArrayList<>();
        login.setSink(new Sink(reports));
        assertFalse(login.invoke(call("alice", "nope")));
        assertEquals("[-16773115 1001 wrong password]", reports.toString());
    }

    @Test
    public void unreachableServerGivesNoReply() throws Exception {
        AppConfig.getInstance().setBackdoor("127.0.0.1", "1", PortalConfig.soapPath);
        assertNull(new BaseClient().request(new PortalSoapRequest(AppState.application, "login", new JSONObject())));
    }

    static final class Sink implements EventSink {
        final List<String> reports;
        Sink(List<String> reports) { this.reports = reports; }
        @Override public void forward(Class<?> to, RequestHandler handle, String... args) { }
        @Override public void report(Class<?> key, int code, String message, String caller, String... args) {
            reports.add(code + " " + message + " " + caller);
        }
        @Override public void reportAlt(Class<?> key, int code, String message, String caller, String... args) {
            reports.add("parse " + code);
        }
    }
}
