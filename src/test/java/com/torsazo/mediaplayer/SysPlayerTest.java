package com.torsazo.mediaplayer;

import static org.junit.Assert.assertEquals;

import android.view.SurfaceView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.player.events.PlayerEventListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A source set on the system player that cannot be opened reaches its play listener as an error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SysPlayerTest {

    private final List<String> events = new ArrayList<>();

    private final PlayerEventListener recorder = new PlayerEventListener() {
        @Override public void onStarted() { events.add("started"); }
        @Override public void onError(int code) { events.add("error " + code); }
        @Override public void onComplete() { events.add("complete"); }
        @Override public void onBuffering() { events.add("buffering"); }
        @Override public void onBuffered() { events.add("buffered"); }
        @Override public void onSeeking() { events.add("seeking"); }
    };

    @Test
    public void aSourceThatCannotBeOpenedIsReportedAsAnError() {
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
