package com.dalsanex.dvt4.frame.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanPortalServerIP;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.bridge.callback.EventSink;
import app.bridge.callback.RequestHandler;
import app.http.connector.ConnectorRequest;
import app.portal.parse.PortalServerIpParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A portal request goes out, its answer is parsed by the request's parser and handed to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataManagerTest {

    private HttpServer server;
    private volatile String answer;
    private final List<String> events = new ArrayList<>();

    private final EventSink sink = new EventSink() {
        @Override
        public void forward(Class<?> to, RequestHandler handle, String... args) {
            events.add("forward " + to.getSimpleName() + " " + String.join(",", args));
        }

        @Override
        public void report(Class<?> key, int code, String message, String caller, String... args) {
            events.add("report " + key.getSimpleName() + " " + code + " " + caller);
        }

        @Override
        public void reportAlt(Class<?> key, int code, String message, String caller, String... args) {
            events.add("reportAlt " + key.getSimpleName() + " " + code);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] reply = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void send(String key) throws InterruptedException {
        ConnectorRequest request = new ConnectorRequest();
        request.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ptl_ipvp_cmn_cmn008";
        request.body = "{}";
        request.mode = 0;
        request.retryCount = 0;
        DataManager.getInstance().request(PortalServerIpParser.class, request, sink, key);
        long end = System.currentTimeMillis() + 10000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void answerIsParsedKeptAndForwarded() throws Exception {
        answer = "{\"method\":\"ptl_ipvp_cmn_cmn008\",\"status\":\"0\",\"errorMessage\":\"\",\"data\":{\"portalServerIP\":\"10.1.2.3\",\"isPersistent\":\"1\"}}";
        send("first");

        assertEquals("[forward PortalServerIpParser first]", events.toString());
        BeanPortalServerIP ip = (BeanPortalServerIP) DataManager.getInstance().getData(PortalServerIpParser.class, "first");
        assertNotNull(ip);
        assertEquals("10.1.2.3", ip.ip);
        // Without arguments the last answer of the class is returned.
        assertEquals("10.1.2.3", ((BeanPortalServerIP) DataManager.getInstance().getData(PortalServerIpParser.class)).ip);

        DataManager.getInstance().clearData(PortalServerIpParser.class, "first");
        assertNull(DataManager.getInstance().getData(PortalServerIpParser.class, "first"));
    }

    @Test
    public void refusedAnswerIsReportedAndNotKept() throws Exception {
        answer = "{\"method\":\"ptl_ipvp_cmn_cmn008\",\"status\":\"9\",\"errorMessage\":\"no such terminal\"}";
        send("refused");

        assertEquals("[report PortalServerIpParser -16773115 no such terminal]", events.toString());
        assertNull(DataManager.getInstance().getData(PortalServerIpParser.class, "refused"));
    }

    @Test
    public void missingServerIsReportedAndNothingKept() throws Exception {
        server.stop(0);
        answer = "";
        send("down");

        // The connector gives an empty answer, which the parser refuses as unreadable.
        assertEquals("[reportAlt PortalServerIpParser -16773117]", events.toString());
        assertNull(DataManager.getInstance().getData(PortalServerIpParser.class, "down"));
    }

    @Test
    public void aServerRedirectingInALoopIsReportedAfterAFewHops() throws Exception {
        java.util.concurrent.atomic.AtomicInteger hops = new java.util.concurrent.atomic.AtomicInteger();
        server.createContext("/ptl_ipvp_cmn_cmn008", exchange -> {
            hops.incrementAndGet();
            exchange.getResponseHeaders().add("Location", "/ptl_ipvp_cmn_cmn008");
            exchange.sendResponseHeaders(307, -1);
            exchange.close();
        });
        send("loop");

        assertEquals("[reportAlt PortalServerIpParser -16773117]", events.toString());
        assertEquals(21, hops.get());
    }
}
