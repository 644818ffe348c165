/*
 * Base view for player controllers that turns touches on the video into seek, brightness and
 * volume gestures, and drives a progress refresh once a second. onTouch reads and drives the
 * VideoPlayerControl given to setNiceVideoPlayer, so that must be set before any touch arrives. A
 * down event records the start point, and the first move past 80 pixels picks one gesture for the
 * rest of the touch. Moves report progress through the abstract hooks, and up or cancel commits
 * the seek or calls the matching end hook. Subclasses supply the UI hooks.
 */
package app.episodes.player;

import android.content.Context;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.log.DebugLog;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseGesturePlayer extends FrameLayout implements View.OnTouchListener{

	public Context context;

	public VideoPlayerControl player;

	public Timer progressTimer;
	public TimerTask progressTask;

	public float mGestureDownX, mGestureDownY;
	public boolean mIsChangePosition;
	public boolean mIsChangeBrightness;
	public boolean mIsChangeVolume;
	public long mGestureDownPosition;
	public float mGestureDownBrightness;
	public int mGestureDownVolume;
	public long mNewPosition;

	public BaseGesturePlayer(Context context) {
		super(context);
		this.context = context;
		setOnTouchListener(this);
	}

	public void setNiceVideoPlayer(VideoPlayerControl player) {
		this.player = player;
	}

	/**
	 * Cancels first so that only one timer runs. A cancelled Timer or TimerTask cannot be
	 * scheduled again, so both are created anew. Each tick is posted to the view, so
	 * updateProgress runs on the UI thread, once at once and then every second.
	 */
	public void startProgressTimer() {
		cancelProgressTimer();
		if (progressTimer == null) {
			progressTimer = new Timer();
		}
		if (progressTask == null) {
			progressTask = new TimerTask() {
				@Override
				public void run() {
					BaseGesturePlayer.this.post(new Runnable() {
						@Override
						public void run() {
							updateProgress();
						}
					});
				}
			};
		}
		progressTimer.schedule(progressTask, 0, 1000);
	}

	public void cancelProgressTimer() {
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
		if (progressTask != null) {
			progressTask.cancel();
			progressTask = null;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed while the player is locked or not
        // controllable.
        if (player.isLocked()) return false;
        if (!player.isControllable()) return false;
        if (player.isError() || player.isCompleted() || player.isStarting()
                || player.isPrepared() || player.isBuffering()) {
            // ends any running gesture while the player is not in a controllable state
            onProgressEnd();
            onBrightnessEnd();
            onVolumeEnd();
            return false;
        }
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mGestureDownX = x;
				mGestureDownY = y;
				mIsChangePosition = false;
				mIsChangeBrightness = false;
				mIsChangeVolume = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaX = x - mGestureDownX;
				float deltaY = y - mGestureDownY;
				float absDeltaX = Math.abs(deltaX);
				float absDeltaY = Math.abs(deltaY);
				// A mode is picked once per touch. The first move that gets 80 pixels from the
				// start picks seeking if it is horizontal, which is checked first. Otherwise it
				// picks brightness on the left half or volume on the right half.
				if (!mIsChangePosition && !mIsChangeVolume && !mIsChangeBrightness) {
					if (absDeltaX >= 80) {
                        // The progress timer stops while dragging, so updateProgress does not
                        // overwrite the preview position.
                        cancelProgressTimer();
                        mIsChangePosition = true;
                        mGestureDownPosition = player.getCurrentPosition();
					} else if (absDeltaY >= 80) {
						if (mGestureDownX < getWidth() * 0.5f) {
							// 左侧改变亮度
							mIsChangeBrightness = true;
							mGestureDownBrightness = VideoPlayerUtils.scanForActivity(context).getWindow().getAttributes().screenBrightness;
							if (mGestureDownBrightness < 0) {
								// -1: the window follows the system setting (0..255), so start from it
								mGestureDownBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
							}
						} else {
							// 右侧改变声音
							mIsChangeVolume = true;
							mGestureDownVolume = player.getVolume();
						}
					}
				}

                if (mIsChangePosition) {
                    long duration = player.getDuration();
                    // The full width maps to the full duration, counted from the position at touch
                    // start. Width 1080, duration 600000, start 120000 and deltaX 270 give 120000
                    // + 600000 * 270 / 1080 = 270000, clamped to 0..duration, with progress 45.
                    long toPosition = (long) (mGestureDownPosition + duration * deltaX / getWidth());
                    mNewPosition = Math.max(0, Math.min(duration, toPosition));
                    int newPositionProgress = (int) (100f * mNewPosition / duration);
                    onProgressChanged2(duration, newPositionProgress);

                }
                if (mIsChangeBrightness) {
					// Screen y grows downward, so negating it makes an upward swipe positive. A
					// third of the height spans the whole 0..1 range: on a 1920-pixel view, 320
					// pixels up adds 3 * 320 / 1920 = 0.5.
					deltaY = -deltaY;
                    float deltaBrightness = 3 * deltaY / getHeight();
                    float newBrightness = deltaBrightness + mGestureDownBrightness;
                    DebugLog.logDebugTagged("test", "deltaBrightness: " + deltaBrightness  + "  newBrightness: " + newBrightness
                        + " mGestureDownBrightness:  " + mGestureDownBrightness);
                    newBrightness = Math.max(0, Math.min(newBrightness, 1));
                    float newBrightnessPercentage = newBrightness;
                    WindowManager.LayoutParams params = VideoPlayerUtils.scanForActivity(context).getWindow().getAttributes();
                    params.screenBrightness = newBrightnessPercentage;
                    DebugLog.logDebugTagged("test", "newBrightnessPercentage: " + newBrightnessPercentage);
                    VideoPlayerUtils.scanForActivity(context).getWindow().setAttributes(params);
					int newBrightnessProgress = (int) (100f * newBrightnessPercentage);
					onBrightnessChanged(newBrightnessProgress);
                }
                if (mIsChangeVolume) {
					// Same scale as brightness, truncated to whole steps. maxVolume 15, height
					// 1920 and 320 pixels up give 15 * 320 * 3 / 1920 = 7.5, so +7, clamped to
					// 0..maxVolume.
					deltaY = -deltaY;
					int maxVolume = player.getMaxVolume();
					int deltaVolume = (int) (maxVolume * deltaY * 3 / getHeight());
					int newVolume = mGestureDownVolume + deltaVolume;
					newVolume = Math.max(0, Math.min(maxVolume, newVolume));
                    DebugLog.logDebugTagged("test", "newVolume: " + newVolume);
					player.setVolume(newVolume);
					int newVolumeProgress = (int) (100f * newVolume / maxVolume);
					onVolumeChanged(newVolumeProgress);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
                if (mIsChangePosition) {
                    // The seek happens only on release, to the last clamped preview position. The
                    // timer restarts after onProgressEnd, and returning true consumes the event.
                    player.seekTo(mNewPosition);
                    onProgressEnd();
                    startProgressTimer();
                    return true;
                }
				if (mIsChangeBrightness) {
					onBrightnessEnd();
					return true;
				}
				if (mIsChangeVolume) {
					onVolumeEnd();
					return true;
				}
				break;
		}
		return false;
	}

	/**
	 * The changed hooks receive 0..100 progress values from onTouch. The end hooks run when a
	 * gesture finishes or is cut off by a player state change.
	 */
	public abstract void onBrightnessChanged(int newBrightnessProgress);
	public abstract void onPlayModeChanged(int mode);
	public abstract void onProgressChanged2(long duration, int newPositionProgress);
	public abstract void onPlayStateChanged(int result);
	public abstract void onVolumeChanged(int newVolumeProgress);
	public abstract void setLenght(String lenght);
	public abstract void setTitle(String title);
	public abstract void onProgressEnd();
	public abstract void onBrightnessEnd();
	public abstract void onVolumeEnd();
	public abstract void updateProgress();
	public abstract void setImage(int res);
	public abstract void onPlayerReset();
}
