package com.torsazo.sanping.master.activity.usercenter.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import app.collection.CollectionManager;
import app.collection.StringUtils;
import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.discover.MineFragment2;
import app.portal.util2.PortalApi;
import app.util.AppState;
import com.torsazo.omc.app.common.MainActivity;
import io.reactivex.observers.TestObserver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServers;
import user.session.UserSession;

/** Job 26: the signed-in user's avatar on the MINE tab opens the circle, which lists whom the user follows and the fans. */
@RunWith(RobolectricTestRunner.class)
public class MineCircleActivityTest {

    private static final String USER = "13800000000";
    private static final String OTHER = "13900000000";
    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        AppState.application = RuntimeEnvironment.getApplication();
        // A manager left by an earlier test holds a receiver of that test's context.
        CollectionManager.instance = null;
        CollectionManager.init(AppState.application);
        AppConfig.getInstance().setBackdoor("127.0.0.1", String.valueOf(servers.portalPort()), PortalConfig.soapPath);
        UserSession.getInstance().clearSession();
        shadowOf(AppState.application).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void tearDown() {
        servers.stop();
        UserSession.getInstance().clearSession();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void circleListsFollowedUsersAndFans() throws Exception {
        // The user follows OTHER and is followed by a third user.
        Map<String, Object> fan = new LinkedHashMap<>(Map.of("userName", "13700000000", "nickname", "Fan"));
        servers.portal.users.put("13700000000", fan);
        servers.portal.records.follows.put(USER, ConcurrentHashMap.newKeySet());
        servers.portal.records.follows.get(USER).add(OTHER);
        servers.portal.records.follows.put("13700000000", Set.of(USER));
        servers.portal.users.get(USER).put("passwordEnc", StringUtils.encode("demo1234"));
        TestObserver<Object> login = PortalApi.loginWithAccount(app.state.AppState.operateCode, USER, "demo1234", "", "").test();
        await(() -> login.valueCount() > 0 || !login.errors().isEmpty());
        login.assertNoErrors();

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.openMine();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment2 mine = (MineFragment2) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment2).findFirst().get();
        mine.logoLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.android.controller.ActivityController<MineCircleActivity> screen =
                Robolectric.buildActivity(MineCircleActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        MineCircleActivity circle = screen.get();

        await(() -> circle.concernList.size() == 1 && circle.fansList.size() == 1);
        assertEquals(OTHER, circle.concernList.get(0).userName);
        assertEquals("13700000000", circle.fansList.get(0).userName);
        screen.pause().stop(); // the screen stops listening to the user service
    }
}
