/*
 * Abstract base for player control overlays. Subclasses supply the UI hooks, while this class runs
 * a once-a-second progress timer and handles swipe gestures. A horizontal swipe seeks, a vertical
 * swipe on the left half changes window brightness and one on the right half changes volume. The
 * gesture is chosen once per touch, when the finger has moved 80 pixels from where it went down,
 * and it is kept until release. setNiceVideoPlayer must be called before any touch arrives, since
 * onTouch queries the player first. The timer is stopped while a seek preview shows and restarted
 * on release.
 */
package com.torsazo.omc.app.common.player.nicevideoplayer;

import android.content.Context;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import lib.media.core.util.log.AppLog;
import video.player.control.PlayerUtils;
import com.torsazo.omc.app.common.player.nicevideoplayer.NiceVideoPlayer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <ul>
 * <li>注释：播放器控制器基类.</li>
 * </ul>
 */
public abstract class NiceVideoPlayerController extends FrameLayout implements View.OnTouchListener {

    /**
     * Null until setNiceVideoPlayer is called.
     */
    public NiceVideoPlayer niceVideoPlayer;
    public Timer timer;
    public TimerTask timerTask;
    public Context context;
    /**
     * Where the finger went down, in this view's pixels; each move delta is measured from here,
     * not from the previous move event.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Player position when the seek gesture began, in the units of getDuration.
     */
    public long seekStartPosition;
    public int startVolume;
    public float startBrightness;
    /**
     * At most one of these three flags is true during a gesture; ACTION_DOWN clears all of them.
     */
    public boolean isSeeking;
    public boolean isAdjustingVolume;
    public boolean isAdjustingBrightness;
    /**
     * Clamped seek target, applied only when the finger lifts.
     */
    public long seekTargetPosition;

    public NiceVideoPlayerController(Context context) {
        super(context);
        this.context = context;
        setOnTouchListener(this);
    }

    public abstract void setTitle(String title);

    public abstract void setLenght(String lenght);

    public abstract void setImage(int image);

    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        this.niceVideoPlayer = niceVideoPlayer;
    }

    /**
     * 播放状态变化
     */
    public abstract void onPlayStateChanged(int playState);

    /**
     * 播放模式变化
     */
    public abstract void onPlayModeChanged(int playMode);

    /**
     * 重置控制器，将控制器恢复到初始状态。
     */
    public abstract void onPlayerReset();

    /**
     * 更新进度，由计时器每秒调用。
     */
    public abstract void updateProgress();

    /**
     * 展示滑动调节播放进度界面
     */
    public abstract void showSeekProgress(long time, int seekProgress);

    /**
     * 隐藏滑动调节播放进度界面
     */
    public abstract void hideSeekView();

    /**
     * 展示滑动调节亮度界面
     */
    public abstract void showBrightness(int show);

    /**
     * 隐藏滑动调节亮度界面
     */
    public abstract void hideBrightnessView();

    /**
     * 展示音量
     */
    public abstract void showVolume(int volume);

    /**
     * 隐藏音量界面
     */
    public abstract void hideVolumeView();

    /**
     * 开启更新进度的计时器。
     */
    public void startTimer() {
        // Cancelling first means repeated calls never leave two schedules running; it also nulls
        // both fields, so the checks below always build a fresh Timer and task, which is needed
        // because a cancelled TimerTask cannot be scheduled again.
        cancelTimers();
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs on a background thread, so post moves updateProgress onto the
                    // view's UI thread.
                    NiceVideoPlayerController.this.post(new Runnable() {
                        @Override
                        public void run() {
                            updateProgress();
                        }
                    });
                }
            };
        }
        // The first update runs at once, then every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 取消更新进度的计时器。
     */
    public void cancelTimers() {
        // It can be called with nothing running; Timer.cancel ends the timer's thread.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //直播的时候没有触控交互
        if (niceVideoPlayer.isLive()) return false;
        if (!niceVideoPlayer.isGestureEnabled()) return false;
        if (niceVideoPlayer.isError()
                || niceVideoPlayer.isIdle()
                || niceVideoPlayer.isBufferingPaused()
                || niceVideoPlayer.isPrepared()
                || niceVideoPlayer.isCompleted()) {
            //播放器处于错误、空闲、缓冲暂停、已准备或播放完成状态时,
            //不响应滑动，隐藏手势界面
            hideSeekView();
            hideBrightnessView();
            hideVolumeView();
            // Returning false leaves the event unconsumed by this listener.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                isSeeking = false;
                isAdjustingVolume = false;
                isAdjustingBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - touchDownX;
                float deltaY = y - touchDownY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                if (!isSeeking && !isAdjustingVolume && !isAdjustingBrightness) {
                    // The horizontal test comes first, so a diagonal move past 80 pixels on both
                    // axes becomes a seek.
                    if (absDeltaX >= 80) {
                        cancelTimers();
                        isSeeking = true;
                        seekStartPosition = niceVideoPlayer.getCurrentPosition();
                    } else if (absDeltaY >= 80) {
                        if (touchDownX < getWidth() * 0.5f) {
                            isAdjustingBrightness = true;
                            // A negative value means the window follows the system brightness.
                            startBrightness = PlayerUtils.getActivity(context).getWindow().getAttributes().screenBrightness;
                            if (startBrightness < 0) {
                                // -1: the window follows the system setting (0..255), so start from it.
                                startBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
                            }
                        } else {
                            isAdjustingVolume = true;
                            startVolume = niceVideoPlayer.getVolume();
                        }
                    }
                }
                if (isSeeking) {
                    long duration = niceVideoPlayer.getDuration();
                    // A full-width swipe spans the whole duration. With duration 600000, width
                    // 1000, start 100000 and deltaX 250, the target is 100000 + 600000 * 250 /
                    // 1000 = 250000.
                    long toPosition = (long) (seekStartPosition + duration * deltaX / getWidth());
                    seekTargetPosition = Math.max(0, Math.min(duration, toPosition));
                    // The percentage is computed in float: 250000 of 600000 gives 41. A zero
                    // duration gives target 0 and NaN here, which the int cast turns into 0
                    // instead of throwing.
                    int newPosition = (int) (100f * seekTargetPosition / duration);
                    showSeekProgress(duration, newPosition);
                }
                if (isAdjustingBrightness) {
                    // Screen y grows downward, so negating makes an upward swipe raise the value;
                    // only one adjusting flag is ever set, so deltaY is negated at most once per
                    // event.
                    deltaY = -deltaY;
                    // Three times the delta over the view height: with height 900, moving up 150
                    // pixels adds 0.5, so a start of 0.3 becomes 0.8, and anything above 1 is
                    // clamped.
                    float deltaBrightness = deltaY * 3 / getHeight();
                    float newBrightness = startBrightness + deltaBrightness;
                    AppLog.log("test", "deltaBrightness: " + deltaBrightness + "  newBrightness: " + newBrightness + " mGestureDownBrightness:  " + startBrightness);
                    // The clamp keeps the value inside 0..1.
                    newBrightness = Math.max(0, Math.min(newBrightness, 1));
                    float newBrightnessPercentage = newBrightness;
                    WindowManager.LayoutParams params = PlayerUtils.getActivity(context).getWindow().getAttributes();
                    // This changes only this activity window's brightness, not the system setting.
                    params.screenBrightness = newBrightnessPercentage;
                    AppLog.log("test", "newBrightnessPercentage: " + newBrightnessPercentage);
                    PlayerUtils.getActivity(context).getWindow().setAttributes(params);
                    int newBrightnessProgress = (int) (100f * newBrightnessPercentage);
                    showBrightness(newBrightnessProgress);
                }
                if (isAdjustingVolume) {
                    deltaY = -deltaY;
                    int maxVolume = niceVideoPlayer.getMaxVolume();
                    // The same scaling times maxVolume, truncated to int. With maxVolume 15 and
                    // height 900, moving up 100 pixels gives 15 * 100 * 3 / 900 = 5 steps, and
                    // moves under 20 pixels change nothing.
                    int deltaVolume = (int) (maxVolume * deltaY * 3 / getHeight());
                    int newVolume = startVolume + deltaVolume;
                    newVolume = Math.max(0, Math.min(maxVolume, newVolume));
                    AppLog.log("test", "newVolume: " + newVolume);
                    niceVideoPlayer.setVolume(newVolume);
                    int newVolumeProgress = (int) (100f * newVolume / maxVolume);
                    showVolume(newVolumeProgress);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // CANCEL is treated like UP, so an interrupted seek still jumps to the last
                // previewed target.
                if (isSeeking) {
                    niceVideoPlayer.seekTo(seekTargetPosition);
                    hideSeekView();
                    // Restarts the progress timer that was cancelled when the seek began.
                    startTimer();
                    return true;
                }
                if (isAdjustingBrightness) {
                    // The brightness stays as last written to the window.
                    hideBrightnessView();
                    return true;
                }
                if (isAdjustingVolume) {
                    hideVolumeView();
                    return true;
                }
                break;
        }
        // Down events and unhandled releases are not consumed.
        return false;
    }
}
