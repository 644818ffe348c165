package app.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.uba.marker.PlayEventInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.UbaCollectorServer;

/** Usage events built by CollectionManager reach the UBA collector stand-in as collector lines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CollectionManagerTest {

    private UbaCollectorServer server;
    private CollectionManager manager;

    @Before
    public void setUp() throws Exception {
        server = new UbaCollectorServer();
        server.start();
        UbaCollector.setUrl(server.base() + "/DataCollection");
        Application app = RuntimeEnvironment.getApplication();
        CollectionManager.instance = null;
        // A manager left by an earlier test holds a receiver of that test's context.
        CollectionManager.instance = null;
        CollectionManager.init(app);
        manager = CollectionManager.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue("timed out, got " + server.lines, done.getAsBoolean());
    }

    /** The received line whose event tag (field 8) is the given one, as its fields. */
    private List<String> line(String tag) {
        synchronized (server.lines) {
            for (String l : server.lines) {
                List<String> f = UbaCollectorServer.fields(l);
                if (f.get(8).equals(tag)) return f;
            }
        }
        throw new AssertionError("no line tagged " + tag + " in " + server.lines);
    }

    @Test
    public void openingTheAppSendsAnOpenEventLine() throws Exception {
        manager.onAppOpened();

        await(() -> server.lines.size() == 1);
        List<String> f = UbaCollectorServer.fields(server.lines.get(0));
        assertEquals("04", f.get(0));
        assertTrue(f.get(1), f.get(1).endsWith("_freeuser_freeuser"));
        assertEquals("0.0_0.0", f.get(6));
        assertEquals("01", f.get(8));
        assertEquals("00", f.get(9));
    }

    @Test
    public void enteringVodThenPlayingSendsBusinessAndPlayEvents() throws Exception {
        manager.onAppOpened();
        manager.switchBusiness(2);
        manager.onVodPlay(new PlayEventInfo("p1", "Film", "e1", "Ep 1", "01", "0", "01", "5400"));

        await(() -> server.lines.size() == 3);
        List<String> business = line("02");
        assertEquals("03", business.get(9));
        assertEquals("01", business.get(10));
        List<String> play = line("03");
        assertEquals("p1", play.get(9));
        assertEquals("01", play.get(13));
    }

    @Test
    public void aVodPauseBeforeThePlayerStartedIsNotSent() throws Exception {
        manager.onAppOpened();
        manager.switchBusiness(2);
        manager.onVodPlay(new PlayEventInfo("p1", "Film", "e1", "Ep 1", "03", "0", "01", "5400"));
        manager.sendPageView("0801", "home");

        await(() -> server.lines.size() >= 3);
        Thread.sleep(500);
        assertEquals(3, server.lines.size());
        line("08");
        for (String l : server.lines) {
            assertTrue(l, !UbaCollectorServer.fields(l).get(8).equals("03"));
        }
    }

    @Test
    public void theHeartbeatNamesTheRunningBusinessAndIsSkippedOutsideOne() throws Exception {
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        manager.onAppOpened();
        manager.sendHeartbeat();
        manager.switchBusiness(4);
        manager.sendHeartbeat();

        await(() -> server.lines.size() >= 3);
        Thread.sleep(500);
        assertEquals(3, server.lines.size());
        assertEquals("04", line("00").get(9));
    }
}
