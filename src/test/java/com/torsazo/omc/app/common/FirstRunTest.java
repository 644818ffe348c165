package com.torsazo.omc.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.collection.CollectionManager;
import app.collection.StringUtils;
import app.config2.PortalConfig;
import app.discover.MineFragment2;
import app.main.ViewIds;
import app.player.config.PlayerConfig;
import app.start.AppConfig;
import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;
import com.torsazo.sanping.gudou.R;
import app.ui.dialog.UpdateDialogFragment;
import com.torsazo.sanping.master.activity.usercenter.MyAboutUsActivity;
import com.torsazo.sanping.master.activity.usercenter.MyBufferCenterActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.activity.usercenter.MyRegisterActivity;
import com.torsazo.sanping.master.activity.usercenter.MyResetPswActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.PasswordView;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;
import user.session.UserSession;

/**
 * Jobs 1 to 3 from the launcher on a first run, as a user taps through them: privacy asked once, the guide's
 * policy box, sign-in from MINE, the next start signing in by itself, logout, register to the first profile
 * screens and the password reset.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    /** One set of stand-ins for the class: the app keeps the portal addresses of its first start. */
    private static StubServers servers;
    private final Set<String> shown = new HashSet<>();

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StubServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    private final String savedMain = AppConfig.mainPortalUrl, savedBackup = AppConfig.backupPortalUrl;
    private final String savedHost = PortalConfig.serverHost, savedPort = PortalConfig.serverPort, savedUrl = PortalConfig.serverUrl;
    private final int savedUrlType = PlayerConfig.urlType;

    @Before
    public void setUp() throws Exception {
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        System.setProperty("stubs.location.city", "Guangzhou");
        System.setProperty("stubs.location.district", "Tianhe");
        Application application = RuntimeEnvironment.getApplication();
        CollectionManager.instance = null;
        CollectionManager.init(application);
        // The user service's shared bridge an earlier test made holds that test's session.
        user.session.UserServiceDelegate.instance = null;
        app.playback.route.DefaultUserPortal.instance = null;
        // The app's settings store lives on in the JVM: a first run has none of an earlier test's answers.
        app.util.Prefs.prefs.edit().clear().commit();
        PlayerConfig.urlType = 1;
        PortalConfig.serverHost = "127.0.0.1";
        PortalConfig.serverPort = String.valueOf(servers.portalPort());
        PortalConfig.serverUrl = servers.baseUrl();
        app.config3.AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
        AppConfig.mainPortalUrl = servers.baseUrl();
        AppConfig.backupPortalUrl = servers.baseUrl();
        android.provider.Settings.Secure.putString(application.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a7d0c3e91b2f468");
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        CollectionManager.instance = null;
        System.clearProperty("stubs.location.city");
        System.clearProperty("stubs.location.district");
        app.config3.AppConfig.getInstance().serverUrl = null;
        AppConfig.mainPortalUrl = savedMain;
        AppConfig.backupPortalUrl = savedBackup;
        PortalConfig.serverHost = savedHost;
        PortalConfig.serverPort = savedPort;
        PortalConfig.serverUrl = savedUrl;
        PlayerConfig.urlType = savedUrlType;
        app.xmpp.config.XmppConfig.xmppServer = app.xmpp.config.XmppConfig.xmppDomain = app.xmpp.config.XmppConfig.defaultAccount = null;
        UserSession.getInstance().clearSession();
        if (app.push.PushManager.instance != null) {
            app.push.PushManager.eventBus.removeListener(app.push.PushManager.instance.logoutListener);
        }
        app.push.PushManager.instance = null;
    }

    private static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        } while (System.currentTimeMillis() < end);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(40);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The next screen of that name that the app started, if any (others are passed over). */
    private static Intent started(String simpleName) {
        return started(i -> i.getComponent() != null && i.getComponent().getClassName().endsWith("." + simpleName));
    }

    private static Intent started(java.util.function.Predicate<Intent> wanted) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (wanted.test(i)) {
                return i;
            }
        }
        return null;
    }

    /** Builds the screen of that name once the app has started it. */
    private static Activity next(String simpleName) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = started(simpleName)) != null);
        Activity a = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                .asSubclass(Activity.class), next[0]).setup().get();
        idle(500);
        return a;
    }

    /** The launcher start up to the home screen; answers privacy, the update offer ("later") and the guide. */
    private MainActivity start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity current = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        long end = System.currentTimeMillis() + 30_000;
        while (!(current instanceof MainActivity) && System.currentTimeMillis() < end) {
            idle(100);
            if (current instanceof FragmentActivity) {
                Fragment privacy = ((FragmentActivity) current).getSupportFragmentManager()
                        .findFragmentByTag(PrivacyPolicyDialog.class.getName());
                if (privacy != null && privacy.isResumed()) {
                    shown.add("privacy");
                    Button accept = ((PrivacyPolicyDialog) privacy).mPositionButton;
                    assertFalse(accept.getText().toString().isEmpty());
                    accept.performClick();
                }
                Fragment update = ((FragmentActivity) current).getSupportFragmentManager().findFragmentByTag("update");
                if (update != null && update.isResumed() && ((DialogFragment) update).getDialog().isShowing()) {
                    ((DialogFragment) update).getDialog().findViewById(ViewIds.btnCancel).performClick();
                    ((DialogFragment) update).dismiss();
                }
            }
            if (current instanceof UserGuideActivity) {
                shown.add("guide");
                UserGuideActivity guide = (UserGuideActivity) current;
                // The policy box comes ticked; unticked, "go home" asks for it.
                guide.policyCheckBox.performClick();
                guide.goMainButton.performClick();
                assertEquals(guide.getString(R.string.please_select_policy), ShadowToast.getTextOfLatestToast());
                guide.policyCheckBox.performClick();
                guide.goMainButton.performClick();
            }
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                current = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class), started).setup().get();
            }
        }
        assertTrue("the start stopped at " + current, current instanceof MainActivity);
        idle(1000);
        // The home screen's campaign popup.
        for (Fragment f : ((MainActivity) current).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).dismissAllowingStateLoss();
            }
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Screens the home screen opened on its own are left.
        }
        return (MainActivity) current;
    }

    private static MineFragment2 mine(MainActivity home) throws Exception {
        home.openMine();
        idle(500);
        return (MineFragment2) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment2).findFirst().get();
    }

    /** The sign-in screen's image captcha: the one the stand-in issued since the screen opened. */
    private String captcha(Set<String> before) throws Exception {
        await(() -> servers.portal.captchas.keySet().stream().anyMatch(k -> !before.contains(k)));
        return servers.portal.captchas.entrySet().stream().filter(e -> !before.contains(e.getKey()))
                .findFirst().get().getValue();
    }

    @Test
    public void passwordSignInFromMineThenTheNextStartSignsInByItselfUntilLogout() throws Exception {
        home = start();
        assertTrue(shown.toString(), shown.contains("privacy") && shown.contains("guide"));
        MineFragment2 mine = mine(home);
        assertEquals(home.getString(R.string.mylogin_defaultname), mine.usernameText.getText().toString());

        Set<String> before = new HashSet<>(servers.portal.captchas.keySet());
        mine.usernameText.performClick();
        MyLoginActivity login = (MyLoginActivity) next("MyLoginActivity");
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("13800000000");
        ((PasswordView) login.findViewById(R.id.password)).setText("demo1234");
        ((EditText) login.findViewById(R.id.image_captcha_input)).setText(captcha(before));
        login.findViewById(R.id.frg_mylogin_login).performClick();
        await(login::isFinishing);
        mine = mine(home);
        // MINE shows the user: the phone number, or the nickname once the user's info has come.
        assertTrue(java.util.Arrays.asList("13800000000", "Demo").contains(mine.usernameText.getText().toString()));
        // The signed-in state reaches the services check of the cache row.
        mine.cacheLayout.performClick();
        next(MyBufferCenterActivity.class.getSimpleName());

        // The next start (a new process keeps the stored account and settings) asks nothing and signs in by itself.
        shown.clear();
        UserSession.getInstance().userName = null;
        UserSession.getInstance().userId = null;
        MainActivity next = start();
        assertTrue(shown.toString(), shown.isEmpty());
        MineFragment2 again = mine(next);
        // The user's name, or the nickname once the user info came in.
        await(() -> java.util.Arrays.asList("13800000000", "Demo").contains(again.usernameText.getText().toString()));
        assertEquals("13800000000", UserSession.getInstance().getUserName());

        again.logoutButton.performClick();
        CustomAlertDialog confirm = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        confirm.okButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        await(() -> next.getString(R.string.mylogin_defaultname).contentEquals(again.usernameText.getText()));
        assertEquals(0, android.accounts.AccountManager.get(next).getAccounts().length);
    }

    private MainActivity home;

    private MyLoginActivity signInScreen(Set<String> captchasBefore) throws Exception {
        home = start();
        captchasBefore.addAll(servers.portal.captchas.keySet());
        mine(home).usernameText.performClick();
        return (MyLoginActivity) next("MyLoginActivity");
    }

    @Test
    public void passwordResetThenRegisterLeadsToTheFirstProfile() throws Exception {
        Set<String> before = new HashSet<>();
        MyLoginActivity login = signInScreen(before);

        login.findViewById(R.id.text_login_forget).performClick();
        MyResetPswActivity reset = (MyResetPswActivity) next("MyResetPswActivity");
        reset.phoneEdit.setText("13900000000");
        reset.sendCodeButton.performClick();
        await(() -> servers.portal.smsCodes.containsKey("13900000000"));
        reset.smsEdit.setText(servers.portal.smsCodes.get("13900000000"));
        reset.passwordEdit.setText("newpass12");
        reset.resetButton.performClick();
        await(reset::isFinishing);
        assertEquals(StringUtils.encode("newpass12"), servers.portal.users.get("13900000000").get("passwordEnc"));

        login.findViewById(R.id.text_my_login_register).performClick();
        MyRegisterActivity register = (MyRegisterActivity) next("MyRegisterActivity");
        register.etPhoneNumber.setText("13900000007");
        register.btnGetCode.performClick();
        await(() -> servers.portal.smsCodes.containsKey("13900000007"));
        register.etPhoneCode.setText(servers.portal.smsCodes.get("13900000007"));
        register.etPassword.setText("secret12");
        before.addAll(servers.portal.captchas.keySet());
        register.btnRegister.performClick();
        // The new user signs in on the sign-in screen the registration opens, then sets a first profile.
        MyLoginActivity again = (MyLoginActivity) next("MyLoginActivity");
        ((EditText) again.findViewById(R.id.edit_user_name)).setText("13900000007");
        ((PasswordView) again.findViewById(R.id.password)).setText("secret12");
        ((EditText) again.findViewById(R.id.image_captcha_input)).setText(captcha(before));
        again.findViewById(R.id.frg_mylogin_login).performClick();
        Activity profile = next("SetPersonalInfoActivity");
        profile.findViewById(R.id.change_nickname).performClick();
        Activity nickname = next("MySetNickNameActivity");
        ((EditText) nickname.findViewById(R.id.edit_nick_name)).setText("Ann");
        nickname.findViewById(R.id.ll_nickname_save).performClick();
        await(nickname::isFinishing);
        assertEquals("Ann", servers.portal.users.get("13900000007").get("nickname"));
        profile.findViewById(R.id.change_avatar).performClick();
        next("MySetUserLogoActivity");
    }

    @Test
    public void weChatCancelThenSmsSignInThenSettingsAboutAndUpdate() throws Exception {
        MyLoginActivity login = signInScreen(new HashSet<>());
        // WeChat's cancel comes back through its callback screen; the sign-in screen stays.
        login.findViewById(R.id.wechat_login).performClick();
        assertTrue(next("WXEntryActivity").isFinishing());
        idle(300);
        assertFalse(login.isFinishing());

        login.findViewById(R.id.login_by_another_type).performClick();
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("13900000000");
        login.findViewById(R.id.request_captcha).performClick();
        await(() -> servers.portal.smsCodes.containsKey("13900000000"));
        ((TextView) login.findViewById(R.id.sms_code_text)).setText(servers.portal.smsCodes.get("13900000000"));
        login.findViewById(R.id.frg_mylogin_login).performClick();
        await(login::isFinishing);
        MineFragment2 mine = mine(home);
        await(() -> "13900000000".contentEquals(mine.usernameText.getText()));

        // Settings offers the stand-in's newer version in the update dialog, with its words.
        mine.sysConfigLayout.performClick();
        FragmentActivity settings = (FragmentActivity) next("MySysConfigActivity");
        settings.findViewById(ViewIds.rl_update).performClick();
        await(() -> settings.getSupportFragmentManager().findFragmentByTag("update") instanceof UpdateDialogFragment
                && ((UpdateDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("update")).getDialog() != null);
        UpdateDialogFragment offer = (UpdateDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("update");
        assertEquals(servers.portal.data.section("update").get("versionCode"), offer.updateInfo.getVersionCode());
        assertEquals(settings.getString(R.string.updateOk),
                ((TextView) offer.getDialog().findViewById(ViewIds.btnOk)).getText().toString());
        // "Update now" downloads the stand-in's APK with its progress dialog and hands it to the installer.
        offer.getDialog().findViewById(ViewIds.btnOk).performClick();
        Intent[] install = new Intent[1];
        await(() -> install[0] != null || (install[0] = started(i -> i.getData() != null
                && i.getData().toString().endsWith(".apk"))) != null);

        mine.aboutUsLayout.performClick();
        MyAboutUsActivity about = (MyAboutUsActivity) next("MyAboutUsActivity");
        assertTrue(about.aboutMsgText.getText().toString(), about.aboutMsgText.getText().toString().endsWith(" 1.0.0"));
    }
}
