// The start command's host (not part of the app): Robolectric stands in for the phone. It starts the stand-in
// servers of stubs/server on this machine, points the app's server settings at them, lets Robolectric create the
// real OmcApp and launches SplashActivity as the launcher. It then follows each activity that the app starts,
// as a phone would, accepting the privacy dialog and the guide's policy box like a user, and taps each bottom tab
// of MainActivity through Footer. Each screen it reaches is printed and saved as a PNG in ${buildDir}/start/.
// It asserts nothing. Run: see README ("The start").
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import app.config2.PortalConfig;
import app.main.ViewIds;
import app.player.config.PlayerConfig;
import app.start.AppConfig;

import com.talnolor.android.venos.VenosService;
import com.torsazo.omc.app.common.SplashActivity;
import com.torsazo.omc.app.common.UserGuideActivity;
import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class StartApp {
    private static StubServers servers;
    private static final File OUT = new File(System.getProperty("start.out", "target/start"));
    private int shots;
    private boolean updateAnswered;

    @BeforeClass
    public static void startServers() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        servers = StubServers.start();
        System.out.println("[start] stand-in servers:\n" + servers.describe());
        System.setProperty("stubs.location.city", "Guangzhou");
        System.setProperty("stubs.location.district", "Tianhe");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void run() throws Exception {
        OUT.mkdirs();
        // OmcApp.onCreate has run. The server settings point at this machine's stand-in portal.
        PlayerConfig.urlType = 1;
        PortalConfig.serverHost = servers.host();
        PortalConfig.serverPort = String.valueOf(servers.portalPort());
        PortalConfig.serverUrl = servers.baseUrl();
        AppConfig.mainPortalUrl = servers.baseUrl();
        AppConfig.backupPortalUrl = servers.baseUrl();
        // The SOAP calls of the portal (PlayerConfig.serverMode 0) go to this address.
        app.config3.AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
        // The TV box on the LAN: searches and commands go to the stand-in box's UDP port on this machine.
        app.core.base.command.type.PacketTypes.broadcastAddress = servers.host();
        app.core.base.command.type.PacketTypes.DEFAULT_PORT = servers.stb.port();
        // The XMPP session (after a sign-in) logs in on the stand-in XMPP server (config 202/203 name its host and domain).
        app.xmpp.config.XmppConfig.xmppPort = servers.xmpp.port();
        // The IPv6 tunnel (VenosService) opens to the profile URL setting: the stand-in tunnel server. The service
        // binds as Android would, with its own binder.
        android.app.Application application = RuntimeEnvironment.getApplication();
        android.preference.PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("url", "tcp://" + servers.host() + ":" + servers.vpn.port()).commit();
        shadowOf(application).setComponentNameAndServiceForBindService(new android.content.ComponentName(application, VenosService.class),
                Robolectric.buildService(VenosService.class).create().get().onBind(new Intent(application, VenosService.class)));
        // Feedback and crash reports go to the stand-in report server.
        app.report.ReportParameter.getInstance().reportUrl = servers.report.reportUrl();
        // Usage events sent before the portal's config names the collector (config 210) go to the collector stand-in.
        app.collection.UbaCollector.setUrl(servers.uba.base() + "/DataCollection");
        // The device has an id (Robolectric gives none); the push server registers the terminal under it.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a7d0c3e91b2f468");
        // The user grants the permissions that the start asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity current = open(launch);
        // Follow the started activities until the home screen stays, at most 90 s.
        long end = System.currentTimeMillis() + 90_000;
        while (System.currentTimeMillis() < end && !current.getClass().getSimpleName().equals("MainActivity")) {
            idle(200);
            actLikeUser(current);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                current = open(next);
            }
        }
        if (!current.getClass().getSimpleName().equals("MainActivity")) {
            System.out.println("[start] stopped at " + current.getClass().getName());
            shot(current, "stopped");
            return;
        }
        idle(3000);
        shot(current, "home");
        String[][] tabs = {{"LIVE", "ll_footer_live"}, {"VOD", "ll_footer_vod"}, {"DISCOVER", "ll_footer_discover"},
                {"MINE", "ll_footer_mine"}, {"ACT", "ll_footer_act"}, {"HOME", "ll_footer_home"}};
        for (String[] tab : tabs) {
            View button = current.findViewById(ViewIds.class.getField(tab[1]).getInt(null));
            if (button == null || button.getVisibility() != View.VISIBLE) {
                System.out.println("[start] tab " + tab[0] + ": not shown");
                continue;
            }
            button.performClick();
            idle(3000);
            System.out.println("[start] tab " + tab[0] + ": " + visibleFragments(current));
            shot(current, "tab-" + tab[0]);
        }
    }

    /** What a user does on the screens that wait for one: accept the privacy policy, tick the guide's box. */
    private void actLikeUser(Activity activity) {
        if (activity instanceof FragmentActivity) {
            Fragment privacy = ((FragmentActivity) activity).getSupportFragmentManager()
                    .findFragmentByTag(PrivacyPolicyDialog.class.getName());
            if (privacy instanceof PrivacyPolicyDialog && privacy.isResumed()) {
                shot(((PrivacyPolicyDialog) privacy).getDialog().getWindow().getDecorView(), "privacy");
                ((PrivacyPolicyDialog) privacy).mPositionButton.performClick();
            }
            // The splash offers the stand-in's newer version: the user answers "later".
            Fragment update = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("update");
            if (update instanceof DialogFragment && update.isResumed() && !updateAnswered) {
                updateAnswered = true;
                shot(((DialogFragment) update).getDialog().getWindow().getDecorView(), "update");
                ((DialogFragment) update).getDialog().findViewById(ViewIds.btnCancel).performClick();
            }
        }
        if (activity instanceof UserGuideActivity) {
            UserGuideActivity guide = (UserGuideActivity) activity;
            if (!guide.policyCheckBox.isChecked()) {
                guide.policyCheckBox.performClick();
                guide.goMainButton.performClick();
            }
        }
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("[start] screen " + cls.getName());
        idle(500);
        shot(activity, cls.getSimpleName());
        return activity;
    }

    private static String visibleFragments(Activity activity) {
        StringBuilder names = new StringBuilder();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f != null && f.isVisible()) {
                    names.append(f.getClass().getSimpleName()).append(' ');
                }
            }
        }
        return names.toString().trim();
    }

    /** Runs the main looper for about ms milliseconds of real time, so that server answers arrive. */
    private static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private void shot(Activity activity, String name) {
        shot(activity.getWindow().getDecorView(), name);
    }

    private void shot(View root, String name) {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(OUT, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("[start] screenshot " + file.getPath());
        } catch (Exception e) {
            System.out.println("[start] screenshot failed: " + e);
        }
    }
}
