/*
 * The player operations that the controller uses: playback commands, state queries, volume, and
 * duration and position.
 */
package video.player.control;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;

import java.util.Map;

/**
 * 视频播放器操作接口
 */
public interface VideoPlayerControl {

    void setDataSource(String path, Map<String, String> headers, BeanProgram playProgram);

    void start(long startMillis);

    void resume();

    void pause();

    /**
     * Takes the same unit as getDuration and getCurrentPosition, since the seek gesture computes
     * its target from those two.
     */
    void seekTo(long milSec);

    void release();

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isPlaying();

    boolean isPaused();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isError();

    boolean isCompleted();

    boolean isFullScreen();

    boolean isTinyWindow();

    /**
     * The controller treats volume as a range from 0 to this value.
     */
    int getMaxVolume();

    int getVolume();

    void setVolume(int volume);

    void setSpeed(float speed);

    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    void setPlayerSize(float playerSize);

    boolean isStalled();

    void setLock(boolean lock);

    boolean isLocked();

    boolean isReady();

    boolean isWaiting();

    void reset();
}
