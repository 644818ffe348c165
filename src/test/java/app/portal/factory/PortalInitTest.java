package app.portal.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.player.config.PlayerConfig;
import app.portal.util2.PortalApi;
import app.util.AppState;
import io.reactivex.disposables.Disposable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServers;

/** The splash's portal init reports success against the portal stand-in, and the GD config sets the XA host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PortalInitTest {

    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        AppState.application = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
        PortalConfig.serverUrl = servers.baseUrl();
    }

    @After
    public void tearDown() {
        servers.stop();
        AppConfig.getInstance().serverUrl = null;
        PlayerConfig.serverMode = 0;
        PortalConfig.vodPort = "";
        // The portal's resolutions would steer every later url pick.
        AppConfig.getInstance().resolutions = null;
        AppConfig.getInstance().resolutionMap = null;
    }

    private List<Object> await(io.reactivex.Observable<Object> o) throws InterruptedException {
        List<Object> got = new CopyOnWriteArrayList<>();
        Disposable d = o.subscribe(got::add, got::add);
        long end = System.currentTimeMillis() + 20000;
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        d.dispose();
        return got;
    }

    @Test
    public void initReportsSuccessForTheCityTheDeviceIsIn() throws Exception {
        List<Object> got = await(PortalApi.authenticate("Guangzhou", "Tianhe"));
        assertEquals(1, got.size());
        assertTrue(String.valueOf(got.get(0)), !(got.get(0) instanceof Throwable));
    }

    @Test
    public void sessionInitSetsTheXaHostFromTheGdConfig() throws Exception {
        PlayerConfig.serverMode = 1;
        List<Object> got = await(PortalApi.initSession());
        assertTrue(String.valueOf(got), got.size() == 1 && !(got.get(0) instanceof Throwable));
        assertEquals(servers.baseUrl() + "/XAe/", PortalConfig.vodPort);
    }
}
