package com.torsazo.sanping.master.activity.usercenter;

import static launcher.FromStart.fingerTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import app.collection.CollectionManager;
import app.collection.StringUtils;
import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.util.AppState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.StubServers;
import user.session.UserSession;

/** A phone registers with the SMS code the portal stand-in sent, then the sign-in screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyRegisterActivityTest {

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
        CollectionManager.init(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().setBackdoor("127.0.0.1", String.valueOf(servers.portalPort()), PortalConfig.soapPath);
    }

    @After
    public void tearDown() {
        servers.stop();
        UserSession.getInstance().clearSession();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void phoneRegistersWithTheSmsCodeThenSignInOpens() throws Exception {
        MyRegisterActivity screen = Robolectric.buildActivity(MyRegisterActivity.class).setup().get();
        screen.etPhoneNumber.setText("13900000001");
        fingerTap(screen.btnGetCode);
        await(() -> servers.portal.smsCodes.containsKey("13900000001"));

        screen.etPhoneCode.setText(servers.portal.smsCodes.get("13900000001"));
        screen.etPassword.setText("secret12");
        fingerTap(screen.btnRegister);

        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(MyLoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("trigger_register", next[0].getStringExtra("extra_trigger"));
        // The stand-in holds the new user with the password as the app encodes it.
        assertNotNull(servers.portal.users.get("13900000001"));
        assertEquals(StringUtils.encode("secret12"), servers.portal.users.get("13900000001").get("passwordEnc"));
    }

    @Test
    public void wrongSmsCodeKeepsTheScreenAndRegistersNobody() throws Exception {
        MyRegisterActivity screen = Robolectric.buildActivity(MyRegisterActivity.class).setup().get();
        screen.etPhoneNumber.setText("13900000002");
        fingerTap(screen.btnGetCode);
        await(() -> servers.portal.smsCodes.containsKey("13900000002"));

        screen.etPhoneCode.setText("000000".equals(servers.portal.smsCodes.get("13900000002")) ? "111111" : "000000");
        screen.etPassword.setText("secret12");
        fingerTap(screen.btnRegister);

        // The failed registration re-enables the code button (message 3).
        await(() -> screen.btnGetCode.isEnabled());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertEquals(null, servers.portal.users.get("13900000002"));
    }
}
