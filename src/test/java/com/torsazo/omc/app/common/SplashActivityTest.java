package com.torsazo.omc.app.common;

import static launcher.FromStart.fingerTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import app.collection.CollectionManager;
import app.config2.PortalConfig;
import app.main.ViewIds;
import app.player.config.PlayerConfig;
import app.start.AppConfig;
import app.util.DeviceUtils2;
import app.util.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServers;

/** The launcher screen goes through its start-up against the stand-in portal into the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StubServers servers;
    private String savedMain, savedBackup, savedHost, savedPort, savedUrl;
    private int savedUrlType;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        System.setProperty("stubs.location.city", "Guangzhou");
        System.setProperty("stubs.location.district", "Tianhe");
        savedMain = AppConfig.mainPortalUrl;
        savedBackup = AppConfig.backupPortalUrl;
        savedHost = PortalConfig.serverHost;
        savedPort = PortalConfig.serverPort;
        savedUrl = PortalConfig.serverUrl;
        savedUrlType = PlayerConfig.urlType;

        // OmcApp has run: point the portal settings at the stand-in.
        Application application = RuntimeEnvironment.getApplication();
        // An earlier test may have left the statistics singleton bound to its own application.
        CollectionManager.instance = null;
        // A manager left by an earlier test holds a receiver of that test's context.
        CollectionManager.instance = null;
        CollectionManager.init(application);
        launcher.FromStart.portalAt(servers);
        // Privacy policy accepted before, guide seen for this version, city known.
        Prefs.putInt("agreement_privacy_policy", 1);
        Prefs.putString(AppConfig.KEY_VERSION, DeviceUtils2.getVersionCode(application));
        Prefs.setCity("Guangzhou");
        Prefs.setDistrict("Tianhe");
        // The device has an id (Robolectric gives none); the push server registers the terminal under it.
        android.provider.Settings.Secure.putString(application.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a7d0c3e91b2f468");
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        servers.stop();
        // The statistics singleton holds a receiver registered on this test's application.
        CollectionManager.instance = null;
        System.clearProperty("stubs.location.city");
        System.clearProperty("stubs.location.district");
        AppConfig.mainPortalUrl = savedMain;
        AppConfig.backupPortalUrl = savedBackup;
        PortalConfig.serverHost = savedHost;
        PortalConfig.serverPort = savedPort;
        PortalConfig.serverUrl = savedUrl;
        app.config3.AppConfig.getInstance().serverUrl = null;
        PlayerConfig.urlType = savedUrlType;
        // The push manager registered the terminal at this test's server.
        if (app.push.PushManager.instance != null) {
            app.push.PushManager.eventBus.removeListener(app.push.PushManager.instance.logoutListener);
        }
        app.push.PushManager.instance = null;
    }

    private boolean offered;

    /** Runs the start for at most 12 s (less than the init's 15 s limit), answering an update offer "later". */
    private Intent runStart() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        long end = System.currentTimeMillis() + 12_000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment update = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("update");
            if (update != null && update.isResumed() && update.getDialog().isShowing()) {
                offered = true;
                fingerTap(update.getDialog().findViewById(ViewIds.btnCancel));
            }
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull("SplashActivity started nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void startUpOpensMainActivity() throws Exception {
        // Each init step sees its event: the stand-in offers version 200 over the app's 100, and no step
        // waits out the 15 s limit.
        runStart();
        assertTrue("no update offered", offered);
        // The config's push base (501) came in time: the terminal is registered at the push server.
        long end = System.currentTimeMillis() + 3000;
        while (servers.push.terminals.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(1, servers.push.terminals.size());
    }

    @Test
    public void aGuestTappingTheSplashAdGoesToItsProgramme() throws Exception {
        // The ad the home screen cached on an earlier start; it links to its programme by the app's deep link.
        Prefs.putString("AdvManager_cache", "{\"creativeType\":\"1\",\"advList\":[{\"adId\":\"a31\",\"adPositionId\":\"31\","
                + "\"duration\":\"5\",\"creativeUrl\":\"" + servers.baseUrl() + "/img/ad31.png\",\"gotoUrl\":\"UVideoUAS://type=2&programid=p1\"}]}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        java.util.List<String> opened = new java.util.ArrayList<>();
        boolean tapped = false;
        long end = System.currentTimeMillis() + 15_000;
        while (opened.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment update = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("update");
            if (update != null && update.isResumed() && update.getDialog().isShowing()) {
                fingerTap(update.getDialog().findViewById(ViewIds.btnCancel));
            }
            if (!tapped && splash.adImage.getVisibility() == android.view.View.VISIBLE && splash.adImage.getDrawable() != null) {
                tapped = true;
                fingerTap(splash.adFrame);
            }
            for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
                opened.add(i.getComponent().getClassName());
            }
            Thread.sleep(50);
        }
        assertTrue("no splash ad shown", tapped);
        // Home, with the programme's detail on top of it.
        assertTrue(opened.toString(), opened.containsAll(java.util.Arrays.asList(MainActivity.class.getName(),
                com.torsazo.sanping.master.activity.VodDetailNewActivity.class.getName())));
    }

    @Test
    public void aVideoAdWhoseFileIsNotRecordedGoesStraightHome() throws Exception {
        // A video ad the home screen cached, marked downloaded, but with no file path kept for it.
        Prefs.putString("AdvManager_cache", "{\"creativeType\":\"2\",\"advList\":[{\"adId\":\"a32\",\"adPositionId\":\"31\","
                + "\"duration\":\"5\",\"creativeUrl\":\"" + servers.baseUrl() + "/img/ad32.mp4\",\"gotoUrl\":\"UVideoUAS://type=2&programid=p1\"}]}");
        Prefs.putBoolean("vod_ad_download", true);
        Prefs.putString("vod_ad_download_play_url", "");
        runStart();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void withoutANewerVersionTheUpdateWaiterEndsWithTheInit() throws Exception {
        ((java.util.Map<String, Object>) servers.data.root.get("update")).put("versionCode",
                DeviceUtils2.getVersionCode(RuntimeEnvironment.getApplication()));
        runStart();
        assertFalse(offered);
    }
}
