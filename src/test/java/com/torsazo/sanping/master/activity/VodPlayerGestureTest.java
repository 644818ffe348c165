package com.torsazo.sanping.master.activity;

import static launcher.FromStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torsazo.mediaplayer.IjkVideoView;

import java.time.Duration;

import launcher.FromStart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 8's player gestures from the start: VOD tab → a programme playing on its detail screen; a horizontal slide on
 * the player seeks it and shows the progress tip, a vertical slide on the right half changes the volume and on the
 * left half the window brightness.
 */
@RunWith(RobolectricTestRunner.class)
public class VodPlayerGestureTest extends FromStart.Base {

    @After
    public void tearDown() {
        IjkVideoView.playListener = null;
        IjkVideoView.mediaPlayer = null;
    }

    /** A finger's slide on the view from (x0, y0) to (x1, y1) in 10 px moves, still down. */
    private static void slide(View view, float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        int steps = (int) (Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0)) / 10);
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
        }
    }

    private static void lift(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void slidesOnThePlayerSeekAndSetVolumeAndBrightness() throws Exception {
        VodDetailNewActivity screen = FromStart.openProgramme(start.boot(), "Noodle Shop Summer");
        await(() -> IjkVideoView.mediaPlayer != null && IjkVideoView.mediaPlayer.isPlaying());
        View player = screen.flPlayerContainer;
        int w = player.getWidth(), h = player.getHeight();

        // Rightwards across the player: the progress tip shows the target, and the lift seeks there.
        long before = IjkVideoView.mediaPlayer.getCurrentPosition();
        slide(player, w * 0.1f, h * 0.5f, w * 0.9f, h * 0.5f);
        assertEquals(View.VISIBLE, screen.gestureProgressLayout.getVisibility());
        assertTrue(screen.gestureTvProgressTime.getText().toString().contains("/"));
        lift(player, w * 0.9f, h * 0.5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(IjkVideoView.mediaPlayer.getCurrentPosition() > before + 30_000);
        assertEquals(View.GONE, screen.gestureProgressLayout.getVisibility());

        // Up on the right half: louder.
        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        slide(player, w * 0.75f, h * 0.95f, w * 0.75f, h * 0.05f);
        lift(player, w * 0.75f, h * 0.05f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);

        // Up on the left half: brighter.
        float brightness = Math.max(0, screen.getWindow().getAttributes().screenBrightness);
        slide(player, w * 0.25f, h * 0.95f, w * 0.25f, h * 0.05f);
        lift(player, w * 0.25f, h * 0.05f);
        assertTrue(screen.getWindow().getAttributes().screenBrightness > brightness);
    }
}
