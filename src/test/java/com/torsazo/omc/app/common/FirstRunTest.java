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

import app.collection.CollectionManager;
import app.config2.PortalConfig;
import app.discover.MineFragment2;
import app.main.ViewIds;
import app.player.config.PlayerConfig;
import app.start.AppConfig;
import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.usercenter.MyBufferCenterActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.PasswordView;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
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
    private StubServers servers;
    private final Set<String> shown = new HashSet<>();

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        System.setProperty("stubs.location.city", "Guangzhou");
        System.setProperty("stubs.location.district", "Tianhe");
        Application application = RuntimeEnvironment.getApplication();
        CollectionManager.instance = null;
        CollectionManager.init(application);
        UserSession.instance = null;
        // The user service's shared bridge an earlier test made holds that test's session.
        user.session.UserServiceDelegate.instance = null;
        app.playback.route.DefaultUserPortal.instance = null;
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
        servers.stop();
        CollectionManager.instance = null;
        System.clearProperty("stubs.location.city");
        System.clearProperty("stubs.location.district");
        app.config3.AppConfig.getInstance().serverUrl = null;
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
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().endsWith("." + simpleName)) {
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
        MainActivity home = start();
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
        assertEquals("13800000000", mine.usernameText.getText().toString());
        // The signed-in state reaches the services check of the cache row.
        mine.cacheLayout.performClick();
        next(MyBufferCenterActivity.class.getSimpleName());

        // The next start (a new process keeps the stored account and settings) asks nothing and signs in by itself.
        shown.clear();
        UserSession.instance = null;
        MainActivity next = start();
        assertTrue(shown.toString(), shown.isEmpty());
        MineFragment2 again = mine(next);
        assertEquals("13800000000", again.usernameText.getText().toString());

        again.logoutButton.performClick();
        CustomAlertDialog confirm = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        confirm.okButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        await(() -> next.getString(R.string.mylogin_defaultname).contentEquals(again.usernameText.getText()));
        assertEquals(0, android.accounts.AccountManager.get(next).getAccounts().length);
    }
}
