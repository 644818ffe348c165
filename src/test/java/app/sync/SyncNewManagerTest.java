package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.util.AppState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.DataSet;
import stubs.server.PortalServer;

/** Favourites in step with the portal: the manager asks the portal and hands the map to its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SyncNewManagerTest {

    private PortalServer portal;
    private final Map<Integer, Object> received = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        AppState.application = RuntimeEnvironment.getApplication();
        portal = new PortalServer(DataSet.load());
        portal.start();
        AppConfig.getInstance().setBackdoor("127.0.0.1", String.valueOf(portal.port()), PortalConfig.soapPath);
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    /** Stores a favourite on the portal for the signed-out user ("freeuser", as the app names it). */
    private void seedFavourite(String programId, String columnId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(portal.base() + "/PortalServer-App/new/ptl_ipvp_vod_vod032").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"puser\":\"freeuser\",\"vod\":[{\"programID\":\"" + programId + "\",\"columnID\":\"" + columnId + "\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void vodFavouritesComeBackAsAMapKeyedByProgramAndColumn() throws Exception {
        seedFavourite("p3", "c1");
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.put(msg.what, msg.obj);
            }
        };

        SyncNewManager.getInstance(RuntimeEnvironment.getApplication(), handler).fetchVodFavs();
        for (int i = 0; i < 200 && !received.containsKey(11468802); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        Map<String, BeanTblVodFavQuery> favs = (Map<String, BeanTblVodFavQuery>) received.get(11468802);
        assertNotNull(favs);
        assertTrue(favs.containsKey("p3c1"));
        assertEquals("p3", favs.get("p3c1").programId);
    }
}
