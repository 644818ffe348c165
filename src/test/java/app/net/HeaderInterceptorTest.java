package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.config2.PortalConfig;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The portal client's common parameters reach a local server at the address PortalConfig gives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeaderInterceptorTest {

    private HttpServer server;
    private final AtomicReference<String> seen = new AtomicReference<>();
    private OkHttpClient client;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            seen.set(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new String(body, StandardCharsets.UTF_8));
            byte[] reply = "{\"status\":\"0\",\"errorMessage\":\"\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        PortalConfig.serverHost = "127.0.0.1";
        PortalConfig.serverPort = String.valueOf(server.getAddress().getPort());
        PortalConfig.serverUrl = "http://" + PortalConfig.serverHost + ":" + PortalConfig.serverPort;
        client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor(new Params())).build();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postFormKeepsItsFieldsAndGetsTheCommonParameters() throws IOException {
        Request request = new Request.Builder()
                .url(PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_cmn_cmn008")
                .post(new FormBody.Builder().add("what", "0").build())
                .build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
        }
        String got = seen.get();
        assertTrue(got, got.startsWith("POST /PortalServer-App/new/ptl_ipvp_cmn_cmn008 "));
        assertTrue(got, got.contains("what=0"));
        assertTrue(got, got.contains("puser=guest"));
        assertTrue(got, got.contains("ptoken="));
    }

    @Test
    public void getCarriesTheCommonParametersInTheQuery() throws IOException {
        Request request = new Request.Builder().url(PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_cmn_cmn017").build();
        client.newCall(request).execute().close();
        assertTrue(seen.get(), seen.get().contains("puser=guest"));
    }

    @Test
    public void stubHostIsRefused() {
        try {
            client.newCall(new Request.Builder().url("http://portal-stub/x").build()).execute();
            fail("a request to the unset portal address must fail");
        } catch (IOException expected) {
            assertEquals("Stub URL !!!", expected.getMessage());
        }
    }

    static final class Params implements HeaderInterceptor.HeaderListener {
        @Override public void addHeader(String key, String value) { }
        @Override public void addHeaders(HashMap<String, String> headers) {
            headers.put("puser", "guest");
            headers.put("ptoken", null);
        }
        @Override public void removeHeader(String key) { }
        @Override public boolean shouldAddHeaders(Request request) { return true; }
    }
}
