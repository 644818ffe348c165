package app.base.lib.player.core.control.manager;

import android.net.Uri;
import android.os.Handler;

import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.master.views.PlayerCtrlView;

import app.client.ui.util.TimeFormat;
import vendor.core.base.module.player.control.vod.VodPlayerController;
import app.playback.portal.BasePlayer;

/**
 * The player of the detail screen: the video view it plays on, the controller view that shows the
 * progress, and the playlist item it plays. create() makes the screen's manager, which
 * getInstance() then returns. It is the screen's VOD player controller too (episodes, resume position).
 */
public class PlayerManager extends VodPlayerController {
    private static PlayerManager current;
    public IjkVideoView videoView;

    public static synchronized PlayerManager create(Handler handler) {
        current = new PlayerManager();
        current.handler = handler;
        return current;
    }

    public static synchronized PlayerManager getInstance() {
        if (current == null) {
            current = new PlayerManager();
        }
        return current;
    }

    public void setVideoView(IjkVideoView videoView) {
        this.videoView = videoView;
        setPlayer(videoView);
    }

    public void setControllerView(PlayerCtrlView controllerView) {
        setListener(controllerView);
    }

    public void setPlayItem(BasePlayer item) {
        setPlayerModel(item);
    }

    public void setVideoUri(Uri uri) {
        setUri(uri);
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void resume() {
        play();
    }

    public void stop() {
        if (player != null) {
            stopPlayer();
        }
    }

    public void stopPlayback() {
        stop();
    }

    /** Stops playback and lets go of the video view (the player leaves the screen). */
    public void close() {
        stop();
        player = null;
        videoView = null;
    }

    public void reset() {
        if (videoView != null) {
            videoView.reset();
        }
    }

    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    /** The user dragged the progress bar to progress (milliseconds). */
    public void onProgressDrag(int progress) {
        seekTo((long) progress);
    }

    public long getPosition() {
        return getCurrentPosition();
    }

    public String getDurationText() {
        return TimeFormat.format(getDuration());
    }
}
