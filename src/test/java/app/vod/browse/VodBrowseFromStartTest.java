package app.vod.browse;

import static launcher.FromStart.await;
import static launcher.FromStart.fingerTap;
import static launcher.FromStart.follow;
import static launcher.FromStart.idle;
import static launcher.FromStart.settle;
import static launcher.FromStart.tap;
import static launcher.FromStart.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.torsazo.omc.recommend.HomeMyAreaFragment;
import com.torsazo.omc.recommend.MyAreaActivity;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import java.util.ArrayList;
import java.util.List;

import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From the start: HOME's "My area" → Series lists that area's programmes newest and hottest first, its filter word opens its rows, one opens; a VOD filter with no match shows none, a failed load says so and a tap loads again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VodBrowseFromStartTest extends FromStart.Base {

    /** The shown fragment of the given class, nested at any depth. */
    private static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isVisible() && f.getUserVisibleHint()) {
                return type.cast(f);
            }
            T child = f.getHost() == null ? null : shown(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static List<String> names(GridView grid) {
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            listed.add(((BeanProgram) grid.getAdapter().getItem(i)).programName);
        }
        return listed;
    }

    /** HOME's "My area" page, shown and settled. */
    private static View myArea(FragmentActivity main) throws Exception {
        tapText(main.getWindow().getDecorView(), "My area");
        await(() -> shown(main.getSupportFragmentManager(), HomeMyAreaFragment.class) != null);
        settle(main);
        return shown(main.getSupportFragmentManager(), HomeMyAreaFragment.class).getView();
    }

    /** From the start: HOME → My area → its Series bar, once its three programmes are listed. */
    private MyAreaActivity openSeries() throws Exception {
        FragmentActivity main = start.boot();
        tapText(myArea(main), "Series");
        MyAreaActivity area = follow(main, MyAreaActivity.class);
        GridView grid = area.findViewById(R.id.refresh_vod_gridview);
        await(() -> grid.getCount() == 3);
        return area;
    }

    @Test
    public void myAreaSeriesListsTheAreasProgrammesAndOneOpens() throws Exception {
        MyAreaActivity area = openSeries();
        GridView grid = area.findViewById(R.id.refresh_vod_gridview);
        idle(300);
        // The new bar lists the newest first (2023, 2020, 2018).
        assertEquals(List.of("Harbour Lights", "River Town", "Tea Mountains"), names(grid));
        // The page's filter word opens its rows, which stand in the container it shows.
        View page = shown(area.getSupportFragmentManager(), app.discover.VodFilterFragment.class).getView();
        View rows = page.findViewById(R.id.filter_container);
        assertFalse(rows.isShown());
        fingerTap(page.findViewById(R.id.vod_filter_txt));
        idle(300);
        GridView types = rows.findViewById(R.id.dlg_type_grid);
        assertTrue(rows.isShown() && types.isShown() && types.getCount() == 2 && types.getChildCount() == 2);
        // The page's hot bar lists the most played, then the best rated (none played yet: 8.9, 8.3, 7.9).
        fingerTap(page.findViewById(R.id.vod_hot_txt));
        await(() -> names(grid).equals(List.of("River Town", "Harbour Lights", "Tea Mountains")));
        idle(300);
        // The new, hot and filter bars show their words, the toolbar stays below the status bar.
        for (int bar : new int[] {R.id.vod_new_txt, R.id.vod_hot_txt, R.id.vod_filter_txt}) {
            assertTrue(area.findViewById(bar).isShown() && ((TextView) area.findViewById(bar)).getText().length() > 0);
        }
        FromStart.belowStatusBar(area.findViewById(R.id.toolbar));
        assertTrue(grid.isShown() && grid.getHeight() > 0);
        View first = grid.getChildAt(0);
        assertEquals("River Town", ((TextView) first.findViewById(R.id.textView1)).getText().toString());
        // The card's count badge leaves its name readable.
        Rect name = new Rect();
        Rect badge = new Rect();
        first.findViewById(R.id.textView1).getHitRect(name);
        first.findViewById(R.id.playtims).getHitRect(badge);
        assertFalse(Rect.intersects(name, badge));

        fingerTap(first);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        VodDetailNewActivity detail = follow(area, VodDetailNewActivity.class);
        assertEquals("p4", detail.getIntent().getStringExtra("ProgramId"));
    }

    /** Series opened with the portal down lists nothing; with it back, a tap on hot lists the area's programmes hottest first. */
    @Test
    public void myAreaSeriesFailedFirstThenHotListsTheProgrammes() throws Exception {
        FragmentActivity main = start.boot();
        View myArea = myArea(main);
        start.servers.portal.stop();
        tapText(myArea, "Series");
        MyAreaActivity area = follow(main, MyAreaActivity.class);
        GridView grid = area.findViewById(R.id.refresh_vod_gridview);
        idle(1000);
        assertEquals(0, grid.getCount());
        start.servers.portal.start();
        View page = shown(area.getSupportFragmentManager(), app.discover.VodFilterFragment.class).getView();
        fingerTap(page.findViewById(R.id.vod_hot_txt));
        await(() -> names(grid).equals(List.of("River Town", "Harbour Lights", "Tea Mountains")));
    }

    /** My area's Series page opened with the intent it is put in, listed, then re-created as Android does when the device turns. */
    private ActivityController<MyAreaActivity> seriesRecreated(Intent[] next) throws Exception {
        FragmentActivity main = start.boot();
        tapText(myArea(main), "Series");
        await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        ActivityController<MyAreaActivity> area = Robolectric.buildActivity(MyAreaActivity.class, next[0]).setup();
        await(() -> ((GridView) area.get().findViewById(R.id.refresh_vod_gridview)).getCount() == 3);
        area.recreate();
        idle(1000);
        return area;
    }

    /** Turning the device re-creates the Series page, as Android does: no crash, and its tab keeps the area's column. */
    @Test
    public void myAreaSeriesComesBackAfterRotation() throws Exception {
        Intent[] next = new Intent[1];
        ActivityController<MyAreaActivity> area = seriesRecreated(next);
        try {
            app.discover.VodTabFragment tab = (app.discover.VodTabFragment) area.get().getSupportFragmentManager().getFragments().get(0);
            assertEquals(next[0].getStringExtra("area id"), tab.columnId);
            assertTrue(tab.useSingleColumn);
        } finally {
            area.pause().stop().destroy();
        }
    }

    /** The re-created Series page's own list keeps the area's column and lists its three programmes. */
    @Test
    public void myAreaSeriesPageComesBackWithItsColumn() throws Exception {
        Intent[] next = new Intent[1];
        ActivityController<MyAreaActivity> area = seriesRecreated(next);
        try {
            Fragment tab = area.get().getSupportFragmentManager().getFragments().get(0);
            app.discover.VodFilterFragment page = shown(tab.getChildFragmentManager(), app.discover.VodFilterFragment.class);
            assertEquals(next[0].getStringExtra("area id"), page.columnId);
            GridView grid = page.getView().findViewById(R.id.refresh_vod_gridview);
            await(() -> names(grid).equals(List.of("Harbour Lights", "River Town", "Tea Mountains")));
        } finally {
            area.pause().stop().destroy();
        }
    }

    @Test
    public void myAreaTopFilterShowsItsFourWordsAndAnAreaPickFiltersTheGrid() throws Exception {
        MyAreaActivity area = openSeries();
        GridView grid = area.findViewById(R.id.refresh_vod_gridview);
        // The tab's own filter word opens its container, whose four buttons show their words in full.
        View tab = shown(area.getSupportFragmentManager(), app.discover.VodTabFragment.class).getView();
        fingerTap(tab.findViewById(R.id.ll_vod_filter));
        idle(300);
        for (int button : new int[] {R.id.filter_category, R.id.filter_locale, R.id.filter_year, R.id.filter_sorting}) {
            TextView word = tab.findViewById(button);
            assertTrue(word.isShown() && word.getText().length() > 0 && word.getLayout().getLineCount() == 1
                    && word.getPaint().measureText(word.getText().toString()) <= word.getWidth());
        }
        // Each panel shows all its choices side by side within its width: three years, three areas, both types.
        for (int[] panel : new int[][] {{R.id.filter_year, R.id.dlg_year_recyclerview, 3}, {R.id.filter_locale, R.id.dlg_area_recyclerview, 3}, {R.id.filter_category, R.id.dlg_type_recyclerview, 2}}) {
            fingerTap(tab.findViewById(panel[0]));
            idle(300);
            ViewGroup choices = tab.findViewById(panel[1]);
            assertTrue(choices.isShown() && choices.getChildCount() == panel[2]);
            for (int i = 0; i < panel[2]; i++) {
                assertTrue(choices.getChildAt(i).getLeft() >= (i == 0 ? 0 : choices.getChildAt(i - 1).getRight()) && choices.getChildAt(i).getRight() <= choices.getWidth());
            }
        }
        // A type picked alone (Drama) reads just that type and leaves its two series.
        tapText(tab.findViewById(R.id.dlg_type_recyclerview), "Drama");
        await(() -> names(grid).equals(List.of("Harbour Lights", "River Town")));
        assertEquals("Drama", ((TextView) tab.findViewById(R.id.tv_filter_text)).getText().toString());
        // Its area panel opens; a pick of Mainland leaves the Series page that area's Drama alone.
        fingerTap(tab.findViewById(R.id.filter_locale));
        idle(300);
        tapText(tab.findViewById(R.id.dlg_area_recyclerview), "Mainland");
        await(() -> names(grid).equals(List.of("River Town")));
    }

    @Test
    public void firstStartHelpShowsItsPictureAndTheHeadersRemoteOpensPairing() throws Exception {
        FragmentActivity main = start.boot();
        // The start met the first-start help over HOME, with its picture, and a finger's tap took it away.
        assertTrue(start.homeHelpPassed);
        start.signIn(main, "13900000000", "guest5678");
        tap(main, R.id.ll_footer_home);
        // HOME's header (the screen's own header stays hidden on HOME): a tap on the remote searches the LAN, the box answers.
        fingerTap(main.findViewById(R.id.toolbar).findViewById(R.id.remote_controller));
        follow(main, "RemoteActivity");
    }

    @Test
    public void filterWithNoMatchShowsNoneThenAMatchShowsItsProgrammes() throws Exception {
        FragmentActivity main = start.boot();
        tap(main, R.id.ll_footer_vod);
        ProgramListFragment[] movies = new ProgramListFragment[1];
        await(() -> (movies[0] = shown(main.getSupportFragmentManager(), ProgramListFragment.class)) != null
                && movies[0].adapter.getItemCount() == 3);
        ProgramListFragment list = movies[0];
        View filter = list.getView().findViewById(R.id.filter);
        // Category Action, year 2019, location Hong Kong: nothing in Movies matches all three.
        String[] picks = {"Action", "2019", "Hong Kong"};
        int[] headers = {R.id.toggle_filter_1, R.id.toggle_filter_3, R.id.toggle_filter_4};
        for (int i = 0; i < picks.length; i++) {
            fingerTap((View) filter.findViewById(headers[i]).getParent());
            idle(500);
            tapText(filter, picks[i]);
        }
        await(() -> list.adapter.getItemCount() == 0);
        idle(500);
        // The empty view says so.
        assertTrue(list.emptyView.isShown() && list.emptyView.getWidth() > 0);
        assertEquals(main.getString(R.string.vod_no_data), ((TextView) list.emptyView).getText().toString());

        // With the portal down the next pick's list says it failed; a tap on its word loads it again.
        start.servers.portal.stop();
        tapText(filter, "Mainland");
        await(() -> list.errorView.isShown() && list.errorView.getWidth() > 0);
        assertEquals(main.getString(R.string.list_error), ((TextView) list.errorView).getText().toString());
        start.servers.portal.start();
        fingerTap(list.errorView);
        await(() -> list.adapter.getItemCount() == 1);
        assertEquals("Harbour Chase", list.adapter.getItem(0).programName);
        idle(500);
        assertTrue(list.recyclerView.isShown() && !list.emptyView.isShown());
    }

    @Test
    public void myAreaFilterWithNoMatchShowsItsWord() throws Exception {
        MyAreaActivity area = openSeries();
        GridView grid = area.findViewById(R.id.refresh_vod_gridview);
        View page = shown(area.getSupportFragmentManager(), app.discover.VodFilterFragment.class).getView();
        TextView none = page.findViewById(R.id.tv_no_data);
        assertFalse(none.isShown());
        fingerTap(page.findViewById(R.id.vod_filter_txt));
        idle(300);
        // Documentary, then Mainland: no series is both.
        for (int[] pick : new int[][] {{R.id.dlg_type_grid, 1}, {R.id.dlg_area_grid, 0}}) {
            GridView row = page.findViewById(pick[0]);
            fingerTap(row.getChildAt(pick[1]));
            idle(500);
        }
        await(() -> none.isShown() && !grid.isShown() && grid.getCount() == 0);
        idle(300);
        assertTrue(none.getWidth() > 0 && none.getHeight() > 0);
        assertEquals(area.getString(R.string.vod_no_data), none.getText().toString());
    }

    /** The area's tab built again (detached and attached, as a return to it does) holds the one tab its new view built. */
    @Test
    public void myAreaTabBuiltAgainHoldsOnlyItsNewTab() throws Exception {
        MyAreaActivity area = openSeries();
        app.discover.VodTabFragment tab = shown(area.getSupportFragmentManager(), app.discover.VodTabFragment.class);
        View first = tab.tabViews.get(0);
        area.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        area.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        idle(300);
        assertEquals(1, tab.tabViews.size());
        assertNotSame(first, tab.tabViews.get(0));
        // It stands in the new view's indicator.
        View up = tab.tabViews.get(0);
        while (up != tab.indicatorView && up.getParent() instanceof View) up = (View) up.getParent();
        assertSame(tab.indicatorView, up);
    }
}
