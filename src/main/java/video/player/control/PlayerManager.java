/*
 * A process-wide singleton that holds the current player and its controller, plus an integer
 * player type. Setting a different player releases the old one first. Pause and resume are sent
 * only when the player's state calls for them, and calls are ignored while no player is set.
 */
package video.player.control;

import com.torsazo.omc.app.common.player.nicevideoplayer.NiceVideoPlayer;
import com.torsazo.omc.recommend.player.nicevideoplayer.TxVideoPlayerController;

import app.log.DebugLog;

public class PlayerManager {

    public NiceVideoPlayer niceVideoPlayer;
    public TxVideoPlayerController videoPlayerController;
    public static PlayerManager instance;

    public int playerType;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        // Passing the player already held does nothing, so it isn't released by mistake. Passing
        // null releases the current player.
        if (this.niceVideoPlayer != niceVideoPlayer) {
            releaseNiceVideoPlayer();
            this.niceVideoPlayer = niceVideoPlayer;
        }
    }

    public void setTxController(TxVideoPlayerController videoPlayerController) {
        DebugLog.logDebugTagged("test","videoPlayerController: " + videoPlayerController);
        // The controller is only swapped, and the previous controller is not released.
        if (this.videoPlayerController != videoPlayerController) {
            this.videoPlayerController = videoPlayerController;
        }
    }

    public NiceVideoPlayer getNiceVideoPlayer() {
        return niceVideoPlayer;
    }

    public TxVideoPlayerController getTxController() {
        return videoPlayerController;
    }

    public void releaseNiceVideoPlayer() {
        DebugLog.logDebugTagged("test","releaseNiceVideoPlayer");
        // The field is cleared after release, so a second call does nothing.
        if (niceVideoPlayer != null) {
            niceVideoPlayer.releasePlayer();
            niceVideoPlayer = null;
        }
    }

    public void resumePlayer() {
        // Resume is sent only from the paused or buffering-while-paused states.
        if (niceVideoPlayer != null && (niceVideoPlayer.isPaused() || niceVideoPlayer.isBufferingPaused())) {
            niceVideoPlayer.resume();
        }
    }

    public void pausePlayer() {
        // Pause is sent only while playing or buffering during playback.
        if (niceVideoPlayer != null && (niceVideoPlayer.isPlaying() || niceVideoPlayer.isBufferingPlaying())) {
            niceVideoPlayer.pause();
        }
    }

}
