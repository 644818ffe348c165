// The host's part for tests that run a job from the start (not part of the app): the README's start (stand-in
// servers, settings pointed at them, permissions, the launcher intent, privacy accepted, update "later", guide
// passed, MainActivity), then the activities the app starts, opened as Android would, and the user's taps.
package launcher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.omc.app.common.SplashActivity;
import com.torsazo.omc.app.common.UserGuideActivity;
import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.views.PasswordView;

import app.config2.PortalConfig;
import app.core.base.command.type.PacketTypes;
import app.player.config.PlayerConfig;
import app.start.AppConfig;
import app.xmpp.config.XmppConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.server.StubServers;
import user.session.UserSession;

public class DetailFromStart {
    public final StubServers servers;
    private final String[] saved = {AppConfig.mainPortalUrl, AppConfig.backupPortalUrl, PortalConfig.serverHost,
            PortalConfig.serverPort, PortalConfig.serverUrl, PacketTypes.broadcastAddress};
    private final int[] savedNumbers = {PlayerConfig.urlType, PacketTypes.DEFAULT_PORT, XmppConfig.xmppPort};
    /** The screens opened, closed again at the end so that none stays registered with the app's managers. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the stand-ins and points the app's settings at them, as the README's start does. */
    public DetailFromStart() throws Exception {
        servers = StubServers.start();
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        // A statistics manager left by an earlier test holds that test's application.
        app.collection.CollectionManager.instance = null;
        app.collection.CollectionManager.init(RuntimeEnvironment.getApplication());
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
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a7d0c3e91b2f468");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Stops the stand-ins and restores what the start set. */
    public void stop() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        opened.clear();
        servers.stop();
        UserSession.getInstance().clearSession();
        forgetFirstRun();
        AppConfig.mainPortalUrl = saved[0];
        AppConfig.backupPortalUrl = saved[1];
        PortalConfig.serverHost = saved[2];
        PortalConfig.serverPort = saved[3];
        PortalConfig.serverUrl = saved[4];
        PacketTypes.broadcastAddress = saved[5];
        PlayerConfig.urlType = savedNumbers[0];
        PacketTypes.DEFAULT_PORT = savedNumbers[1];
        XmppConfig.xmppPort = savedNumbers[2];
        app.config3.AppConfig.getInstance().serverUrl = null;
        app.collection.CollectionManager.instance = null;
        if (app.push.PushManager.instance != null) {
            app.push.PushManager.eventBus.removeListener(app.push.PushManager.instance.logoutListener);
        }
        app.push.PushManager.instance = null;
    }

    /** The app's settings store outlives a test: the start's privacy and guide answers are taken back. */
    public static void forgetFirstRun() {
        app.util.Prefs.getSharedPrefs().edit().remove("agreement_privacy_policy").remove(AppConfig.KEY_VERSION).commit();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The launcher intent, the privacy dialog accepted, the update offer "later", the guide passed. */
    public MainActivity start() throws Exception {
        Activity current = open(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)).setup());
        long end = System.currentTimeMillis() + 60_000;
        while (!(current instanceof MainActivity) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            if (current instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                    if (f instanceof PrivacyPolicyDialog && f.isResumed()) {
                        ((PrivacyPolicyDialog) f).mPositionButton.performClick();
                    } else if ("update".equals(f.getTag()) && f.isResumed()) {
                        ((DialogFragment) f).getDialog().findViewById(app.main.ViewIds.btnCancel).performClick();
                        ((DialogFragment) f).dismiss();
                    }
                }
            }
            if (current instanceof UserGuideActivity && !current.isFinishing()) {
                if (!((UserGuideActivity) current).policyCheckBox.isChecked()) {
                    ((UserGuideActivity) current).policyCheckBox.performClick();
                }
                ((UserGuideActivity) current).goMainButton.performClick();
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                current = open(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup());
            }
        }
        assertTrue("start stopped at " + current, current instanceof MainActivity);
        return (MainActivity) current;
    }

    /** Opens the activity of the expected class that from started (others it started are passed over). */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(from).getNextStartedActivity();
            while (next != null && !next.getComponent().getClassName().equals(expected.getName())) {
                next = shadowOf(from).getNextStartedActivity();
            }
            Thread.sleep(50);
        }
        assertNotNull(expected.getSimpleName() + " not opened", next);
        ActivityController<T> screen = Robolectric.buildActivity(expected, next).setup();
        open(screen);
        return screen;
    }

    private static <T extends Activity> T open(ActivityController<T> screen) {
        opened.add(screen);
        return screen.get();
    }

    /** The clickable view that shows text, once the page has settled. */
    public static View shown(View root, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        long settle = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > settle);
        await(() -> {
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !v.isShown());
            return !found.isEmpty();
        });
        View v = found.get(0);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** VOD tab → the programme's card → its detail screen. */
    public static VodDetailNewActivity openProgramme(MainActivity main, String name) throws InterruptedException {
        main.findViewById(R.id.ll_footer_vod).performClick();
        shown(main.getWindow().getDecorView(), name).performClick();
        return follow(main, VodDetailNewActivity.class).get();
    }

    /** The sign-in screen filled with a stand-in user, its password and the captcha the portal drew. */
    public void signIn(Activity from, String user, String password) throws InterruptedException {
        MyLoginActivity login = follow(from, MyLoginActivity.class).get();
        await(() -> !servers.portal.captchas.isEmpty());
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(user);
        ((PasswordView) login.findViewById(R.id.password)).setText(password);
        ((EditText) login.findViewById(R.id.image_captcha_input)).setText(servers.portal.captchas.values().iterator().next());
        login.findViewById(R.id.frg_mylogin_login).performClick();
        await(login::isFinishing);
    }
}
