// Test helper (not part of the app): the README's start for a test of a job, as StartApp does it: the
// stand-in servers, the app's settings pointed at them, the launcher intent, privacy accepted, update "later",
// the guide passed, MainActivity; then a user's taps: a tab, a row, a sign-in through MINE. close() undoes the
// settings and the signed-in state that the app keeps in statics.
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import app.config2.PortalConfig;
import app.core.base.command.type.PacketTypes;
import app.main.ViewIds;
import app.player.config.PlayerConfig;
import app.start.AppConfig;
import app.xmpp.config.XmppConfig;

import com.torsazo.omc.app.common.SplashActivity;
import com.torsazo.omc.app.common.UserGuideActivity;
import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;
import com.torsazo.sanping.gudou.R;

import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServers;
import user.session.UserSession;

public class FromStart implements AutoCloseable {
    public final StubServers servers;
    public final Application application = RuntimeEnvironment.getApplication();
    /** The tunnel service that the start binds; a test hands it the app's start intents, as Android would. */
    public org.robolectric.android.controller.ServiceController<com.talnolor.android.venos.VenosService> venos;
    private final String broadcast = PacketTypes.broadcastAddress;
    private final int port = PacketTypes.DEFAULT_PORT;
    private android.content.Context commandContext;

    public FromStart() throws Exception {
        servers = StubServers.start();
        if (Boolean.getBoolean("start.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        // Tasks and managers an earlier test left behind.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        app.collection.CollectionManager.instance = null;
        app.collection.CollectionManager.init(application);
        // Taken once per process from the first app (as the view models' factory is); a later test's app is another.
        commandContext = app.command.CommandManager.context;
        app.command.CommandManager.context = application;
        dropViewModelFactory();
    }

    private static void dropViewModelFactory() {
        try {
            java.lang.reflect.Field factory = android.arch.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The start: settings as StartApp sets them, the launcher intent, and each screen until MainActivity. */
    public Activity boot() throws Exception {
        PlayerConfig.urlType = 1;
        PortalConfig.serverHost = servers.host();
        PortalConfig.serverPort = String.valueOf(servers.portalPort());
        PortalConfig.serverUrl = servers.baseUrl();
        AppConfig.mainPortalUrl = servers.baseUrl();
        AppConfig.backupPortalUrl = servers.baseUrl();
        app.config3.AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
        PacketTypes.broadcastAddress = servers.host();
        PacketTypes.DEFAULT_PORT = servers.stb.port();
        XmppConfig.xmppPort = servers.xmpp.port();
        android.preference.PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("url", "tcp://" + servers.host() + ":" + servers.vpn.port()).commit();
        venos = Robolectric.buildService(com.talnolor.android.venos.VenosService.class).create();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(application, com.talnolor.android.venos.VenosService.class),
                venos.get().onBind(new Intent(application, com.talnolor.android.venos.VenosService.class)));
        app.report.ReportParameter.getInstance().reportUrl = servers.report.reportUrl();
        app.collection.UbaCollector.setUrl(servers.uba.base() + "/DataCollection");
        System.setProperty("stubs.location.city", "Guangzhou");
        System.setProperty("stubs.location.district", "Tianhe");
        android.provider.Settings.Secure.putString(application.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a7d0c3e91b2f468");
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity current = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(application, SplashActivity.class));
        long end = System.currentTimeMillis() + 60_000;
        while (!current.getClass().getSimpleName().equals("MainActivity")) {
            Assert.assertTrue("start stopped at " + current.getClass().getName(), System.currentTimeMillis() < end);
            idle(200);
            passStartScreens(current);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                // The start screen finished itself: Android closes it (its timers end with its pause).
                opened.remove(opened.size() - 1).pause().stop().destroy();
                current = open(next);
            }
        }
        idle(1500);
        // The campaign popup of the home screen is closed.
        for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).dismissAllowingStateLoss();
            }
        }
        idle(300);
        return current;
    }

    private boolean updateAnswered;

    private void passStartScreens(Activity activity) {
        if (activity instanceof FragmentActivity) {
            Fragment privacy = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(PrivacyPolicyDialog.class.getName());
            if (privacy instanceof PrivacyPolicyDialog && privacy.isResumed()) {
                ((PrivacyPolicyDialog) privacy).mPositionButton.performClick();
            }
            Fragment update = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("update");
            if (update instanceof DialogFragment && update.isResumed() && !updateAnswered) {
                updateAnswered = true;
                ((DialogFragment) update).getDialog().findViewById(ViewIds.btnCancel).performClick();
            }
        }
        if (activity instanceof UserGuideActivity && !((UserGuideActivity) activity).policyCheckBox.isChecked()) {
            ((UserGuideActivity) activity).policyCheckBox.performClick();
            ((UserGuideActivity) activity).goMainButton.performClick();
        }
    }

    /** MINE → the user's name → MyLoginActivity: name, password and the captcha shown, then "login". */
    public void signIn(Activity home, String user, String password) throws Exception {
        tap(home, ViewIds.ll_footer_mine);
        tap(home, ViewIds.tv_mine_username);
        Activity login = follow(home, "MyLoginActivity");
        await(() -> !servers.portal.captchas.isEmpty());
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(user);
        ((com.torsazo.sanping.master.views.PasswordView) login.findViewById(R.id.password)).setText(password);
        ((EditText) login.findViewById(R.id.image_captcha_input)).setText(servers.portal.captchas.values().iterator().next());
        tap(login, R.id.frg_mylogin_login);
        await(login::isFinishing);
    }

    public static void tap(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        idle(500);
    }

    /** Taps the first shown text that contains s (or its clickable parent). */
    public static void tapText(android.view.View root, String s) throws InterruptedException {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>(java.util.List.of(root));
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            if (v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).getText().toString().contains(s)) {
                while (!v.isClickable() && v.getParent() instanceof android.view.View) {
                    v = (android.view.View) v.getParent();
                }
                v.performClick();
                idle(500);
                return;
            }
            for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        Assert.fail("no shown text " + s);
    }

    /** Opens the activity that from (or the application) started; it must be of the given simple name. */
    public Activity follow(Activity from, String name) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = shadowOf(application).getNextStartedActivity()) != null);
        Activity opened = open(next[0]);
        Assert.assertEquals(name, opened.getClass().getSimpleName());
        return opened;
    }

    private final java.util.List<org.robolectric.android.controller.ActivityController<? extends Activity>> opened = new java.util.ArrayList<>();

    public Activity open(Intent intent) throws Exception {
        org.robolectric.android.controller.ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        opened.add(screen);
        idle(500);
        return screen.get();
    }

    /** Runs the main looper for about ms of real time, so that server answers arrive. */
    public static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            idle(50);
        }
    }

    @Override
    public void close() {
        // The screens close, last first, stopping what they started (the media screens' servers).
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that finished itself already
            }
        }
        if (venos != null) {
            venos.destroy();
        }
        servers.stop();
        if (app.xmpp.session.ConnectionManager.connection != null) {
            app.xmpp.session.ConnectionManager.connection.disconnect();
        }
        app.xmpp.session.ConnectionManager.connection = null;
        XmppConfig.xmppPort = 5222;
        XmppConfig.xmppServer = XmppConfig.xmppDomain = XmppConfig.defaultAccount = null;
        UserSession.getInstance().clearSession();
        PacketTypes.broadcastAddress = broadcast;
        PacketTypes.DEFAULT_PORT = port;
        app.config3.AppConfig.getInstance().serverUrl = null;
        app.collection.CollectionManager.instance = null;
        app.command.CommandManager.context = commandContext;
        dropViewModelFactory();
        if (app.push.PushManager.instance != null) {
            app.push.PushManager.eventBus.removeListener(app.push.PushManager.instance.logoutListener);
        }
        app.push.PushManager.instance = null;
        System.clearProperty("stubs.location.city");
        System.clearProperty("stubs.location.district");
    }
}
