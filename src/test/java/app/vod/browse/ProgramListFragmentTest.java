package app.vod.browse;

import static launcher.FromStart.fingerTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.omc.app.OmcApp;
import com.torsazo.sanping.master.activity.EpisodesAllActivity;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;
import com.torsazo.sanping.master.activity.share.ShareActivity;
import com.torsazo.sanping.master.activity.usercenter.MyHistoryActivity;
import app.main.ViewIds;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import vendor.app.main.ui.activity.adapter.EpisodeRecyclerAdapter;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.collection.CollectionManager;
import app.playback.portal.PortalRequestHandler;
import app.player.config.StreamUrls;
import app.portal.parse.ResolutionListResponse;
import app.report.ProgramReporter;
import app.config2.PortalConfig;
import app.media.cache.holder.HolderPosition;
import app.player.config.PlayerConfig;
import app.start.AppConfig;
import app.sync.SyncNewManager;
import org.greenrobot.eventbus.EventBus;
import com.torsazo.sanping.gudou.R;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.server.StubServers;
import user.session.UserSession;

/** A programme tapped in the VOD tab opens its detail screen, which shows it, plays it through the player and stops on leaving. */
@RunWith(RobolectricTestRunner.class)
public class ProgramListFragmentTest {

    private StubServers servers;
    private Map<String, Object> program;
    private ActivityController<VodDetailNewActivity> screen;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        // A manager left by an earlier test holds a receiver of that test's context.
        CollectionManager.instance = null;
        CollectionManager.init(RuntimeEnvironment.getApplication());
        launcher.FromStart.portalAt(servers);
        // Plays without the portal's login switch (config 21), which an earlier test's start may have set.
        PortalConfig.loginRequired = false;
        // Signed out, play history stays on the device (a user left by an earlier test would send it).
        SyncNewManager.getInstance(RuntimeEnvironment.getApplication(), null).switchToGuest();
    }

    @After
    public void tearDown() {
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
        UserSession.getInstance().clearSession();
        servers.stop();
        IjkVideoView.playListener = null;
        IjkVideoView.mediaPlayer = null;
        PlayerConfig.defaultBitrate = null;
        app.config3.AppConfig.getInstance().setResolutions(new java.util.ArrayList<>());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Taps a programme of a column's list and opens the detail screen it starts, once that plays. */
    private VodDetailNewActivity openProgramme(int column, int position) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProgramListFragment list = ProgramListFragment.newInstance((String) servers.data.items("columns").get(column).get("columnID"));
        ((OmcApp) RuntimeEnvironment.getApplication()).androidInjector().inject(list);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView grid = list.recyclerView;
        waitFor(() -> grid.getChildCount() > 0);
        fingerTap(grid.getChildAt(position));

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(VodDetailNewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(list.adapter.getItem(position).programId, opened.getStringExtra("ProgramId"));
        program = servers.data.programOf(opened.getStringExtra("ProgramId"));
        screen = Robolectric.buildActivity(VodDetailNewActivity.class, opened).setup();
        VodDetailNewActivity detail = screen.get();
        waitFor(() -> IjkVideoView.mediaPlayer != null && IjkVideoView.mediaPlayer.isPlaying());
        return detail;
    }

    /** Full screen, as a user enters it: the player's expand button, then a tap takes away each first time's help. */
    private static void fullScreen(VodDetailNewActivity detail) throws InterruptedException {
        fingerTap(detail.imgExpand);
        for (int id : new int[] {com.torsazo.sanping.gudou.R.id.rl_help_vodlock, com.torsazo.sanping.gudou.R.id.rl_help_vodpull}) {
            if (detail.findViewById(id).isShown()) {
                fingerTap(detail.findViewById(id));
            }
        }
    }

    private String episodeUrl(int index) {
        return servers.data.vodUrl((String) servers.data.episodes(program).get(index).get("episodeID"));
    }

    private void awaitPlaying(String url) throws InterruptedException {
        waitFor(() -> IjkVideoView.mediaPlayer != null && url.equals(IjkVideoView.mediaPlayer.getDataSource())
                && IjkVideoView.mediaPlayer.isPlaying());
        assertEquals(url, IjkVideoView.mediaPlayer.getDataSource());
        assertTrue(IjkVideoView.mediaPlayer.isPlaying());
    }

    @Test
    public void tappedProgrammeIsShownAndItsFirstEpisodePlays() throws Exception {
        VodDetailNewActivity detail = openProgramme(0, 0);

        // The name shows in the info row; a tap on the row opens the panel with the description.
        assertEquals(program.get("programName"), detail.tvDescrip.getText().toString());
        fingerTap(detail.mInfoContainer);
        assertTrue(detail.mInfosShowLL.getVisibility() == View.VISIBLE && detail.tvDes.isShown());
        assertTrue(detail.tvDes.getText().toString().endsWith((String) program.get("programDes")));
        awaitPlaying(episodeUrl(0));

        screen.pause().stop().destroy();
        assertFalse(IjkVideoView.mediaPlayer.isPlaying());
    }

    @Test
    public void nextTappedAndPickedEpisodesOfASeriesPlay() throws Exception {
        VodDetailNewActivity detail = openProgramme(1, 1);
        List<Map<String, Object>> episodes = servers.data.episodes(program);
        assertTrue(episodes.size() >= 3);
        // The episode strip names each episode.
        for (int i = 0; i < episodes.size(); i++) {
            EpisodeRecyclerAdapter.EpisodeHolder row = detail.commentAdapter2.createViewHolder(detail.recyclerView, 0);
            detail.commentAdapter2.bindViewHolder(row, i);
            assertEquals(episodes.get(i).get("episodeName"), row.title.getText().toString());
        }

        fullScreen(detail);
        fingerTap(detail.imgNext);
        awaitPlaying(episodeUrl(1));
        fingerTap(detail.imgUnexpand);

        fingerTap(detail.recyclerView.getChildAt(2));
        awaitPlaying(episodeUrl(2));

        EventBus.getDefault().post(new HolderPosition(null, 0));
        awaitPlaying(episodeUrl(0));
    }

    @Test
    public void favouriteTapIsRecordedByThePortal() throws Exception {
        // A signed-in user whose favourites the app has loaded (as the favourites tab does).
        UserSession.getInstance().setUserName("13900000009");
        SyncNewManager.getInstance(RuntimeEnvironment.getApplication(), null).loadVodFavs();
        VodDetailNewActivity detail = openProgramme(0, 0);
        waitFor(() -> detail.favMap != null);

        fingerTap(detail.imgFav);
        waitFor(() -> servers.portal.records.store.getOrDefault("13900000009|vodfav", Map.of()).containsKey(program.get("programID")));
        assertTrue(servers.portal.records.store.get("13900000009|vodfav").containsKey(program.get("programID")));

        // Leaving the screen while it plays saves the play history with the portal.
        screen.pause().stop().destroy();
        waitFor(() -> servers.portal.records.store.containsKey("13900000009|history"));
        assertTrue(servers.portal.records.store.get("13900000009|history").containsKey(program.get("programID")));
    }

    @Test
    public void programmeWatchedAndLeftIsInTheHistoryWhichResumesAndDeletesIt() throws Exception {
        VodDetailNewActivity detail = openProgramme(1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(65));
        detail.onBackPressed();
        screen.pause().stop().destroy();

        MyHistoryActivity history = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
        waitFor(() -> history.history != null);
        // Newest first; earlier tests of this JVM may have left theirs below it.
        String left = String.valueOf(Integer.parseInt(history.totalNumView.getText().toString()) - 1);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) history.listView.getChildAt(0).findViewById(ViewIds.gridview_listview_item);
        View row = grid.getChildAt(0);
        assertEquals(program.get("programName"), ((android.widget.TextView) row.findViewById(ViewIds.tv_name)).getText().toString());

        // A tap resumes the programme on its detail screen; in edit mode a tap deletes it.
        fingerTap(row);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(program.get("programID"), shadowOf(history).getNextStartedActivity().getStringExtra("ProgramId"));
        fingerTap(history.editButton);
        fingerTap(((GridView) history.listView.getChildAt(0).findViewById(ViewIds.gridview_listview_item)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(left, history.totalNumView.getText().toString());
        fingerTap(history.editButton);
    }

    @Test
    public void resolutionPickedInTheQualityDialogPlays() throws Exception {
        // The start loads the portal's resolutions; the episode's urls stay keyed by them.
        ResolutionListResponse resolutions = new ResolutionListResponse();
        resolutions.parse(new JSONObject().put("resolutions", new JSONArray()
                .put(new JSONObject().put("resolutionId", "1").put("type", "1"))
                .put(new JSONObject().put("resolutionId", "2").put("type", "1"))));
        app.config3.AppConfig.getInstance().setResolutions(resolutions.execute());
        VodDetailNewActivity detail = openProgramme(0, 1);
        String episode = (String) servers.data.episodes(program).get(0).get("episodeID");
        awaitPlaying(servers.data.vodUrl(episode, "2"));

        fullScreen(detail);
        fingerTap(detail.textSetting);
        fingerTap(detail.qualityDialog.rows.getChildAt(0));
        awaitPlaying(servers.data.vodUrl(episode, "1"));
    }

    @Test
    public void fullScreenInfoShareReportAndCacheButtons() throws Exception {
        VodDetailNewActivity detail = openProgramme(0, 0);
        fullScreen(detail);
        assertTrue(VodDetailNewActivity.isFullScreen() && detail.llLargeCtrl.getVisibility() == View.VISIBLE);
        fingerTap(detail.imgUnexpand);
        assertFalse(VodDetailNewActivity.isFullScreen());

        fingerTap(detail.imgShare);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(program.get("programName"), share.getStringExtra("shareContent"));
        assertEquals(servers.data.image((String) program.get("programID")), share.getStringExtra("imageUrl"));

        // Report opens the report page with the programme and its episode; "more" opens all episodes.
        fingerTap(detail.tvReport);
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProgramReporter.REPORT_PAGE, report.getComponent().getClassName());
        assertEquals(program.get("programID"), report.getStringExtra("contentID"));
        assertEquals(program.get("programName"), report.getStringExtra("programName"));
        assertEquals(servers.data.episodes(program).get(0).get("episodeID"), report.getStringExtra("episodeId"));
        fingerTap(detail.findViewById(com.torsazo.sanping.gudou.R.id.episodes_info_more));
        assertEquals(EpisodesAllActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Not signed in, the cache button asks for the sign-in first.
        fingerTap(detail.imgEnterVodCache);
        assertEquals(MyLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedFilterReloadsTheProgrammes() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProgramListFragment list = ProgramListFragment.newInstance("c1");
        ((OmcApp) RuntimeEnvironment.getApplication()).androidInjector().inject(list);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        waitFor(() -> list.adapter.getItemCount() == 3);
        RecyclerView categories = list.getView().findViewById(R.id.category);
        waitFor(() -> categories.getAdapter() != null);

        // The filter bar's first header opens the category options; picking "Comedy" asks the portal again.
        fingerTap((View) list.getView().findViewById(R.id.toggle_filter_1).getParent());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(categories.isShown() && categories.getChildCount() == 2);
        fingerTap(categories.getChildAt(1));
        waitFor(() -> list.adapter.getItemCount() == 1);
        assertEquals("Noodle Shop Summer", list.adapter.getItem(0).programName);
    }

    @Test
    public void programmeJumpedFromTheTvBoxOpensWithItsEpisode() throws Exception {
        // The box names an episode's asset; the portal resolves it and ActivityNavigator opens the screen.
        program = servers.data.programOf((String) servers.data.items("programs").get(3).get("programID"));
        String asset = "A" + servers.data.episodes(program).get(0).get("episodeID");
        PortalRequestHandler.getInstance(RuntimeEnvironment.getApplication()).dispatchPushType(
                new JSONObject().put("type", "2").put("assetID", asset).put("providerID", "stub"), 0);
        Intent[] jump = new Intent[1];
        waitFor(() -> (jump[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(StreamUrls.vodUrlPrefix, jump[0].getAction());

        screen = Robolectric.buildActivity(VodDetailNewActivity.class, jump[0]).setup();
        VodDetailNewActivity detail = screen.get();
        waitFor(() -> detail.program != null);
        assertEquals(program.get("programName"), detail.tvDescrip.getText().toString());
        awaitPlaying(episodeUrl(0));
    }
}
