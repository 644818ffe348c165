package com.torsazo.omc.app.common;

import static org.junit.Assert.assertEquals;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import app.collection.CollectionManager;
import app.collection.UbaCollector;
import app.config2.PortalConfig;
import app.main.ViewIds;
import app.player.config.PlayerConfig;
import app.report.ReportParameter;
import app.service.TimeTickService;
import app.start.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServers;
import stubs.server.UbaCollectorServer;

/** The background jobs (usage reporting, push, ads, feedback and crash upload) as a user meets them from the start. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundFromStartTest {
    private StubServers servers;
    private Application application;
    private String savedMain, savedBackup, savedHost, savedPort, savedUrl, savedReport;
    private int savedUrlType;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        application = RuntimeEnvironment.getApplication();
        savedMain = AppConfig.mainPortalUrl;
        savedBackup = AppConfig.backupPortalUrl;
        savedHost = PortalConfig.serverHost;
        savedPort = PortalConfig.serverPort;
        savedUrl = PortalConfig.serverUrl;
        savedUrlType = PlayerConfig.urlType;
        savedReport = ReportParameter.getInstance().reportUrl;
        // The README's start: the app's server settings point at the stand-ins.
        PlayerConfig.urlType = 1;
        PortalConfig.serverHost = servers.host();
        PortalConfig.serverPort = String.valueOf(servers.portalPort());
        PortalConfig.serverUrl = servers.baseUrl();
        AppConfig.mainPortalUrl = servers.baseUrl();
        AppConfig.backupPortalUrl = servers.baseUrl();
        app.config3.AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
        ReportParameter.getInstance().reportUrl = servers.report.reportUrl();
        UbaCollector.setUrl(servers.uba.base() + "/DataCollection");
        System.setProperty("stubs.location.city", "Guangzhou");
        System.setProperty("stubs.location.district", "Tianhe");
        android.provider.Settings.Secure.putString(application.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a7d0c3e91b2f468");
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Singletons an earlier test left hold that test's application and receivers.
        resetSingletons();
        CollectionManager.init(application);
    }

    @After
    public void tearDown() {
        servers.stop();
        System.clearProperty("stubs.location.city");
        System.clearProperty("stubs.location.district");
        AppConfig.mainPortalUrl = savedMain;
        AppConfig.backupPortalUrl = savedBackup;
        PortalConfig.serverHost = savedHost;
        PortalConfig.serverPort = savedPort;
        PortalConfig.serverUrl = savedUrl;
        app.config3.AppConfig.getInstance().serverUrl = null;
        PlayerConfig.urlType = savedUrlType;
        ReportParameter.getInstance().reportUrl = savedReport;
        resetSingletons();
    }

    private static void resetSingletons() {
        CollectionManager.instance = null;
        TimeTickService.instance = null;
        if (app.push.PushManager.instance != null) {
            app.push.PushManager.eventBus.removeListener(app.push.PushManager.instance.logoutListener);
        }
        app.push.PushManager.instance = null;
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
    }

    /** Launches the app as the launcher does, with the given extras, and goes as a user to the home screen. */
    private Activity start(Intent launch) throws Exception {
        launch.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(application, SplashActivity.class);
        Activity current = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        long end = System.currentTimeMillis() + 40_000;
        while (!(current instanceof MainActivity) && System.currentTimeMillis() < end) {
            idle(100);
            if (current instanceof FragmentActivity) {
                Fragment privacy = ((FragmentActivity) current).getSupportFragmentManager()
                        .findFragmentByTag(PrivacyPolicyDialog.class.getName());
                if (privacy instanceof PrivacyPolicyDialog && privacy.isResumed()) {
                    ((PrivacyPolicyDialog) privacy).mPositionButton.performClick();
                }
                Fragment update = ((FragmentActivity) current).getSupportFragmentManager().findFragmentByTag("update");
                if (update instanceof DialogFragment && update.isResumed() && ((DialogFragment) update).getDialog().isShowing()) {
                    ((DialogFragment) update).getDialog().findViewById(ViewIds.btnCancel).performClick();
                    ((DialogFragment) update).dismiss();
                }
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
        assertTrue("start stopped at " + current, current instanceof MainActivity);
        idle(1500);
        for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) {
                ((DialogFragment) f).dismissAllowingStateLoss();
            }
        }
        return current;
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the activity that from started last. */
    private Activity follow(Activity from) throws Exception {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            idle(50);
            next = shadowOf(from).getNextStartedActivity();
        }
        assertTrue("nothing started from " + from, next != null);
        return open(next);
    }

    private static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        } while (System.currentTimeMillis() < end);
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Taps the shown text s (or its clickable parent) under root. */
    private static void tapText(View root, String s) throws InterruptedException {
        View v = findText(root, s);
        assertTrue("no shown text " + s, v != null);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(300);
    }

    private static TextView findText(View root, String s) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(s)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) root).getChildAt(i), s);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The event tags (field 8) of the lines the UBA collector received. */
    private List<String> ubaTags() {
        List<String> tags = new ArrayList<>();
        synchronized (servers.uba.lines) {
            for (String line : servers.uba.lines) {
                tags.add(UbaCollectorServer.fields(line).get(8));
            }
        }
        return tags;
    }

    @Test
    public void usageEventsOfTheStartAPageAPlayAndTheHeartbeatReachTheCollector() throws Exception {
        Activity home = start(new Intent());
        // The app's start (01) and the tapped tab's page (0d).
        home.findViewById(ViewIds.ll_footer_vod).performClick();
        await("no page event " + ubaTags(), () -> ubaTags().contains("0d"));
        assertEquals("01", ubaTags().get(0));
        // A minute passes: the heartbeat names the running business.
        application.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        await("no heartbeat " + ubaTags(), () -> ubaTags().contains("00"));

        // A programme tapped on the home tab plays its first episode: a VOD play event (03, start 01).
        home.findViewById(ViewIds.ll_footer_home).performClick();
        idle(1000);
        tapText(home.getWindow().getDecorView(), "Harbour Chase");
        VodDetailNewActivity detail = (VodDetailNewActivity) follow(home);
        await("no play event " + ubaTags(), () -> ubaTags().contains("03"));
        synchronized (servers.uba.lines) {
            for (String line : servers.uba.lines) {
                List<String> f = UbaCollectorServer.fields(line);
                if (f.get(8).equals("03")) {
                    assertEquals("p1", f.get(9));
                    assertEquals("01", f.get(13));
                }
            }
        }

        // Job 33: the detail screen shows its ad (slot 42) and reports the show to the collector.
        await("detail ad not shown", () -> detail.findViewById(com.torsazo.sanping.gudou.R.id.rl_ad).isShown());
        await("no ad show report", () -> !servers.uba.queries.isEmpty());
        assertEquals("42", servers.uba.queries.get(0).get("adPositionId"));
        assertEquals("1", servers.uba.queries.get(0).get("actionType"));
    }

    @Test
    public void aPushOpensItsProgrammeOnTheFirstRunAndALogoutPushSignsTheUserOut() throws Exception {
        // The notification opens the app on its first run: the push passes the guide to the home screen.
        Activity home = start(new Intent().putExtra("Jpush", "Jpush").putExtra("jpushJson", "{\"id\":\"vod:p1\"}"));
        assertEquals(1, servers.push.terminals.size());
        Intent opened = null;
        for (int i = 0; i < 200 && opened == null; i++) {
            idle(50);
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null && application.getPackageManager().resolveActivity(next, 0) != null && VodDetailNewActivity.class.getName()
                    .equals(application.getPackageManager().resolveActivity(next, 0).activityInfo.name)) {
                opened = next;
            }
        }
        assertEquals("vod:p1", servers.push.fetched.get(0));
        assertTrue("the pushed programme was not opened", opened != null);

        // Signed in from MINE, the user gets a logout push: the app opens and signs the user out.
        home.findViewById(ViewIds.ll_footer_mine).performClick();
        idle(500);
        home.findViewById(ViewIds.tv_mine_username).performClick();
        Activity login = follow(home);
        await("no captcha", () -> servers.portal.captchas.size() == 1);
        ((TextView) login.findViewById(com.torsazo.sanping.gudou.R.id.edit_user_name)).setText("13800000000");
        ((com.torsazo.sanping.master.views.PasswordView) login.findViewById(com.torsazo.sanping.gudou.R.id.password)).setText("demo1234");
        ((TextView) login.findViewById(com.torsazo.sanping.gudou.R.id.image_captcha_input))
                .setText(servers.portal.captchas.values().iterator().next());
        login.findViewById(com.torsazo.sanping.gudou.R.id.frg_mylogin_login).performClick();
        await("not signed in", () -> user.session.UserSession.getInstance().isLoggedIn());

        start(new Intent().putExtra("Jpush", "Jpush").putExtra("jpushJson", "{\"id\":\"logout\"}"));
        await("still signed in", () -> !user.session.UserSession.getInstance().isLoggedIn());
        assertTrue(servers.push.fetched.contains("logout"));
    }

    @Test
    public void feedbackAndAFailedPortalCallReachTheReportServer() throws Exception {
        Activity home = start(new Intent());
        // Job 28: feedback from MINE.
        home.findViewById(ViewIds.ll_footer_mine).performClick();
        idle(500);
        home.findViewById(ViewIds.frg_mine_fedback).performClick();
        Activity feedback = follow(home);
        feedback.findViewById(ViewIds.checkBox5).performClick();
        ((TextView) feedback.findViewById(ViewIds.addressFedBack)).setText("13800000000");
        ((TextView) feedback.findViewById(ViewIds.edtFedBack)).setText("the picture freezes");
        feedback.findViewById(ViewIds.tvFedBack).performClick();
        await("no feedback", () -> !servers.report.reports("feedback").isEmpty());
        java.util.Map<String, Object> sent = stubs.server.Json.map(servers.report.reports("feedback").get(0).get("privateParam"));
        assertEquals("the picture freezes", sent.get("suggestion"));
        assertEquals("TYPE_PLAYBACK_STALLING", sent.get("feedbackType"));

        // Job 34: the portal can no longer be reached; the VOD tab's call fails and is uploaded as a crash record.
        feedback.finish();
        servers.portal.stop();
        home.findViewById(ViewIds.ll_footer_vod).performClick();
        await("no crash record of the portal " + servers.report.reports("crash"), () -> {
            for (java.util.Map<String, Object> record : servers.report.reports("crash")) {
                java.util.Map<String, Object> crash = stubs.server.Json.map(record.get("privateParam"));
                if (String.valueOf(crash.get("errorReqUrl")).startsWith(servers.baseUrl())
                        && String.valueOf(crash.get("networkError")).startsWith("-1000;IOException")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void onTheNextStartATapOnTheSplashAdOpensItsProgramme() throws Exception {
        // The first run fetches the start-up ad (slot 31), the next start keeps it for the splash, the third shows it.
        start(new Intent());
        start(new Intent());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(application, SplashActivity.class)).setup().get();
        List<String> opened = new ArrayList<>();
        boolean tapped = false;
        long end = System.currentTimeMillis() + 20_000;
        while (opened.size() < 2 && System.currentTimeMillis() < end) {
            idle(50);
            DialogFragment update = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("update");
            if (update != null && update.isResumed() && update.getDialog().isShowing()) {
                update.getDialog().findViewById(ViewIds.btnCancel).performClick();
                update.dismiss();
            }
            if (!tapped && splash.adImage.isShown()) {
                tapped = true;
                splash.adFrame.performClick();
            }
            for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
                opened.add(i.getComponent().getClassName());
            }
        }
        assertTrue("no splash ad shown", tapped);
        // Home, with the programme's detail on top of it (started together).
        assertTrue(opened.toString(), opened.containsAll(java.util.Arrays.asList(MainActivity.class.getName(), VodDetailNewActivity.class.getName())));
    }
}
