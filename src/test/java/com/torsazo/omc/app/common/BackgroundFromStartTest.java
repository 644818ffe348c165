package com.torsazo.omc.app.common;

import static launcher.FromStart.await;
import static launcher.FromStart.belowStatusBar;
import static launcher.FromStart.fingerTap;
import static launcher.FromStart.follow;
import static launcher.FromStart.idle;
import static launcher.FromStart.tap;
import static launcher.FromStart.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import app.main.ViewIds;
import app.service.TimeTickService;

import java.util.ArrayList;
import java.util.List;

import launcher.FromStart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.UbaCollectorServer;

/** The background jobs (usage reporting, push, ads, feedback and crash upload) as a user meets them from the start. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundFromStartTest extends FromStart.Base {
    @Before
    @After
    public void forgetTimeTick() {
        // The time-tick service an earlier test left holds that test's application and receivers.
        TimeTickService.instance = null;
    }

    /** The event tags (field 8) of the lines the UBA collector received. */
    private List<String> ubaTags() {
        List<String> tags = new ArrayList<>();
        synchronized (start.servers.uba.lines) {
            for (String line : start.servers.uba.lines) {
                tags.add(UbaCollectorServer.fields(line).get(8));
            }
        }
        return tags;
    }

    @Test
    public void usageEventsOfTheStartAPageAPlayAndTheHeartbeatReachTheCollector() throws Exception {
        Activity home = start.boot();
        // The app's start (01) and the tapped tab's page (0d).
        fingerTap(home.findViewById(ViewIds.ll_footer_vod));
        await("no page event " + ubaTags(), () -> ubaTags().contains("0d"));
        assertEquals("01", ubaTags().get(0));
        // A minute passes: the heartbeat names the running business.
        start.application.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        await("no heartbeat " + ubaTags(), () -> ubaTags().contains("00"));

        // A programme tapped on the home tab plays its first episode: a VOD play event (03, start 01).
        fingerTap(home.findViewById(ViewIds.ll_footer_home));
        idle(1000);
        tapText(home.getWindow().getDecorView(), "Harbour Chase");
        VodDetailNewActivity detail = (VodDetailNewActivity) follow(home, "VodDetailNewActivity");
        await("no play event " + ubaTags(), () -> ubaTags().contains("03"));
        synchronized (start.servers.uba.lines) {
            for (String line : start.servers.uba.lines) {
                List<String> f = UbaCollectorServer.fields(line);
                if (f.get(8).equals("03")) {
                    assertEquals("p1", f.get(9));
                    assertEquals("01", f.get(13));
                }
            }
        }

        // The detail screen shows its ad (slot 42) and reports the show to the collector.
        await("detail ad not shown", () -> detail.findViewById(com.torsazo.sanping.gudou.R.id.rl_ad).isShown());
        await("no ad show report", () -> !start.servers.uba.queries.isEmpty());
        assertEquals("42", start.servers.uba.queries.get(0).get("adPositionId"));
        assertEquals("1", start.servers.uba.queries.get(0).get("actionType"));
    }

    @Test
    public void aPushOpensItsProgrammeOnTheFirstRunAndALogoutPushSignsTheUserOut() throws Exception {
        // The notification opens the app on its first run: the push passes the guide to the home screen.
        Activity home = start.boot(new Intent().putExtra("Jpush", "Jpush").putExtra("jpushJson", "{\"id\":\"vod:p1\"}"));
        assertEquals(1, start.servers.push.terminals.size());
        Intent opened = null;
        for (int i = 0; i < 200 && opened == null; i++) {
            idle(50);
            Intent next = shadowOf(start.application).getNextStartedActivity();
            if (next != null && start.application.getPackageManager().resolveActivity(next, 0) != null && VodDetailNewActivity.class.getName()
                    .equals(start.application.getPackageManager().resolveActivity(next, 0).activityInfo.name)) {
                opened = next;
            }
        }
        assertEquals("vod:p1", start.servers.push.fetched.get(0));
        assertTrue("the pushed programme was not opened", opened != null);

        // Signed in from MINE, the user gets a logout push: the app opens and signs the user out.
        start.signIn(home, "13800000000", "demo1234");
        await("not signed in", () -> user.session.UserSession.getInstance().isLoggedIn());

        start.boot(new Intent().putExtra("Jpush", "Jpush").putExtra("jpushJson", "{\"id\":\"logout\"}"));
        await("still signed in", () -> !user.session.UserSession.getInstance().isLoggedIn());
        assertTrue(start.servers.push.fetched.contains("logout"));
    }

    @Test
    public void feedbackAndAFailedPortalCallReachTheReportServer() throws Exception {
        Activity home = start.boot();
        // Feedback from MINE.
        tap(home, ViewIds.ll_footer_mine);
        tap(home, ViewIds.frg_mine_fedback);
        Activity feedback = follow(home, "MyFeedbackActivity");
        belowStatusBar(feedback.findViewById(ViewIds.checkBox1));
        fingerTap(feedback.findViewById(ViewIds.checkBox5));
        ((TextView) feedback.findViewById(ViewIds.addressFedBack)).setText("13800000000");
        ((TextView) feedback.findViewById(ViewIds.edtFedBack)).setText("the picture freezes");
        int shown = FromStart.toasts().size();
        tapText(feedback.getWindow().getDecorView(), feedback.getString(com.torsazo.sanping.gudou.R.string.submit));
        await("no feedback", () -> !start.servers.report.reports("feedback").isEmpty());
        java.util.Map<String, Object> sent = stubs.server.Json.map(start.servers.report.reports("feedback").get(0).get("privateParam"));
        assertEquals("13800000000", sent.get("contactInfo"));
        assertEquals("the picture freezes", sent.get("suggestion"));
        assertEquals("TYPE_PLAYBACK_STALLING", sent.get("feedbackType"));
        // The form is emptied and, once the server has taken it, the user is told so.
        assertEquals("", ((TextView) feedback.findViewById(ViewIds.edtFedBack)).getText().toString());
        assertFalse(((android.widget.CheckBox) feedback.findViewById(ViewIds.checkBox5)).isChecked());
        await("no answer shown", () -> FromStart.toasts().size() > shown);
        assertEquals(feedback.getString(app.main.StringResources.feedback_ok), FromStart.toasts().get(shown));

        // The portal can no longer be reached; the VOD tab's call fails and is uploaded as a crash record.
        feedback.finish();
        start.servers.portal.stop();
        fingerTap(home.findViewById(ViewIds.ll_footer_vod));
        await("no crash record of the portal " + start.servers.report.reports("crash"), () -> {
            for (java.util.Map<String, Object> record : start.servers.report.reports("crash")) {
                java.util.Map<String, Object> crash = stubs.server.Json.map(record.get("privateParam"));
                if (String.valueOf(crash.get("errorReqUrl")).startsWith(start.servers.baseUrl())
                        && String.valueOf(crash.get("networkError")).startsWith("-1000;IOException")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void onTheNextStartATapOnTheSplashAdOpensItsProgramme() throws Exception {
        // The first run fetches the start-up ad (slot 31), the next start keeps it for the splash, the third shows it
        // once the user has answered the update offer "later".
        start.boot(new Intent());
        start.boot(new Intent());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(start.application, SplashActivity.class)).setup().get();
        List<String> opened = new ArrayList<>();
        boolean offered = false, tapped = false;
        long end = System.currentTimeMillis() + 20_000;
        while (opened.size() < 2 && System.currentTimeMillis() < end) {
            idle(50);
            DialogFragment update = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("update");
            if (update != null && update.isResumed() && update.getDialog().isShowing()) {
                // The update offer comes first; "later" closes it.
                offered = true;
                fingerTap(update.getDialog().findViewById(ViewIds.btnCancel));
            }
            if (!tapped && splash.adImage.isShown()) {
                tapped = true;
                assertNull("the update offer lies over the ad", splash.getSupportFragmentManager().findFragmentByTag("update"));
                fingerTap(splash.adFrame);
            }
            for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
                opened.add(i.getComponent().getClassName());
            }
        }
        assertTrue("no update offered", offered);
        assertTrue("no splash ad shown", tapped);
        // Home, with the programme's detail on top of it (started together).
        assertTrue(opened.toString(), opened.containsAll(java.util.Arrays.asList(MainActivity.class.getName(), VodDetailNewActivity.class.getName())));
    }
}
