/*
 * Player operations and state queries used by the controller views. BaseGesturePlayer checks the
 * state predicates before each touch, and its gestures drive seekTo, setVolume and the position
 * and volume getters.
 */
package app.episodes.player;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;

import java.util.Map;

public interface VideoPlayerControl {

    void setUp(String url, final Map<String, String> headers, final BeanProgram bp);

    void start(long position);

    void pause();

    void release();

    void retry();

    void seekTo(long pos);

    void setVolume(int volume);

    void setSpeed(float speed);

    void toggleFullScreen();

    void setLock(boolean lock);

    void setPlayerSize(float playerSize);

    void reset();

    /**
     * BaseGesturePlayer keeps volumes within 0..getMaxVolume and divides by the max to get
     * percentages.
     */
    int getMaxVolume();

    int getVolume();

    boolean isIdle();

    boolean isPrepared();

    boolean isBuffering();

    boolean isPlaying();

    boolean isPaused();

    boolean isBufferingPaused();

    boolean isBufferingPlaying();

    boolean isError();

    boolean isCompleted();

    boolean isFullScreen();

    boolean isPlayable();

    boolean isLocked();

    boolean getVolumeAvailable();

    boolean isControllable();

    boolean isStarting();

    /**
     * Duration, current position and seekTo share one unit, since gesture seeking adds a scaled
     * duration to the current position and seeks to the sum.
     */
    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    // The window modes and lifecycle calls of the inline player that TxVideoPlayerController uses.
    void restart();

    boolean isNormal();

    boolean isTinyWindow();

    void enterFullScreen();

    boolean exitFullScreen();

    boolean exitTinyWindow();

    boolean isTopBarFixed();

    void releasePlayer();
}
