package com.torsazo.sanping.remote;

import static launcher.FromStart.await;
import static launcher.FromStart.tap;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.main.ViewIds;
import com.torsazo.ivideoremotecontrol.remote.RemoteBaseActivity;
import launcher.FromStart;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 16 from the start: the header's remote pairs with the box on the LAN; its keys reach the box (its pushes: app.push.PushPlayTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = launcher.ShadowLocalServerSocket.class)
public class RemoteActivityTest extends FromStart.Base {
    /** Signed in, the home header's remote button searches the LAN; the stand-in box answers and RemoteActivity opens. */
    private Activity pairFromHome() throws Exception {
        Activity home = start.boot();
        start.signIn(home, "13900000000", "guest5678");
        tap(home, ViewIds.ll_footer_home);
        tap(home, ViewIds.remote_controller);
        return start.follow(home, "RemoteActivity");
    }

    private static void swipe(View pad, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    /** Each image button (or tapped image) is on screen and shows a shape or colour (its image, else its background) that no other one shows. */
    public static void eachShowsItsOwn(Activity screen, int... ids) {
        java.util.Set<String> looks = new java.util.HashSet<>();
        for (int id : ids) {
            ImageView b = screen.findViewById(id);
            Drawable d = b.getDrawable() != null ? b.getDrawable() : b.getBackground();
            String look = d instanceof GradientDrawable g ? g.getShape() + " " + g.getColor().getDefaultColor() + " " + g.getIntrinsicWidth() + "x" + g.getIntrinsicHeight()
                    : "#" + ((ColorDrawable) d).getColor();
            Assert.assertTrue(b.getResources().getResourceEntryName(id), b.isShown() && b.getWidth() > 0 && b.getHeight() > 0 && looks.add(look));
        }
    }

    @Test
    public void headerRemotePairsAndItsKeysReachTheBox() throws Exception {
        Activity remote = pairFromHome();
        tap(remote, ViewIds.remoteBtnUp);
        await(() -> start.servers.stb.keys().contains(87));
        // The title bar, the key page and the digit page beside it, then (two swipes on) the text page, and the voice tab.
        eachShowsItsOwn(remote, ViewIds.btnRemoteBack, ViewIds.pull, ViewIds.romoteHeaderImage, ViewIds.remoteBtnUp, ViewIds.remoteBtnLeft,
                ViewIds.remoteBtnRight, ViewIds.remoteBtnDown, ViewIds.remoteBtnOK, ViewIds.remoteBtnHome, ViewIds.remoteBtnBack, ViewIds.remoteBtnMenu,
                ViewIds.remoteBtnExit, ViewIds.remoteBtnChUp, ViewIds.remoteBtnChDown, ViewIds.directBackGround, ViewIds.remoteBtn_1, ViewIds.remoteBtn_2,
                ViewIds.remoteBtn_3, ViewIds.remoteBtn_4, ViewIds.remoteBtn_5, ViewIds.remoteBtn_6, ViewIds.remoteBtn_7, ViewIds.remoteBtn_8,
                ViewIds.remoteBtn_9, ViewIds.remoteBtn_0, ViewIds.remoteBtn_star, ViewIds.remoteBtn_hash);
        View pager = ((RemoteBaseActivity) remote).voiceFragment.getView();
        for (int i = 0; i < 2; i++) {
            swipe(pager, pager.getWidth() - 20, 20);
            FromStart.idle(500);
        }
        eachShowsItsOwn(remote, ViewIds.remoteBtnTV, ViewIds.remoteBtnInfo, ViewIds.remoteBtnEmail, ViewIds.remoteBtnFavourite);
        tap(remote, ViewIds.remoteTabVoice);
        eachShowsItsOwn(remote, ViewIds.remote_voice_btn);

        tap(remote, ViewIds.remoteTabGesture);
        eachShowsItsOwn(remote, ViewIds.remote_button_home, ViewIds.remote_button_menu, ViewIds.remote_button_volume_subtract, ViewIds.remote_button_volume_add);
        swipe(remote.findViewById(ViewIds.remote_touchPad), 40, 300);
        await(() -> start.servers.stb.keys().contains(68));
    }
}
