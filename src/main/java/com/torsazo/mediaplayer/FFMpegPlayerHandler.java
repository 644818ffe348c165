/*
 * Receives integer status codes on the handler's thread and routes them either to the shared
 * MediaPlayer (codes 1 and 17 prepare, codes 3 and 7 update its state) or to the player's listener
 * (2 started, 6 buffered, 15 error, 11 complete). Code 2 also marks the player prepared. Codes 5
 * and 8 are accepted and ignored.
 */
package com.torsazo.mediaplayer;

import android.os.Handler;
import android.os.Message;

import app.report.util.Logger2;

public class FFMpegPlayerHandler extends Handler {
	
	/**
	 * Must be assigned before messages arrive; every branch except 7 and 17 reads it.
	 */
	public FFMpegPlayer player;
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			Logger2.tag("FFMpegPlayer").d("prepare with flag :" + FFMpegPlayer.getHardwareDecode(player));
			FFMpegPlayer.getMediaPlayer().prepare(FFMpegPlayer.getHardwareDecode(player));
		} else if (msg.what == 2) {
			FFMpegPlayer.setPrepared(player, true);
			if (FFMpegPlayer.getPlayListener(player) != null) {
				FFMpegPlayer.getPlayListener(player).onStarted();
			}
		} else if (msg.what == 5) {
		} else if (msg.what == 6) {// onBuffered
			if (FFMpegPlayer.getPlayListener(player) != null) {
				FFMpegPlayer.getPlayListener(player).onBuffered();
			}
		} else if (msg.what == 3) {
			FFMpegPlayer.getMediaPlayer().updateState(3);

			// When the surface is not ready, playback is paused so it cannot continue without a
			// display.
			if (!FFMpegPlayer.getMediaPlayer().isReadyFlag()) {
				player.pause();
			}
			return;
		} else if (msg.what == 15) {// error
			if (FFMpegPlayer.getPlayListener(player) != null) {
				// The listener receives the message code itself, which is always 15 here.
				FFMpegPlayer.getPlayListener(player).onError(msg.what);
			}
		} else if (msg.what == 11) {// complete
			// ignore a completion that arrives within a second of stop()
			if (System.currentTimeMillis() - FFMpegPlayer.getStopTime(player) < 1000L) {
				// Example: with stopTime 10000, a completion at 10400 gives 400 < 1000 and is only
				// logged, while one at 11200 reaches onComplete.
				Logger2.tag("FFMpegPlayer").log("complete in stop.");
				return;
			}
			if (FFMpegPlayer.getPlayListener(player) != null) {
				FFMpegPlayer.getPlayListener(player).onComplete();
			}
		} else if (msg.what == 8) {
			
		} else if (msg.what == 7) {
			FFMpegPlayer.getMediaPlayer().updateState(7);

		} else if (msg.what == 17) {
			// Prepares again with hardware decoding forced off, whatever the player's
			// hardwareDecode flag says.
			FFMpegPlayer.getMediaPlayer().prepare(false);
		}
	}
}
