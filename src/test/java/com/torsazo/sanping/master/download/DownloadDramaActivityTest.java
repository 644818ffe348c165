package com.torsazo.sanping.master.download;

import static launcher.FromStart.await;
import static launcher.FromStart.idle;
import static launcher.FromStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;
import com.torsazo.sanping.master.activity.usercenter.MyBufferingActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;

import app.download.db.DownloadTaskDbManager;
import app.download.model.DownloadTaskInfo;
import app.download2.DownloadPaths;
import app.download2.DownloadTaskManager;
import app.main.ViewIds;

import java.io.File;
import java.util.List;

import launcher.FromStart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * From the start: a signed-in user opens a series, its cache button, picks an episode; the portal
 * authorises the download, the episode is downloaded, MINE's cache lists it, it plays offline through the
 * local server on 127.0.0.1:1935, and it is deleted with its files. A programme whose play the portal refuses
 * is not downloaded; on mobile data a picked episode waits in the running list. Once the last caches are deleted,
 * the cache centre reopened is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadDramaActivityTest extends FromStart.Base {
    @Before
    public void setUp() {
        // The phone is on Wi-Fi, as Android reports it: the download does not wait for it.
        wifi();
    }

    /** Wi-Fi is off and mobile data is the active network. */
    private void mobileDataOnly() {
        ConnectivityManager cm = (ConnectivityManager) start.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setActiveNetworkInfo(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
    }

    /** Wi-Fi connects, as Android reports it: the network's state and its connectivity broadcast. */
    private void wifi() {
        ConnectivityManager cm = (ConnectivityManager) start.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        start.application.sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
    }

    /** Port 1935 of the offline play, held from before the app binds it until its server has stopped. */
    private java.nio.channels.FileLock port;

    @After
    public void tearDown() throws java.io.IOException {
        // The offline player's local server serves this test's download folder.
        app.download.server.LocalServerManager.stopLocalServer();
        if (port != null) {
            port.acquiredBy().close();
        }
    }

    @Test
    public void aPickedEpisodeDownloadsPlaysOfflineAndIsDeleted() throws Exception {
        Activity home = signedIn();
        Activity[] screens = pickEpisode(home, 0);
        Activity detail = screens[1];
        Activity drama = screens[2];

        // The portal authorises the download (ot 1), and the episode is downloaded into storage.
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        await(() -> manager.getTask("p4", "p4e1") != null && "2".equals(manager.getTask("p4", "p4e1").getSpeedEnabled()));
        assertTrue(authorised("p4", "1"));
        File dir = new File(DownloadPaths.downloadDir, "p4_p4e1");
        assertTrue(new File(dir, "p4e1.m3u8").isFile());
        // Stored for the next start: the query that the manager runs as it starts reads it back, with the episode's asset id.
        List<DownloadTaskInfo> stored = new java.util.concurrent.CopyOnWriteArrayList<>();
        manager.store.queryTasks(new DownloadTaskDbManager.DbResultCallback() {
            public void onDataLoaded(String tag, java.util.ArrayList<DownloadTaskInfo> list) { stored.addAll(list); }
            public void onFailure(String tag) {}
            public void onSuccess(String tag) {}
        }, "getAllTaskList");
        await(() -> stored.stream().anyMatch(t -> "p4p4e1".equals(t.getTaskId()) && "Ap4e1".equals(t.getQuality())));
        tap(drama, ViewIds.iv_cache_back);
        Activity item = cachedPlaysOffline(home, detail, "River Town", "p4", "p4e1");
        GridView cached = item.findViewById(ViewIds.grid_cache);

        // Deleted in edit mode: the task and its files are gone.
        tap(item, ViewIds.edit);
        FromStart.fingerTap(cached.getChildAt(0));
        await(() -> manager.getTask("p4", "p4e1") == null);
        assertFalse(dir.exists());
    }

    /**
     * Back home → MINE → cache: the programme is listed, its episode in MyBufferedItemActivity, which plays it
     * offline: the player opens it at the local server, which serves the downloaded files. Returns that list.
     */
    private Activity cachedPlaysOffline(Activity home, Activity detail, String name, String programme, String episode) throws Exception {
        detail.onBackPressed();
        idle(500);
        tap(home, ViewIds.ll_footer_mine);
        tap(home, ViewIds.frg_mine_cache);
        Activity center = start.follow(home, "MyBufferCenterActivity");
        GridView programs = center.findViewById(ViewIds.grid_cache);
        await(() -> programs.getChildCount() == 1);
        // Its storage line lies below the status bar strip that the screen tints.
        FromStart.belowStatusBar(center.findViewById(ViewIds.remain_textView2));
        FromStart.fingerTap(programs.getChildAt(0));
        Activity item = start.follow(center, "MyBufferedItemActivity");
        GridView cached = item.findViewById(ViewIds.grid_cache);
        await(() -> cached.getChildCount() == 1);
        assertEquals(name, ((TextView) item.findViewById(ViewIds.textView1)).getText().toString());
        port = FromStart.holdPort(1935);
        FromStart.fingerTap(cached.getChildAt(0));
        Activity offline = start.follow(item, "VodDetailNewActivity");
        // The server on the port is this app's own.
        assertTrue(app.download.server.LocalServerManager.server != null && app.download.server.LocalServerManager.server.isAlive());
        String local = "http://127.0.0.1:1935/" + programme + "_" + episode + "/" + episode + ".m3u8";
        await(() -> IjkVideoView.mediaPlayer != null && IjkVideoView.mediaPlayer.isPlaying()
                && IjkVideoView.mediaPlayer.getDataSource().startsWith(local));
        String playlist = new String(new java.net.URL(local).openStream().readAllBytes(), "UTF-8");
        assertTrue(playlist, playlist.contains("#EXT-X-ENDLIST"));
        offline.onBackPressed();
        idle(500);
        return item;
    }

    @Test
    public void aSingleProgrammeDownloadsAtAPickedQualityAndPlaysOffline() throws Exception {
        Activity home = signedIn();
        VodDetailNewActivity detail = tapCache(home, "Harbour Chase", "p1");
        idle(500);

        // The cache panel offers the programme's one quality (SD, 流畅) and its episode; SD picked, the panel's header
        // names it as its button does, the episode tapped.
        assertTrue(detail.tvResolution1.isShown());
        assertFalse(detail.tvResolution2.isShown() || detail.tvResolution3.isShown());
        assertEquals("\u6d41\u7545", detail.tvResolution1.getText().toString());
        GridView grid = detail.vodCacheGridView;
        tap(detail, R.id.tv_resolution1);
        assertEquals("\u6d41\u7545", detail.tvCacheResolution.getText().toString());
        assertTrue(grid.isShown());
        assertEquals(1, grid.getChildCount());
        FromStart.fingerTap(grid.getChildAt(0));

        // The portal authorises the download (ot 1), and the programme is downloaded into storage.
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        await(() -> manager.getTask("p1", "p1e1") != null && "2".equals(manager.getTask("p1", "p1e1").getSpeedEnabled()));
        assertTrue(authorised("p1", "1"));
        cachedPlaysOffline(home, detail, "Harbour Chase", "p1", "p1e1");
    }

    /**
     * The last caches deleted: a single programme and a series' episode downloaded, both deleted by a finger in the
     * cache centre's edit mode; reopened from MINE, the centre shows its empty state, no download panel, and its own
     * back, edit and clear-all inside the window (as on a 720×1280 phone).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theCacheCentreReopenedAfterItsLastDeleteIsEmpty() throws Exception {
        Activity home = signedIn();
        VodDetailNewActivity detail = tapCache(home, "Harbour Chase", "p1");
        idle(500);
        tap(detail, R.id.tv_resolution1);
        FromStart.fingerTap(detail.vodCacheGridView.getChildAt(0));
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        await(() -> manager.getTask("p1", "p1e1") != null && "2".equals(manager.getTask("p1", "p1e1").getSpeedEnabled()));
        detail.onBackPressed();
        idle(500);
        Activity center = cacheCentreWithTheFirstEpisodeDone(home);
        GridView programs = center.findViewById(ViewIds.grid_cache);
        await(() -> programs.getChildCount() == 2);
        tap(center, ViewIds.edit);
        FromStart.fingerTap(programs.getChildAt(0));
        await(() -> programs.getChildCount() == 1);
        FromStart.fingerTap(programs.getChildAt(0));
        await(() -> manager.allTasks.isEmpty());
        tap(center, ViewIds.iv_my_cache_back);
        FromStart.close(center);

        tap(home, ViewIds.frg_mine_cache);
        Activity again = start.follow(home, "MyBufferCenterActivity");
        assertTrue(again.findViewById(ViewIds.rl_cache_emptyview).isShown());
        // The empty view tells its word, on screen.
        app.discover.VodFavFragmentTest.shownIn(again.findViewById(ViewIds.rl_cache_emptyview), again.getString(R.string.my_hint_cache));
        assertFalse(again.findViewById(ViewIds.rl_downloading).isShown());
        View circle = again.findViewById(ViewIds.circleProgressbar);
        assertTrue(!circle.isShown() || circle.getWidth() == circle.getHeight());
        for (int id : new int[] {ViewIds.iv_my_cache_back, ViewIds.edit, ViewIds.clean_all}) {
            View button = again.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            assertTrue(button.isShown() && button.getHeight() > 0 && at[1] + button.getHeight() <= button.getRootView().getHeight());
        }
        tap(again, ViewIds.iv_my_cache_back);
        assertTrue(again.isFinishing());
    }

    @Test
    public void aProgrammeWhosePlayIsRefusedIsNotDownloaded() throws Exception {
        Activity home = start.boot();
        // A user who bought nothing, on a paid programme: the portal refuses its play (no right).
        start.signIn(home, "13900000000", "guest5678");
        Activity detail = FromStart.openProgramme(home, "Night Harbour");
        View cache = detail.findViewById(R.id.img_enter_vod_cache);
        await(() -> cache.isEnabled() && start.servers.portal.auths.stream()
                .anyMatch(a -> "p3".equals(a.get("id")) && "13900000000".equals(a.get("user")) && "0".equals(a.get("right"))));
        idle(500);
        FromStart.fingerTap(cache);
        idle(500);
        // The refusal is told; the detail screen stays and no download screen opens.
        List<String> shown = FromStart.toasts();
        assertEquals("\u5bf9\u4e0d\u8d77,\u60a8\u6682\u65f6\u6ca1\u6709\u6743\u9650\u4e0b\u8f7d", shown.get(shown.size() - 1));
        assertFalse(detail.isFinishing());
        for (android.content.Intent next; (next = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertFalse(next.toString(), next.getComponent() != null && next.getComponent().getClassName().endsWith("DownloadDramaActivity"));
        }
    }

    @Test
    public void onMobileDataAPickedEpisodeWaitsInTheRunningList() throws Exception {
        // Only mobile data (Wi-Fi off), and the settings do not allow downloads over it.
        mobileDataOnly();
        Activity drama = pickEpisode(signedIn(), 1)[2];

        // The episode is added but waits (the icon toast tells so): the download screen's bar → cache centre →
        // the running list shows it.
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        await(() -> manager.getTask("p4", "p4e2") != null);
        idle(1000);
        assertEquals("0", manager.getTask("p4", "p4e2").getSpeedEnabled());
        tap(drama, ViewIds.rl_buttom_remain);
        Activity center = start.follow(drama, "MyBufferCenterActivity");
        tap(center, ViewIds.rl_downloading);
        // The panel's circle keeps a circle's size.
        View circle = center.findViewById(ViewIds.circleProgressbar);
        assertTrue(circle.isShown() && circle.getWidth() == circle.getHeight());
        Activity running = start.follow(center, "MyBufferingActivity");
        android.support.v7.widget.RecyclerView list = running.findViewById(ViewIds.grid_cache);
        await(() -> list.getChildCount() == 1);

        TextView status = list.getChildAt(0).findViewById(ViewIds.tv_status);
        assertEquals("\u5f53\u524d\u4e3a3G/4G\u7f51\u7edc\n\u5df2\u6682\u505c\u7f13\u5b58", status.getText().toString());
        assertFalse(new File(DownloadPaths.downloadDir, "p4_p4e2/p4e2.m3u8").exists());
    }

    @Test
    public void onAPhoneWithoutWiFiAPickedEpisodeWaits() throws Exception {
        // A phone with no Wi-Fi at all (Android reports no Wi-Fi network), on mobile data.
        ConnectivityManager cm = (ConnectivityManager) start.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setActiveNetworkInfo(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
        pickEpisode(signedIn(), 1);

        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        await(() -> manager.getTask("p4", "p4e2") != null);
        idle(1000);
        assertEquals("0", manager.getTask("p4", "p4e2").getSpeedEnabled());
    }

    /**
     * A finished episode stands in the running list again (as a finished task queued anew does until its playlist is
     * read) when the cache centre refreshes: the centre asks the lists once and comes to rest.
     */
    @Test
    public void theCacheCentreComesToRestWhileAFinishedEpisodeRunsAgain() throws Exception {
        Activity home = signedIn();
        Activity center = cacheCentreWithTheFirstEpisodeDone(home);
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        GridView programs = center.findViewById(ViewIds.grid_cache);
        await(() -> programs.getChildCount() == 1);

        DownloadTaskInfo finished = manager.getTask("p4", "p4e1");
        org.robolectric.shadows.ShadowLooper looper = shadowOf(android.os.Looper.getMainLooper());
        manager.downloadingTasks.add(finished);
        try {
            manager.notifyTaskListListeners();
            int ran = 0;
            while (!looper.isIdle() && ran < 200) {
                looper.runOneTask();
                ran++;
            }
            assertTrue("the cache centre keeps refreshing", ran < 200);
        } finally {
            manager.downloadingTasks.remove(finished);
        }
    }

    /**
     * A download is authorised again (the manager's retry after a failure) while the running list is open: the
     * portal's answer reaches every auth listener, the running list among them, which keeps its screen.
     */
    @Test
    public void anAuthAnswerWhileTheRunningListIsOpenKeepsIt() throws Exception {
        Activity running = waitingInTheRunningList();
        DownloadTaskManager manager = DownloadTaskManager.getInstance();

        int asked = start.servers.portal.auths.size();
        app.download.auth.DownloadAuthManager.getInstance(running).onTaskUpdate(manager.getTask("p4", "p4e2"));
        await(() -> start.servers.portal.auths.size() > asked);
        idle(1000);
        assertFalse(running.isFinishing());
    }

    /** An episode waiting on mobile data, authorised again (the manager's retry) while another screen's play answer comes first, is queued again. */
    @Test
    public void aDownloadAuthorisedAgainAfterAnotherScreensAnswerIsQueuedAgain() throws Exception {
        Activity drama = waitingOnMobileData(1);
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        DownloadTaskInfo task = manager.getTask("p4", "p4e2");
        String before = task.getDirPath();
        app.download.auth.DownloadAuthManager.getInstance(drama).onTaskUpdate(task);
        // The play of Harbour Chase (p1) on another screen got no answer: its failure reaches every auth listener first.
        app.auth.AuthManager.getInstance().notifyFailure(app.auth.PlayAuthRequest.class, 0, "", "no answer", "p1");
        await(() -> !before.equals(task.getDirPath()));
    }

    /** Two episodes waiting on mobile data, authorised again (the manager's retries) before the first answer, are both queued again. */
    @Test
    public void twoDownloadsAuthorisedAgainTogetherAreBothQueuedAgain() throws Exception {
        Activity drama = waitingOnMobileData(0);
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        FromStart.fingerTap(((GridView) drama.findViewById(ViewIds.vod_cache_gridView1)).getChildAt(1));
        await(() -> manager.getTask("p4", "p4e2") != null);
        idle(1000);
        DownloadTaskInfo first = manager.getTask("p4", "p4e1");
        DownloadTaskInfo second = manager.getTask("p4", "p4e2");
        String[] before = {first.getDirPath(), second.getDirPath()};
        app.download.auth.DownloadAuthManager.getInstance(drama).onTaskUpdate(first);
        app.download.auth.DownloadAuthManager.getInstance(drama).onTaskUpdate(second);
        await(() -> !before[0].equals(first.getDirPath()) && !before[1].equals(second.getDirPath()));
    }

    /** The download screen left by its back button: once closed, the download manager holds none of its listeners. */
    @Test
    public void theClosedDownloadScreenLeavesNoListenerWithTheDownloads() throws Exception {
        Activity drama = start.follow(tapCache(signedIn(), "River Town", "p4"), "DownloadDramaActivity");
        tap(drama, ViewIds.iv_cache_back);
        FromStart.close(drama);
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        List<Object> listeners = new java.util.ArrayList<>(manager.taskListListeners);
        listeners.addAll(manager.changeListeners);
        for (Object listener : listeners) {
            assertFalse(listener.getClass().getName(), listener.getClass().getEnclosingClass() == DownloadDramaActivity.class);
        }
    }

    /** The running list showing a waiting episode keeps its back, edit and clear-all buttons on screen. */
    @Test
    public void theRunningListWithARowKeepsItsButtonsOnScreen() throws Exception {
        MyBufferingActivity running = waitingInTheRunningList();
        for (int id : new int[] {ViewIds.iv_my_cache_back, ViewIds.edit, ViewIds.clean_all}) {
            View button = running.findViewById(id);
            assertTrue(button.isShown() && button.getHeight() > 0);
        }
    }

    /** In edit mode, clear all confirmed: the running list is emptied and its rows leave edit mode with the screen. */
    @Test
    public void clearAllWhileEditingLeavesEditMode() throws Exception {
        MyBufferingActivity running = waitingInTheRunningList();
        tap(running, ViewIds.edit);
        tap(running, ViewIds.clean_all);
        FromStart.fingerTap(((CustomAlertDialog) ShadowDialog.getLatestDialog()).okButton);
        await(() -> DownloadTaskManager.getInstance().getTask("p4", "p4e2") == null);
        assertEquals(running.getString(app.main.StringResources.my_remind_delete), ((TextView) running.findViewById(ViewIds.edit)).getText().toString());
        assertFalse(running.adapter.isEditMode());
    }

    /**
     * A waiting episode in the running list, Wi-Fi back: a tap pauses it, a second resumes it, and it downloads to its
     * end; its row then shows no waiting, paused or running status.
     */
    @Test
    public void aRowWhoseEpisodeFinishedShowsNoRunningStatus() throws Exception {
        MyBufferingActivity running = waitingInTheRunningList();
        android.support.v7.widget.RecyclerView list = running.findViewById(ViewIds.grid_cache);
        DownloadTaskInfo task = DownloadTaskManager.getInstance().getTask("p4", "p4e2");
        wifi();
        FromStart.fingerTap(list.getChildAt(0));
        await(() -> "3".equals(task.getSpeedEnabled()));
        idle(500);
        FromStart.fingerTap(list.getChildAt(0));
        await(() -> "2".equals(task.getSpeedEnabled()));
        idle(500);
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(ViewIds.tv_status)).getText().toString());
        assertNull(((android.widget.ImageView) list.getChildAt(0).findViewById(ViewIds.bg_circle_progress)).getDrawable());
    }

    /** On mobile data, signed in, the drama's episode at index is picked and waits: its download screen. */
    private Activity waitingOnMobileData(int index) throws Exception {
        mobileDataOnly();
        Activity drama = pickEpisode(signedIn(), index)[2];
        await(() -> DownloadTaskManager.getInstance().getTask("p4", "p4e" + (index + 1)) != null);
        idle(1000);
        return drama;
    }

    /** On mobile data a picked episode waits: the download screen's bar → cache centre → the running list, which shows it. */
    private MyBufferingActivity waitingInTheRunningList() throws Exception {
        Activity drama = waitingOnMobileData(1);
        tap(drama, ViewIds.rl_buttom_remain);
        Activity center = start.follow(drama, "MyBufferCenterActivity");
        tap(center, ViewIds.rl_downloading);
        MyBufferingActivity running = (MyBufferingActivity) start.follow(center, "MyBufferingActivity");
        android.support.v7.widget.RecyclerView list = running.findViewById(ViewIds.grid_cache);
        await(() -> list.getChildCount() == 1);
        return running;
    }

    /** The drama's first episode is picked and downloads to its end; back home, MINE → cache opens the cache centre. */
    private Activity cacheCentreWithTheFirstEpisodeDone(Activity home) throws Exception {
        Activity[] screens = pickEpisode(home, 0);
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        await(() -> manager.getTask("p4", "p4e1") != null && "2".equals(manager.getTask("p4", "p4e1").getSpeedEnabled()));
        tap(screens[2], ViewIds.iv_cache_back);
        screens[1].onBackPressed();
        idle(500);
        tap(home, ViewIds.ll_footer_mine);
        tap(home, ViewIds.frg_mine_cache);
        return start.follow(home, "MyBufferCenterActivity");
    }

    /** Started and signed in: the home screen. */
    private Activity signedIn() throws Exception {
        Activity home = start.boot();
        start.signIn(home, "13800000000", "demo1234");
        return home;
    }

    /** Opens the programme's detail screen and taps its cache button once the portal authorised its play. */
    private VodDetailNewActivity tapCache(Activity home, String name, String programId) throws Exception {
        VodDetailNewActivity detail = "p4".equals(programId) ? openSeries(home, name) : FromStart.openProgramme(home, name);
        View cache = detail.findViewById(R.id.img_enter_vod_cache);
        await(() -> cache.isEnabled() && authorised(programId, "0"));
        idle(500);
        FromStart.fingerTap(cache);
        return detail;
    }

    /**
     * Signed in: VOD → River Town → its cache button → DownloadDramaActivity, where the user picks SD (the stand-in
     * offers the download in SD only) and the episode at index; returns home, detail and download screens.
     */
    private Activity[] pickEpisode(Activity home, int index) throws Exception {
        Activity detail = tapCache(home, "River Town", "p4");
        Activity drama = start.follow(detail, "DownloadDramaActivity");
        GridView episodes = drama.findViewById(ViewIds.vod_cache_gridView1);
        await(() -> episodes.getChildCount() == 3);
        tap(drama, ViewIds.iv_cache_resolution);
        tap(drama, ViewIds.tv_resolution1);
        FromStart.fingerTap(episodes.getChildAt(index));
        return new Activity[] {home, detail, drama};
    }

    /** VOD tab → its Series column (a user taps its title; the pager slides over) → the programme's card → its detail screen. */
    static VodDetailNewActivity openSeries(Activity main, String name) throws Exception {
        tap(main, ViewIds.ll_footer_vod);
        FromStart.tapText(main.getWindow().getDecorView(), "Series");
        // The pager slides over in the frames that the screen draws as time passes (here the looper's clock moves
        // only as it is told, and the host draws no frames).
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            slide(main.getWindow().getDecorView());
        }
        FromStart.fingerTap(FromStart.shown(main.getWindow().getDecorView(), name));
        return FromStart.follow(main, VodDetailNewActivity.class);
    }

    private static void slide(View v) {
        if (v instanceof android.support.v4.view.ViewPager) {
            v.computeScroll();
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            slide(((android.view.ViewGroup) v).getChildAt(i));
        }
    }

    /** The portal granted the signed-in user a right to the programme: a play (ot 0) or a download (ot 1). */
    private boolean authorised(String programme, String ot) {
        return start.servers.portal.auths.stream().anyMatch(a -> programme.equals(a.get("id"))
                && "13800000000".equals(a.get("user")) && "1".equals(a.get("right")) && ot.equals(a.get("ot")));
    }
}
