package com.torsazo.omc.app.common.player.nicevideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import app.episodes.player.VodPlayerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The inline player (the splash ad video) prepares, plays, tells its controller and ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NiceVideoPlayerTest {

    @Test
    public void playsToTheEndAndReleasesOnCompletion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NiceVideoPlayer player = new NiceVideoPlayer(activity);
        VodPlayerView controller = new VodPlayerView(activity);
        AtomicInteger playing = new AtomicInteger();
        controller.setPlayingCallBack(playing::incrementAndGet);
        player.setController(controller);
        activity.setContentView(player);

        player.setUp("http://127.0.0.1/ad/splash.mp4?duration=2000", null);
        player.start();
        assertTrue(player.isPreparing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals(1, playing.get());
        assertEquals(2000, player.getDuration());

        player.pause();
        assertTrue(player.isPaused());
        player.restart();
        assertTrue(player.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // VodPlayerView releases the player when it completes, which leaves it idle again.
        assertTrue(player.isIdle());
        assertEquals(0, player.getCurrentPosition());
    }

    @Test
    public void aBrightnessSwipeStartsFromTheSystemBrightness() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The window follows the system setting (-1) until a swipe sets its own brightness.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        NiceVideoPlayer player = new NiceVideoPlayer(activity);
        VodPlayerView controller = new VodPlayerView(activity);
        player.setController(controller);
        activity.setContentView(player);
        player.setUp("http://127.0.0.1/ad/splash.mp4?duration=60000", null);
        player.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());

        // An upward swipe of 90 px on the left half.
        long now = SystemClock.uptimeMillis();
        controller.onTouch(controller, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        controller.onTouch(controller, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 210, 0));
        controller.onTouch(controller, MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 210, 0));

        float expected = 51 / 255f + 3 * 90f / controller.getHeight();
        assertEquals(expected, activity.getWindow().getAttributes().screenBrightness, 0.01f);
    }
}
