package com.torsazo.sanping.master.activity.usercenter;

import static launcher.FromStart.await;
import static launcher.FromStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.main.ViewIds;
import com.torsazo.sanping.gudou.R;
import launcher.FromStart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From the start: MINE's scan row; a TV login code signs the box in as the user, a card code binds that card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = launcher.ShadowLocalServerSocket.class)
public class MyScanTVLoginActivityTest extends FromStart.Base {
    @After
    public void tearDown() {
        System.clearProperty("stubs.qr.text");
    }

    /** Taps the scan row with the camera seeing text; the scanner's result goes back to MINE, which opens the screen it names. */
    private Intent scan(Activity home, String text) throws Exception {
        System.setProperty("stubs.qr.text", text);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens opened before
        }
        tap(home, ViewIds.mine_ll_scan_gd);
        Intent capture = shadowOf(home).getNextStartedActivity();
        Activity scanner = Robolectric.buildActivity(Class.forName(capture.getComponent().getClassName()).asSubclass(Activity.class), capture).setup().get();
        shadowOf(home).receiveResult(capture, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        launcher.FromStart.idle(300);
        Intent opened = null;
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            // The scan row may ask the scanner more than once; the screen the result opens is the other one.
            if (!i.getComponent().equals(capture.getComponent())) opened = i;
        }
        return opened;
    }

    @Test
    public void tvCodeSignsTheBoxInAndCardCodeBindsTheCard() throws Exception {
        Activity home = start.boot();
        start.signIn(home, "13900000000", "guest5678");
        shadowOf(start.application).grantPermissions(Manifest.permission.CAMERA);

        Activity tv = start.open(scan(home, "http://login.provider.example/TV42"));
        assertEquals(tv.getString(R.string.loginbtn) + tv.getString(R.string.cancel), ((TextView) tv.findViewById(ViewIds.frg_mylogin_login)).getText()
                + ((TextView) tv.findViewById(ViewIds.frg_mylogin_cancel)).getText().toString());
        // The login button lies below the status bar strip that the screen tints.
        FromStart.belowStatusBar(tv.findViewById(ViewIds.frg_mylogin_login));
        // Its back shows.
        com.torsazo.sanping.remote.RemoteActivityTest.eachShowsItsOwn(tv, ViewIds.iv_myaboutus_back);
        tap(tv, ViewIds.frg_mylogin_login);
        await(() -> "13900000000".equals(start.servers.portal.records.tvLogins.get("TV42")));
        // A TV code without a login id opens nothing.
        assertNull(scan(home, "http://login.provider.example/"));

        Intent card = scan(home, "8000100020007777");
        assertEquals("com.torsazo.omc.user.BindCardActivity", card.getComponent().getClassName());
        Activity bind = start.open(card);
        tap(bind, R.id.confirm);
        start.follow(bind, "BindingSuccessfulActivity");
        assertEquals("8000100020007777", start.servers.portal.users.get("13900000000").get("cardNumber"));
    }
}
