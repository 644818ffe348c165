/*
 * A SurfaceView that also implements VideoPlayer over the static MediaPlayer, holding its own
 * surface callback and message handler instead of using separate classes. The constructor
 * registers the callback and passes the handler to the MediaPlayer, which posts status codes back;
 * code 2 sets prepared. Position, duration, seek and pause act only when prepared, and most calls
 * tolerate a null mediaPlayer. Unprepared queries return -1. setUri switches the source on a
 * background thread after waiting for the player to stop.
 */
package com.torsazo.mediaplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.player.config.PlayerConfig;
import app.player.core.VideoPlayer;
import app.player.events.PlayerEventListener;
import app.report.util.Logger2;

public class FFVideoView extends SurfaceView implements VideoPlayer {

	/**
	 * Shared by all views; the constructor calls setHandler on it, so it must be assigned before
	 * the view is created.
	 */
	public static MediaPlayer mediaPlayer; 
	public PlayerEventListener playListener;
	/**
	 * Read once from PlayerConfig when the view is constructed; later config changes do not reach
	 * this instance.
	 */
	public boolean hardwareDecode = PlayerConfig.hardwareDecode;
	public boolean prepared = false;
	public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			getMediaPlayer().setDisplay(getHolder());
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {

			getMediaPlayer().setDisplay(getHolder());
			// The handler's code 3 branch reads this ready flag and pauses when it is false.
			MediaPlayer.setReady(true);
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {

			MediaPlayer.setReady(false);
		}
	};
	
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Same code table as FFMpegPlayerHandler, except that code 11 has no stop-time filter
			// here.
			if (msg.what == 1) {
				Logger2.tag("").d("prepare with HardwareDecode :" + getHardwareDecode(FFVideoView.this));
				getMediaPlayer().prepare(getHardwareDecode(FFVideoView.this));
			} else if (msg.what == 2) {
				setPrepared(FFVideoView.this, true);
				if (getPlayListener(FFVideoView.this) != null) {
					getPlayListener(FFVideoView.this).onStarted();
				}
			} else if (msg.what == 5) {

			} else if (msg.what == 6) {// onBuffered
				if (getPlayListener(FFVideoView.this) != null) {
					getPlayListener(FFVideoView.this).onBuffered();
				}
			} else if (msg.what == 3) {
				getMediaPlayer().updateState(3);

				if (!getMediaPlayer().isReadyFlag()) {
					// This pause only acts if the view is prepared and currently playing.
					pause();
				}
				return;
			} else if (msg.what == 15) {// error
				if (getPlayListener(FFVideoView.this) != null) {
					getPlayListener(FFVideoView.this).onError(msg.what);
				}
			} else if (msg.what == 11) {
				if (getPlayListener(FFVideoView.this) != null) {
					getPlayListener(FFVideoView.this).onComplete();
				}
			} else if (msg.what == 8) {

			} else if (msg.what == 7) {
				getMediaPlayer().updateState(7);
			} else if (msg.what == 17) {
				getMediaPlayer().prepare(false);
			}
		}
	};

	public FFVideoView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		getHolder().addCallback(surfaceCallback);
		// Hands this view's handler to the MediaPlayer so that status codes are delivered back to
		// it.
		mediaPlayer.setHandler(handler);
	}

	@Override
	public void play2() {
		Logger2.tag("FFVideoView").log("start");
		if (mediaPlayer != null)
			mediaPlayer.start();
	}

	@Override
	public void setVideoSize(final int width, final int height) {
	}

	@Override
	public void setDisplay2(SurfaceView display) {

	}


	@Override
	public long getCurpos() {
		if (mediaPlayer != null && prepared) {
			int pos = mediaPlayer.updatePosition();
			Logger2.tag("FFVideoView").log("CurrentPosition = " + pos);
			return pos;
		}
		// -1 before preparation, unlike FFMpegPlayer, which returns 0.
		return -1;
	}

	@Override
	public int getDuration() {
		if (mediaPlayer != null && prepared) {
			return mediaPlayer.updateDuration();
		} else {
			return -1;
		}
	}

	@Override
	public boolean isPlaying() {
		if (mediaPlayer != null) {
			return mediaPlayer.isPlaying();
		}
		return false;
	}

	@Override
	public void pause() {
		Logger2.tag("FFVideoView").log("pause");
		if (mediaPlayer != null && prepared) {
			if (mediaPlayer.isPlaying())
				mediaPlayer.pause();
		}
	}

	@Override
	public void seekTo(long msec) {
		if (mediaPlayer != null && prepared) {
			mediaPlayer.seekTo(msec);
		}
	}

	/**
	 * The parameter is a boxed Integer, so this overloads View's int version rather than
	 * overriding it; a call with an int argument still reaches View's method.
	 */
	public void setBackgroundResource(Integer resId) {
		
	}

	@Override
	public void setPlayListener(PlayerEventListener listener) {
		playListener = listener;
	}

	@Override
	public void setSpeed(float speed) {
	}

	@Override
	public void setUri(Uri uri) {
		// A null uri is ignored entirely, leaving prepared and the current source unchanged.
		if (uri != null) {
			String url = uri.toString();
			setUri(url);
		}
	}

	@Override
	public void setUri(final String url) {
		// Each round exits once state is 0 or 7; otherwise it calls stop unless the state is 8,
		// then sleeps 200 ms. After 30 rounds, about 6 seconds, the source is set anyway.
		Thread destroyThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// wait up to 30 rounds of 200 ms for the player to reach state 0 or 7
				int waitCount = 30;
				while (true) {
					if (getMediaPlayer().getState() == 0
							|| getMediaPlayer().getState() == 7)
						break;

					if (waitCount <= 0)
						break;

					if (getMediaPlayer().getState() != 8
							&& getMediaPlayer().getState() != 0) {
						Logger2.tag("FFVideoView").d("Did not call stop, now stopping player...");
						getMediaPlayer().stop();
					}
					try {
						Thread.sleep(200);
						Logger2.tag("FFVideoView").d("Waiting  for player to stop");
					} catch (Exception e) {

					}
					waitCount--;
				}
				if (waitCount > 0) {
					Logger2.tag("FFVideoView").d("Begin to set url.");
				} else {
					Logger2.tag("FFVideoView").d("Can not wait, begin to set url without stop the player.");
				}

				getMediaPlayer().setSource(url);
			}
		});
		// Daemon, so a wait still in progress does not keep the process alive.
		destroyThread.setDaemon(true);

		// prepared is cleared at once, even though the new source is set later on the thread.
		if (mediaPlayer != null)
			destroyThread.start();
		prepared = false;
	}

	@Override
	public void start() {
		Logger2.tag("FFVideoView").log("start");
		if (mediaPlayer != null)
			mediaPlayer.start();
	}

	@Override
	public void stop() {
		Logger2.tag("FFVideoView").log("stop");
		if (mediaPlayer != null)
			mediaPlayer.stop();
	}
	
	/**
	 * These static accessors mirror those in FFMpegPlayer and give the anonymous handler access to
	 * this view's fields.
	 */
	public static boolean getHardwareDecode(FFVideoView object)
	{
		return object.hardwareDecode;
	}
	
	public static boolean setPrepared(FFVideoView object, boolean prepared)
	{
		object.prepared = prepared;
		
		return prepared;
	}
	
	public static MediaPlayer getMediaPlayer()
	{
		return mediaPlayer;
	}
	
	public static PlayerEventListener getPlayListener(FFVideoView object)
	{
		return object.playListener;
	}
}
