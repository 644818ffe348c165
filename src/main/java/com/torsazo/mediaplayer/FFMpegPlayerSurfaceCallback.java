/*
 * Connects the player's SurfaceView lifecycle to the shared MediaPlayer. Creation and size changes
 * rebind the display, while creation and destruction toggle the static ready flag that the handler
 * checks on code 3.
 */
package com.torsazo.mediaplayer;

import android.view.SurfaceHolder;

import app.report.util.Logger2;

public class FFMpegPlayerSurfaceCallback implements SurfaceHolder.Callback {
	
	public FFMpegPlayer player;
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		String message = "Surface change with new format:" + format + " w:" + width
				+ " h:" + height;

		// Binds player.surfaceView's holder, not the holder argument, so player and its
		// surfaceView must be set.
		FFMpegPlayer.getMediaPlayer().setDisplay(player.surfaceView.getHolder());
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger2.tag("FFMpegPlayer").info("surface created !");

		FFMpegPlayer.getMediaPlayer().setDisplay(player.surfaceView.getHolder());
		MediaPlayer.setReady(true);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger2.tag("FFMpegPlayer").info("surface destroyed !");
		
		MediaPlayer.setReady(false);
	}

}
