/*
 * Gesture player that keeps BaseGesturePlayer's touch handling but leaves every drawing hook
 * empty. Seeking, brightness and volume still take effect, but with no on-screen feedback. Its one
 * active hook is onPlayStateChanged.
 */
package app.episodes.player;

import android.content.Context;

import app.log.DebugLog;

public class VodPlayerView extends BaseGesturePlayer{

    /**
     * Optional: null until setPlayingCallBack is called, and checked before each use.
     */
    public PlayingCallback playingCallback;

    public VodPlayerView(Context context) {
        super(context);
    }

    @Override
    public void onProgressChanged2(long duration, int newPosition) {

    }

    @Override
    public void onBrightnessChanged(int newBrightnessPercentage) {

    }

    @Override
    public void onPlayModeChanged(int playMode) {

    }

    @Override
    public void onPlayStateChanged(int playState) {

        DebugLog.logDebugTagged("test", "playState: " + playState);

        // 3 reports playback start; -1 and 7 release the player
        switch (playState) {
            case 3:
                if(playingCallback != null)playingCallback.onPlaying();
                break;
            case -1:
            case 7:
                DebugLog.logDebugTagged("test", "STATE_ERROR");
                // Uses the player passed to setNiceVideoPlayer, which must be set before a release
                // state arrives.
                player.release();
                break;
        }

    }


    public void setPlayingCallBack(PlayingCallback playingCallback){
        this.playingCallback = playingCallback;
    }

    @Override
    public void onVolumeChanged(int volumePercentage) {

    }

    @Override
    public void setLenght(String timeLenght) {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void onProgressEnd() {

    }

    @Override
    public void onBrightnessEnd() {

    }

    @Override
    public void onVolumeEnd() {

    }

    @Override
    public void updateProgress() {

    }

    @Override
    public void setImage(int resId) {

    }

    @Override
    public void onPlayerReset() {

    }

    /**
     * 标示播放的方法
     */
    public interface PlayingCallback {
        /**
         * Runs each time state 3 is reported, so it may fire more than once for one player.
         */
        void onPlaying();
    }
}
