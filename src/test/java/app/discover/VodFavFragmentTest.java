package app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.main.ViewIds;
import app.util.AppState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.DataSet;
import stubs.server.PortalServer;
import user.session.UserSession;

/** The favourites tab lists the favourites the portal keeps for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VodFavFragmentTest {

    private PortalServer portal;

    @Before
    public void setUp() throws Exception {
        AppState.application = RuntimeEnvironment.getApplication();
        portal = new PortalServer(DataSet.load());
        portal.start();
        AppConfig.getInstance().setBackdoor("127.0.0.1", String.valueOf(portal.port()), PortalConfig.soapPath);
        UserSession.getInstance().setUserName("13900000009");
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearSession();
        portal.stop();
    }

    @Test
    public void syncedFavouriteIsListed() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(portal.base() + "/PortalServer-App/new/ptl_ipvp_vod_vod032").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"puser\":\"13900000009\",\"vod\":[{\"programID\":\"p3\",\"columnID\":\"c1\"}]}".getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VodFavFragment tab = new VodFavFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        GridView grid = (GridView) tab.getView().findViewById(ViewIds.frg_fav_gridview_vod);
        for (int i = 0; i < 200 && grid.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        ListAdapter listed = grid.getAdapter();
        assertNotNull(listed);
        assertEquals(1, listed.getCount());
        assertEquals("p3", ((BeanTblVodFavQuery) listed.getItem(0)).programId);
        // The edit button says what it does.
        assertEquals(activity.getString(com.torsazo.sanping.gudou.R.string.my_remind_delete),
                ((android.widget.TextView) tab.getView().findViewById(ViewIds.frg_mycollection_edit)).getText().toString());
        // The favourites screen keeps its back button clear of the status bar strip it tints.
        app.collection.CollectionManager.instance = null;
        app.collection.CollectionManager.init(RuntimeEnvironment.getApplication());
        android.app.Activity screen = Robolectric.buildActivity(com.torsazo.sanping.master.activity.usercenter.MyFavoriteActivity.class).setup().get();
        launcher.FromStart.belowStatusBar(screen.findViewById(ViewIds.iv_myfav_back));
    }
}
