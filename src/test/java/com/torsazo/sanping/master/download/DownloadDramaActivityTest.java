package com.torsazo.sanping.master.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.GridView;

import com.torsazo.sanping.master.activity.usercenter.MyBufferCenterActivity;
import com.torsazo.sanping.master.activity.usercenter.MyBufferedItemActivity;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import app.auth.AuthManager;
import app.collection.CollectionManager;
import app.config2.PortalConfig;
import app.download.model.DownloadTaskInfo;
import app.download2.DownloadPaths;
import app.download2.DownloadTaskManager;
import app.main.ViewIds;
import app.playback.core.PlayerHolder;
import app.playback.item.ProgramPlayback;
import app.player.config.PlayerConfig;
import app.start.AppConfig;
import app.vod.data.VodManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.server.StubServers;

/** Job 14: an episode picked in the player's download screen is cached, listed by the cache centre and deleted there. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDramaActivityTest {
    private StubServers servers;
    private String savedMain, savedBackup, savedHost, savedPort, savedUrl;
    private int savedUrlType;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        savedMain = AppConfig.mainPortalUrl;
        savedBackup = AppConfig.backupPortalUrl;
        savedHost = PortalConfig.serverHost;
        savedPort = PortalConfig.serverPort;
        savedUrl = PortalConfig.serverUrl;
        savedUrlType = PlayerConfig.urlType;
        CollectionManager.instance = null;
        CollectionManager.init(RuntimeEnvironment.getApplication());
        // A fresh download manager, as the application starts it.
        DownloadTaskManager.instance = null;
        DownloadTaskManager.getInstance(RuntimeEnvironment.getApplication());
        PlayerConfig.urlType = 1;
        PortalConfig.serverHost = "127.0.0.1";
        PortalConfig.serverPort = String.valueOf(servers.portalPort());
        PortalConfig.serverUrl = servers.baseUrl();
        app.config3.AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
        AppConfig.mainPortalUrl = servers.baseUrl();
        AppConfig.backupPortalUrl = servers.baseUrl();
        // The portal's config ("21") asks for authorisation; this build authorises downloads (authMode 1).
        PortalConfig.loginRequired = true;
        PlayerConfig.authMode = 1;
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The phone is on Wi-Fi, so a download starts at once.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        servers.stop();
        CollectionManager.instance = null;
        DownloadTaskManager.instance = null;
        VodManager.instance = null;
        AuthManager.instance = null;
        PlayerHolder.instance = null;
        AppConfig.mainPortalUrl = savedMain;
        AppConfig.backupPortalUrl = savedBackup;
        PortalConfig.serverHost = savedHost;
        PortalConfig.serverPort = savedPort;
        PortalConfig.serverUrl = savedUrl;
        app.config3.AppConfig.getInstance().serverUrl = null;
        PlayerConfig.urlType = savedUrlType;
        PortalConfig.loginRequired = false;
        PlayerConfig.authMode = 0;
    }

    @Test
    public void pickedEpisodeIsCachedListedAndDeleted() throws Exception {
        // The player's download button opens the screen with the program's extras.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DownloadDramaActivity.class)
                .putExtra("programID", "p4").putExtra("programName", "Programme 4").putExtra("programType", "1");
        DownloadDramaActivity drama = Robolectric.buildActivity(DownloadDramaActivity.class, open).setup().get();
        GridView episodes = drama.findViewById(ViewIds.vod_cache_gridView1);
        await(() -> episodes.getAdapter() != null && episodes.getAdapter().getCount() > 0 ? true : null);
        // The player screen under it plays the program (AuthManager builds the play address from PlayerHolder's).
        BeanProgram program = new BeanProgram();
        program.programId = program.programCode = "p4";
        PlayerHolder.getInstance().setPlayer(new ProgramPlayback(program,
                new ArrayList<>(List.of((BeanProgramItem) episodes.getAdapter().getItem(0))), true, null));
        // The stand-in offers the download in SD only: the user picks that resolution first.
        drama.findViewById(ViewIds.iv_cache_resolution).performClick();
        drama.findViewById(ViewIds.tv_resolution1).performClick();
        episodes.performItemClick(episodes.getAdapter().getView(0, null, episodes), 0, 0);

        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        DownloadTaskInfo task = await(() -> manager.taskMap.values().stream()
                .filter(t -> "2".equals(t.getSpeedEnabled())).findFirst().orElse(null));
        assertEquals("p4", task.getTitle());
        assertEquals("p4", servers.portal.auths.get(0).get("id"));
        File dir = new File(DownloadPaths.downloadDir, task.getTitle() + "_" + task.getPath());
        assertTrue(new File(dir, task.getPath() + ".m3u8").isFile());

        // The cache centre lists the program; its episodes open in MyBufferedItemActivity.
        MyBufferCenterActivity center = Robolectric.buildActivity(MyBufferCenterActivity.class).setup().get();
        GridView programs = center.findViewById(ViewIds.grid_cache);
        await(() -> programs.getAdapter().getCount() == 1 ? true : null);
        programs.performItemClick(programs.getAdapter().getView(0, null, programs), 0, 0);
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(MyBufferedItemActivity.class.getName(), next.getComponent().getClassName());
        Activity item = Robolectric.buildActivity(MyBufferedItemActivity.class, next).setup().get();
        GridView cached = item.findViewById(ViewIds.grid_cache);
        await(() -> cached.getAdapter().getCount() == 1 ? true : null);

        // Delete in edit mode: the task and its files are gone.
        item.findViewById(ViewIds.edit).performClick();
        cached.performItemClick(cached.getAdapter().getView(0, null, cached), 0, 0);
        await(() -> manager.taskMap.isEmpty() ? true : null);
        assertFalse(dir.exists());
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not reached in 20 s");
    }
}
