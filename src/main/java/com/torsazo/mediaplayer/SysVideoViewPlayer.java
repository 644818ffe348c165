/*
 * Implements VideoPlayer on a framework VideoView and also acts as the player's completion, error,
 * seek-complete and prepared listener, passing each event on to the PlayerEventListener. The
 * prepared flag is cleared whenever a new URI is set and set again in onPrepared. Seeking,
 * position and duration wait on it, so they do nothing or return 0 until the source is ready.
 * videoView must be assigned before any call, because no method checks it for null.
 */
package com.torsazo.mediaplayer;

import android.net.Uri;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.VideoView;

import app.player.core.VideoPlayer;
import app.player.events.PlayerEventListener;

public class SysVideoViewPlayer implements VideoPlayer, android.media.MediaPlayer.OnCompletionListener, android.media.MediaPlayer.OnErrorListener, android.media.MediaPlayer.OnSeekCompleteListener, android.media.MediaPlayer.OnPreparedListener {
    public PlayerEventListener playListener;
    public VideoView videoView;
    public boolean prepared;

    @Override
    public void play2() {
        videoView.start();
    }

    @Override
    public void setVideoSize(int widthPixels, int heightPixels) {
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        params.width = widthPixels;
        params.height = heightPixels;
        videoView.setLayoutParams(params);
    }

    @Override
    public void setDisplay2(SurfaceView surfaceView) {
    }

    @Override
    public void start() {
        videoView.start();
    }

    @Override
    public void seekTo(long point) {
        if (prepared)
            videoView.seekTo((int) point);
    }

    @Override
    public void stop() {
        videoView.stopPlayback();
    }

    @Override
    public void pause() {
        videoView.pause();
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public long getCurpos() {
        if (prepared)
            return videoView.getCurrentPosition();
        else
            return 0;
    }

    @Override
    public int getDuration() {
        if (prepared)
            return videoView.getDuration();
        else
            return 0;
    }

    @Override
    public void setUri(String str) {
        Uri uri = Uri.parse(str);
        videoView.setVideoURI(uri);

        // Cleared after the new URI is handed over, so position, duration and seek wait for this
        // source's onPrepared.
        prepared = false;
    }

    @Override
    public void setUri(Uri uri) {
        videoView.setVideoURI(uri);

        prepared = false;
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public void setPlayListener(PlayerEventListener listener) {
        playListener = listener;
    }

    @Override
    public void onCompletion(android.media.MediaPlayer mp) {
        if (playListener != null)
            playListener.onComplete();
    }

    @Override
    public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
        if (playListener != null)
            playListener.onError(extra);
        // Returning true marks the error as handled, so the framework does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onPrepared(android.media.MediaPlayer mp) {
        // Set before notifying, so a listener reacting to onStarted can already seek and read the
        // duration.
        prepared = true;
        if (playListener != null)
            playListener.onStarted();
    }

    @Override
    public void onSeekComplete(android.media.MediaPlayer mp) {
        // Seek completion is reported to the listener as onSeeking.
        if (playListener != null)
            playListener.onSeeking();
    }
}
