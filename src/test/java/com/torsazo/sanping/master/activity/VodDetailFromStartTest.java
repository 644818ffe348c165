package com.torsazo.sanping.master.activity;

import static launcher.FromStart.await;
import static launcher.FromStart.follow;
import static launcher.FromStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.gudou.R;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;
import com.torsazo.sanping.master.activity.usercenter.MyFavoriteActivity;
import com.torsazo.sanping.master.activity.usercenter.MyHistoryActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import app.config2.PortalConfig;
import app.main.ViewIds;
import app.report.ProgramReporter;
import app.vod.browse.ProgramListFragment;
import launcher.FromStart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the start, as a user reaches them: the launcher → privacy → guide → home, the VOD tab, a
 * programme → its detail screen; then Back → the header's history; a paid programme → payment.
 */
@RunWith(RobolectricTestRunner.class)
public class VodDetailFromStartTest {
    private FromStart start;

    @Before
    public void setUp() throws Exception {
        start = new FromStart();
        // A fresh app: singletons an earlier test bound to its app and database go.
        app.sync.SyncNewManager.instance = null;
        app.db.DatabaseManager.instance = null;
        app.db.DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        start.close();
        // The stand-in's config 21 had plays authorised.
        PortalConfig.loginRequired = false;
        IjkVideoView.playListener = null;
        IjkVideoView.mediaPlayer = null;
    }

    /** The VOD tab, then the tapped programme opens its detail screen, which plays it. */
    static VodDetailNewActivity openProgramme(Activity main, String name) throws Exception {
        VodDetailNewActivity detail = FromStart.openProgramme(main, name);
        await(() -> IjkVideoView.mediaPlayer != null && IjkVideoView.mediaPlayer.isPlaying());
        return detail;
    }

    /** The VOD tab → its Series page → the series' card → its detail screen. */
    public static VodDetailNewActivity openSeries(Activity main, String name) throws Exception {
        FromStart.tap(main, ViewIds.ll_footer_vod);
        FromStart.tapText(main.getWindow().getDecorView(), "Series");
        FromStart.settle(main);
        FromStart.fingerTap(FromStart.shown(main.getWindow().getDecorView(), name));
        return follow(main, VodDetailNewActivity.class);
    }

    static ProgramListFragment shownList(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f == null ? new ArrayList<Fragment>() : f.getChildFragmentManager().getFragments()) {
                if (c instanceof ProgramListFragment && c.isVisible()) {
                    return (ProgramListFragment) c;
                }
            }
        }
        return null;
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void detailShowsTheProgrammeAndPlaysAPickedResolution() throws Exception {
        Activity main = start.boot();
        start.signIn(main, "13900000000", "guest5678");
        VodDetailNewActivity screen = openProgramme(main, "Noodle Shop Summer");
        Map<String, Object> program = start.servers.data.program("p2");
        String episode = (String) start.servers.data.episodes(program).get(0).get("episodeID");

        // Each control of the action row shows its word over its image.
        int[] row = {R.id.img_like, R.id.img_like_not, R.id.img_pull_vod, R.id.img_push_vod, R.id.img_pull_header_vod,
                R.id.img_fav, R.id.img_share, R.id.img_enter_vod_cache};
        int[] words = {R.string.vod_like, R.string.vod_like_not, R.string.vod_pull, R.string.cast_tv, R.string.vod_pull_header,
                R.string.vod_fav, R.string.share, R.string.vod_enter_cache};
        for (int i = 0; i < row.length; i++) {
            assertTrue(screen.getString(words[i]), screen.findViewById(row[i]).isShown() && hasText((View) screen.findViewById(row[i]).getParent(), screen.getString(words[i])));
        }

        // Report opens the report page with the programme; "more" opens all episodes.
        FromStart.fingerTap(screen.tvReport);
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProgramReporter.REPORT_PAGE, report.getComponent().getClassName());
        assertEquals("p2", report.getStringExtra("contentID"));
        assertEquals("Noodle Shop Summer", report.getStringExtra("programName"));
        FromStart.fingerTap(screen.findViewById(R.id.episodes_info_more));
        assertEquals(EpisodesAllActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // An added favourite is kept at the portal, and its button turns to the collected image.
        FromStart.fingerTap(screen.imgFav);
        await(() -> start.servers.portal.records.store.getOrDefault("13900000000|vodfav", Map.of()).containsKey("p2"));
        assertEquals(((ColorDrawable) screen.getDrawable(R.drawable.player_collect_smallwindow_2)).getColor(), ((ColorDrawable) screen.imgFav.getDrawable()).getColor());

        // The name in the info row; its tap shows the description; the episode strip names the episode.
        assertEquals("Noodle Shop Summer", screen.tvDescrip.getText().toString());
        FromStart.fingerTap(screen.mInfoContainer);
        assertTrue(screen.tvDes.isShown() && screen.tvDes.getText().toString().endsWith((String) program.get("programDes")));
        assertTrue(hasText(screen.recyclerView, "Noodle Shop Summer"));

        // Full screen shows the lock help, then the pull help, each with its word; a tap takes each away.
        FromStart.tap(screen, R.id.img_expand);
        assertTrue(hasText(screen.rlHelpVodLock, screen.getString(R.string.help_vodlock)));
        FromStart.fingerTap(screen.rlHelpVodLock);
        assertTrue(hasText(screen.rlHelpVodPull, screen.getString(R.string.help_vodpull)));
        FromStart.fingerTap(screen.rlHelpVodPull);
        // The quality dialog lists the programme's two resolutions by their words; the one picked plays and names the button.
        FromStart.fingerTap(screen.textSetting);
        assertEquals(2, screen.qualityDialog.rows.getChildCount());
        assertEquals("\u6d41\u7545", ((TextView) screen.qualityDialog.rows.getChildAt(0)).getText().toString());
        assertEquals("\u6807\u6e05", ((TextView) screen.qualityDialog.rows.getChildAt(1)).getText().toString());
        FromStart.fingerTap(screen.qualityDialog.rows.getChildAt(1));
        assertEquals("\u6807\u6e05", screen.textSetting.getText().toString());
        // Each play is authorised by the portal (config 21), which signs its url.
        await(() -> IjkVideoView.mediaPlayer.getDataSource().startsWith(start.servers.data.vodUrl(episode, "2") + "&token="));

        // MINE's favourites (the guest signed in first) list it on their VOD tab.
        screen.onBackPressed();
        FromStart.close(screen);
        FromStart.tap(main, ViewIds.ll_footer_mine);
        FromStart.tap(main, ViewIds.frg_mine_fav);
        MyFavoriteActivity favourites = follow(main, MyFavoriteActivity.class);
        // The tab strip's scroll to its first tab ends as the screen is drawn; then a finger picks the VOD tab.
        FromStart.settle(favourites);
        FromStart.tapText(favourites.getWindow().getDecorView(), favourites.getString(R.string.footer_movie));
        GridView favs = favourites.findViewById(R.id.frg_fav_gridview_vod);
        await(() -> favs.getAdapter() != null && favs.getAdapter().getCount() == 1);
        assertEquals("p2", ((BeanTblVodFavQuery) favs.getAdapter().getItem(0)).programId);
        // In edit mode the mark lies over the poster and the name stays in the cell; a finger on the mark deletes the favourite at the portal.
        FromStart.fingerTap(favourites.movieFragment.getView().findViewById(R.id.frg_mycollection_edit));
        idle(500);
        View cell = favs.getChildAt(0);
        assertTrue(cell.findViewById(R.id.tv_name).getBottom() <= cell.getHeight());
        FromStart.fingerTap(cell.findViewById(R.id.rl_mycollection_deletemark));
        await(() -> start.servers.portal.records.store.get("13900000000|vodfav").isEmpty());
    }

    @Test
    public void watchedProgrammeIsInTheHistoryWhichResumesAndDeletesIt() throws Exception {
        Activity main = start.boot();
        VodDetailNewActivity screen = openProgramme(main, "Harbour Chase");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        screen.onBackPressed();
        FromStart.close(screen);

        // The header's history lists it with the position reached.
        FromStart.tap(main, R.id.history);
        MyHistoryActivity history = follow(main, MyHistoryActivity.class);
        await(() -> history.listView.getChildCount() > 0);
        GridView grid = history.listView.getChildAt(0).findViewById(ViewIds.gridview_listview_item);
        View row = grid.getChildAt(0);
        assertTrue(hasText(row, "Harbour Chase"));
        assertTrue(hasText(row, history.getString(R.string.watchpos) + " 00:01:05"));
        // The poster fills its frame; the day's label stands above its programmes; back and the edit button (which says so) above the list.
        assertTrue(history.listView.getChildAt(0).findViewById(ViewIds.totay_item_history).getBottom() <= grid.getTop());
        assertEquals(row.findViewById(R.id.rl_outter).getHeight(), row.findViewById(R.id.img_poster).getHeight());
        assertTrue(history.findViewById(R.id.iv_myhis_back).getBottom() <= history.editButton.getTop());
        assertEquals(history.getString(R.string.my_remind_delete), history.editButton.getText().toString());

        // A tap resumes it on its detail screen at that position.
        FromStart.fingerTap(row);
        VodDetailNewActivity resumed = follow(history, VodDetailNewActivity.class);
        await(() -> IjkVideoView.mediaPlayer != null && IjkVideoView.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(IjkVideoView.mediaPlayer.getCurrentPosition() >= 65_000);
        FromStart.close(resumed);

        // In edit mode a tap deletes it.
        FromStart.fingerTap(history.editButton);
        FromStart.fingerTap(grid.getChildAt(0));
        await(() -> "0".equals(history.totalNumView.getText().toString()));
    }

    @Test
    public void paidProgrammeRefusedToAnUnpaidUserAsksForPayment() throws Exception {
        Activity main = start.boot();
        // MINE's card row signs a guest in first: a user who bought nothing.
        FromStart.tap(main, ViewIds.ll_footer_mine);
        idle(1000);
        FromStart.tap(main, ViewIds.my_binding_container);
        Activity login = follow(main, "MyLoginActivity");
        start.logIn(login, "13900000000", "guest5678");
        FromStart.close(login);

        FromStart.tap(main, ViewIds.ll_footer_vod);
        ProgramListFragment[] list = new ProgramListFragment[1];
        await(() -> (list[0] = shownList((FragmentActivity) main)) != null && list[0].recyclerView.getChildCount() > 2);
        FromStart.fingerTap(list[0].recyclerView.getChildAt(0));
        VodDetailNewActivity screen = follow(main, VodDetailNewActivity.class);
        await(() -> screen.alertDialog != null && screen.alertDialog.isShowing());

        // The portal refused the play (no right): nothing plays, the refusal is told, and its button opens payment.
        assertEquals("13900000000", start.servers.portal.auths.get(0).get("user"));
        assertEquals("p3", start.servers.portal.auths.get(0).get("id"));
        assertTrue(IjkVideoView.mediaPlayer == null || !IjkVideoView.mediaPlayer.isPlaying());
        assertTrue(hasText(screen.alertDialog.getWindow().getDecorView(), screen.getString(R.string.drm_1011)));
        View pay = screen.alertDialog.cancelButton;
        FromStart.fingerTap(pay);
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.torsazo.sanping.master.payment.PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("p3", payment.getStringExtra("businessID"));
    }

    @Test
    public void programmePushedToThePhoneOpensOnItsDetailScreen() throws Exception {
        // A push notification opens the app with its payload; on this first run it passes the guide.
        start.boot(new Intent().putExtra("Jpush", "Jpush").putExtra("jpushJson", "{\"id\":\"vod:p4\"}"));
        Intent[] jump = new Intent[1];
        await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (app.player.config.StreamUrls.vodUrlPrefix.equals(i.getAction())) {
                    jump[0] = i;
                }
            }
            return jump[0] != null;
        });
        VodDetailNewActivity screen = (VodDetailNewActivity) FromStart.open(jump[0].setClass(start.application, VodDetailNewActivity.class));
        await(() -> "River Town".equals(screen.tvDescrip.getText().toString()));
        await(() -> hasText(screen.recyclerView, "Spring"));
        await(() -> IjkVideoView.mediaPlayer != null && IjkVideoView.mediaPlayer.isPlaying()
                && IjkVideoView.mediaPlayer.getDataSource().startsWith(start.servers.data.vodUrl("p4e1")));
    }
}
