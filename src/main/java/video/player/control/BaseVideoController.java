/*
 * An abstract FrameLayout control layer that listens to its own touches and turns drags into seek,
 * brightness or volume gestures. A horizontal drag seeks, and a vertical drag changes brightness
 * on the left half or volume on the right half. While no seek is in progress, a one-second timer
 * calls updateProgress on the UI thread. Subclasses draw the results through the abstract
 * callbacks. setNiceVideoPlayer must be called before any touch arrives, because onTouch queries
 * the player on every event.
 */
package video.player.control;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.log.DebugLog;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseVideoController extends FrameLayout implements View.OnTouchListener {

    public Context context;
    /**
     * Null until setNiceVideoPlayer is called, and onTouch uses it without a null check.
     */
    public VideoPlayerControl niceVideoPlayer;

    /**
     * Both the timer and its task are created fresh on each startProgressTimer, and cancelTimers
     * sets both back to null.
     */
    public Timer progressTimer;
    public TimerTask progressTask;

    public abstract void setImage(int resourceId);

    public abstract void setTitle(String title);

    public abstract void setLenght(String lenght);

    /**
     * Runs on the UI thread about once a second while the progress timer is running.
     */
    public abstract void updateProgress();

    public abstract void onPlayStateChanged(int playState);

    public abstract void onBufferChanged(int progress);

    public abstract void onBrightnessGestureEnd();

    public abstract void onSeekGestureEnd();

    public abstract void onVolumeGestureEnd();

    public abstract void onVolumeChanged(int volumePercentage);

    /**
     * The seek gesture passes the total duration as the first argument and the target as a whole
     * percent from 0 to 100.
     */
    public abstract void onSeekProgress(long newPosition, int seekBarProgress);

    public abstract void onBrightnessChanged(int brightnessPercent);

    public abstract void hideControls();

    /** The player's window mode changed (NiceVideoPlayer.MODE_*). */
    public abstract void onPlayModeChanged(int playMode);
    public BaseVideoController(Context context) {
        super(context);
        this.context = context;
        // 这句话是为了保证onTouch方法捕获touch事件
        setOnTouchListener(this);
    }

    public void setNiceVideoPlayer(VideoPlayerControl niceVideoPlayer) {
        this.niceVideoPlayer = niceVideoPlayer;
    }


    /**
     * This cancels first so that repeated calls never leave two timers running. A cancelled Timer
     * can't be scheduled again, and a TimerTask runs under only one schedule. Because cancelTimers
     * nulls both fields, the null checks below always build new objects.
     */
    public void startProgressTimer() {
        cancelTimers();
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        if (progressTask == null) {
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, so the update is posted to
                    // the view's UI thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            updateProgress();
                        }
                    });
                }
            };
        }
        // Zero delay and a 1000 ms period, so the first update comes at once.
        progressTimer.schedule(progressTask, 0, 1000);
    }

    public void cancelTimers() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * 手指按下的x
     */
    public float downX;
    /**
     * 手指按下的y
     */
    public float downY;
    /**
     * 是否在调节音量
     */
    public boolean volumeGesture;
    /**
     * 是否在调节播放进度
     */
    public boolean seekGesture;
    /**
     * 手指调节进度后确认播放的位置
     */
    public long seekTarget;
    /**
     * 调节音量的初始值
     */
    public int startVolume;

    /**
     * 手势调节进度的起始位置
     */
    public long seekStartPosition;

    /**
     * 是否在调节亮度
     */
    public boolean brightnessGesture;
    /**
     * 调节亮度的初始值
     */
    public float startBrightness;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A locked or not-ready player leaves the touch unhandled, and no gesture state is
        // touched.
        if (niceVideoPlayer.isLocked()) return false;
        if (!niceVideoPlayer.isReady()) {
            return false;
        }
        // In these states any gesture in progress is ended through all three end callbacks, so the
        // subclass can hide its overlays.
        if (niceVideoPlayer.isError() || niceVideoPlayer.isIdle() || niceVideoPlayer.isWaiting() || niceVideoPlayer.isPrepared() || niceVideoPlayer.isStalled()) {
            onSeekGestureEnd();
            onBrightnessGestureEnd();
            onVolumeGestureEnd();
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            // Each press starts from a new origin with no gesture chosen.
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                volumeGesture = false;
                seekGesture = false;
                brightnessGesture = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - downX;
                float deltaY = y - downY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                // The gesture kind is chosen once per press, and once a flag is set it stays set
                // until the next down.
                if (!volumeGesture && !seekGesture && !brightnessGesture) { // 只有在没有声音调节、播放进度调节和亮度调节时才去判断
                    // The threshold is 80 px and horizontal is tested first, so a move of 90 px
                    // across and 90 px down becomes a seek.
                    if (absDeltaX >= 80) {
                        // Stops the progress timer so that updateProgress can't overwrite the seek
                        // preview during the drag.
                        cancelTimers();
                        seekGesture = true;
                        seekStartPosition = niceVideoPlayer.getCurrentPosition();
                    } else if (absDeltaY >= 80) {
                        if (downX < getWidth() * 0.5f) { // 在左半边屏幕滑动
                            brightnessGesture = true;
                            // A window that never had its brightness overridden reports -1 here,
                            // and the clamp below lifts the first result to at least 0.
                            startBrightness = PlayerUtils.getActivity(context).getWindow().getAttributes().
                                    screenBrightness;
                        } else { // 在右半边屏幕滑动
                            volumeGesture = true;
                            startVolume = niceVideoPlayer.getVolume();
                        }
                    }
                }
                if (seekGesture) {
                    long duration = niceVideoPlayer.getDuration();
                    // A drag across the full width moves by the whole duration. For example, with
                    // duration 600000, width 1000, deltaX 250 and start 100000, the result is
                    // 250000.
                    long toPosition = (long) (seekStartPosition + duration * deltaX / getWidth());
                    seekTarget = Math.max(0, Math.min(duration, toPosition));
                    // Continuing the example, 250000 * 100 / 600000 gives 41.
                    int seekTargetPercent = (int) (seekTarget * 100f / duration);
                    onSeekProgress(duration, seekTargetPercent);
                }
                if (brightnessGesture) {
                    // Screen y grows downward, so the sign is flipped to make an upward swipe
                    // brighter.
                    deltaY = -deltaY;
                    // A swipe of one third of the view height covers the whole 0–1 range. For
                    // example, an upward swipe of 150 px on a 900 px view adds 0.5.
                    float deltaBrightness = deltaY * 3 / getHeight();
                    float newBrightness = startBrightness + deltaBrightness;
                    DebugLog.logDebugTagged("test","deltaBrightness: " + deltaBrightness + "  newBrightness: " + newBrightness + " mGestureDownBrightness:  " + startBrightness);

                    newBrightness = Math.max(0, Math.min(newBrightness, 1));
                    float newBrightnessPercentage = newBrightness;
                    WindowManager.LayoutParams params = PlayerUtils.getActivity(context).getWindow().getAttributes();
                    params.screenBrightness = newBrightnessPercentage;
                    DebugLog.logDebugTagged("test","newBrightnessPercentage: " + newBrightnessPercentage);

                    PlayerUtils.getActivity(context).getWindow().setAttributes(params);
                    int newBrightnessPercent = (int) (newBrightnessPercentage * 100);
                    onBrightnessChanged(newBrightnessPercent);
                }
                if (volumeGesture) {
                    int maxVolume = niceVideoPlayer.getMaxVolume();
                    // This uses the same one-third-height scale. For example, with a maximum of
                    // 15, a 100 px upward swipe on a 900 px view gives 15*100*3/900 = 5, and the
                    // cast truncates any fraction.
                    int deltaVolume = (int) (maxVolume * -deltaY * 3 / getHeight());
                    int newVolume = startVolume + deltaVolume;
                    newVolume = Math.max(0, Math.min(maxVolume, newVolume));
                    DebugLog.logDebugTagged("test","newVolume: " + newVolume);
                    niceVideoPlayer.setVolume(newVolume);
                    int newVolumePercentage = (int) ((float) newVolume * 100 / maxVolume);
                    onVolumeChanged(newVolumePercentage);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a seek acts on release. It commits the stored target and restarts the
                // progress timer that was cancelled when the gesture began.
                if (seekGesture) {
                    niceVideoPlayer.seekTo(seekTarget);
                    onSeekGestureEnd();
                    startProgressTimer();
                    // The event is reported as consumed only when a gesture was in progress.
                    return true;
                } else if (brightnessGesture) {
                    onBrightnessGestureEnd();
                    return true;
                } else if (volumeGesture) {
                    onVolumeGestureEnd();
                    return true;
                }
                break;
        }
        return false;
    }
}
