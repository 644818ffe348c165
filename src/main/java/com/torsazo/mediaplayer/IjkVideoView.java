/*
 * Plays media through one IjkMediaPlayer kept in static fields, so every instance of this
 * TextureView shares the same player, video size and event listener. Commands and player callbacks
 * become messages on eventHandler, which runs them in order on the looper of the thread that built
 * the view. setUri posts message 0, which builds a fresh player and starts async preparation.
 * onPrepared then records the size, requests layout and posts 4097, which re-attaches the current
 * Surface and reports onStarted. The surface-texture callbacks create or release the Surface and
 * post message 1 to attach it, and onMeasure hands sizing to MeasureHelper.
 */
package com.torsazo.mediaplayer;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewGroup;

import app.report.util.Logger2;
import app.player.core.VideoPlayer;
import app.player.events.PlayerEventListener;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkVideoView extends TextureView implements VideoPlayer,
		TextureView.SurfaceTextureListener {

	public static String TAG = IjkVideoView.class.getSimpleName();

	/**
	 * Static, so constructing another view reuses an existing player, and message 0 replaces it
	 * for every view at once.
	 */
	public static IjkMediaPlayer mediaPlayer;
	public boolean sizeChanged;
	public MeasureHelper measureHelper;
	/**
	 * Zero means unknown; written by preparation, size-change callbacks and getVideoSize.
	 */
	public static int videoWidth = 0;
	public static int videoHeight = 0;
	public Surface surface;
	public static PlayerEventListener playListener;
	/**
	 * Message codes: 0 builds and prepares a player from a MediaBean, 1 attaches a Surface, 2
	 * releases the player, 3 and 4 do nothing, and 4097 to 4100 relay prepared, completion, error
	 * and info events to the play listener.
	 */
	public Handler eventHandler = new Handler(Looper.myLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:// set data source.
					try {
						// Cleared first so getVideoSize returns null until the new player reports
						// dimensions.
						videoWidth = 0;
						videoHeight = 0;
						// Any previous player is released before a new one is created, so only one
						// native player exists at a time.
						if (null != getMediaPlayer()) {
							getMediaPlayer().release();
							setMediaPlayer(null);
						}
						setMediaPlayer(new IjkMediaPlayer());
						getMediaPlayer().native_setLogLevel(
								PlayerDebugLog.isEnabled() ? IjkMediaPlayer.IJK_LOG_DEBUG : IjkMediaPlayer.IJK_LOG_SILENT);
						getMediaPlayer().setAudioStreamType(AudioManager.STREAM_MUSIC);
						// The MediaBean in msg.obj carries the URL, request headers and looping
						// flag.
						getMediaPlayer().setDataSource(((MediaBean) msg.obj).url, ((MediaBean) msg.obj).headers);
						getMediaPlayer().setLooping(((MediaBean) msg.obj).looping);
						getMediaPlayer().setOnPreparedListener(onPreparedListener);
						getMediaPlayer().setOnCompletionListener(onCompletionListener);
						getMediaPlayer().setOnBufferingUpdateListener(onBufferingUpdateListener);
						getMediaPlayer().setScreenOnWhilePlaying(true);
						getMediaPlayer().setOnSeekCompleteListener(onSeekCompleteListener);
						getMediaPlayer().setOnErrorListener(onErrorListener);
						getMediaPlayer().setOnInfoListener(onInfoListener);
						getMediaPlayer().setOnVideoSizeChangedListener(onVideoSizeChangedListener);
						getMediaPlayer().setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
						getMediaPlayer().setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 50);
						// Returns at once; the outcome arrives later through the listeners
						// registered above.
						getMediaPlayer().prepareAsync();
					} catch (Exception e) {
						// A setup failure is logged and reported to the play listener as an
						// unknown error.
						Logger2.error(e);
						if (getPlayListener() != null) getPlayListener().onError(IMediaPlayer.MEDIA_ERROR_UNKNOWN);
					}
					break;

				case 1:
					// With no player the Surface is dropped here, though 4097 sends the surface
					// field again after the next preparation.
					if (getMediaPlayer() == null) return;
					// set Surface
					if (msg.obj == null) {
						getMediaPlayer().setSurface(null);
					} else {
						Surface surface = (Surface) msg.obj;
						// A Surface that is no longer valid is skipped without any report.
						if (surface.isValid()) {
							Logger2.tag(getLogTag()).d("set surface");
							getMediaPlayer().setSurface(surface);
							eventHandler.post(new Runnable() {
								@Override
								public void run() {
								}
							});
						}
					}
					break;
				case 2:// release player
					if (getMediaPlayer() != null) {
						// Reset before release, then the static field is cleared so other methods
						// see no player.
						getMediaPlayer().reset();
						getMediaPlayer().release();
						setMediaPlayer(null);
					}
					break;
				case 3:
				case 4:
					break;
				case 4097:
					// Goes through message 1, so the surface is actually set after this message
					// has finished.
					if (surface != null) IjkVideoView.this.setDisplay(surface);
					else Logger2.tag(getLogTag()).log("surface is null");
					// Null when either dimension is still zero.
					videoSize = fetchVideoSize();
					if (getPlayListener() != null) getPlayListener().onStarted();
					break;
				case 4098:
					if (getPlayListener() != null) getPlayListener().onComplete();
					break;
				case 4099:
					// arg1 holds the error's what code; the extra value in arg2 is not passed on.
					if (getPlayListener() != null) getPlayListener().onError(msg.arg1);
					break;
				// buffering情况
				case 4100:
					if (getPlayListener() != null) {
						// Only buffering start and end reach the listener; other info codes are
						// dropped.
						if (IMediaPlayer.MEDIA_INFO_BUFFERING_START == msg.arg1) getPlayListener().onBuffering();
						else if (IMediaPlayer.MEDIA_INFO_BUFFERING_END == msg.arg1) getPlayListener().onBuffered();
					}
					break;
			}
		}
	};

	public static PlayerEventListener getPlayListener() { return playListener; }

	public static IjkMediaPlayer getMediaPlayer() { return mediaPlayer; }

	public static String getLogTag() { return TAG; }

	/**
	 * Returns its argument so the new player can be used in the same expression.
	 */
	public static IjkMediaPlayer setMediaPlayer(IjkMediaPlayer mediaPlayer) {
		IjkVideoView.mediaPlayer = mediaPlayer;
		return mediaPlayer;
	}

	/**
	 * Static accessors give the anonymous listener classes a path to instance state.
	 */
	public static MeasureHelper getMeasureHelper(IjkVideoView v) { return v.measureHelper; }

	public static void applyDisplay(IjkVideoView v, Surface surface) {
		v.setDisplay(surface);
	}

	public IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(IMediaPlayer mp) {
			videoWidth = getMediaPlayer().getVideoWidth();
			videoHeight = getMediaPlayer().getVideoHeight();
			// The sample aspect ratio lets MeasureHelper correct non-square pixels, and
			// requestLayout makes onMeasure run again with the new size.
			getMeasureHelper(IjkVideoView.this).setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
			getMeasureHelper(IjkVideoView.this).setVideoSampleAspectRatio(mp.getVideoSarNum(), mp.getVideoSarDen());
			requestLayout();
			// The listener is notified through the handler rather than from inside this callback.
			eventHandler.sendEmptyMessage(4097);
		}
	};

	public IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(IMediaPlayer mp) {
			eventHandler.sendEmptyMessage(4098);
		}
	};

	public IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
		@Override
		public void onSeekComplete(IMediaPlayer iMediaPlayer) {
			Logger2.tag("LiuXiaoming").log("mOnSeekCompleteListener, onSeekComplete = " + iMediaPlayer.getCurrentPosition());
		}
	};
	public IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
		@Override
		public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
			Logger2.tag(getLogTag()).log("OnBufferingUpdateListener, percent = " + percent);
		}
	};
	public IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {

			// The error code goes in arg1 and the extra in arg2 for case 4099.
			Message msgg = new Message();
			msgg.what = 4099;
			msgg.arg1 = what;
			msgg.arg2 = extra;
			eventHandler.sendMessage(msgg);
			return false;
		}
	};
	public IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
		@Override
		public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
			videoWidth = width;
			videoHeight = height;
			getMeasureHelper(IjkVideoView.this).setVideoSize(width, height);
			getMeasureHelper(IjkVideoView.this).setVideoSampleAspectRatio(sarNum, sarDen);
			requestLayout();
		}
	};
	public IMediaPlayer.OnInfoListener onInfoListener = new IMediaPlayer.OnInfoListener() {
		@Override
		public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
			Logger2.tag(getLogTag()).log("onInfo, what = " + what + ", extra = " + extra);
			Message msg = new Message();
			// Every info event is forwarded under 4100; the handler picks out buffering events.
			msg.what = 4100; // buffering 相关
			msg.arg1 = what;
			msg.arg2 = extra;
			eventHandler.sendMessage(msg);
			return false;
		}
	};

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
		Logger2.tag(getLogTag()).d("onSurfaceTextureAvailable [" + IjkVideoView.this.hashCode() + "] ");
		// Kept in a field so message 4097 can re-attach it after a later source is prepared.
		surface = new Surface(surfaceTexture);
		// Ensures a player exists, so the message 1 posted next is not dropped.
		if (null == getMediaPlayer()) {
			setMediaPlayer(new IjkMediaPlayer());
			IjkMediaPlayer.native_setLogLevel(PlayerDebugLog.isEnabled() ? IjkMediaPlayer.IJK_LOG_DEBUG : IjkMediaPlayer.IJK_LOG_SILENT);
		}
		setDisplay(surface);
	}


	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		Logger2.tag(getLogTag()).d("onSurfaceTextureDestroyed [" + IjkVideoView.this.hashCode() + "] ");
		// The player is detached before the Surface is released, so it no longer renders into it.
		if (null != getMediaPlayer()) getMediaPlayer().setSurface(null);
		if (surface != null) {
			surface.release();
			surface = null;
		}
		surfaceTexture.release();
		return true;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
		// Set on resize and cleared at the next frame update.
		sizeChanged = true;
		Logger2.tag(getLogTag()).d("onSurfaceTextureSizeChanged [" + IjkVideoView.this.hashCode() + "] ");
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
		if (sizeChanged) {
			sizeChanged = false;
		}
	}

	@Override
	public void setDisplay2(SurfaceView v) {

	}

	/**
	 * One map, passed by reference into every MediaBean built by setUri.
	 */
	public Map<String, String> headers = new HashMap<>();

	public class MediaBean {
		public String url;
		public Map<String, String> headers;
		public boolean looping;

		public MediaBean(String url, Map<String, String> headers, boolean looping) {
			this.url = url;
			this.headers = headers;
			this.looping = looping;
		}
	}

	public IjkVideoView(Context context) {
		super(context);
		new Point(0, 0);
		measureHelper = new MeasureHelper(this);
		// init player
		if (null == getMediaPlayer()) {
			setMediaPlayer(new IjkMediaPlayer());
			IjkMediaPlayer.native_setLogLevel(PlayerDebugLog.isEnabled() ? IjkMediaPlayer.IJK_LOG_DEBUG : IjkMediaPlayer.IJK_LOG_SILENT);
		}

	}


	public static Point videoSize;

	/**
	 * Besides returning the size, getVideoSize refreshes the static width and height from the
	 * player.
	 */
	public static Point fetchVideoSize() {
		return getVideoSize();
	}

	public static Point getVideoSize() {
		Logger2.tag(TAG).log("getVideoSize");
		if (null != mediaPlayer) {
			videoWidth = mediaPlayer.getVideoWidth();
			videoHeight = mediaPlayer.getVideoHeight();
		}
		// Both must be non-zero; for example 1920 by 0 gives null.
		if (videoWidth != 0 && videoHeight != 0) {
			return new Point(videoWidth, videoHeight);
		}
		return null;
	}

	/**
	 * Posts the Surface, so setSurface runs later on the handler's thread.
	 */
	private void setDisplay(Surface surface) {
		Logger2.tag(TAG).log("setDisplay");
		Message msg = new Message();
		msg.what = 1;
		msg.obj = surface;
		eventHandler.sendMessage(msg);
	}

	@Override
	public void setVideoSize(int width, int height) {

	}


	public void addToGroup(ViewGroup videoView, ViewGroup.LayoutParams layoutParams) {
		Logger2.tag(TAG).log("addIjkVideoView");
		// Index 0 puts this view first in child order, so later siblings draw above it.
		videoView.addView(this, 0, layoutParams);
		Logger2.tag(TAG).log("Parent has " + videoView.getChildCount() + " child view(s).");
		setSurfaceTextureListener(this);
		Logger2.tag(TAG).log("addIjkVideoView done");
	}

	@Override
	public long getCurpos() {
		// Position, duration and isPlaying fall back to 0 or false when no player exists.
		if (null != getMediaPlayer()) {
			return getMediaPlayer().getCurrentPosition();
		}
		return 0;
	}

	@Override
	public int getDuration() {
		if (null != getMediaPlayer()) {
			return (int) getMediaPlayer().getDuration();
		}

		return 0;
	}


	@Override
	public boolean isPlaying() {
		if (null != getMediaPlayer()) return getMediaPlayer().isPlaying();

		return false;
	}

	@Override
	public void play2() {
		if (null != getMediaPlayer()) {
			getMediaPlayer().start();
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureHelper works out the size from the video dimensions, aspect ratio and scale mode.
		measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(measureHelper.getMeasuredWidth(),
				measureHelper.getMeasuredHeight());

	}

	@Override
	public void pause() {
		if (null != getMediaPlayer()) {
			getMediaPlayer().pause();
		}
	}

	@Override
	public void seekTo(long i) {
		if (null != getMediaPlayer()) {
			getMediaPlayer().seekTo(i);
		}
	}

	public void setBackgroundResource(Integer res) {
		super.setBackgroundResource(res);
	}


	@Override
	public void setPlayListener(PlayerEventListener playListener) {
		// Writes the static field, so the last call sets the listener for all views.
		this.playListener = playListener;
	}

	/**
	 * change the aspect ratio
	 */
	public void setScaleMode(@MeasureHelper.ScaleMode int mode) {
		measureHelper.setScaleMode(mode);
		// Needed because the new mode only takes effect at the next measure.
		requestLayout();
	}

	@Override
	public void setSpeed(float speedMultiplier) {
		if (null != getMediaPlayer()) {
			getMediaPlayer().setSpeed(speedMultiplier);
		}
	}

	@Override
	public void setUri(String url) {
		try {
			// Empty URLs are ignored; looping is always false, and the rebuild happens on the
			// handler's thread.
			if (TextUtils.isEmpty(url)) return;
			Message msg = new Message();
			msg.what = 0;
			msg.obj = new MediaBean(url, headers, false);
			eventHandler.sendMessage(msg);
		} catch (Exception e) {
			Logger2.tag(TAG).log("Exception in setVideoURI, msg is " + e.getMessage());
		}
	}

	@Override
	public void setUri(Uri uri) {
		try {
			// A null Uri or one with an empty string form is ignored.
			if (uri == null || TextUtils.isEmpty(uri.toString())) return;
			Message msg = new Message();
			msg.what = 0;
			msg.obj = new MediaBean(uri.toString(), headers, false);
			eventHandler.sendMessage(msg);
		} catch (Exception e) {
			Logger2.tag(TAG).log("Exception in setVideoURI, msg is " + e.getMessage());
		}
	}


	@Override
	public void start() {
		if (null != getMediaPlayer()) {
			getMediaPlayer().start();
		}
	}

	@Override
	public void stop() {
		if (null != getMediaPlayer()) {
			getMediaPlayer().stop();
		}
	}

	@Override
	public void reset() {
		if (null != getMediaPlayer()) {
			getMediaPlayer().reset();
		}
	}
}
