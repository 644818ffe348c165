package app.episodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torsazo.omc.data.gateway.bean.SelectableItem;
import com.torsazo.sanping.master.activity.player.VodProgramFinishedException;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.catalog.xml.XmlNamespace;
import app.network.api.impl.ContentApiImpl;
import app.network.api.impl.GatewayApiImpl;
import app.network.di2.ServiceModule;
import h.y.d.b.event.RxBus;
import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.server.StubServers;

/** A free program's episodes are loaded from the gateway stand-in and played one after another. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EpisodesPresenterTest {

    private StubServers servers;
    private EpisodesPresenter presenter;
    private final List<Object> posted = new ArrayList<>();

    /** A lifecycle that never ends. */
    public static class OpenLifecycle implements LifecycleProvider<Object> {
        final BehaviorSubject<Object> events = BehaviorSubject.create();
        @Override public Observable<Object> lifecycle() { return events; }
        @Override public <T> LifecycleTransformer<T> bindUntilEvent(Object event) { return RxLifecycle.bindUntilEvent(events, event); }
        @Override public <T> LifecycleTransformer<T> bindToLifecycle() { return RxLifecycle.bind(events); }
    }

    @Before
    public void setUp() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        XmlNamespace.namespace = servers.baseUrl() + "/";
        ServiceModule.gatewayBaseUrl = servers.baseUrl() + "/";
        OkHttpClient client = new OkHttpClient();
        GatewayApiImpl gateway = new GatewayApiImpl(ServiceModule.createGatewayService(ServiceModule.createGatewayRetrofit(client)));
        presenter = new EpisodesPresenter(new OpenLifecycle());
        presenter.vodApi = gateway;
        presenter.vodLoader = new ContentApiImpl(ServiceModule.createService(ServiceModule.createRetrofit(client)), gateway);
        presenter.rxBus = new RxBus();
        presenter.rxBus.observe(Object.class).subscribe(posted::add);
    }

    @After
    public void tearDown() {
        servers.stop();
        RxAndroidPlugins.reset();
    }

    private Map<String, Object> freeSeries() {
        for (Map<String, Object> p : servers.data.items("programs")) {
            if ("0".equals(p.get("charges")) && servers.data.episodes(p).size() > 1) return p;
        }
        throw new AssertionError("no free series in the data set");
    }

    @Test
    public void playsEachEpisodeOfAFreeSeriesThenReportsTheEnd() {
        Map<String, Object> series = freeSeries();
        List<Map<String, Object>> episodes = servers.data.episodes(series);
        List<SelectableItem> items = presenter.loadItems((String) series.get("programID"), "").blockingFirst();
        assertEquals(episodes.size(), items.size());
        presenter.setItems(items);

        String url = presenter.playEpisode(0).blockingFirst();
        assertEquals(servers.data.vodUrl(String.valueOf(episodes.get(0).get("episodeID"))), url);
        assertEquals(0, ((EpisodeIndex) posted.get(posted.size() - 1)).index);
        Map<String, String> session = servers.portal.gateway.sessions.values().iterator().next();
        assertEquals("playing", session.get("state"));
        assertEquals("0-" + episodes.get(0).get("movieLength"), session.get("range"));

        presenter.currentIndex = items.size() - 2;
        String last = presenter.playNext().blockingFirst();
        assertEquals(servers.data.vodUrl(String.valueOf(episodes.get(items.size() - 1).get("episodeID"))), last);

        Throwable end = presenter.playNext().test().errors().get(0);
        assertTrue(end instanceof VodProgramFinishedException);
    }
}
