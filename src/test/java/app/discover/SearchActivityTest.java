package app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.torsazo.omc.app.common.ui.SearchClickListener;
import com.torsazo.sanping.gudou.R;

import com.torsazo.sanping.master.activity.SearchActivity;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import java.util.ArrayList;

import app.config2.PortalConfig;
import app.player.config.PlayerConfig;
import app.start.AppConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubs.server.StubServers;

/** Job 9: a typed word shows the VOD results of the portal stand-in; a tapped result opens its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private StubServers servers;
    private ActivityController<SearchActivity> screen;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        PlayerConfig.urlType = 1;
        PortalConfig.serverHost = servers.host();
        PortalConfig.serverPort = String.valueOf(servers.portalPort());
        PortalConfig.serverUrl = servers.baseUrl();
        AppConfig.mainPortalUrl = servers.baseUrl();
        AppConfig.backupPortalUrl = servers.baseUrl();
        app.config3.AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
    }

    @After
    public void tearDown() {
        // The screen stops listening to the shared search and hot word managers.
        screen.destroy();
        servers.stop();
    }

    @Test
    public void typedWordShowsVodResultsAndATapOpensTheDetail() throws Exception {
        // The header's search bar opens the search screen.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new SearchClickListener(home).onClick(new View(home));
        screen = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        SearchActivity search = screen.get();
        search.keywordEdit.setText("harbour");
        search.searchButton.performClick();
        ArrayList<View> shown = new ArrayList<>();
        for (int i = 0; i < 400 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            search.getWindow().getDecorView().findViewsWithText(shown, "Harbour Lights", View.FIND_VIEWS_WITH_TEXT);
        }
        assertFalse("no result shown", shown.isEmpty());
        AdapterView<?> grid = search.findViewById(R.id.search_vod_gv);
        grid.performItemClick(shown.get(0), grid.getPositionForView(shown.get(0)), 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(VodDetailNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p6", next.getStringExtra("ProgramId"));
    }
}
