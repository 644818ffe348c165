package app.portal.uba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.dalsanex.dvt4.logic.portal.search.bean.BeanHotSeach;

import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.portal.hotsearch.base.HotSearchBaseA;
import app.util.AppState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServers;

/** Search: what is typed in SearchActivity goes to the portal's first-word search and comes back as hot words. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UbaManagerTest {

    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        AppState.application = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
    }

    @After
    public void tearDown() {
        servers.stop();
        AppConfig.getInstance().serverUrl = null;
    }

    @Test
    public void typedTextComesBackAsHotWords() throws Exception {
        List<Object[]> results = new CopyOnWriteArrayList<>();
        UbaManager.getInstance().registerListener((caller, code, data, params) -> results.add(new Object[]{caller, code, data, params}));
        UbaManager.getInstance().queryHotWords("{\"firstLetter\":\"Ni\"}");
        long end = System.currentTimeMillis() + 20000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertSame(HotSearchBaseA.class, results.get(0)[0]);
        assertEquals(983042, results.get(0)[1]);
        assertEquals("HotWord", ((Bundle) results.get(0)[2]).getString("dataType"));
        assertEquals("Ni", ((String[]) results.get(0)[3])[0]);
        List<BeanHotSeach> words = ((Bundle) results.get(0)[2]).getParcelableArrayList("data");
        assertEquals("Night Harbour", words.get(0).keyword);
    }
}
