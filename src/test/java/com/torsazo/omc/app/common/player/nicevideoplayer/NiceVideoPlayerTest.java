package com.torsazo.omc.app.common.player.nicevideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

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
}
