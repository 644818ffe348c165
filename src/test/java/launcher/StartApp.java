// The start command's host (not part of the app): Robolectric stands in for the phone. It starts the stand-in
// servers of stubs/server on this machine, points the app's server settings at them, lets Robolectric create the
// real OmcApp and launches SplashActivity as the launcher. It then follows each activity that the app starts,
// as a phone would, accepting the privacy dialog and the guide's policy box like a user, and taps each bottom tab
// of MainActivity through Footer. Each screen it reaches is printed and saved as a PNG in ${buildDir}/start/.
// It asserts nothing. Run: see README ("The start").
package launcher;

import static launcher.FromStart.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import app.main.ViewIds;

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

    @BeforeClass
    public static void startServers() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        servers = StubServers.start();
        System.out.println("[start] stand-in servers:\n" + servers.describe());
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void run() throws Exception {
        OUT.mkdirs();
        // OmcApp.onCreate has run. The server settings point at this machine's stand-in servers.
        FromStart.pointAt(servers);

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
        Activity home = current;
        FromStart.passHomeHelp(current, () -> shot(home, "home-help"));
        shot(current, "home");
        String[][] tabs = {{"LIVE", "ll_footer_live"}, {"VOD", "ll_footer_vod"}, {"DISCOVER", "ll_footer_discover"},
                {"MINE", "ll_footer_mine"}, {"ACT", "ll_footer_act"}, {"HOME", "ll_footer_home"}};
        for (String[] tab : tabs) {
            View button = current.findViewById(ViewIds.class.getField(tab[1]).getInt(null));
            if (button == null || button.getVisibility() != View.VISIBLE) {
                System.out.println("[start] tab " + tab[0] + ": not shown");
                continue;
            }
            FromStart.fingerTap(button);
            idle(3000);
            System.out.println("[start] tab " + tab[0] + ": " + visibleFragments(current));
            shot(current, "tab-" + tab[0]);
        }
    }

    /** What a user does on the screens that wait for one: accept the privacy policy, tick the guide's box. */
    private void actLikeUser(Activity activity) throws InterruptedException {
        if (activity instanceof FragmentActivity) {
            Fragment privacy = ((FragmentActivity) activity).getSupportFragmentManager()
                    .findFragmentByTag(PrivacyPolicyDialog.class.getName());
            if (privacy instanceof PrivacyPolicyDialog && privacy.isResumed()) {
                shot(((PrivacyPolicyDialog) privacy).getDialog().getWindow().getDecorView(), "privacy");
                FromStart.fingerTap(((PrivacyPolicyDialog) privacy).mPositionButton);
            }
            // The splash offers the stand-in's newer version: the user answers "later".
            Fragment update = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("update");
            if (update instanceof DialogFragment && update.isResumed()) {
                shot(((DialogFragment) update).getDialog().getWindow().getDecorView(), "update");
                FromStart.fingerTap(((DialogFragment) update).getDialog().findViewById(ViewIds.btnCancel));
            }
        }
        if (activity instanceof UserGuideActivity) {
            UserGuideActivity guide = (UserGuideActivity) activity;
            if (!guide.policyCheckBox.isChecked()) {
                FromStart.fingerTap(guide.policyCheckBox);
                FromStart.fingerTap(guide.goMainButton);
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
