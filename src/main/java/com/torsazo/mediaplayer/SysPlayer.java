/*
 * Adapts android.media.MediaPlayer to the app's VideoPlayer interface. The caller supplies the
 * SurfaceView through setDisplay2 before setUri, which attaches the surface, sets the source and
 * prepares synchronously. The callback classes SysPlayer$1 to $3 use the static accessors here to
 * set prepared and to reach the listener. Position, duration and seek reach the player only once
 * prepared is true, and calls catch the exceptions the framework player throws in a wrong state,
 * logging them and keeping a default result. stop releases the player.
 */
package com.torsazo.mediaplayer;

import android.net.Uri;
import android.view.SurfaceView;
import android.view.ViewGroup;

import app.player.core.VideoPlayer;
import app.player.events.PlayerEventListener;

import logging.core.Logger;

import java.io.IOException;

public class SysPlayer implements VideoPlayer {
    public android.media.MediaPlayer player;
    public PlayerEventListener playListener;
    public boolean prepared;
    public SurfaceView surfaceView;

    /**
     * Static accessors take the instance explicitly; the callback classes call them through their
     * owner reference.
     */
    public static PlayerEventListener getPlayListener(SysPlayer owner) {
        return owner.playListener;
    }

    /**
     * Returns the value passed in, not the previous one.
     */
    public static boolean setPrepared(SysPlayer owner, boolean prepared) {
        owner.prepared = prepared;
        return prepared;
    }

    @Override
    public void play2() {
        try {
            if (player != null) {
                player.start();
            }
        } catch (IllegalStateException ex) {
            Logger.error(ex);
        }
        Logger.tag("SysPlayer").debug("play()");

    }

    @Override
    public void setVideoSize(int widthPixels, int heightPixels) {
        if (surfaceView != null) {
            // Sets both the holder's buffer size and the view's layout size so that drawing and
            // layout agree; the view must already have layout params.
            surfaceView.getHolder().setFixedSize(widthPixels, heightPixels);
            ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
            params.width = widthPixels;
            params.height = heightPixels;
            surfaceView.setLayoutParams(params);
        }
    }


    @Override
    public void setDisplay2(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public long getCurpos() {
        long result = 0;
        Logger.tag("SysPlayer").debug("getCurpos()");
        try {
            // Returns 0 until prepared, and also when the framework call throws.
            if (prepared && player != null) {
                result = player.getCurrentPosition();
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return result;
    }

    @Override
    public int getDuration() {
        int result = 0;
        Logger.tag("SysPlayer").debug("getDuration()");
        try {
            if (prepared && player != null) {
                // Returns 0 until prepared; otherwise it returns the framework duration in
                // milliseconds, or 0 if that call throws.
                result = player.getDuration();
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return result;
    }

    @Override
    public boolean isPlaying() {
        boolean result = false;
        try {
            if (player != null) {
                result = player.isPlaying();
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return result;
    }

    @Override
    public void pause() {
        try {
            if (player != null) {
                player.pause();
            }
        } catch (IllegalStateException ex) {
            Logger.error(ex);
        }
        Logger.tag("SysPlayer").debug("pause()");
    }

    @Override
    public void seekTo(long point) {
        try {
            if (prepared && player != null) {
                // The cast narrows to the int milliseconds the framework seekTo takes.
                player.seekTo((int) point);
            }
        } catch (IllegalStateException ex) {
            Logger.error(ex);
        }
        Logger.tag("SysPlayer").debug("seekTo(long point)");
    }

    @Override
    public void setPlayListener(PlayerEventListener listener) {
        playListener = listener;
    }

    @Override
    public void setUri(Uri uri) {
        try {
            // player and surfaceView must be non-null here, since NullPointerException is not
            // among the caught types; any caught failure reaches the listener as
            // MEDIA_ERROR_UNKNOWN.
            player.setDisplay(surfaceView.getHolder());
            player.setDataSource(uri.toString());
            // Synchronous prepare returns only once the source is ready or has failed, so the
            // caller blocks here.
            player.prepare();
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            Logger.error(e);
            if (playListener != null) playListener.onError(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
        Logger.tag("SysPlayer").debug("setUri");
    }

    @Override
    public void setUri(String url) {
        try {
            player.setDisplay(surfaceView.getHolder());
            player.setDataSource(url);
            player.prepare();
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            Logger.error(e);
            if (playListener != null) playListener.onError(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
        Logger.tag("SysPlayer").debug("setUri");
    }

    @Override
    public void start() {
        try {
            if (player != null) {
                player.start();
            }
        } catch (IllegalStateException ex) {
            Logger.error(ex);
        }
        Logger.tag("SysPlayer").debug("start()");
    }

    @Override
    public void stop() {
        try {
            if (player != null) {
                // Pause runs before stop; if either throws, the finally block still releases the
                // player.
                player.pause();
                player.stop();
            }
        } catch (IllegalStateException ex) {
            Logger.error(ex);
        } finally {
            if (player != null) {
                // After release, this player object cannot be prepared or started again, and
                // prepared keeps its old value.
                player.release();
            }
        }
        Logger.tag("SysPlayer").debug("stop()");
    }

    @Override
    public void setSpeed(float speed) {

    }
}
