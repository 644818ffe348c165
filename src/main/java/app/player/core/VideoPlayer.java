package app.player.core;

import android.net.Uri;
import android.view.SurfaceView;

import app.player.events.PlayerEventListener;

/**
 * 基础播放器接口

 */
public interface VideoPlayer {

    /**
     * 开始播放
     */
    void start();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 播放
     */
    void play2();

    /**
     * 播放位移
     * @param msec 毫秒
     */
    void seekTo(long msec);

    /**
     * 获取偏移量
     * @return 偏移量，毫秒
     */
    long getCurpos();

    /**
     * 取节总时长
     * @return 总时长，毫秒
     */
    int getDuration();

    /**
     * 返回视频播放状态
     * @return true - 正在播放，false - 非播放状态
     */
    boolean isPlaying();

    /**
     * 设置监听器
     * @param l 监听回调接口对象
     */
    void setPlayListener(PlayerEventListener l);

    /**
     * 设置播放速度
     * @param speed 播放速度
     */
    void setSpeed(float speed);

    /**
     * 设置 播放地址
     * @param url 播放地址
     */
    void setUri(String url);

    /**
     * 设置 播放地址
     * @param url 播放地址
     */
    void setUri(Uri url);

    /**
     * 设置显示界面
     * */
    void setDisplay2(SurfaceView surface);
    /**
     * 设置视频尺寸
     * @param width 宽度
     * @param height 高度
     */
    void setVideoSize(int width, int height);

    /**
     * 重置播放器，以便设置新的播放地址（停止之后调用）。A player that builds a new engine for
     * every source has nothing to reset.
     */
    default void reset() {
    }

    /**
     * The playlist the player plays from: it becomes the current playback that the screens read
     * (PlaybackManager.getCurrent()).
     */
    default void setPlaylist(app.sdk.core.logic.player.item.PlaybackState playlist) {
        app.sdk.core.logic.player.PlaybackManager.getInstance().setPlaylist(playlist);
    }
}
