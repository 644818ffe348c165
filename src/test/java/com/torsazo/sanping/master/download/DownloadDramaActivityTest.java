package com.torsazo.sanping.master.download;

import static launcher.FromStart.await;
import static launcher.FromStart.idle;
import static launcher.FromStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.gudou.R;

import app.config2.PortalConfig;
import app.download.model.DownloadTaskInfo;
import app.download2.DownloadPaths;
import app.download2.DownloadTaskManager;
import app.main.ViewIds;
import app.player.config.PlayerConfig;

import java.io.File;
import java.util.ArrayList;

import launcher.FromStart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 14 from the start: a signed-in user opens a series, its cache button, picks an episode; the portal
 * authorises the download, the episode is downloaded, MINE's cache lists it, it plays offline through the
 * local server on 127.0.0.1:1935, and it is deleted with its files. A programme whose play the portal refuses
 * is not downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadDramaActivityTest {
    private FromStart phone;

    @Before
    public void setUp() throws Exception {
        phone = new FromStart();
        // The phone is on Wi-Fi, as Android reports it: the download does not wait for it.
        ConnectivityManager cm = (ConnectivityManager) phone.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    @After
    public void tearDown() {
        phone.close();
        // The stand-in's config 21 had plays and downloads authorised.
        PortalConfig.loginRequired = false;
        PlayerConfig.authMode = 0;
        // The offline player's local server serves this test's download folder.
        app.download.server.LocalServerManager.stopLocalServer();
    }

    @Test
    public void aPickedEpisodeDownloadsPlaysOfflineAndIsDeleted() throws Exception {
        Activity home = phone.boot();
        phone.signIn(home, "13800000000", "demo1234");
        tap(home, ViewIds.ll_footer_vod);
        shown(home, "River Town").performClick();
        Activity detail = phone.follow(home, "VodDetailNewActivity");
        View cache = detail.findViewById(R.id.img_enter_vod_cache);
        await(() -> cache.isEnabled() && !phone.servers.portal.auths.isEmpty());
        idle(500);
        cache.performClick();
        Activity drama = phone.follow(detail, "DownloadDramaActivity");
        GridView episodes = drama.findViewById(ViewIds.vod_cache_gridView1);
        await(() -> episodes.getChildCount() == 3);
        // The stand-in offers the download in SD only: the user picks that resolution first.
        tap(drama, ViewIds.iv_cache_resolution);
        tap(drama, ViewIds.tv_resolution1);
        int auths = phone.servers.portal.auths.size();
        episodes.performItemClick(episodes.getChildAt(0), 0, 0);

        // The portal authorises the download, and the episode is downloaded into storage.
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        await(() -> manager.getTask("p4", "p4e1") != null && "2".equals(manager.getTask("p4", "p4e1").getSpeedEnabled()));
        assertEquals("p4", phone.servers.portal.auths.get(auths).get("id"));
        File dir = new File(DownloadPaths.downloadDir, "p4_p4e1");
        assertTrue(new File(dir, "p4e1.m3u8").isFile());
        tap(drama, ViewIds.iv_cache_back);
        detail.onBackPressed();
        idle(500);

        // MINE → cache: the programme is listed, its episode in MyBufferedItemActivity.
        tap(home, ViewIds.ll_footer_mine);
        tap(home, ViewIds.frg_mine_cache);
        Activity center = phone.follow(home, "MyBufferCenterActivity");
        GridView programs = center.findViewById(ViewIds.grid_cache);
        await(() -> programs.getChildCount() == 1);
        programs.performItemClick(programs.getChildAt(0), 0, 0);
        Activity item = phone.follow(center, "MyBufferedItemActivity");
        GridView cached = item.findViewById(ViewIds.grid_cache);
        await(() -> cached.getChildCount() == 1);
        assertEquals("River Town", ((TextView) item.findViewById(ViewIds.textView1)).getText().toString());

        // Played offline: the player opens the episode at the local server, which serves the downloaded files.
        cached.performItemClick(cached.getChildAt(0), 0, 0);
        Activity offline = phone.follow(item, "VodDetailNewActivity");
        String local = "http://127.0.0.1:1935/p4_p4e1/p4e1.m3u8";
        await(() -> IjkVideoView.mediaPlayer != null && IjkVideoView.mediaPlayer.isPlaying()
                && IjkVideoView.mediaPlayer.getDataSource().startsWith(local));
        String playlist = new String(new java.net.URL(local).openStream().readAllBytes(), "UTF-8");
        assertTrue(playlist, playlist.contains("#EXT-X-ENDLIST"));
        offline.onBackPressed();
        idle(500);

        // Deleted in edit mode: the task and its files are gone.
        tap(item, ViewIds.edit);
        cached.performItemClick(cached.getChildAt(0), 0, 0);
        await(() -> manager.getTask("p4", "p4e1") == null);
        assertFalse(dir.exists());
    }

    @Test
    public void aProgrammeWhosePlayIsRefusedIsNotDownloaded() throws Exception {
        Activity home = phone.boot();
        // A user who bought nothing, on a paid programme: the portal refuses its play (no right).
        phone.signIn(home, "13900000000", "guest5678");
        tap(home, ViewIds.ll_footer_vod);
        shown(home, "Night Harbour").performClick();
        Activity detail = phone.follow(home, "VodDetailNewActivity");
        View cache = detail.findViewById(R.id.img_enter_vod_cache);
        await(() -> cache.isEnabled() && !phone.servers.portal.auths.isEmpty());
        idle(500);
        assertEquals("0", phone.servers.portal.auths.get(0).get("right"));
        cache.performClick();
        idle(500);
        assertEquals("\u5bf9\u4e0d\u8d77,\u60a8\u6682\u65f6\u6ca1\u6709\u6743\u9650\u4e0b\u8f7d", ShadowToast.getTextOfLatestToast());
        for (android.content.Intent next; (next = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertFalse(next.toString(), next.getComponent() != null && next.getComponent().getClassName().endsWith("DownloadDramaActivity"));
        }
    }

    /** The clickable view that shows text, once the page has loaded it. */
    static View shown(Activity activity, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        await(() -> {
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !v.isShown());
            return !found.isEmpty();
        });
        View v = found.get(0);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }
}
