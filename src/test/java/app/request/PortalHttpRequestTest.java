package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.config2.PortalConfig;
import app.net.response.impl.LoginRequest;
import app.util.AppState;
import client.base.BaseClient;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A legacy portal call (form POST with the common fields and signature) reaches the server PortalConfig names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PortalHttpRequestTest {

    private HttpServer server;
    private final AtomicReference<String> form = new AtomicReference<>();

    @Before
    public void setUp() throws IOException {
        // A start earlier in this JVM left config 21's authMode 1 (token read from "AAAtoken"); this portal answers "token".
        app.player.config.PlayerConfig.authMode = 0;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            form.set(exchange.getRequestURI().getPath() + "?" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"method\":\"login\",\"status\":\"0\",\"errorMessage\":\"\",\"data\":{\"token\":\"T1\",\"userName\":\"alice\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        AppState.application = RuntimeEnvironment.getApplication();
        PortalConfig.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        PortalConfig.portalKey = "test-key";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void loginFormReachesThePortalSignedAndItsReplyIsParsed() throws Exception {
        PortalHttpRequest request = new PortalHttpRequest(AppState.application,
                PortalConfig.serverUrl + PortalConfig.newApiPath + "aaa_usr_usr001",
                new JSONObject().put("user", "alice").put("password", "pw"));
        String reply = new BaseClient().request(request);

        Uri sent = Uri.parse("http://x" + form.get());
        assertEquals("/PortalServer-App/new/aaa_usr_usr001", sent.getPath());
        assertEquals("alice", sent.getQueryParameter("user"));
        assertEquals("freeuser", sent.getQueryParameter("puser"));
        assertTrue(sent.getQueryParameter("pserialNumber").length() > 0);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("test-key".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(("freeuser" + sent.getQueryParameter("timestamp") + sent.getQueryParameter("nonce")).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), sent.getQueryParameter("hmac"));

        LoginRequest login = new LoginRequest();
        assertTrue(login.invoke(reply));
        assertEquals("T1", login.execute().token);
    }
}
