package com.torsazo.sanping.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.account.AccountLoginManager;
import app.collection.StringUtils;
import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.feature.main.presenter.AccountProvider;
import app.portal.util2.PortalApi;
import app.util.AppState;
import app.util.Prefs;
import io.reactivex.observers.TestObserver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.StubServers;
import user.session.UserSession;

/** Sign-out (the Mine screen's logout): the portal is told and the app falls back to the guest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountViewModelTest {

    private static final String PHONE = "13900000005";

    private StubServers servers;
    private Application application;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        application = RuntimeEnvironment.getApplication();
        AppState.application = application;
        AppConfig.getInstance().setBackdoor("127.0.0.1", String.valueOf(servers.portalPort()), PortalConfig.soapPath);
        UserSession.getInstance().clearSession();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userName", PHONE);
        user.put("phoneNumber", PHONE);
        user.put("passwordEnc", StringUtils.encode("secret12"));
        servers.portal.users.put(PHONE, user);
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
    public void signedInUserLogsOutToTheGuest() throws Exception {
        TestObserver<Object> login = PortalApi.loginWithAccount(app.state.AppState.operateCode, PHONE, "secret12", "", "").test();
        await(() -> login.valueCount() > 0 || !login.errors().isEmpty());
        assertEquals(PHONE, UserSession.getInstance().getUserName());
        Prefs.putBoolean("autologin", true);

        AccountViewModel account = new AccountViewModel(application, new AccountLoginManager(application, () -> null), new AccountProvider());
        assertTrue(account.isLoggedIn());
        TestObserver<Void> logout = account.logout().test();
        await(logout::isTerminated);

        logout.assertComplete();
        assertEquals("freeuser", UserSession.getInstance().getUserName());
        assertFalse(account.isLoggedIn());
        assertFalse(Prefs.getBoolean("autologin"));
    }
}
