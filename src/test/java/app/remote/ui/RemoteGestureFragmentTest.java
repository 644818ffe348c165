package app.remote.ui;

import static launcher.FromStart.await;
import static launcher.FromStart.tap;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.main.ViewIds;
import com.torsazo.ivideoremotecontrol.remote.RemoteBaseActivity;
import com.torsazo.sanping.remote.RemoteActivityTest;
import java.time.Duration;
import java.util.Collections;
import launcher.FromStart;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The remote's gesture tab from the start: a held volume key repeats at the box until the finger's touch ends. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = launcher.ShadowLocalServerSocket.class)
public class RemoteGestureFragmentTest extends FromStart.Base {

    /** A finger on the view's centre, sent through its window. */
    static void touch(View v, int action) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
    }

    /** How many of the key the box has had, once a second of the screen's time has passed. */
    static int keysAfterASecond(FromStart start, int key) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FromStart.idle(500);
        return Collections.frequency(start.servers.stb.keys(), key);
    }

    @Test
    public void aHeldVolumeKeyWhoseTouchIsCancelledStopsRepeating() throws Exception {
        RemoteBaseActivity remote = RemoteActivityTest.pairFromHome(start);
        tap(remote, ViewIds.remoteTabGesture);
        tap(remote, ViewIds.rl_help_remote);

        // The finger holds volume up until the long press repeats it, then the touch is taken away (a cancel, no finger-up).
        View volumeUp = remote.findViewById(ViewIds.remote_button_volume_add);
        touch(volumeUp, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        await(() -> start.servers.stb.keys().contains(61));
        touch(volumeUp, MotionEvent.ACTION_CANCEL);

        int sent = keysAfterASecond(start, 61);
        Assert.assertEquals("volume up still repeats after the touch ended", sent, keysAfterASecond(start, 61));
    }

    @Test
    public void leavingTheRemoteRightAfterATapOnThePadKeepsTheAppRunning() throws Exception {
        RemoteBaseActivity remote = RemoteActivityTest.pairFromHome(start);
        tap(remote, ViewIds.remoteTabGesture);
        tap(remote, ViewIds.rl_help_remote);

        // A tap on the pad sends OK and shows it on the pad's message for 5 s; the user leaves the remote before that ends.
        FromStart.fingerTap(remote.findViewById(ViewIds.remote_touchPad));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        await(() -> start.servers.stb.keys().contains(13));
        FromStart.fingerTap(remote.findViewById(ViewIds.btnRemoteBack));
        Assert.assertTrue(remote.isFinishing());
        FromStart.close(remote);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }
}
