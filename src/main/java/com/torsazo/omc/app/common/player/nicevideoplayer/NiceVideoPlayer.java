package com.torsazo.omc.app.common.player.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;

import java.util.Map;

import app.episodes.player.BaseGesturePlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import video.player.control.BaseVideoController;

/**
 * The inline video player: an ijk engine drawing into a texture view, with a controller view on
 * top. The controllers read the state numbers below in onPlayStateChanged and the mode numbers in
 * onPlayModeChanged.
 */
public class NiceVideoPlayer extends FrameLayout
        implements app.episodes.player.VideoPlayerControl, video.player.control.VideoPlayerControl,
        TextureView.SurfaceTextureListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;
    public static final int MODE_TINY_WINDOW = 12;

    public final Context context;
    public final FrameLayout container;
    public AudioManager audioManager;
    public IjkMediaPlayer mediaPlayer;
    public NiceTextureView textureView;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public BaseGesturePlayer controller;
    public BaseVideoController videoController;

    public String url;
    public Map<String, String> headers;
    public BeanProgram program;
    public int currentState = STATE_IDLE;
    public int currentMode = MODE_NORMAL;
    public int bufferPercentage;
    public long skipToPosition;
    public float speed = 1f;
    public boolean locked;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    @Override
    public void setUp(String url, Map<String, String> headers, BeanProgram bp) {
        setUp(url, headers);
        this.program = bp;
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers, BeanProgram playProgram) {
        setUp(path, headers, playProgram);
    }

    public void setController(BaseGesturePlayer controller) {
        container.removeView(this.controller);
        this.controller = controller;
        controller.onPlayerReset();
        controller.setNiceVideoPlayer(this);
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setController(BaseVideoController controller) {
        container.removeView(this.videoController);
        this.videoController = controller;
        controller.setNiceVideoPlayer(this);
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public NiceTextureView getTextureView() {
        return textureView;
    }

    /** Starts from the beginning; only an idle player starts. */
    public void start() {
        start(0);
    }

    @Override
    public void start(long position) {
        skipToPosition = position;
        if (currentState != STATE_IDLE) {
            return;
        }
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        if (textureView == null) {
            textureView = new NiceTextureView(context);
            textureView.setSurfaceTextureListener(this);
        }
        container.removeView(textureView);
        container.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
        openMediaPlayer();
    }

    public void openMediaPlayer() {
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            mediaPlayer.start();
            if (skipToPosition != 0) {
                mediaPlayer.seekTo(skipToPosition);
            }
            setState(STATE_PLAYING);
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) ->
                textureView.setVideoSizeAndRotation(width, height, sarNum, sarDen));
        mediaPlayer.setOnCompletionListener(mp -> {
            setState(STATE_COMPLETED);
            container.setKeepScreenOn(false);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // -38 is the engine's "called in the wrong state"; it changes nothing.
            if (what != -38) {
                setState(STATE_ERROR);
            }
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            // Buffering while preparing is part of preparing; later it interrupts play or pause.
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                if (currentState == STATE_PLAYING) {
                    setState(STATE_BUFFERING_PLAYING);
                } else if (currentState == STATE_PAUSED) {
                    setState(STATE_BUFFERING_PAUSED);
                }
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (currentState == STATE_BUFFERING_PLAYING) {
                    setState(STATE_PLAYING);
                } else if (currentState == STATE_BUFFERING_PAUSED) {
                    setState(STATE_PAUSED);
                }
            }
            return true;
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            bufferPercentage = percent;
            if (videoController != null) {
                videoController.onBufferChanged(percent);
            }
        });
        try {
            mediaPlayer.setDataSource(url, headers);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.setSpeed(speed);
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            setState(STATE_ERROR);
        }
    }

    public void setState(int state) {
        currentState = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
        if (videoController != null) {
            videoController.onPlayStateChanged(state);
        }
    }

    public void setMode(int mode) {
        currentMode = mode;
        if (controller != null) {
            controller.onPlayModeChanged(mode);
        }
        if (videoController != null) {
            videoController.onPlayModeChanged(mode);
        }
    }

    /** Goes on after a pause, a buffering pause, a completion or an error. */
    public void restart() {
        if (currentState == STATE_PAUSED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (currentState == STATE_BUFFERING_PAUSED) {
            mediaPlayer.start();
            setState(STATE_BUFFERING_PLAYING);
        } else if (currentState == STATE_COMPLETED || currentState == STATE_ERROR) {
            mediaPlayer.reset();
            openMediaPlayer();
        }
    }

    @Override
    public void resume() {
        restart();
    }

    @Override
    public void retry() {
        restart();
    }

    public boolean canResume() {
        return currentState == STATE_PAUSED || currentState == STATE_BUFFERING_PAUSED;
    }

    public boolean canPause() {
        return currentState == STATE_PLAYING || currentState == STATE_BUFFERING_PLAYING;
    }

    @Override
    public void pause() {
        if (currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        } else if (currentState == STATE_BUFFERING_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_BUFFERING_PAUSED);
        }
    }

    @Override
    public void seekTo(long pos) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(pos);
        }
    }

    @Override
    public void setVolume(int volume) {
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    @Override
    public int getMaxVolume() {
        return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    @Override
    public int getVolume() {
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    @Override
    public boolean getVolumeAvailable() {
        return audioManager != null;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(speed);
        }
    }

    /** playerSize scales the picture, 1 being the full view. */
    @Override
    public void setPlayerSize(float playerSize) {
        if (textureView != null) {
            textureView.setScaleX(playerSize);
            textureView.setScaleY(playerSize);
        }
    }

    @Override
    public void setLock(boolean lock) {
        locked = lock;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override public boolean isIdle() { return currentState == STATE_IDLE; }
    @Override public boolean isPreparing() { return currentState == STATE_PREPARING; }
    @Override public boolean isPrepared() { return currentState == STATE_PREPARED; }
    @Override public boolean isBuffering() { return currentState == STATE_BUFFERING_PLAYING || currentState == STATE_BUFFERING_PAUSED; }
    @Override public boolean isPlaying() { return currentState == STATE_PLAYING; }
    @Override public boolean isPaused() { return currentState == STATE_PAUSED; }
    @Override public boolean isBufferingPaused() { return currentState == STATE_BUFFERING_PAUSED; }
    @Override public boolean isBufferingPlaying() { return currentState == STATE_BUFFERING_PLAYING; }
    @Override public boolean isError() { return currentState == STATE_ERROR; }
    @Override public boolean isCompleted() { return currentState == STATE_COMPLETED; }
    @Override public boolean isStarting() { return currentState == STATE_PREPARING || currentState == STATE_PREPARED; }
    @Override public boolean isStalled() { return isBuffering(); }
    @Override public boolean isWaiting() { return currentState == STATE_PREPARING || isBuffering(); }
    @Override public boolean isReady() { return currentState >= STATE_PREPARED && currentState != STATE_COMPLETED; }
    @Override public boolean isPlayable() { return url != null && !url.isEmpty(); }
    @Override public boolean isControllable() { return currentState != STATE_IDLE && currentState != STATE_ERROR && !locked; }
    @Override public boolean isFullScreen() { return currentMode == MODE_FULL_SCREEN; }
    @Override public boolean isTinyWindow() { return currentMode == MODE_TINY_WINDOW; }
    public boolean isNormal() { return currentMode == MODE_NORMAL; }

    /** A medium of unknown length (the engine reports 0) is a live stream. */
    public boolean isLive() {
        return mediaPlayer != null && mediaPlayer.getDuration() <= 0;
    }

    /** Gestures seek and change volume or brightness only on a player that can be controlled. */
    public boolean isGestureEnabled() {
        return isControllable() && !isLive();
    }

    /** In full screen the top bar follows the controls; otherwise it stays. */
    public boolean isTopBarFixed() {
        return !isFullScreen();
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    public Activity getActivity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Moves the picture and controls onto the whole window, in landscape. */
    public void enterFullScreen() {
        Activity activity = getActivity();
        if (currentMode == MODE_FULL_SCREEN || activity == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        removeView(container);
        content.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setMode(MODE_FULL_SCREEN);
    }

    /** Puts the picture back into this view; true when it was in full screen. */
    public boolean exitFullScreen() {
        Activity activity = getActivity();
        if (currentMode != MODE_FULL_SCREEN || activity == null) {
            return false;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.removeView(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setMode(MODE_NORMAL);
        return true;
    }

    public boolean exitTinyWindow() {
        if (currentMode != MODE_TINY_WINDOW) {
            return false;
        }
        setMode(MODE_NORMAL);
        return true;
    }

    @Override
    public void toggleFullScreen() {
        if (isFullScreen()) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }

    /** Stops the engine and drops the picture, keeping the controller. */
    public void releasePlayer() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        container.removeView(textureView);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        currentState = STATE_IDLE;
    }

    @Override
    public void release() {
        if (isFullScreen()) {
            exitFullScreen();
        }
        exitTinyWindow();
        currentMode = MODE_NORMAL;
        releasePlayer();
        reset();
    }

    /** Puts the controller back to its first look. */
    @Override
    public void reset() {
        if (controller != null) {
            controller.onPlayerReset();
        }
        if (videoController != null) {
            videoController.onPlayStateChanged(STATE_IDLE);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (surfaceTexture == null) {
            surfaceTexture = texture;
            surface = new Surface(texture);
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        } else {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /** True when Back should first leave full screen or the tiny window (asked by MainActivity). */
    public boolean canHandleBack() {
        return isFullScreen() || isTinyWindow();
    }

    /** Leaves full screen, else the tiny window. */
    public void handleBack() {
        if (!exitFullScreen()) {
            exitTinyWindow();
        }
    }
}
