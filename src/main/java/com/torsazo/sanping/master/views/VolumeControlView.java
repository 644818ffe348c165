/*
 * A horizontal control that ties a seek bar and a mute toggle to one audio stream's volume through
 * AudioManager. Construction inflates the layout and then, outside the layout editor, looks up
 * AudioManager, sets the bar's maximum to the stream's maximum and copies the current stream level
 * into the UI. Changes from the bar or the toggle go through setVolume, which clamps the value,
 * writes it to the stream and refreshes the UI. The field volume mirrors the level last shown, and
 * lastVolume holds the level that unmuting restores.
 */
package com.torsazo.sanping.master.views;


import com.torsazo.sanping.gudou.R;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import app.main.DrawableIds;
import app.main.ViewIds;

public class VolumeControlView extends LinearLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	
	/**
	 * Read only by initMaxVolume and syncVolumeFromStream during construction, so changing it
	 * later needs both of those called again.
	 */
	public int streamType = AudioManager.STREAM_MUSIC;
	public SeekBar seekBar;
	public ToggleButton volumeButton;
	
	public AudioManager audioManager;
	/**
	 * Passed unchanged to setStreamVolume; 0 requests no extra behaviour such as a system volume
	 * panel.
	 */
	public int volumeFlags = 0;
	
	public SeekBar.OnSeekBarChangeListener changeListener;
	public int maxVolume;
	public int volume;
	/**
	 * Saved by rememberVolume before muting or before each user drag step; an unchecked toggle
	 * restores it.
	 */
	public int lastVolume;
	
	public VolumeControlView(Context context) {
		super(context);
		initView();
	}
	
	public VolumeControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public VolumeControlView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}


	@TargetApi(21)
	public VolumeControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}
	
	private void setAudioManager(AudioManager audioManager) {
		this.audioManager = audioManager;
	}
	
	public final void initAudioManager() {
		if(audioManager == null)
			setAudioManager((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE));
	}

	public final void updateVolumeUi(int voulme) {
		// The field is assigned before setProgress, so the onProgressChanged that follows calls
		// setVolume with an equal value and does not write the stream a second time.
		this.volume = voulme;
		if (seekBar.getProgress() != voulme) {
			seekBar.setProgress(voulme);
		}
		// The toggle shows as checked (muted) exactly when the level is 0.
		volumeButton.setChecked(voulme == 0);
	}
	
	public void initView() {
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundResource(DrawableIds.bg_border_corner_playvoice);
		
		layoutInflater.inflate(R.layout.volume_control, this, true);
		
		seekBar = (SeekBar) findViewById(ViewIds.seekbar_volume);
		volumeButton = (ToggleButton) findViewById(ViewIds.button_volume);
		
		// The layout editor preview has no audio service, so the bar keeps its default maximum
		// there.
		if(!isInEditMode()) {
			initAudioManager();
			initMaxVolume();
			syncVolumeFromStream();
		}
		
		// Listeners are attached after the initial sync, so that first setProgress never reaches
		// setVolume.
		volumeButton.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
	}

	public final void initMaxVolume() {
		if(audioManager == null) return;
		maxVolume = audioManager.getStreamMaxVolume(streamType);
		seekBar.setMax(maxVolume);
	}

	public final void rememberVolume() {
		lastVolume = volume;
	}

	public void syncVolumeFromStream() {
		if(audioManager == null) return;
		updateVolumeUi(audioManager.getStreamVolume(streamType));
	}
	
	public int getMaxVolume() {
		return this.maxVolume;
	}
	
	public int getVolume() {
		return this.volume;
	}

	@Override
	public void onClick(View v) {
		// The ToggleButton has already flipped its state when onClick runs: checked means mute to
		// 0, unchecked restores the saved level. From level 7, one tap saves 7 and sets 0, and a
		// second tap sets 7 again.
		int volume = 0;
		if(volumeButton.isChecked()) {
			rememberVolume();
		} else {
			volume = lastVolume;
		}
		setVolume(volume);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// This saves the level from before the change, so dragging 2 to 1 to 0 leaves lastVolume
		// at 1, which unmuting then restores.
		if (fromUser)
			rememberVolume();
		setVolume(progress);
		if (changeListener != null)
			changeListener.onProgressChanged(seekBar, progress, fromUser);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if( changeListener != null)
			changeListener.onStartTrackingTouch(seekBar);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if( changeListener != null)
			changeListener.onStopTrackingTouch(seekBar);
	}
	
	public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
		this.changeListener = l;
	}

	public void setVolume(int volume) {
		// Without an AudioManager, nothing is written and the UI stays unchanged.
		if (audioManager == null) {
			return;
		}
		
		// Clamped to 0..maxVolume: with a maximum of 15, 20 becomes 15 and -3 becomes 0.
		volume = Math.min(volume, maxVolume);
		volume = Math.max(volume, 0);
		
		// An unchanged level skips both the stream write and the UI refresh, which also ends the
		// setProgress and onProgressChanged round trip.
		if(volume != this.volume) {
		
			audioManager.setStreamVolume(streamType, volume, volumeFlags);
			updateVolumeUi(volume);
		}
	}

	/** Hides the control (the detail screen hides it when playback starts or completes). */
	public void hide() {
		setVisibility(View.GONE);
	}
}
