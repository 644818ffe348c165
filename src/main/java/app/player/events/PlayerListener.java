package app.player.events;

/**
 * 播放状态监听器

 */
public interface PlayerListener {
    /**
     * 位置改变
     * @param pc 播放控制器
     */
    void onPositionUpdated(PlayerController pc);

    /**
     * 播放开始
     */
    void onPlayStarted();

    /**
     * 播放结束
     * @param pc 播放控制器
     */
    void onPlayEnded(PlayerController pc);

    /**
     * 开始拖动
     * @param position 进度
     */
    void onSeek(long position);

    /**
     * 进度变化
     * @param position 当前进度
     * @param duration 总时长
     * @param bufferduration 当前播放时间
     */
    void onProgress(long position, long bufferduration, long duration);

    /**
     * 播放暂停
     * @param pc 播放控制器
     */
    void onPaused(PlayerController pc);

    /**
     * 停止
     */
    void stop();

}
