package api.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpServer;
import com.torsazo.omc.common.PortalException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.annotation.ResponseFields;
import app.config2.PortalConfig;
import io.reactivex.Observable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;

/** The portal envelope {status, errorMessage, data} as the Retrofit services read it from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PortalConverterFactoryTest {

    interface Portal {
        @ResponseFields(path = "$.portalServerIP")
        @GET("ptl_ipvp_cmn_cmn008")
        Observable<String> serverIp();

        @ResponseFields
        @GET("checkPhoneNumber")
        Observable<String> plainData();
    }

    private HttpServer server;
    private volatile String reply;
    private Portal portal;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        PortalConfig.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        portal = new Retrofit.Builder()
                .addConverterFactory(PortalConverterFactory.create(new Moshi.Builder().build()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(PortalConfig.serverUrl + PortalConfig.newApiPath)
                .build().create(Portal.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void successReadsTheValueAtThePath() {
        reply = "\uFEFF{\"status\":0,\"errorMessage\":\"\",\"data\":{\"portalServerIP\":\"http://127.0.0.1:9/x\",\"isPersistent\":\"1\"}}";
        assertEquals("http://127.0.0.1:9/x", portal.serverIp().blockingFirst());
    }

    @Test
    public void successReadsPlainTextData() {
        reply = "{\"status\":0,\"errorMessage\":\"\",\"data\":\"registered\"}";
        assertEquals("registered", portal.plainData().blockingFirst());
    }

    @Test
    public void failedStatusBecomesPortalException() {
        reply = "{\"status\":10007,\"errorMessage\":\"bind wechat first\",\"data\":{}}";
        try {
            portal.serverIp().blockingFirst();
            fail("status 10007 must not pass as data");
        } catch (PortalException e) {
            assertEquals(10007, e.getStatus());
            assertEquals("bind wechat first", e.getPortalMessage());
        }
    }
}
