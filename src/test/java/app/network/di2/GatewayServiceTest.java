package app.network.di2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import api.selection.PlaybackService;
import app.catalog.xml.GetConfigResult;
import app.network.request.GetConfigRequest;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The play gateway's GetConfig goes to the address ServiceModule.gatewayBaseUrl gives, as XML. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GatewayServiceTest {

    private HttpServer server;
    private final AtomicReference<String> seen = new AtomicReference<>();

    @Before
    public void setUp() throws IOException {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.set(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = ("<GetConfigResult deviceId=\"d1\" client=\"c1\" caRegionCode=\"440\" userType=\"1\" account=\"a1\""
                    + " customerGroup=\"g\" areaCode=\"020\" networkId=\"n\" portalAddress=\"http://127.0.0.1:1/\"/>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        ServiceModule.gatewayBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
        RxAndroidPlugins.reset();
    }

    @Test
    public void getConfigReachesTheGatewayAndParsesItsReply() {
        PlaybackService service = ServiceModule.createGatewayService(ServiceModule.createGatewayRetrofit(new OkHttpClient()));
        GetConfigResult result = service.getConfig(new GetConfigRequest()).blockingFirst();
        assertTrue(seen.get(), seen.get().startsWith("/GetConfig <GetConfig"));
        assertEquals("440", result.getCaRegionCode());
        assertEquals("a1", result.getAccount());
    }
}
