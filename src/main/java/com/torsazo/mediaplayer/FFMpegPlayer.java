/*
 * Adapts the single static MediaPlayer to the VideoPlayer interface, keeping per-instance state
 * (display surface, listener, decode flag, prepared flag, stop time) that FFMpegPlayerHandler and
 * FFMpegPlayerSurfaceCallback read and write through the static accessors. Setting a source clears
 * prepared, and the handler sets it again when the player reports readiness (code 2). While
 * prepared is false, position and duration read as 0 and seeks are dropped.
 */
package com.torsazo.mediaplayer;

import android.net.Uri;
import android.view.SurfaceView;
import android.view.ViewGroup;

import app.player.core.VideoPlayer;
import app.player.events.PlayerEventListener;

public class FFMpegPlayer implements VideoPlayer {
	
	/**
	 * Shared by every instance and dereferenced without null checks, so it must be assigned before
	 * any method here runs.
	 */
	public static MediaPlayer mediaPlayer;

	public SurfaceView surfaceView;
	public PlayerEventListener playListener;
	public boolean hardwareDecode;
	public boolean prepared;
	/**
	 * Wall-clock milliseconds of the last stop(); the handler drops a completion message arriving
	 * less than 1000 ms after it.
	 */
	public long stopTime;

	public static boolean getHardwareDecode(FFMpegPlayer object)
	{
		return object.hardwareDecode;
	}

	/**
	 * Returns the stored value so callers can use the assignment inside an expression.
	 */
	public static boolean setPrepared(FFMpegPlayer object, boolean prepared)
	{
		object.prepared = prepared;

		return prepared;
	}
	
	public static MediaPlayer getMediaPlayer()
	{
		return mediaPlayer;
	}

	public static PlayerEventListener getPlayListener(FFMpegPlayer object)
	{
		return object.playListener;
	}

	public static long getStopTime(FFMpegPlayer object)
	{
		return object.stopTime;
	}
	
	
	@Override
	public long getCurpos() {
		if (prepared) {
			return mediaPlayer.updatePosition();
		} else {
			return 0L;
		}
	}

	@Override
	public int getDuration() {
		if (prepared) {
			return mediaPlayer.updateDuration();
		} else {
			return 0;
		}
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public void pause() {
		mediaPlayer.pause();
	}

	@Override
	public void seekTo(long msec) {
		if (prepared) {
			// The double cast keeps only the low 32 bits of msec as a signed int, then widens back
			// to long for the call.
			mediaPlayer.seekTo((long) (int) msec);
		}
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
		String url = uri.toString();
		mediaPlayer.setSource(url);
		// Cleared so position, duration and seek stay inert until the handler marks the new source
		// prepared.
		prepared = false;
	}

	@Override
	public void setUri(String uri) {
		mediaPlayer.setSource(uri);
		prepared = false;
	}

	@Override
	public void start() {
		mediaPlayer.start();
	}

	@Override
	public void stop() {
		// Recorded before stopping so a completion message triggered by this stop can be
		// recognised and ignored.
		stopTime = System.currentTimeMillis();
		mediaPlayer.stop();
	}

	@Override
	public void play2() {
		mediaPlayer.start();
	}

	@Override
	public void setVideoSize(int width, int height) {
		// Does nothing until setDisplay2 has supplied a surface; then both the surface buffer size
		// and the view's layout size are set to the same dimensions.
		if (surfaceView != null) {
			surfaceView.getHolder().setFixedSize(width, height);
			ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
			params.width = width;
			params.height = height;
			surfaceView.setLayoutParams(params);
		}
	}

	@Override
	public void setDisplay2(SurfaceView display) {
		this.surfaceView = display;
	}
}
