package com.torsazo.sanping.master.activity;

import static launcher.FromStart.await;
import static launcher.FromStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.gudou.R;

import core.sdk.base.prefs.SettingsStore;

import java.time.Duration;

import launcher.FromStart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The player's gestures from the start: VOD tab → a programme playing on its detail screen; a horizontal slide on
 * the player seeks it and shows the progress tip, a vertical slide on the right half changes the volume and on the
 * left half the window brightness; a tap shows or hides the controls. Touches come through the window, as a finger's do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = launcher.ShadowGifEncoder.class)
public class VodPlayerGestureTest extends FromStart.Base {

    @After
    public void tearDown() {
        IjkVideoView.playListener = null;
        IjkVideoView.mediaPlayer = null;
    }

    private View window;
    private int x0, y0;

    /** A finger's slide on the player from (x0, y0) to (x1, y1) in 10 px moves, still down, sent through the window. */
    private void slide(float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        int steps = (int) (Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0)) / 10);
        touch(down, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= steps; i++) {
            touch(down + 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
        }
    }

    private void lift(float x, float y) {
        touch(SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
    }

    private void tap(float x, float y) throws InterruptedException {
        slide(x, y, x, y);
        lift(x, y);
        idle(300);
    }

    private void touch(long time, int action, float x, float y) {
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x0 + x, y0 + y, 0));
    }

    @Test
    public void slidesOnThePlayerSeekAndSetVolumeAndBrightness() throws Exception {
        VodDetailNewActivity screen = FromStart.openProgramme(start.boot(), "Noodle Shop Summer");
        await(() -> IjkVideoView.mediaPlayer != null && IjkVideoView.mediaPlayer.isPlaying());
        View player = screen.flPlayerContainer;
        int w = player.getWidth(), h = player.getHeight();
        int[] at = new int[2];
        player.getLocationInWindow(at);
        x0 = at[0];
        y0 = at[1];
        window = screen.getWindow().getDecorView();

        // A tap hides the controls shown at the start, a second one shows them again.
        assertEquals(View.VISIBLE, screen.bottomBar.getVisibility());
        tap(w * 0.5f, h * 0.5f);
        assertEquals(View.GONE, screen.bottomBar.getVisibility());
        tap(w * 0.5f, h * 0.5f);
        assertEquals(View.VISIBLE, screen.bottomBar.getVisibility());

        // Rightwards across the player: the progress tip shows the target, and the lift seeks there.
        long before = IjkVideoView.mediaPlayer.getCurrentPosition();
        slide(w * 0.1f, h * 0.5f, w * 0.9f, h * 0.5f);
        assertEquals(View.VISIBLE, screen.gestureProgressLayout.getVisibility());
        assertTrue(screen.gestureTvProgressTime.getText().toString().contains("/"));
        lift(w * 0.9f, h * 0.5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(IjkVideoView.mediaPlayer.getCurrentPosition() > before + 30_000);
        assertEquals(View.GONE, screen.gestureProgressLayout.getVisibility());

        // Up on the right half: louder.
        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        slide(w * 0.75f, h * 0.95f, w * 0.75f, h * 0.05f);
        lift(w * 0.75f, h * 0.05f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);

        // Up on the left half: brighter.
        float brightness = Math.max(0, screen.getWindow().getAttributes().screenBrightness);
        slide(w * 0.25f, h * 0.95f, w * 0.25f, h * 0.05f);
        lift(w * 0.25f, h * 0.05f);
        assertTrue(screen.getWindow().getAttributes().screenBrightness > brightness);
    }

    /** The normal detail screen has no overlay on the player; entering full screen shows the lock help once. */
    @Test
    public void theLockHelpShowsOnEnteringFullScreenUntilTapped() throws Exception {
        VodDetailNewActivity screen = FromStart.openProgramme(start.boot(), "Noodle Shop Summer");
        await(() -> IjkVideoView.mediaPlayer != null && IjkVideoView.mediaPlayer.isPlaying());
        assertEquals(View.GONE, screen.rlHelpVodLock.getVisibility());
        FromStart.tap(screen, R.id.img_expand);
        assertEquals(View.VISIBLE, screen.rlHelpVodLock.getVisibility());
        FromStart.fingerTap(screen.rlHelpVodLock);
        assertEquals(View.GONE, screen.rlHelpVodLock.getVisibility());
        // Then the pull help, which a tap also takes away.
        FromStart.fingerTap(screen.rlHelpVodPull);
        assertEquals(View.GONE, screen.rlHelpVodPull.getVisibility());
        assertFalse(SettingsStore.getBoolean("help_player", true));

        // The shrink button back to the small window, which shows its control bar again, and into full screen again: no help.
        FromStart.tap(screen, R.id.img_unexpand);
        assertTrue(screen.findViewById(R.id.small_play_control_ll).isShown());
        FromStart.tap(screen, R.id.img_expand);
        assertEquals(View.GONE, screen.rlHelpVodLock.getVisibility());
    }

    /** In full screen, holding the GIF button records the playing programme's frames under the record toast. */
    @Test
    public void holdingTheGifButtonRecordsFrames() throws Exception {
        VodDetailNewActivity screen = FromStart.openProgramme(start.boot(), "Noodle Shop Summer");
        await(() -> IjkVideoView.mediaPlayer != null && IjkVideoView.mediaPlayer.isPlaying());
        FromStart.tap(screen, R.id.img_expand);
        FromStart.fingerTap(screen.rlHelpVodLock);
        FromStart.fingerTap(screen.rlHelpVodPull);
        View gif = screen.findViewById(R.id.vpt_record_gif);
        assertTrue(gif.isShown());
        int[] at = new int[2];
        gif.getLocationInWindow(at);
        x0 = at[0];
        y0 = at[1];
        window = screen.getWindow().getDecorView();

        touch(SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, gif.getWidth() / 2f, gif.getHeight() / 2f);
        assertTrue(screen.findViewById(R.id.vpdn_gifrecord_toast).isShown());
        idle(1500);
        assertTrue("frames: " + screen.gifFrameCount, screen.gifFrameCount > 8);
        assertEquals(screen.gifFrameCount, screen.gifBitmaps.size());
        assertEquals(screen.getString(R.string.gif_record_over_onesecond),
                ((android.widget.TextView) screen.findViewById(R.id.vpdn_gifrecord_toast_text)).getText().toString());
        lift(gif.getWidth() / 2f, gif.getHeight() / 2f);
        idle(300);
        // The lift ends the recording: no more frames are grabbed, and the button stays usable.
        int frames = screen.gifFrameCount;
        idle(1000);
        assertEquals(frames, screen.gifFrameCount);
        assertTrue(gif.isEnabled());
        // A clip over a second is kept: the toast says so and goes after two seconds, the share panel stays, and its cancel closes it.
        assertEquals(screen.getString(R.string.gif_record_finish),
                ((android.widget.TextView) screen.findViewById(R.id.vpdn_gifrecord_toast_text)).getText().toString());
        View share = screen.findViewById(R.id.lgs_main);
        assertTrue(share.isShown());
        await(() -> screen.gifPath != null && new java.io.File(screen.gifPath).isFile());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(screen.findViewById(R.id.vpdn_gifrecord_toast).isShown());
        FromStart.fingerTap(screen.findViewById(R.id.lgs_cancel));
        assertFalse(share.isShown());
    }

}
