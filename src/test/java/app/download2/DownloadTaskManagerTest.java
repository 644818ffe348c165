package app.download2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.download.db.DownloadTaskDbManager;
import app.download.model.DownloadTaskInfo;
import app.download.server.LocalServerManager;
import app.player.config.PlayerConfig;
import app.portal.vod.parser.ProgramItemList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.StubServers;

/** An episode is downloaded from the stand-in CDN into the app's storage and listed as cached. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadTaskManagerTest {

    private StubServers servers;
    private Context context;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // The download URLs below carry the session id of an authorisation the portal granted.
        servers.portal.grantedSids.add("1");
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        context = RuntimeEnvironment.getApplication();
        DownloadTaskManager.instance = null;
    }

    /** Port 1935 of the offline play (named by the app's code), shared by the builds of this machine. */
    private java.nio.channels.FileLock port;

    @After
    public void tearDown() throws java.io.IOException {
        LocalServerManager.stopLocalServer();
        LocalServerManager.server = null;
        if (port != null) {
            port.acquiredBy().close();
        }
        DownloadTaskManager.instance = null;
        servers.stop();
    }

    /** The first episode of a program, parsed from the portal's vod012 answer. */
    private BeanProgramItem episode(String programId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(servers.baseUrl() + "/PortalServer-App/new/ptl_ipvp_vod_vod012").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"programID\":\"" + programId + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        ProgramItemList parser = new ProgramItemList();
        assertTrue(parser.invoke(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)));
        return parser.execute().get(0);
    }

    /** The task as the episode grid builds it from the authorised download URL. */
    private static DownloadTaskInfo task(BeanProgramItem item, String authorisedUrl) {
        DownloadTaskInfo t = new DownloadTaskInfo();
        t.setTaskId(item.programId + item.episodeId);
        t.setTitle(item.programId);
        t.setUrl(item.programId);
        t.setPath(item.episodeId);
        t.setType(item.episodeName);
        t.setDirPath(authorisedUrl);
        t.setTag(authorisedUrl.substring(0, authorisedUrl.lastIndexOf("?")));
        t.setDoneCount(0);
        t.setMd5("" + System.currentTimeMillis());
        t.setFileUrl(authorisedUrl);
        t.setQuality(item.movieAssertId);
        t.setSourceUrl(authorisedUrl);
        t.setLocalPath("1");
        return t;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private DownloadTaskManager loadedManager() throws InterruptedException {
        DownloadTaskManager manager = DownloadTaskManager.getInstance(context);
        await(() -> manager.allTasks != null);
        return manager;
    }

    /** The rows of the download database, read back through a fresh manager of it. */
    private List<DownloadTaskInfo> storedTasks() throws InterruptedException {
        AtomicReference<ArrayList<DownloadTaskInfo>> rows = new AtomicReference<>();
        new DownloadTaskDbManager(context).queryTasks(new DownloadTaskDbManager.DbResultCallback() {
            @Override public void onDataLoaded(String tag, ArrayList<DownloadTaskInfo> list) { rows.set(list); }
            @Override public void onFailure(String tag) { }
            @Override public void onSuccess(String tag) { }
        }, "test");
        await(() -> rows.get() != null);
        return rows.get();
    }

    private DownloadTaskInfo storedTask(String taskId) throws InterruptedException {
        for (DownloadTaskInfo t : storedTasks()) {
            if (taskId.equals(t.getTaskId())) return t;
        }
        return null;
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void episodeDownloadsIntoStorageAndShowsInTheCacheList() throws Exception {
        BeanProgramItem item = episode("p4");
        String url = item.downloadUrl.selectUrls(PlayerConfig.preferAscending, 3)[0] + "?sid=1";
        DownloadTaskManager manager = loadedManager();

        manager.enqueueTask(task(item, url));
        String id = item.programId + item.episodeId;
        await(() -> "2".equals(manager.taskMap.get(id).getSpeedEnabled()));
        await(() -> {
            try {
                DownloadTaskInfo row = storedTask(id);
                return row != null && "2".equals(row.getSpeedEnabled()) && row.getDoneCount() == 3 && row.getTotalCount() == 3;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });

        // The playlist and its three segments are mirrored under <downloadDir>/<program>_<episode>.
        File dir = new File(DownloadPaths.downloadDir, item.programId + "_" + item.episodeId);
        assertTrue(new File(dir, item.episodeId + ".m3u8").isFile());
        for (int k = 0; k < 3; k++) {
            assertEquals(64 * 188, new File(dir, "seg/" + item.episodeId + "_" + k + ".ts").length());
        }

        // A fresh manager loads it from the database as cached (the list the cache screen shows).
        DownloadTaskManager.instance = null;
        DownloadTaskManager reloaded = loadedManager();
        AtomicReference<ArrayList<DownloadTaskInfo>> cached = new AtomicReference<>();
        reloaded.addTaskListListener((all, active, idle, downloading) -> cached.set(new ArrayList<>(active)));
        reloaded.notifyTaskListListeners();
        assertEquals(1, cached.get().size());
        assertEquals(id, cached.get().get(0).getTaskId());
        assertEquals(item.programId, cached.get().get(0).getTitle());

        // The local server plays it offline under the address the cache screen opens.
        port = launcher.FromStart.holdPort(1935);
        LocalServerManager.startLocalServer(DownloadPaths.downloadDir);
        String local = "http://127.0.0.1:1935/" + item.programId + "_" + item.episodeId + "/" + item.episodeId + ".m3u8";
        String playlist = new String(fetch(local), StandardCharsets.US_ASCII);
        assertTrue(playlist.contains("seg/" + item.episodeId + "_0.ts"));
        assertEquals(64 * 188, fetch(local.substring(0, local.lastIndexOf('/') + 1) + "seg/" + item.episodeId + "_0.ts").length);
    }

    @Test
    public void unreachablePlaylistMarksTheTaskFailedAndAsksForARetry() throws Exception {
        BeanProgramItem item = episode("p4");
        String url = servers.baseUrl() + "/media/dl/nosuch.m3u8?sid=1";
        DownloadTaskManager manager = loadedManager();
        List<DownloadTaskInfo> retries = new ArrayList<>();
        manager.addRetryListener(retries::add);

        manager.enqueueTask(task(item, url));
        String id = item.programId + item.episodeId;
        await(() -> "4".equals(manager.taskMap.get(id).getSpeedEnabled()));

        assertEquals(1, retries.size());
        assertEquals(id, retries.get(0).getTaskId());
        assertTrue(manager.runningWorkers.isEmpty());
        assertTrue(manager.waitingTasks.isEmpty());
        await(() -> {
            try {
                DownloadTaskInfo row = storedTask(id);
                return row != null && "4".equals(row.getSpeedEnabled());
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        assertNotNull(manager.getTask(item.programId, item.episodeId));
    }

    /** A task paused while its playlist is still being read stays paused: the queue does not start it again. */
    @Test
    public void taskPausedWhileItsPlaylistIsReadStaysPaused() throws Exception {
        BeanProgramItem item = episode("p4");
        String url = item.downloadUrl.selectUrls(PlayerConfig.preferAscending, 3)[0] + "?sid=1";
        DownloadTaskManager manager = loadedManager();
        String id = item.programId + item.episodeId;
        manager.enqueueTask(task(item, url));
        manager.pauseTask(id);
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("3", manager.taskMap.get(id).getSpeedEnabled());
        assertTrue(manager.runningWorkers.isEmpty());
    }
}
