package app.player.events;

/**
 * 播放事件监听器

 */
public interface PlayerEventListener {
    /**
     * 播放开始事件
     */
    void onStarted();

    /**
     * 错误事件
     *
     * @param code 错误码
     */
    void onError(int code);

    /**
     * 播放结束事件
     */
    void onComplete();

    /**
     * 缓冲事件
     */
    void onBuffering();

    /**
     * 缓冲结束事件
     */
    void onBuffered();

    /**
     * 拖动进度事件
     */
    void onSeeking();
}
