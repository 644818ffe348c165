package com.torsazo.sanping.account;

import static launcher.FromStart.fingerTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.collection.CollectionManager;
import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.main.StringResources;
import app.main.ViewIds;
import app.portal.util2.PortalApi;
import app.util.AppState;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.activity.usercenter.MySysConfigActivity;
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

/** Job 4 as the app injects its screens: the bindings list from settings, and the phone check of a WeChat binding. */
@RunWith(RobolectricTestRunner.class)
public class WeChatBindingTest {

    private StubServers servers;
    private final String vodHost = PortalConfig.vodHost;
    private final String serverUrl = PortalConfig.serverUrl;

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
        // The portal's user API (AccountApi) and its new API (the SMS code) as the portal configuration names them.
        PortalConfig.vodHost = servers.baseUrl() + "/UAP/";
        PortalConfig.serverUrl = servers.baseUrl();
        UserSession.getInstance().clearSession();
        // WeChat's bridge and the share API an earlier test built hold that test's application.
        app.wxlogin.WeChatLoginManager.instance = null;
        java.lang.reflect.Field share = com.umeng.socialize.UMShareAPI.class.getDeclaredField("instance");
        share.setAccessible(true);
        share.set(null, null);
    }

    @After
    public void tearDown() {
        servers.stop();
        PortalConfig.vodHost = vodHost;
        PortalConfig.serverUrl = serverUrl;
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
    public void boundWeChatIsListedAndUnbound() throws Exception {
        servers.portal.users.get("13800000000").put("passwordEnc", app.collection.StringUtils.encode("demo1234"));
        TestObserver<Object> login = PortalApi.loginWithAccount(app.state.AppState.operateCode, "13800000000", "demo1234", "", "").test();
        await(() -> login.valueCount() > 0 || !login.errors().isEmpty());
        login.assertNoErrors();
        List<Object> bound = new ArrayList<>(List.of("weixin"));
        servers.portal.users.get("13800000000").put("thirdPartyAccountType", bound);

        MySysConfigActivity settings = Robolectric.buildActivity(MySysConfigActivity.class).setup().get();
        fingerTap(settings.findViewById(ViewIds.third_party_bindings));
        Intent next = shadowOf(settings).getNextStartedActivity();
        ThirdAccountBindingsActivity screen = Robolectric.buildActivity(ThirdAccountBindingsActivity.class, next).setup().get();
        await(() -> screen.list.getChildCount() == 1);
        // The row's WeChat icon shows at its size (40dp, as on the sign-in screen) beside its word.
        shadowOf(Looper.getMainLooper()).idle();
        View row = screen.list.getChildAt(0);
        assertEquals(Math.round(40 * screen.getResources().getDisplayMetrics().density), row.findViewById(ViewIds.icon).getHeight());
        assertEquals(screen.getString(R.string.wechat), ((TextView) row.findViewById(ViewIds.name)).getText().toString());
        TextView button = screen.list.getChildAt(0).findViewById(ViewIds.button);
        assertEquals(screen.getString(StringResources.unbind_3rd_account), button.getText().toString());

        fingerTap(button);
        await(() -> servers.portal.users.get("13800000000").get("thirdPartyAccountType") != bound);
        await(() -> screen.getString(StringResources.no_binding_3rd_account).equals(
                ((TextView) screen.list.getChildAt(0).findViewById(ViewIds.button)).getText().toString()));
    }

    @Test
    public void newPhoneIsAskedForAPasswordAndGetsACode() throws Exception {
        // A WeChat sign-in of an unbound account opens this screen (MyLoginActivity, portal status 10007).
        BindThirdAccountActivity bind = Robolectric.buildActivity(BindThirdAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindThirdAccountActivity.class).putExtra("account", ThirdAccount.WX)).setup().get();
        bind.input.setText("13700000001");
        fingerTap(bind.button);
        await(() -> shadowOf(bind).peekNextStartedActivity() != null);

        BindingCheckActivity check = Robolectric.buildActivity(BindingCheckActivity.class, shadowOf(bind).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, check.passwordGroup.getVisibility());
        fingerTap(check.captchaButton);
        await(() -> servers.portal.smsCodes.containsKey("13700000001"));
    }

    private static android.app.Activity follow(android.app.Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup().get();
    }

    @Test
    public void weChatCancelStaysOnSignInAndAnUnboundIdIsBoundToAPhone() throws Exception {
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        // The sign-in screen scrolls: the user scrolls down to WeChat.
        View wechat = login.findViewById(R.id.wechat_login);
        wechat.requestRectangleOnScreen(new android.graphics.Rect(0, 0, wechat.getWidth(), wechat.getHeight()), true);
        fingerTap(wechat);
        shadowOf(Looper.getMainLooper()).idle();
        // WeChat's cancel comes back through the callback screen and ends the sign-in as an error.
        assertTrue(follow(login).isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
        assertTrue(!login.isFinishing());

        System.setProperty("stubs.wechat.code", "wx-openid-9");
        try {
            Thread.sleep(600);
            fingerTap(wechat);
            shadowOf(Looper.getMainLooper()).idle();
            follow(login);
            // The portal knows no user with this WeChat id: the bind screens open.
            await(() -> shadowOf(login).peekNextStartedActivity() != null);
            BindThirdAccountActivity bind = (BindThirdAccountActivity) follow(login);
            // Its WeChat icon shows at its size above the message that names it.
            assertEquals(Math.round(40 * bind.getResources().getDisplayMetrics().density), bind.icon.getHeight());
            assertTrue(bind.message.getText().toString().contains(bind.getString(R.string.wechat)));
            bind.input.setText("13800000000");
            fingerTap(bind.button);
            await(() -> shadowOf(bind).peekNextStartedActivity() != null);
            BindingCheckActivity check = (BindingCheckActivity) follow(bind);
            assertEquals(View.GONE, check.passwordGroup.getVisibility());
            fingerTap(check.captchaButton);
            await(() -> servers.portal.smsCodes.containsKey("13800000000"));
            check.smsCode.setText(servers.portal.smsCodes.get("13800000000"));
            fingerTap(check.okButton);
            shadowOf(Looper.getMainLooper()).idle();
            follow(check);
            await(check::isFinishing);
            assertEquals("13800000000", UserSession.getInstance().getUserName());
            assertEquals(List.of("weixin"), servers.portal.users.get("13800000000").get("thirdPartyAccountType"));
        } finally {
            System.clearProperty("stubs.wechat.code");
        }
    }
}
