/*
 * Ad playback controller with no visible UI: every title, image, progress, seek, brightness and
 * volume hook from the base class is empty. The base class's gesture handling still runs, but
 * nothing is displayed. The controller reacts only to play-state changes. It releases the player
 * on states -1 and 7 and calls the optional PlayingCallBack on state 3.
 */
package com.torsazo.omc.app.common.player.nicevideoplayer;

import android.content.Context;

import lib.media.core.util.log.AppLog;

/**
 * <ul>
 * <li>注释： 广告播放的控制器.</li>
 * </ul>
 */
public class AdVideoPlayerController extends NiceVideoPlayerController {

    /**
     * Optional listener; while it is null, state 3 is ignored.
     */
    public PlayingCallBack playingCallBack;

    public AdVideoPlayerController(Context context) {
        super(context);
    }

    public void setPlayingCallBack(PlayingCallBack playingCallBack) {
        this.playingCallBack = playingCallBack;
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setLenght(String lenght) {

    }

    @Override
    public void setImage(int image) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        AppLog.log("test", "playState: " + playState);
        switch (playState) {
            case -1:
                AppLog.log("test", "STATE_ERROR");
                // niceVideoPlayer comes from setNiceVideoPlayer and must be set before a state
                // change arrives, or this line throws a NullPointerException.
                niceVideoPlayer.release();
                break;
            case 3:
                if (playingCallBack != null) {
                    // Runs each time state 3 is reported, so it can fire more than once for one
                    // ad.
                    playingCallBack.onPlaying();
                }
                break;
            case 7:
                AppLog.log("test", "STATE_ERROR");
                niceVideoPlayer.release();
                break;
        }
    }

    @Override
    public void onPlayModeChanged(int playMode) {
    }

    @Override
    public void onPlayerReset() {

    }

    @Override
    public void updateProgress() {

    }

    @Override
    public void showSeekProgress(long time, int seekProgress) {

    }

    @Override
    public void hideSeekView() {

    }

    @Override
    public void showBrightness(int show) {

    }

    @Override
    public void hideBrightnessView() {

    }

    @Override
    public void showVolume(int volume) {

    }

    @Override
    public void hideVolumeView() {

    }

    /**
     * 开始播放回调
     */
    public interface PlayingCallBack {
        /**
         * Called on the thread that delivers onPlayStateChanged.
         */
        void onPlaying();
    }
}
