package com.torsazo.sanping.master.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.omc.app.common.SplashActivity;
import com.torsazo.omc.app.common.UserGuideActivity;
import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.usercenter.MyHistoryActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.views.PasswordView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.config2.PortalConfig;
import app.main.ViewIds;
import app.player.config.PlayerConfig;
import app.report.ProgramReporter;
import app.start.AppConfig;
import app.vod.browse.ProgramListFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServers;

/**
 * Jobs 8, 12 and 22 from the start, as a user reaches them: the launcher → privacy → guide → home, the VOD tab, a
 * programme → its detail screen; then Back → the header's history; a paid programme → payment.
 */
@RunWith(RobolectricTestRunner.class)
public class VodDetailFromStartTest {
    private StubServers servers;
    private ActivityController<VodDetailNewActivity> detail;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // A fresh app: singletons an earlier test bound to its app and database, or queues it left full, go.
        app.sync.SyncNewManager.instance = null;
        app.db.DatabaseManager.instance = null;
        app.db.DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        app.collection.CollectionManager.instance = null;
        app.collection.CollectionManager.init(RuntimeEnvironment.getApplication());
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        // What the start points at the stand-ins (launcher.StartApp).
        PlayerConfig.urlType = 1;
        PortalConfig.serverHost = servers.host();
        PortalConfig.serverPort = String.valueOf(servers.portalPort());
        PortalConfig.serverUrl = servers.baseUrl();
        AppConfig.mainPortalUrl = servers.baseUrl();
        AppConfig.backupPortalUrl = servers.baseUrl();
        app.config3.AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
        app.report.ReportParameter.getInstance().reportUrl = servers.report.reportUrl();
        app.collection.UbaCollector.setUrl(servers.uba.base() + "/DataCollection");
        Application application = RuntimeEnvironment.getApplication();
        android.provider.Settings.Secure.putString(application.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a7d0c3e91b2f468");
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.setProperty("stubs.location.city", "Guangzhou");
        System.setProperty("stubs.location.district", "Tianhe");
    }

    @After
    public void tearDown() {
        servers.stop();
        if (detail != null && !detail.get().isDestroyed()) {
            detail.pause().stop().destroy();
        }
        System.clearProperty("stubs.location.city");
        System.clearProperty("stubs.location.district");
        app.config3.AppConfig.getInstance().serverUrl = null;
        // The stand-in's config 21 had plays authorised.
        PortalConfig.loginRequired = false;
        // The app's settings store outlives the app (Prefs keeps the first one): the privacy and guide answers go.
        app.util.Prefs.prefs.edit().clear().commit();
        user.session.UserSession.getInstance().clearSession();
        app.collection.CollectionManager.instance = null;
        if (app.push.PushManager.instance != null) {
            app.push.PushManager.eventBus.removeListener(app.push.PushManager.instance.logoutListener);
        }
        app.push.PushManager.instance = null;
        IjkVideoView.playListener = null;
        IjkVideoView.mediaPlayer = null;
    }

    static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The launcher intent through privacy, the update offer ("later") and the guide into the home screen. */
    Activity start() throws Exception {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    Activity start(Intent launch) throws Exception {
        Activity current = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        long end = System.currentTimeMillis() + 90_000;
        boolean updateAnswered = false;
        while (!current.getClass().getSimpleName().equals("MainActivity") && System.currentTimeMillis() < end) {
            idle(200);
            if (current instanceof FragmentActivity) {
                Fragment privacy = ((FragmentActivity) current).getSupportFragmentManager()
                        .findFragmentByTag(PrivacyPolicyDialog.class.getName());
                if (privacy instanceof PrivacyPolicyDialog && privacy.isResumed()) {
                    ((PrivacyPolicyDialog) privacy).mPositionButton.performClick();
                }
                Fragment update = ((FragmentActivity) current).getSupportFragmentManager().findFragmentByTag("update");
                if (update instanceof DialogFragment && update.isResumed() && !updateAnswered) {
                    updateAnswered = true;
                    ((DialogFragment) update).getDialog().findViewById(ViewIds.btnCancel).performClick();
                }
            }
            if (current instanceof UserGuideActivity && !((UserGuideActivity) current).policyCheckBox.isChecked()) {
                ((UserGuideActivity) current).policyCheckBox.performClick();
                ((UserGuideActivity) current).goMainButton.performClick();
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        }
        assertEquals("MainActivity", current.getClass().getSimpleName());
        idle(2000);
        // The home screen's campaign popup is closed.
        for (Fragment f : new ArrayList<>(((FragmentActivity) current).getSupportFragmentManager().getFragments())) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).dismissAllowingStateLoss();
            }
        }
        idle(300);
        return current;
    }

    /** The VOD tab, then the tapped programme of its first column opens its detail screen, which plays it. */
    VodDetailNewActivity openProgramme(Activity main, String name) throws Exception {
        main.findViewById(ViewIds.ll_footer_vod).performClick();
        ProgramListFragment[] list = new ProgramListFragment[1];
        await(() -> (list[0] = shownList((FragmentActivity) main)) != null && list[0].recyclerView.getChildCount() > 0);
        View tapped = null;
        for (int i = 0; i < list[0].recyclerView.getChildCount(); i++) {
            View item = list[0].recyclerView.getChildAt(i);
            if (hasText(item, name)) {
                tapped = item;
            }
        }
        assertNotNull("no programme " + name, tapped);
        tapped.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(VodDetailNewActivity.class.getName(), opened.getComponent().getClassName());
        detail = Robolectric.buildActivity(VodDetailNewActivity.class, opened).setup();
        await(() -> IjkVideoView.mediaPlayer != null && IjkVideoView.mediaPlayer.isPlaying());
        return detail.get();
    }

    static ProgramListFragment shownList(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f == null ? new ArrayList<Fragment>() : f.getChildFragmentManager().getFragments()) {
                if (c instanceof ProgramListFragment && c.isVisible()) {
                    return (ProgramListFragment) c;
                }
            }
        }
        return null;
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void detailShowsTheProgrammeAndPlaysAPickedResolution() throws Exception {
        Activity main = start();
        VodDetailNewActivity screen = openProgramme(main, "Noodle Shop Summer");
        Map<String, Object> program = servers.data.program("p2");
        String episode = (String) servers.data.episodes(program).get(0).get("episodeID");

        // The name in the info row; its tap shows the description; the episode strip names the episode.
        assertEquals("Noodle Shop Summer", screen.tvDescrip.getText().toString());
        screen.mInfoContainer.performClick();
        assertTrue(screen.tvDes.isShown() && screen.tvDes.getText().toString().endsWith((String) program.get("programDes")));
        assertTrue(hasText(screen.recyclerView, "Noodle Shop Summer"));

        // The quality dialog lists the programme's two resolutions; the one picked plays.
        screen.textSetting.performClick();
        assertEquals(2, screen.qualityDialog.rows.getChildCount());
        screen.qualityDialog.rows.getChildAt(1).performClick();
        // Each play is authorised by the portal (config 21), which signs its url.
        await(() -> IjkVideoView.mediaPlayer.getDataSource().startsWith(servers.data.vodUrl(episode, "2") + "&token="));

        // Report opens the report page with the programme; "more" opens all episodes.
        screen.tvReport.performClick();
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProgramReporter.REPORT_PAGE, report.getComponent().getClassName());
        assertEquals("p2", report.getStringExtra("contentID"));
        assertEquals("Noodle Shop Summer", report.getStringExtra("programName"));
        screen.findViewById(R.id.episodes_info_more).performClick();
        assertEquals(EpisodesAllActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // An added favourite is confirmed as collected.
        screen.imgFav.performClick();
        idle(500);
        assertTrue(ShadowToast.showedToast("collected"));
    }

    @Test
    public void watchedProgrammeIsInTheHistoryWhichResumesAndDeletesIt() throws Exception {
        Activity main = start();
        VodDetailNewActivity screen = openProgramme(main, "Harbour Chase");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        screen.onBackPressed();
        detail.pause().stop().destroy();

        // The header's history lists it with the position reached.
        main.findViewById(R.id.history).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        MyHistoryActivity history = Robolectric.buildActivity(MyHistoryActivity.class, opened).setup().get();
        await(() -> history.listView.getChildCount() > 0);
        GridView grid = history.listView.getChildAt(0).findViewById(ViewIds.gridview_listview_item);
        View row = grid.getChildAt(0);
        assertTrue(hasText(row, "Harbour Chase"));
        assertTrue(hasText(row, history.getString(R.string.watchpos) + " 00:01:05"));

        // A tap resumes it on its detail screen at that position.
        grid.performItemClick(row, 0, 0);
        detail = Robolectric.buildActivity(VodDetailNewActivity.class, shadowOf(history).getNextStartedActivity()).setup();
        await(() -> IjkVideoView.mediaPlayer != null && IjkVideoView.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(IjkVideoView.mediaPlayer.getCurrentPosition() >= 65_000);
        detail.pause().stop().destroy();

        // In edit mode a tap deletes it.
        history.editButton.performClick();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        await(() -> "0".equals(history.totalNumView.getText().toString()));
    }

    @Test
    public void paidProgrammeRefusedToAnUnpaidUserAsksForPayment() throws Exception {
        Activity main = start();
        // MINE's card row signs a guest in first: a user who bought nothing.
        main.findViewById(ViewIds.ll_footer_mine).performClick();
        idle(1000);
        main.findViewById(ViewIds.my_binding_container).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        ActivityController<MyLoginActivity> login = Robolectric.buildActivity(MyLoginActivity.class, opened).setup();
        await(() -> servers.portal.captchas.size() == 1);
        ((EditText) login.get().findViewById(R.id.edit_user_name)).setText("13900000000");
        ((PasswordView) login.get().findViewById(R.id.password)).setText("guest5678");
        ((EditText) login.get().findViewById(R.id.image_captcha_input)).setText(servers.portal.captchas.values().iterator().next());
        login.get().findViewById(R.id.frg_mylogin_login).performClick();
        await(login.get()::isFinishing);
        login.pause().stop().destroy();

        main.findViewById(ViewIds.ll_footer_vod).performClick();
        ProgramListFragment[] list = new ProgramListFragment[1];
        await(() -> (list[0] = shownList((FragmentActivity) main)) != null && list[0].recyclerView.getChildCount() > 2);
        list[0].recyclerView.getChildAt(2).performClick();
        detail = Robolectric.buildActivity(VodDetailNewActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        VodDetailNewActivity screen = detail.get();
        await(() -> screen.alertDialog != null && screen.alertDialog.isShowing());

        // The portal refused the play (no right): nothing plays, the refusal is told, and its button opens payment.
        assertEquals("13900000000", servers.portal.auths.get(0).get("user"));
        assertEquals("p3", servers.portal.auths.get(0).get("id"));
        assertTrue(IjkVideoView.mediaPlayer == null || !IjkVideoView.mediaPlayer.isPlaying());
        assertTrue(hasText(screen.alertDialog.getWindow().getDecorView(), screen.getString(R.string.drm_1011)));
        View pay = screen.alertDialog.cancelButton;
        pay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.torsazo.sanping.master.payment.PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("p3", payment.getStringExtra("businessID"));
    }

    @Test
    public void programmePushedToThePhoneOpensOnItsDetailScreen() throws Exception {
        // A push notification opens the app with its payload (job 31); on this first run it passes the guide.
        Activity main = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("Jpush", "Jpush").putExtra("jpushJson", "{\"id\":\"vod:p4\"}"));
        Intent[] jump = new Intent[1];
        await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (app.player.config.StreamUrls.vodUrlPrefix.equals(i.getAction())) {
                    jump[0] = i;
                }
            }
            return jump[0] != null;
        });
        detail = Robolectric.buildActivity(VodDetailNewActivity.class, jump[0]).setup();
        VodDetailNewActivity screen = detail.get();
        await(() -> "River Town".equals(screen.tvDescrip.getText().toString()));
        await(() -> hasText(screen.recyclerView, "Spring"));
        await(() -> IjkVideoView.mediaPlayer != null && IjkVideoView.mediaPlayer.isPlaying()
                && IjkVideoView.mediaPlayer.getDataSource().startsWith(servers.data.vodUrl("p4e1")));
    }
}
