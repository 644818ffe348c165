package com.torsazo.sanping.master.activity.usercenter;

import static launcher.FromStart.fingerTap;
import app.async.task.TaskExecutor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.os.Looper;
import android.widget.EditText;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.sanping.account.ThirdAccountViewModel;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.views.PasswordView;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import api.retrofit.PortalConverterFactory;
import app.account.AccountLoginManager;
import app.collection.CollectionManager;
import app.collection.StringUtils;
import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.network.di.NetworkProvidersModule;
import app.portal.api.AccountApi;
import app.portal.api.ServiceReportApi;
import app.ui.util.ToastHelper;
import app.xmpp.config.XmppConfig;
import app.util.AppState;
import h.y.d.b.cache.WeakCache;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import stubs.server.StubServers;
import user.session.UserSession;

/** Password sign-in with the image captcha; the injected parts are handed over as the app's injectors do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyLoginActivityTest {

    private StubServers servers;
    private Application app;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        TaskExecutor.runningTasks.clear();
        TaskExecutor.pendingTasks.clear();
        app = RuntimeEnvironment.getApplication();
        AppState.application = app;
        // A manager left by an earlier test holds a receiver of that test's context.
        CollectionManager.instance = null;
        CollectionManager.init(app);
        AppConfig.getInstance().setBackdoor("127.0.0.1", String.valueOf(servers.portalPort()), PortalConfig.soapPath);
        // A user registered earlier with password "secret12" (MyRegisterActivity sends it as StringUtils.encode).
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userName", "13900000009");
        user.put("phoneNumber", "13900000009");
        user.put("passwordEnc", StringUtils.encode("secret12"));
        servers.portal.users.put("13900000009", user);
    }

    @After
    public void tearDown() {
        servers.stop();
        XmppConfig.xmppServer = XmppConfig.xmppDomain = XmppConfig.defaultAccount = null;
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

    private MyLoginActivity open() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(servers.baseUrl() + "/UAP/")
                .addConverterFactory(PortalConverterFactory.create(NetworkProvidersModule.createMoshi()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        AccountApi accounts = retrofit.create(AccountApi.class);
        ServiceReportApi sms = retrofit.create(ServiceReportApi.class);
        ToastHelper toaster = new ToastHelper(app);
        AccountLoginManager logins = new AccountLoginManager(app, () -> accounts);
        Provider<ViewModel> third = () -> new ThirdAccountViewModel(app, accounts, sms, toaster, logins);

        ActivityController<MyLoginActivity> controller = Robolectric.buildActivity(MyLoginActivity.class);
        MyLoginActivity screen = controller.get();
        screen.accountApi = accounts;
        screen.smsService = sms;
        screen.toaster = toaster;
        screen.loginHelper = logins;
        screen.viewModelFactory = new ViewModelFactory(
                Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(ThirdAccountViewModel.class, third),
                new WeakCache<>());
        controller.setup();
        return screen;
    }

    @Test
    public void passwordAndCaptchaSignTheUserIn() throws Exception {
        MyLoginActivity screen = open();
        await(() -> servers.portal.captchas.size() == 1);
        String captcha = servers.portal.captchas.values().iterator().next();

        ((EditText) screen.findViewById(R.id.edit_user_name)).setText("13900000009");
        ((PasswordView) screen.findViewById(R.id.password)).setText("secret12");
        ((EditText) screen.findViewById(R.id.image_captcha_input)).setText(captcha);
        fingerTap(screen.findViewById(R.id.frg_mylogin_login));

        await(screen::isFinishing);
        assertEquals("13900000009", UserSession.getInstance().getUserName());
        // The account is stored (a password sign-in has no openId), so the next start signs in with it.
        android.accounts.Account[] accounts = android.accounts.AccountManager.get(app).getAccountsByType(app.getPackageName());
        assertEquals(1, accounts.length);
        assertEquals("13900000009", android.accounts.AccountManager.get(app).getUserData(accounts[0], "username"));
        // The sign-in starts the XMPP login on the server of config 202/203.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.dalsanex.dvt4.interactive.xmpp.LoginXmppService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("13900000009", XmppConfig.defaultAccount);
    }

    @Test
    public void wrongCaptchaKeepsTheGuest() throws Exception {
        MyLoginActivity screen = open();
        await(() -> servers.portal.captchas.size() == 1);
        String captcha = servers.portal.captchas.values().iterator().next();

        ((EditText) screen.findViewById(R.id.edit_user_name)).setText("13900000009");
        ((PasswordView) screen.findViewById(R.id.password)).setText("secret12");
        ((EditText) screen.findViewById(R.id.image_captcha_input)).setText("x" + captcha);
        fingerTap(screen.findViewById(R.id.frg_mylogin_login));

        // The stand-in drops the captcha it checked ("1010 captcha wrong").
        await(() -> servers.portal.captchas.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!screen.isFinishing());
        assertEquals("freeuser", UserSession.getInstance().getUserName());
    }
}
