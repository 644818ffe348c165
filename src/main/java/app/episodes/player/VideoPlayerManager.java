/*
 * Lazily created singleton that holds the one NiceVideoPlayer allowed to be active, plus the
 * TxVideoPlayerController in use. Registering a different player releases the current one, and
 * releaseVideoPlayer drops the reference. The controller is kept separately and neither step
 * clears it, which lets list rows reach it through getController. resume and pauseVideoPlayer act
 * only in the matching paused or playing states.
 */
package app.episodes.player;

import com.torsazo.omc.app.common.player.nicevideoplayer.NiceVideoPlayer;
import com.torsazo.omc.app.common.player.nicevideoplayer.TxVideoPlayerController;

import app.log.DebugLog;

/**
 * 使用单例控制同一时间只能存在一个NiceVideoPlayer。当一个新的NiceVideoPlayer开始播放，释放掉其他的。
 */

public class VideoPlayerManager {

    public static VideoPlayerManager instance;

    public NiceVideoPlayer videoPlayer;
    public TxVideoPlayerController controller;

    public int position;

    public VideoPlayerManager() {
    }

    public synchronized static VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideoPlayer(NiceVideoPlayer nvp) {
        // Passing the player already held does nothing, so that player keeps playing. A null
        // argument releases the current player and leaves none.
        if (videoPlayer != nvp) {
            releaseVideoPlayer();
            videoPlayer = nvp;
        }
    }

    public void setController(TxVideoPlayerController controller) {
        DebugLog.logDebugTagged("test", "videoPlayerController: " + controller);
        if (this.controller != controller) {
            this.controller = controller;
        }
    }

    public NiceVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public TxVideoPlayerController getController() {
        return controller;
    }

    /**
     * 在页面中释放NiceVideoPlayer
     *
     */
    public void releaseVideoPlayer() {
        DebugLog.logDebugTagged("test", "releaseNiceVideoPlayer");
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    /**
     * 在页面中恢复NiceVideoPlayer
     */
    public void resume() {
        // Both paused states, normal and while buffering, resume through restart.
        if (videoPlayer != null && (videoPlayer.isPaused() || videoPlayer.isBufferingPaused())) {
            videoPlayer.restart();
        }
    }


    public void pauseVideoPlayer() {
        if (videoPlayer != null && (videoPlayer.isPlaying() || videoPlayer.isBufferingPlaying())) {
            videoPlayer.pause();
        }
    }
}
