package com.torsazo.omc.app.common.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.master.activity.player.VodGateWayProgram;

import java.util.List;
import java.util.Map;

import app.catalog.xml.XmlNamespace;
import app.collection.CollectionManager;
import app.episodes.EpisodesPresenter;
import app.episodes.EpisodesPresenterTest;
import app.media.vod.presenter.PlayIndex;
import app.network.api.impl.ContentApiImpl;
import app.network.api.impl.GatewayApiImpl;
import app.network.di2.ServiceModule;
import app.ui.util.ToastHelper;
import h.y.d.b.event.RxBus;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import stubs.server.StubServers;

/** A home card's series opens the gateway player: its episodes are listed and the first plays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GatewayVodPlayerActivityTest {

    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        XmlNamespace.namespace = servers.baseUrl() + "/";
        ServiceModule.gatewayBaseUrl = servers.baseUrl() + "/";
        CollectionManager.instance = null;
        // A manager left by an earlier test holds a receiver of that test's context.
        CollectionManager.instance = null;
        CollectionManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        servers.stop();
        RxAndroidPlugins.reset();
        IjkVideoView.playListener = null;
        IjkVideoView.mediaPlayer = null;
    }

    @Test
    public void playsTheFirstEpisodeThenTheOneTapped() {
        Map<String, Object> series = null;
        for (Map<String, Object> p : servers.data.items("programs")) {
            if ("0".equals(p.get("charges")) && servers.data.episodes(p).size() > 1) series = p;
        }
        List<Map<String, Object>> episodes = servers.data.episodes(series);
        VodGateWayProgram program = new VodGateWayProgram((String) series.get("programID"), "", true, "", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatewayVodPlayerActivity.class)
                .putExtra(GatewayVodPlayerActivity.EXTRA_PROGRAM, program);

        ActivityController<GatewayVodPlayerActivity> controller = Robolectric.buildActivity(GatewayVodPlayerActivity.class, intent);
        GatewayVodPlayerActivity activity = controller.get();
        OkHttpClient client = new OkHttpClient();
        GatewayApiImpl gateway = new GatewayApiImpl(ServiceModule.createGatewayService(ServiceModule.createGatewayRetrofit(client)));
        activity.presenter = new EpisodesPresenter(new EpisodesPresenterTest.OpenLifecycle());
        activity.presenter.vodApi = gateway;
        activity.presenter.vodLoader = new ContentApiImpl(ServiceModule.createService(ServiceModule.createRetrofit(client)), gateway);
        activity.rxBus = new RxBus();
        activity.presenter.rxBus = activity.rxBus;
        activity.toaster = new ToastHelper(activity);
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.mEpisodePager.getAdapter().getCount());
        assertEquals("1-" + episodes.size(), activity.mEpisodePager.getAdapter().getPageTitle(0));
        assertTrue(IjkVideoView.mediaPlayer.isPlaying());
        assertEquals(0, activity.presenter.getCurrentIndex());

        activity.rxBus.post(new PlayIndex(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.presenter.getCurrentIndex());
        assertTrue(IjkVideoView.mediaPlayer.isPlaying());
        Map<String, String> last = null;
        for (Map<String, String> s : servers.portal.gateway.sessions.values()) if ("playing".equals(s.get("state"))) last = s;
        assertEquals("0-" + episodes.get(1).get("movieLength"), last.get("range"));
    }
}
