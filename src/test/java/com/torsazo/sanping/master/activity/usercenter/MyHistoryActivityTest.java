package com.torsazo.sanping.master.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.collection.CollectionManager;
import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.main.StringResources;
import app.main.ViewIds;
import app.sync.SyncNewManager;
import app.util.AppState;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.DataSet;
import stubs.server.PortalServer;
import user.session.UserSession;

/** Job 12: the history screen of the MINE tab lists under today what the signed-in user watched, as the portal keeps it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyHistoryActivityTest {

    private PortalServer portal;

    @After
    public void tearDown() {
        UserSession.getInstance().clearSession();
        SyncNewManager.instance = null;
        portal.stop();
    }

    @Test
    public void programmeWatchedTodayIsListedUnderToday() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppState.application = app;
        // A manager left by an earlier test holds a receiver of that test's context.
        CollectionManager.instance = null;
        CollectionManager.init(app);
        SyncNewManager.instance = null;
        portal = new PortalServer(DataSet.load());
        portal.start();
        AppConfig.getInstance().setBackdoor("127.0.0.1", String.valueOf(portal.port()), PortalConfig.soapPath);
        UserSession.getInstance().setUserName("13900000009");
        HttpURLConnection c = (HttpURLConnection) new URL(portal.base() + "/PortalServer-App/new/ptl_ipvp_vod_vod018").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"puser\":\"13900000009\",\"historys\":[{\"programID\":\"p3\",\"columnID\":\"c1\"}]}".getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();

        MyHistoryActivity screen = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
        for (int i = 0; i < 1000 && screen.history == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }

        assertEquals("1", screen.totalNumView.getText().toString());
        launcher.FromStart.belowStatusBar(screen.findViewById(ViewIds.iv_myhis_back));
        View today = screen.listView.getAdapter().getView(0, null, screen.listView);
        assertEquals(screen.getString(StringResources.totay), ((TextView) today.findViewById(ViewIds.totay_item_history)).getText().toString());
        GridView grid = (GridView) today.findViewById(ViewIds.gridview_listview_item);
        grid.getAdapter().getView(0, null, grid);
        assertEquals("p3", ((BeanTblHistoryQuery) grid.getAdapter().getItem(0)).programId);
    }
}
