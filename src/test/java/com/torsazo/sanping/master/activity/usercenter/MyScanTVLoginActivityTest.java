package com.torsazo.sanping.master.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.collection.CollectionManager;
import app.collection.StringUtils;
import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.portal.util2.PortalApi;
import app.util.AppState;
import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.omc.app.common.user.MineFragment;
import com.torsazo.omc.user.BindCardActivity;
import com.zxing.activity.CaptureActivity;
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

/** Job 21: the MINE tab's scan row; a TV login code signs the box in as the user, any other code opens card binding. */
@RunWith(RobolectricTestRunner.class)
public class MyScanTVLoginActivityTest {

    private static final String USER = "13800000000";
    private StubServers servers;
    private final String vodHost = PortalConfig.vodHost;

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
        PortalConfig.vodHost = servers.baseUrl() + "/UAP/";
        UserSession.getInstance().clearSession();
        shadowOf(AppState.application).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        servers.stop();
        PortalConfig.vodHost = vodHost;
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

    /** Taps the scan row and lets the scanner read text; returns the screen the result opens. */
    private static Intent scan(MainActivity home, MineFragment mine, String text) {
        mine.scanLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = shadowOf(home).getNextStartedActivity();
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, new Intent(capture).putExtra("result", text)).setup().get();
        shadowOf(home).receiveResult(capture, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void tvCodeSignsTheBoxInAndCardCodeOpensBinding() throws Exception {
        servers.portal.users.get(USER).put("passwordEnc", StringUtils.encode("demo1234"));
        TestObserver<Object> login = PortalApi.loginWithAccount(app.state.AppState.operateCode, USER, "demo1234", "", "").test();
        await(() -> login.valueCount() > 0 || !login.errors().isEmpty());
        login.assertNoErrors();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.openMine();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();

        Intent next = scan(home, mine, "http://login.provider.example/TV42");
        org.robolectric.android.controller.ActivityController<MyScanTVLoginActivity> screen = Robolectric.buildActivity(MyScanTVLoginActivity.class, next).setup();
        MyScanTVLoginActivity tv = screen.get();
        tv.loginButton.performClick();
        await(() -> USER.equals(servers.portal.records.tvLogins.get("TV42")));
        await(tv::isFinishing);
        screen.pause().stop(); // the screen stops listening to the user service

        assertEquals(BindCardActivity.class.getName(), scan(home, mine, "8000100020003000").getComponent().getClassName());
        // A TV code without a login id opens nothing.
        assertNull(scan(home, mine, "http://login.provider.example/"));
    }
}
