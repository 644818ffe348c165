package com.torsazo.sanping.remote;

import static launcher.FromStart.await;
import static launcher.FromStart.tap;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.main.ViewIds;
import launcher.FromStart;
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

    @Test
    public void headerRemotePairsAndItsKeysReachTheBox() throws Exception {
        Activity remote = pairFromHome();
        tap(remote, ViewIds.remoteBtnUp);
        await(() -> start.servers.stb.keys().contains(87));

        tap(remote, ViewIds.remoteTabGesture);
        swipe(remote.findViewById(ViewIds.remote_touchPad), 40, 300);
        await(() -> start.servers.stb.keys().contains(68));
    }
}
