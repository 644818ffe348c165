package com.torsazo.sanping.master.views;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.player.events.PlayerController;
import app.player.events.PlayerListener;

/**
 * Control bar of a player that a PlayerController drives: it listens to the controller and shows
 * the play position, the buffered part and the time ("position / duration").
 */
public class PlayerCtrlView extends LinearLayout implements PlayerListener {
    public SeekBar progressBar;
    public TextView timeText;
    public boolean playing;

    public PlayerCtrlView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        progressBar = new SeekBar(context);
        timeText = new TextView(context);
        addView(progressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Positions and durations are in milliseconds. */
    public void showProgress(long position, long buffered, long duration) {
        progressBar.setMax((int) Math.max(duration, 0));
        progressBar.setProgress((int) Math.max(position, 0));
        progressBar.setSecondaryProgress((int) Math.max(buffered, 0));
        timeText.setText(DateUtils.formatElapsedTime(Math.max(position, 0) / 1000) + " / "
                + DateUtils.formatElapsedTime(Math.max(duration, 0) / 1000));
    }

    @Override
    public void onPositionUpdated(PlayerController pc) {
        showProgress(pc.getCurrentPosition(), pc.getBufferPosition(), pc.getDuration());
    }

    @Override
    public void onPlayStarted() {
        playing = true;
    }

    @Override
    public void onPlayEnded(PlayerController pc) {
        onPositionUpdated(pc);
    }

    @Override
    public void onSeek(long position) {
        progressBar.setProgress((int) position);
    }

    @Override
    public void onProgress(long position, long bufferduration, long duration) {
        showProgress(position, bufferduration, duration);
    }

    @Override
    public void onPaused(PlayerController pc) {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
        showProgress(0, 0, 0);
    }
}
