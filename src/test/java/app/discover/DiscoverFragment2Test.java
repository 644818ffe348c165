package app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torsazo.omc.app.common.ActivityDialog;
import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.omc.common.ui.SimpleWebActivity;
import com.torsazo.omc.common.ui.widget.WebViewFragment;

import java.util.ArrayList;

import app.config2.PortalConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import h.y.d.h.dialog.PrizeDialog;
import stubs.server.StubServers;

/** The ACT tab's fragment, as the home screen creates it, shows the discover entries of the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragment2Test {

    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        launcher.FromStart.portalAt(servers);
    }

    @After
    public void tearDown() {
        servers.stop();
        PortalConfig.vodPort = "";
    }

    @Test
    public void actTabShowsTheDiscoverEntriesOfThePortal() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onText("ACT");
        ArrayList<View> shown = new ArrayList<>();
        for (int i = 0; i < 400 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            home.actFragment.gridView.findViewsWithText(shown, "Lucky draw", View.FIND_VIEWS_WITH_TEXT);
        }
        assertFalse("no entry shown", shown.isEmpty());
    }

    @Test
    public void homeShowsThePrizeAndCampaignPopupsWhoseTapsOpenTheirPages() throws Exception {
        // The prize service is on the XA gateway, whose address the portal's config gives.
        PortalConfig.vodPort = servers.baseUrl() + "/XAe/";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 400 && home.prizeDialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        PrizeDialog popup = home.prizeDialog;
        assertTrue(popup.isShowing());
        assertEquals("Welcome week", popup.titleView.getText().toString());
        launcher.FromStart.fingerTap(popup.confirmButton);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(WebViewFragment.EXTRA_URL).startsWith(servers.baseUrl() + "/page/program?programID=p4&"));
        assertFalse(popup.isShowing());

        // The campaign of the gateway comes up as an image whose tap opens its page for this user.
        ActivityDialog campaign = null;
        for (int i = 0; i < 400 && campaign == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            campaign = (ActivityDialog) home.getSupportFragmentManager().findFragmentByTag("activity-dialog");
        }
        // The user taps the picture once it has loaded.
        for (int i = 0; i < 400 && campaign.mImageView.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        launcher.FromStart.fingerTap(campaign.mImageView);
        shadowOf(Looper.getMainLooper()).idle(); // lets the debouncing click listener take clicks again
        page = shadowOf(home).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(WebViewFragment.EXTRA_URL).matches(servers.baseUrl() + "/page/draw\\?userName=.*&activityFlag=spring&.*"));
    }

    @Test
    public void campaignPopupClosesAfterItsPageCoversTheHome() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = screen.get();
        ActivityDialog campaign = null;
        for (int i = 0; i < 400 && (campaign == null || campaign.mImageView == null || campaign.mImageView.getDrawable() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            campaign = (ActivityDialog) home.getSupportFragmentManager().findFragmentByTag("activity-dialog");
        }
        launcher.FromStart.fingerTap(campaign.mImageView);
        assertEquals(SimpleWebActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The page covers the home screen, whose state Android saves before the popup's 500 ms have passed.
        screen.pause().saveInstanceState(new android.os.Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertFalse("the campaign popup stays", campaign.isAdded());
    }
}
