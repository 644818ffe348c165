package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torsazo.omc.report.api.ApiCollection;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.collection.CollectionManager;
import app.http.connector.OkHttpConnector;
import crash.model.CrashReport2;
import crash.storage.CrashStorage;
import crash.upload.UploadCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.Json;
import stubs.server.ReportServer;

/** Crash records and feedback built by the report module reach the report stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportManagerTest {

    private ReportServer server;

    @Before
    public void setUp() throws Exception {
        server = new ReportServer();
        server.start();
        ReportManager.getInstance().init(RuntimeEnvironment.getApplication(), server.base());
        ReportParameter.getInstance().reportUrl = server.reportUrl();
        CrashStorage.saveReports(new java.util.ArrayList<CrashReport2>());
    }

    @After
    public void tearDown() {
        server.stop();
        CollectionManager.instance = null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void aFailedPortalRequestIsUploadedAsACrashRecord() throws Exception {
        String url = server.base() + "/portal/ptl_ipvp_cmn_cmn008";
        new OkHttpConnector().doRequest(new OkHttpClient(), new Request.Builder().url(url).build(), url);

        await(() -> !server.reports("crash").isEmpty());
        Map<String, Object> body = server.reports("crash").get(0);
        Map<String, Object> crash = Json.map(body.get("privateParam"));
        assertEquals(url, crash.get("errorReqUrl"));
        assertEquals("100", crash.get("errorType"));
        assertEquals("404;Not Found", crash.get("networkError"));
        assertEquals("1", crash.get("isRealTime"));
        assertEquals("com.torsazo.sanping.gudou", body.get("appId"));
    }

    @Test
    public void aSoapCallTheServerRefusesIsUploadedWithItsStatus() throws Exception {
        app.http.soap.LegacyRequest call = new app.http.soap.LegacyRequest();
        call.url = server.base() + "/PortalServer4Client";
        call.namespace = "http://portal/";
        call.method = "getVodList";

        assertEquals(null, new com.app.sdk.core.client.legacy.LegacyClient().request(call));
        await(() -> !server.reports("crash").isEmpty());
        Map<String, Object> crash = Json.map(server.reports("crash").get(0).get("privateParam"));
        assertEquals(call.url, crash.get("errorReqUrl"));
        assertEquals("404;Not Found", crash.get("networkError"));
    }

    @Test
    public void emptyFeedbackFailsAtOnceWithoutARequest() {
        AtomicReference<String> result = new AtomicReference<>();
        new ApiCollection().submitFeedback(ApiCollection.FeedbackType.ADVISE, "", "", callback(result));

        assertEquals("-1", result.get());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void aCrashRecordTheServerRefusesIsKeptForLater() throws Exception {
        ReportParameter.getInstance().reportUrl = server.base() + "/elsewhere/";
        ReportManager.getInstance().report("http://portal/x", "100", "-1000;IOException:timeout");

        await(() -> !CrashStorage.loadReports().isEmpty());
        CrashReport2 kept = CrashStorage.loadReports().get(0);
        assertEquals("http://portal/x", kept.errorReqUrl);
        assertEquals("-1000;IOException:timeout", kept.networkError);
        assertTrue(server.reports("crash").isEmpty());
    }

    private static UploadCallback callback(AtomicReference<String> result) {
        return new UploadCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                result.set(response.optString("message"));
            }

            @Override
            public void onFailure(int code, String message) {
                result.set(String.valueOf(code));
            }
        };
    }
}
