// Test helper (not part of the app): the README's start for a test of a job, as StartApp does it: the
// stand-in servers, the app's settings pointed at them, the launcher intent, privacy accepted, update "later",
// the guide passed, MainActivity; then a user's taps: a tab, a row, a sign-in through MINE. The constructor and
// close() reset what Robolectric keeps in statics between tests (settings, the portal's config, session, settings store, managers, screens).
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
import android.view.View;
import android.widget.EditText;

import app.config2.PortalConfig;
import app.core.base.command.type.PacketTypes;
import app.main.ViewIds;
import app.player.config.PlayerConfig;
import app.report.ReportParameter;
import app.start.AppConfig;
import app.xmpp.config.XmppConfig;

import com.talnolor.android.venos.VenosService;
import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.omc.app.common.SplashActivity;
import com.torsazo.omc.app.common.UserGuideActivity;
import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import stubs.server.StubServers;
import user.session.UserSession;

public class FromStart implements AutoCloseable {
    /** A test class whose every test runs from the start: start is made before each test and closed after it. */
    public abstract static class Base {
        protected FromStart start;

        @Before
        public void startStandIns() throws Exception {
            start = new FromStart();
        }

        @After
        public void closeStart() {
            start.close();
        }
    }

    public final StubServers servers;
    public final Application application = RuntimeEnvironment.getApplication();
    /** The tunnel service that the start binds; a test hands it the app's start intents, as Android would. */
    public ServiceController<VenosService> venos;
    private final String[] saved = {AppConfig.mainPortalUrl, AppConfig.backupPortalUrl, PortalConfig.serverHost,
            PortalConfig.serverPort, PortalConfig.serverUrl, PacketTypes.broadcastAddress, ReportParameter.getInstance().reportUrl};
    private final int[] savedNumbers = {PlayerConfig.urlType, PacketTypes.DEFAULT_PORT, XmppConfig.xmppPort};
    private final android.content.Context commandContext = app.command.CommandManager.context;
    /** The screens opened, closed again, last first, so that none stays registered with the app's managers. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /** The services that the app started, by class, each created once as Android creates it; and the start intents handed on. */
    private static final Map<String, ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();
    private static final java.util.Set<Intent> handed = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    public FromStart() throws Exception {
        servers = StubServers.start();
        if (Boolean.getBoolean("start.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        // Tasks and managers an earlier test left behind.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        forgetUser();
        freshPortalConfig();
        app.collection.CollectionManager.init(application);
        // Taken once per process from the first app (as the view models' factory is); a later test's app is another.
        app.command.CommandManager.context = application;
        dropViewModelFactory();
    }

    /** A fresh app: no session, user-service bridge, settings store (privacy and guide answers, account), statistics
     *  manager, WeChat bridge and share API, sync manager or database (each keeps the app that first used it) of an earlier test. */
    private static void forgetUser() {
        UserSession.instance = null;
        user.session.UserServiceDelegate.instance = null;
        app.playback.route.DefaultUserPortal.instance = null;
        app.util.Prefs.prefs.edit().clear().commit();
        app.collection.CollectionManager.instance = null;
        app.wxlogin.WeChatLoginManager.instance = null;
        app.sync.SyncNewManager.instance = null;
        app.db.DatabaseManager.instance = null;
        try {
            java.lang.reflect.Field share = com.umeng.socialize.UMShareAPI.class.getDeclaredField("instance");
            share.setAccessible(true);
            share.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** PortalConfig as a fresh process has it when its start begins: each field at its class's initial value, but
     *  those that the application's onCreate sets (the key, the portal's addresses, the UAP host), as this test's app set them. */
    private static void freshPortalConfig() {
        List<String> setByApplication = List.of("portalKey", "backupHost", "backupPort", "soapPath", "serverHost", "serverPort", "serverUrl", "vodHost");
        try (java.io.InputStream in = PortalConfig.class.getResourceAsStream("PortalConfig.class")) {
            byte[] code = in.readAllBytes();
            Class<?> fresh = new ClassLoader(null) {
                Class<?> load() {
                    return defineClass(PortalConfig.class.getName(), code, 0, code.length);
                }
            }.load();
            for (java.lang.reflect.Field f : PortalConfig.class.getFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !setByApplication.contains(f.getName())) {
                    f.set(null, fresh.getField(f.getName()).get(null));
                }
            }
        } catch (java.io.IOException | ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** The portal's settings of the start: its addresses (HTTP and SOAP) are the stand-in portal's. */
    public static void portalAt(StubServers servers) {
        PlayerConfig.urlType = 1;
        PortalConfig.serverHost = servers.host();
        PortalConfig.serverPort = String.valueOf(servers.portalPort());
        PortalConfig.serverUrl = servers.baseUrl();
        AppConfig.mainPortalUrl = servers.baseUrl();
        AppConfig.backupPortalUrl = servers.baseUrl();
        // The SOAP calls of the portal (PlayerConfig.serverMode 0) go to this address.
        app.config3.AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
    }

    /** The start command's settings (StartApp): the app's servers are the stand-ins on this machine; returns the bound tunnel service. */
    public static ServiceController<VenosService> pointAt(StubServers servers) {
        Application application = RuntimeEnvironment.getApplication();
        portalAt(servers);
        // The TV box on the LAN: searches and commands go to the stand-in box's UDP port on this machine.
        PacketTypes.broadcastAddress = servers.host();
        PacketTypes.DEFAULT_PORT = servers.stb.port();
        // The XMPP session (after a sign-in) logs in on the stand-in XMPP server (config 202/203 name its host and domain).
        XmppConfig.xmppPort = servers.xmpp.port();
        // The IPv6 tunnel (VenosService) opens to the profile URL setting: the stand-in tunnel server. The service
        // binds as Android would, with its own binder.
        android.preference.PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("url", "tcp://" + servers.host() + ":" + servers.vpn.port())
                // The tunnel's settings screen keeps it as profile 1, which it loads as "url".
                .putString("profile1.url", "tcp://" + servers.host() + ":" + servers.vpn.port()).commit();
        ServiceController<VenosService> venos = Robolectric.buildService(VenosService.class).create();
        shadowOf(application).setComponentNameAndServiceForBindService(new android.content.ComponentName(application, VenosService.class),
                venos.get().onBind(new Intent(application, VenosService.class)));
        services.put(VenosService.class.getName(), venos);
        // Feedback and crash reports go to the stand-in report server.
        ReportParameter.getInstance().reportUrl = servers.report.reportUrl();
        // Usage events sent before the portal's config names the collector (config 210) go to the collector stand-in.
        app.collection.UbaCollector.setUrl(servers.uba.base() + "/DataCollection");
        System.setProperty("stubs.location.city", "Guangzhou");
        System.setProperty("stubs.location.district", "Tianhe");
        // The device has an id (Robolectric gives none); the push server registers the terminal under it.
        android.provider.Settings.Secure.putString(application.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a7d0c3e91b2f468");
        // And its phone's device id (IMEI), which the app's request parameters carry as pserialNumber.
        shadowOf((android.telephony.TelephonyManager) application.getSystemService(android.content.Context.TELEPHONY_SERVICE))
                .setDeviceId("864133041234567");
        // The user grants the permissions that the start asks for.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return venos;
    }

    /** The start: settings as StartApp sets them, the launcher intent, and each screen until MainActivity. */
    public MainActivity boot() throws Exception {
        return boot(new Intent());
    }

    /** The same start of a launch that carries extras (a push notification's). */
    public MainActivity boot(Intent launch) throws Exception {
        if (venos == null) {
            venos = pointAt(servers);
        }
        shadowOf(application).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity current = open(launch.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(application, SplashActivity.class));
        long end = System.currentTimeMillis() + 90_000;
        while (!(current instanceof MainActivity)) {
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
        // The campaign popup of the home screen is closed by its close button.
        for (Fragment f : new ArrayList<>(((FragmentActivity) current).getSupportFragmentManager().getFragments())) {
            if (f instanceof com.torsazo.omc.app.common.ActivityDialog && ((DialogFragment) f).getDialog() != null) {
                fingerTap(((DialogFragment) f).getDialog().findViewById(R.id.close));
                idle(300);
                Assert.assertFalse("the campaign popup stays", f.isAdded());
            } else if (f instanceof DialogFragment) {
                ((DialogFragment) f).dismissAllowingStateLoss();
            }
        }
        idle(300);
        homeHelpPassed = passHomeHelp(current);
        return (MainActivity) current;
    }

    /** Whether the start met the home's first-start help (with its picture) and tapped it away. */
    public boolean homeHelpPassed;

    /** The home's first-start help lies over the whole screen: the user taps it away and it fades out (600 ms). */
    public static boolean passHomeHelp(Activity home) throws InterruptedException {
        return passHomeHelp(home, () -> { });
    }

    /** The same, with a look at the help once it has faded in. */
    public static boolean passHomeHelp(Activity home, Runnable shown) throws InterruptedException {
        // It shows once the home's columns have loaded.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.torsazo.omc.app.common.home.HomeFragment && ((com.torsazo.omc.app.common.home.HomeFragment) f).refreshable != null) {
                com.torsazo.omc.common.utils.Refreshable columns = ((com.torsazo.omc.app.common.home.HomeFragment) f).refreshable;
                await("home columns not loaded", () -> !columns.firstLoad);
            }
        }
        View help = home.getWindow().getDecorView().findViewById(ViewIds.help_history_iv);
        if (help != null && help.isShown()) {
            // It fades in first (600 ms).
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
            shown.run();
            fingerTap(help);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
            idle(100);
            Assert.assertNull("the home's help stays", home.getWindow().getDecorView().findViewById(ViewIds.help_history_iv));
            return true;
        }
        return false;
    }

    /** What a user does on the start screens that wait for one: privacy accepted, update "later", the guide's box ticked. */
    protected void passStartScreens(Activity activity) throws InterruptedException {
        if (activity instanceof FragmentActivity) {
            Fragment privacy = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(PrivacyPolicyDialog.class.getName());
            if (privacy instanceof PrivacyPolicyDialog && privacy.isResumed()) {
                fingerTap(((PrivacyPolicyDialog) privacy).mPositionButton);
            }
            Fragment update = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("update");
            if (update instanceof DialogFragment && update.isResumed()) {
                fingerTap(((DialogFragment) update).getDialog().findViewById(ViewIds.btnCancel));
                shadowOf(Looper.getMainLooper()).idle();
                Assert.assertFalse("\"later\" leaves the update offer open", update.isAdded());
            }
        }
        if (activity instanceof UserGuideActivity && !((UserGuideActivity) activity).policyCheckBox.isChecked()) {
            fingerTap(((UserGuideActivity) activity).policyCheckBox);
            fingerTap(((UserGuideActivity) activity).goMainButton);
        }
    }

    /** MINE → the user's name → MyLoginActivity: name, password and the captcha shown, then "login". */
    public void signIn(Activity home, String user, String password) throws Exception {
        tap(home, ViewIds.ll_footer_mine);
        tap(home, ViewIds.tv_mine_username);
        logIn(follow(home, "MyLoginActivity"), user, password);
        Assert.assertEquals(user, UserSession.getInstance().getUserName());
    }

    /** The stand-in's first user signs in through MINE; returns that user. */
    public Map<String, Object> signIn(Activity home) throws Exception {
        Map<String, Object> user = servers.data.items("users").get(0);
        signIn(home, (String) user.get("userName"), (String) user.get("password"));
        return user;
    }

    /** The sign-in screen filled with the user, the password and the captcha the portal drew, then "login". */
    public void logIn(Activity login, String user, String password) throws Exception {
        await(() -> !servers.portal.captchas.isEmpty());
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(user);
        ((com.torsazo.sanping.master.views.PasswordView) login.findViewById(R.id.password)).setText(password);
        ((EditText) login.findViewById(R.id.image_captcha_input)).setText(servers.portal.captchas.values().iterator().next());
        tap(login, R.id.frg_mylogin_login);
        await(login::isFinishing);
    }

    public static void tap(Activity activity, int id) throws InterruptedException {
        fingerTap(activity.findViewById(id));
        idle(500);
    }

    /**
     * A finger's tap: down and up at the view's centre, sent through its window. Fails when the view is not shown,
     * has no size, shows nothing (no text, image or background in it), or lies under another view that takes the touch.
     */
    public static void fingerTap(View v) throws InterruptedException {
        Assert.assertNotNull("no view to tap", v);
        String name = name(v);
        if (v.isShown() && (v.getWidth() == 0 || v.getHeight() == 0)) {
            // A control just shown is laid out with the next frame, before a finger can reach it.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        Assert.assertTrue(name + " is not on screen (shown=" + v.isShown() + ", " + v.getWidth() + "x" + v.getHeight() + ")",
                v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        Assert.assertTrue(name + " shows nothing (no text, image or background)", showsSomething(v));
        // The user scrolls the control into view where a scrolling parent holds it, and again where a list's rows, laid
        // out anew as an answer came, moved it meanwhile.
        for (int i = 0; i < 2; i++) {
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        Assert.assertTrue(name + " lies outside its window at " + (int) x + "," + (int) y,
                x >= 0 && y >= 0 && x < v.getRootView().getWidth() && y < v.getRootView().getHeight());
        android.graphics.Rect visible = new android.graphics.Rect();
        Assert.assertTrue(name + " is hidden by its parents at " + (int) x + "," + (int) y,
                v.getGlobalVisibleRect(visible) && visible.contains((int) x, (int) y));
        View hit = hit(v.getRootView(), x, y);
        Assert.assertTrue(name + " is covered by " + (hit == null ? "" : name(hit)) + " at " + (int) x + "," + (int) y,
                hit == null || related(hit, v));
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, x, y, 0);
        // The finger rests 60 ms, and a list shows the press for its moment before it clicks the row: the looper's
        // clock moves only as it is told.
        v.getRootView().dispatchTouchEvent(down);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(60));
        v.getRootView().dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration()));
    }

    /** Pagers and scrolling tab strips end their slide before a finger taps: time passes and the screen draws (Robolectric draws no frame by itself). */
    public static void settle(Activity screen) throws InterruptedException {
        View window = screen.getWindow().getDecorView();
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            window.draw(frame);
        }
        idle(300);
    }

    /** The view lies below the status bar (24dp), under which the screens lay their content, and below the strip (a plain view at the window's top) that tints it. */
    public static void belowStatusBar(View v) {
        int bar = v.getResources().getDimensionPixelSize(v.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        android.view.ViewGroup window = (android.view.ViewGroup) v.getRootView();
        for (int i = 0; i < window.getChildCount(); i++) {
            View strip = window.getChildAt(i);
            if (strip.getClass() == View.class && strip.isShown() && strip.getTop() == 0) {
                bar = Math.max(bar, strip.getBottom());
            }
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Assert.assertTrue(name(v) + " at " + at[1] + " lies under the status bar (to " + bar + ")", bar > 0 && at[1] >= bar);
    }

    private static String name(View v) {
        try {
            return v.getClass().getSimpleName() + " " + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return v.getClass().getSimpleName();
        }
    }

    /** A text, an image, a background, or a shown child that shows one. */
    private static boolean showsSomething(View v) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            return false;
        }
        if (v.getBackground() != null) {
            return true;
        }
        if (v instanceof android.widget.TextView) {
            android.widget.TextView t = (android.widget.TextView) v;
            if (t.getText().length() > 0 || t.getHint() != null && t.getHint().length() > 0) {
                return true;
            }
            for (android.graphics.drawable.Drawable d : t.getCompoundDrawables()) {
                if (d != null) {
                    return true;
                }
            }
        }
        if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (showsSomething(((android.view.ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
        return !(v instanceof android.widget.TextView) && !(v instanceof android.widget.ImageView) && v.getClass() != View.class;
    }

    /** The topmost shown view at (x, y) of the window that takes touches (clickable or long-clickable). */
    private static View hit(View v, float x, float y) {
        if (!v.isShown()) {
            return null;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View h = hit(g.getChildAt(i), x, y);
                if (h != null) {
                    return h;
                }
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static boolean related(View a, View b) {
        for (View p = a; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == b) {
                return true;
            }
        }
        for (View p = b; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == a) {
                return true;
            }
        }
        return false;
    }

    /** Taps the first shown text that contains s (or its clickable parent). */
    public static void tapText(View root, String s) throws InterruptedException {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(root));
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).getText().toString().contains(s)) {
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                fingerTap(v);
                idle(500);
                return;
            }
            for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        Assert.fail("no shown text " + s);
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
    public static VodDetailNewActivity openProgramme(Activity main, String name) throws Exception {
        fingerTap(main.findViewById(R.id.ll_footer_vod));
        fingerTap(shown(main.getWindow().getDecorView(), name));
        return follow(main, VodDetailNewActivity.class);
    }

    /** Opens the activity that from (or the application) started; it must be of the given simple name. */
    public static Activity follow(Activity from, String name) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Activity opened = open(next[0]);
        Assert.assertEquals(name, opened.getClass().getSimpleName());
        return opened;
    }

    /** Opens the activity of the given class that the app started (others it started are passed over). */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        Intent[] next = new Intent[1];
        await(screen.getSimpleName() + " not opened", () -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(activityOf(i))) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return screen.cast(open(next[0]));
    }

    /** The activity class an intent names, an implicit one as the manifest resolves it. */
    private static String activityOf(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    /** Builds and resumes the activity of an intent the app started, as Android would. */
    public static Activity open(Intent intent) throws Exception {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(activityOf(intent)).asSubclass(Activity.class), intent);
        opened.add(screen);
        screen.setup();
        idle(500);
        return screen.get();
    }

    /** Closes one screen as Android does when the user leaves it (pause, stop, destroy). */
    public static void close(Activity screen) {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (opened.get(i).get() == screen) {
                opened.remove(i).pause().stop().destroy();
            }
        }
    }

    /** Runs the main looper for about ms of real time, so that server answers arrive. */
    public static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            runServices();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * A fixed port that the app's code names (the offline server's 127.0.0.1:1935) is one for the whole machine: a
     * test whose app binds it first takes this machine-wide lock, so that such tests of two builds take turns, and
     * waits until no other program holds the port. Release with {@code lock.acquiredBy().close()} once the app's
     * server has stopped.
     */
    public static java.nio.channels.FileLock holdPort(int port) throws java.io.IOException, InterruptedException {
        java.nio.channels.FileChannel file = java.nio.channels.FileChannel.open(java.nio.file.Path.of(System.getProperty("java.io.tmpdir"),
                "gudou-port-" + port + ".lock"), java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE);
        long end = System.currentTimeMillis() + 300_000;
        java.nio.channels.FileLock lock;
        while ((lock = file.tryLock()) == null) {
            Assert.assertTrue("port " + port + " kept by another build's test for 5 min", System.currentTimeMillis() < end);
            Thread.sleep(200);
        }
        for (end = System.currentTimeMillis() + 60_000; ; Thread.sleep(200)) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(port, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
                return lock;
            } catch (java.net.BindException e) {
                Assert.assertTrue("127.0.0.1:" + port + " is held by another program", System.currentTimeMillis() < end);
            }
        }
    }

    /**
     * Android's part in the services that the app starts and stops (Robolectric only records them): a started service
     * is created once and handed each start intent; a stopped one is destroyed.
     */
    private static void runServices() {
        Application application = RuntimeEnvironment.getApplication();
        for (Intent stopped; (stopped = shadowOf(application).getNextStoppedService()) != null; ) {
            ServiceController<? extends android.app.Service> service = services.remove(stopped.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        for (Intent started : shadowOf(application).getAllStartedServices()) {
            if (handed.add(started)) {
                try {
                    ServiceController<? extends android.app.Service> service = services.get(started.getComponent().getClassName());
                    if (service == null) {
                        service = Robolectric.buildService(Class.forName(started.getComponent().getClassName())
                                .asSubclass(android.app.Service.class), started).create();
                        services.put(started.getComponent().getClassName(), service);
                    }
                    service.withIntent(started).startCommand(0, handed.size());
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The words of the toasts shown so far, as their views show them (an icon toast's icon is passed over). */
    public static List<String> toasts() {
        List<String> words = new ArrayList<>();
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            android.view.ViewGroup view = (android.view.ViewGroup) toast.getView();
            for (int i = 0; i < view.getChildCount(); i++) {
                if (view.getChildAt(i) instanceof android.widget.TextView) {
                    words.add(((android.widget.TextView) view.getChildAt(i)).getText().toString());
                }
            }
        }
        return words;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        await("timed out", done);
    }

    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            Assert.assertTrue(what, System.currentTimeMillis() < end);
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
        opened.clear();
        // The services that the app started end with it.
        for (ServiceController<? extends android.app.Service> service : services.values()) {
            try {
                service.destroy();
            } catch (RuntimeException e) {
                // one that stopped itself already
            }
        }
        services.clear();
        handed.clear();
        servers.stop();
        if (app.xmpp.session.ConnectionManager.connection != null) {
            app.xmpp.session.ConnectionManager.connection.disconnect();
        }
        app.xmpp.session.ConnectionManager.connection = null;
        XmppConfig.xmppServer = XmppConfig.xmppDomain = XmppConfig.defaultAccount = null;
        UserSession.getInstance().clearSession();
        forgetUser();
        // The app's download managers (made as it starts, before a test's host) keep its database: the next app makes its own.
        app.download2.DownloadTaskManager.instance = null;
        app.download.auth.DownloadAuthManager.instance = null;
        AppConfig.mainPortalUrl = saved[0];
        AppConfig.backupPortalUrl = saved[1];
        PortalConfig.serverHost = saved[2];
        PortalConfig.serverPort = saved[3];
        PortalConfig.serverUrl = saved[4];
        PacketTypes.broadcastAddress = saved[5];
        ReportParameter.getInstance().reportUrl = saved[6];
        PlayerConfig.urlType = savedNumbers[0];
        PacketTypes.DEFAULT_PORT = savedNumbers[1];
        XmppConfig.xmppPort = savedNumbers[2];
        app.config3.AppConfig.getInstance().serverUrl = null;
        // The stand-in's config 21 had plays and downloads authorised.
        PortalConfig.loginRequired = false;
        PlayerConfig.authMode = 0;
        app.command.CommandManager.context = commandContext;
        dropViewModelFactory();
        if (app.push.PushManager.instance != null) {
            app.push.PushManager.eventBus.removeListener(app.push.PushManager.instance.logoutListener);
        }
        app.push.PushManager.instance = null;
        System.clearProperty("stubs.location.city");
        System.clearProperty("stubs.location.district");
        System.clearProperty("stubs.wechat.code");
    }
}
