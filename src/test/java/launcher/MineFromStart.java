package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.omc.app.common.SplashActivity;
import com.torsazo.omc.app.common.UserGuideActivity;
import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.views.PasswordView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.config2.PortalConfig;
import app.player.config.PlayerConfig;
import app.start.AppConfig;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.server.StubServers;
import user.session.UserSession;

/** A job's test from the start: the README's start (settings on the stand-ins, launcher intent, privacy, guide) and the user's sign-in on MINE. */
public final class MineFromStart {
    /** The screens a test opened; reset() closes them so that none hears the next test's answers. */
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    private MineFromStart() {
    }

    /** Launcher intent → SplashActivity → privacy accepted, update "later", guide → MainActivity, its popups closed. */
    public static MainActivity boot(StubServers servers) throws Exception {
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        // A fresh app: no session or user-service bridge that an earlier test made.
        UserSession.instance = null;
        user.session.UserServiceDelegate.instance = null;
        app.playback.route.DefaultUserPortal.instance = null;
        PlayerConfig.urlType = 1;
        PortalConfig.serverHost = servers.host();
        PortalConfig.serverPort = String.valueOf(servers.portalPort());
        PortalConfig.serverUrl = servers.baseUrl();
        AppConfig.mainPortalUrl = servers.baseUrl();
        AppConfig.backupPortalUrl = servers.baseUrl();
        app.config3.AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
        app.core.base.command.type.PacketTypes.broadcastAddress = servers.host();
        app.core.base.command.type.PacketTypes.DEFAULT_PORT = servers.stb.port();
        app.xmpp.config.XmppConfig.xmppPort = servers.xmpp.port();
        app.report.ReportParameter.getInstance().reportUrl = servers.report.reportUrl();
        app.collection.UbaCollector.setUrl(servers.uba.base() + "/DataCollection");
        System.setProperty("stubs.location.city", "Guangzhou");
        System.setProperty("stubs.location.district", "Tianhe");
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a7d0c3e91b2f468");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        Activity current = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        boolean updateAnswered = false;
        long end = System.currentTimeMillis() + 60_000;
        while (!(current instanceof MainActivity) && System.currentTimeMillis() < end) {
            idle(200);
            Fragment privacy = ((FragmentActivity) current).getSupportFragmentManager().findFragmentByTag(PrivacyPolicyDialog.class.getName());
            if (privacy != null && privacy.isResumed()) {
                ((PrivacyPolicyDialog) privacy).mPositionButton.performClick();
            }
            Fragment update = ((FragmentActivity) current).getSupportFragmentManager().findFragmentByTag("update");
            if (update != null && update.isResumed() && !updateAnswered) {
                updateAnswered = true;
                ((DialogFragment) update).getDialog().findViewById(R.id.btnCancel).performClick();
            }
            if (current instanceof UserGuideActivity && !((UserGuideActivity) current).policyCheckBox.isChecked()) {
                ((UserGuideActivity) current).policyCheckBox.performClick();
                ((UserGuideActivity) current).goMainButton.performClick();
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                current = open(next);
            }
        }
        assertTrue("the start stopped at " + current, current instanceof MainActivity);
        idle(1500);
        for (Fragment f : ((MainActivity) current).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).dismissAllowingStateLoss();
            }
        }
        return (MainActivity) current;
    }

    /** MINE → the avatar → MyLoginActivity: the stand-in's first user signs in with password and image captcha. */
    public static Map<String, Object> signIn(MainActivity home, StubServers servers) throws Exception {
        home.findViewById(R.id.ll_footer_mine).performClick();
        idle(500);
        home.findViewById(R.id.frg_mine_fl_logo).performClick();
        Activity login = follow(home);
        await(() -> !servers.portal.captchas.isEmpty());
        Map<String, Object> user = servers.data.items("users").get(0);
        ((EditText) login.findViewById(R.id.edit_user_name)).setText((String) user.get("userName"));
        ((PasswordView) login.findViewById(R.id.password)).setText((String) user.get("password"));
        ((EditText) login.findViewById(R.id.image_captcha_input)).setText(servers.portal.captchas.values().iterator().next());
        login.findViewById(R.id.frg_mylogin_login).performClick();
        await(login::isFinishing);
        assertEquals(user.get("userName"), UserSession.getInstance().getUserName());
        return user;
    }

    /** The app's settings and session as they were before the start. */
    public static void reset(StubServers servers) {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app
            }
        }
        OPENED.clear();
        servers.stop();
        UserSession.getInstance().clearSession();
        // The settings the start stored (privacy answer, version seen, account) live on in the JVM's Prefs.
        app.util.Prefs.prefs.edit().clear().commit();
        // The user service's shared bridge holds this test's session.
        user.session.UserServiceDelegate.instance = null;
        app.playback.route.DefaultUserPortal.instance = null;
        app.config3.AppConfig.getInstance().serverUrl = null;
        System.clearProperty("stubs.location.city");
        System.clearProperty("stubs.location.district");
        if (app.push.PushManager.instance != null) {
            app.push.PushManager.eventBus.removeListener(app.push.PushManager.instance.logoutListener);
        }
        app.push.PushManager.instance = null;
    }

    /** Builds and resumes the activity of an intent the app started (an implicit one as the manifest resolves it). */
    public static Activity open(Intent intent) throws Exception {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent);
        OPENED.add(screen);
        Activity a = screen.setup().get();
        idle(500);
        return a;
    }

    /** The screen that from (or a screen it hosts) started last. */
    public static Activity follow(Activity from) throws Exception {
        idle(300);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started from " + from, next != null);
        return open(next);
    }

    /** Runs the main looper for about ms of real time, so that server answers arrive. */
    public static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        } while (System.currentTimeMillis() < end);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(40);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
