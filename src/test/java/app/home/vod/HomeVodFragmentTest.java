package app.home.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.moshi.Moshi;

import com.torsazo.omc.app.OmcApp;
import com.torsazo.omc.data.bean.recommend.PosterOverlay;
import com.torsazo.omc.recommend.HomeMyAreaFragment;
import com.torsazo.omc.recommend.MyAreaActivity;
import com.torsazo.omc.recommend.VodCategoryActivity;
import com.torsazo.omc.recommend.VodMoreActivity;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServers;

/**
 * A home column page shows the cards of the recommendation stand-in; a tapped programme card opens its
 * detail screen, a live card the live screen, a header's "more" the card's list, a category card its columns;
 * the "my area" page (a column of type "5") opens a tapped area.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeVodFragmentTest {

    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        launcher.FromStart.portalAt(servers);
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /** Waits until the page shows text, then taps the card that shows it. */
    private static void tap(HomeVodFragment page, String text) throws InterruptedException {
        ArrayList<View> shown = new ArrayList<>();
        for (int i = 0; i < 400 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            page.recyclerView.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        }
        assertFalse(text + " not shown", shown.isEmpty());
        launcher.FromStart.fingerTap(page.recyclerView.findContainingItemView(shown.get(0)));
    }

    @Test
    public void columnShowsCardsAndTappedCardsOpenTheirScreens() throws Exception {
        Map<String, Object> column = servers.data.items("columns").get(0);
        Map<String, Object> program = servers.data.items("programs").get(0);
        Map<String, Object> channel = servers.data.items("channels").get(0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeVodFragment page = added(host, HomeVodFragment.newInstance(0, (String) column.get("columnID"), (String) column.get("columnName"), "", null));

        tap(page, (String) program.get("programName"));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(VodDetailNewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(program.get("programID"), opened.getStringExtra("ProgramId"));

        // A live card plays the channel's current programme, found in the channel's EPG first.
        tap(page, (String) channel.get("channelName"));
        for (int i = 0; i < 400 && (opened = shadowOf(host).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(LiveDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** Waits until some view under root shows text and returns it. */
    private static View shown(View root, String text) throws InterruptedException {
        ArrayList<View> shown = new ArrayList<>();
        for (int i = 0; i < 400 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            root.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        }
        assertFalse(text + " not shown", shown.isEmpty());
        return shown.get(0);
    }

    /** The page injected as the app injects it and shown in the host. */
    private static <T extends Fragment> T added(FragmentActivity host, T page) {
        ((OmcApp) RuntimeEnvironment.getApplication()).androidInjector().inject(page);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void moreOpensTheCardsListAndACategoryCardOpensItsColumns() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeVodFragment page = added(host, HomeVodFragment.newInstance(0, "c1", "Movies", "", null));

        // The header of the card "Action" carries a "more" that opens the card's whole list.
        View header = page.recyclerView.findContainingItemView(shown(page.recyclerView, "Action"));
        launcher.FromStart.fingerTap(header.findViewById(R.id.ll_more));
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(VodMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("Action", more.getStringExtra("title"));
        VodMoreActivity list = Robolectric.buildActivity(VodMoreActivity.class, more).setup().get();
        shown(list.mRecyclerView, "Harbour Chase");
        launcher.FromStart.belowStatusBar(list.findViewById(R.id.toolbar));

        // The category card at the end lists the columns; a tapped one opens them as pages.
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < 400 && found.isEmpty(); i++) {
            page.recyclerView.scrollToPosition(page.recyclerView.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            page.recyclerView.findViewsWithText(found, "Series", View.FIND_VIEWS_WITH_TEXT);
        }
        assertFalse("Series not shown", found.isEmpty());
        View series = found.get(0);
        while (!series.isClickable()) series = (View) series.getParent();
        launcher.FromStart.fingerTap(series);
        Intent category = shadowOf(host).getNextStartedActivity();
        assertEquals(VodCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(1, category.getIntExtra("position", -1));
        VodCategoryActivity pages = Robolectric.buildActivity(VodCategoryActivity.class, category).setup().get();
        assertEquals("Series", pages.mTabLayout.getTabAt(pages.mViewPager.getCurrentItem()).getText().toString());
        launcher.FromStart.belowStatusBar(pages.findViewById(R.id.toolbar));
    }

    @Test
    public void myAreaPageOpensATappedArea() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeMyAreaFragment page = added(host, HomeMyAreaFragment.newInstance("a1", "My area", true));

        launcher.FromStart.fingerTap(page.recyclerView.findContainingItemView(shown(page.recyclerView, "Series")));
        Intent area = shadowOf(host).getNextStartedActivity();
        assertEquals(MyAreaActivity.class.getName(), area.getComponent().getClassName());
        assertEquals("c2", area.getStringExtra("area id"));
        assertTrue(area.getBooleanExtra("start mode", false));
    }

    @Test
    public void aTextOverlayWithoutBackgroundColourShowsItsText() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeVodFragment page = added(host, HomeVodFragment.newInstance(0, "c1", "Movies", "", null));
        shown(page.recyclerView, "Action");

        // A poster's text label as the recommendation server sends it, with no background colour.
        PosterOverlay label = new Moshi.Builder().build().adapter(PosterOverlay.class)
                .fromJson("{\"overlayText\":\"New\",\"overlayPosition\":\"1\"}");
        RelativeLayout poster = new RelativeLayout(host);
        page.adapter.bindOverlayPosters(Collections.singletonList(label), poster);
        assertEquals(1, poster.getChildCount());
        assertEquals("New", ((TextView) poster.getChildAt(0)).getText().toString());
    }
}
