package com.torsazo.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.player.events.PlayerEventListener;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** An episode URL set on the ijk view is prepared, started, played on and completed; one that the system player cannot open reaches its play listener as an error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IjkVideoViewTest {

    private final List<String> events = new ArrayList<>();

    private final PlayerEventListener recorder = new PlayerEventListener() {
        @Override public void onStarted() { events.add("started"); }
        @Override public void onError(int code) { events.add("error " + code); }
        @Override public void onComplete() { events.add("complete"); }
        @Override public void onBuffering() { events.add("buffering"); }
        @Override public void onBuffered() { events.add("buffered"); }
        @Override public void onSeeking() { events.add("seeking"); }
    };

    @After
    public void tearDown() {
        IjkVideoView.playListener = null;
        IjkVideoView.mediaPlayer = null;
    }

    @Test
    public void playsAnEpisodeToItsEnd() {
        IjkVideoView view = new IjkVideoView(RuntimeEnvironment.getApplication());
        view.setPlayListener(recorder);

        view.setUri("http://127.0.0.1/vod/episode1.m3u8?duration=3000");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("buffering", "buffered", "started"), events);
        assertEquals(3000, view.getDuration());

        view.start();
        assertTrue(view.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1000, view.getCurpos());

        view.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1000, view.getCurpos());
        assertFalse(events.contains("complete"));

        view.play2();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("complete", events.get(events.size() - 1));
        assertEquals(3000, view.getCurpos());
    }

    @Test
    public void anEmptyUrlIsIgnored() {
        IjkVideoView view = new IjkVideoView(RuntimeEnvironment.getApplication());
        view.setPlayListener(recorder);
        view.setUri("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        assertEquals(0, view.getDuration());
    }

    @Test
    public void aSourceThatTheSystemPlayerCannotOpenIsReportedAsAnError() {
        String url = "http://127.0.0.1/vod/gone.mp4";
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("cannot open"));
        SysPlayer player = new SysPlayer();
        player.player = new android.media.MediaPlayer();
        player.setDisplay2(new SurfaceView(RuntimeEnvironment.getApplication()));
        player.setPlayListener(recorder);

        player.setUri(url);
        assertEquals(List.of("error " + android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN), events);
    }
}
