package app.vod.defaults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanColumn;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.master.vod.browse.VodBrowseViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.playback.item.ProgramPlayback;
import app.player.events.PlayerEventListener;
import app.vod.data.VodHelper;
import app.player.config.PlayerConfig;
import app.util.AppState;
import app.vod.data.VodCache;
import app.vod.data.VodManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.StubServers;

/** The VOD columns come from the portal stand-in into VodCache, which the VOD tab shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DefaultVodManagerTest {

    private StubServers servers;
    private final List<Integer> results = new CopyOnWriteArrayList<>();
    private final List<Bundle> bundles = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        AppState.application = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
        PlayerConfig.dataSourceMode = 0;
        VodCache.instance = null;
        VodManager.instance = null;
        VodManager.getInstance().addListener((caller, code, data, params) -> {
            if (data != null) bundles.add(data);
            results.add(code);
        });
    }

    @After
    public void tearDown() {
        servers.stop();
        AppConfig.getInstance().serverUrl = null;
        PlayerConfig.portalVersion = 0;
        IjkVideoView.playListener = null;
        IjkVideoView.mediaPlayer = null;
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void columnsLoadIntoTheCacheTheVodTabReads() throws Exception {
        DefaultVodManager.getInstance().requestColumnInfoList();
        await(() -> !results.isEmpty());

        assertEquals(Integer.valueOf(983064), results.get(0));
        List<Map<String, Object>> expected = servers.data.items("columns");
        List<BeanColumn> columns = new VodBrowseViewModel(null).getColumns().getValue();
        assertEquals(expected.size(), columns.size());
        assertEquals(expected.get(0).get("columnName"), columns.get(0).name);
        assertEquals(expected.get(0).get("columnID"), columns.get(0).id);
    }

    @Test
    public void aColumnsProgramListLeadsToAnEpisodeThatPlays() throws Exception {
        PlayerConfig.portalVersion = 1;
        String columnId = String.valueOf(servers.data.items("columns").get(0).get("columnID"));
        VodManager.getInstance().remove(VodHelper.buildColumnQueryJson(columnId, "", "0", "18", "0", "", "").toString());
        await(() -> !bundles.isEmpty());
        ArrayList<BeanProgram> programs = bundles.get(0).getParcelableArrayList("data");
        int inColumn = 0;
        for (Map<String, Object> p : servers.data.items("programs")) if (columnId.equals(p.get("columnID"))) inColumn++;
        assertEquals(inColumn, programs.size());

        BeanProgram program = programs.get(0);
        VodManager.getInstance().select(VodHelper.buildProgramIdJson(program.programId).toString());
        await(() -> bundles.size() > 1);
        ArrayList<BeanProgramItem> items = bundles.get(1).getParcelableArrayList("data");
        List<Map<String, Object>> episodes = servers.data.episodes(servers.data.programOf(program.programId));
        assertEquals(episodes.size(), items.size());

        ProgramPlayback playback = new ProgramPlayback(program, items, true, null);
        String url = playback.getPlayIndexUrl();
        assertEquals(servers.data.vodUrl(String.valueOf(episodes.get(0).get("episodeID"))), url);

        List<String> events = new ArrayList<>();
        IjkVideoView view = new IjkVideoView(RuntimeEnvironment.getApplication());
        view.setPlayListener(new PlayerEventListener() {
            @Override public void onStarted() { events.add("started"); }
            @Override public void onError(int code) { events.add("error"); }
            @Override public void onComplete() { events.add("complete"); }
            @Override public void onBuffering() { }
            @Override public void onBuffered() { }
            @Override public void onSeeking() { }
        });
        view.setUri(url);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        view.start();
        assertEquals(List.of("started"), events);
        assertTrue(view.isPlaying());
    }

    @Test
    public void aHistoryRecordResumesItsOwnEpisode() {
        ArrayList<BeanProgramItem> items = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            BeanProgramItem item = new BeanProgramItem();
            item.movieAssertId = "asset" + i;
            item.movieProviderId = "provider";
            items.add(item);
        }
        BeanTblHistoryQuery history = new BeanTblHistoryQuery();
        history.assetId = "asset2";
        history.providerId = "provider";
        history.lastPosition = "120000";

        ProgramPlayback playback = new ProgramPlayback(new BeanProgram(), items, false, history);
        assertEquals(1, playback.getIndex());
        org.junit.Assert.assertSame(items.get(1), playback.getCurrentItem());
    }
}
