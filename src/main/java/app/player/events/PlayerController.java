/*
 * Connects a VideoPlayer to a BasePlayer playback model and passes player events on to a
 * PlayerListener and a Handler. One shared instance is kept: getInstance creates it on first use
 * and replaces its handler on every call. setPlayer registers the controller as the player's event
 * listener, and a model must be set through setPlayerModel or setProgram before the position,
 * duration and URL getters return more than defaults. Player callbacks become handler messages,
 * while start and seek steps also update the model through startPlayback and stopPlayback.
 */
package app.player.events;

import android.net.Uri;
import android.os.Handler;

import app.log.DebugLog;
import app.playback.portal.BasePlayer;
import app.player.config.PlayerConfig;
import app.player.core.VideoPlayer;

import com.torsazo.mediaplayer.FFMpegPlayer;

/**
 * 播放控制器
 */
public class PlayerController implements PlayerTag, PlayerEventListener {
    // 当前播放的播放器
    public VideoPlayer player;

    // 播放数据模型
    public BasePlayer playerModel;

    public PlayerListener listener;

    public static PlayerController instance;

    public  Handler handler;

    public static PlayerController getInstance(Handler handler){
        if(instance ==null){
            instance =new PlayerController();
        }
        instance.handler = handler;
        return instance;
    }

    public void setPlayerModel(BasePlayer playerModel) {
        this.playerModel = playerModel;
    }

    public void setPlayer(VideoPlayer player) {
        this.player = player;
        // player must be non-null; from here on, its events arrive in onStarted, onError and the
        // other callbacks below.
        this.player.setPlayListener(this);
    }

    public void setListener(PlayerListener l) {
        listener = l;
    }

    public void setUri(Uri uri) {
        if (player != null) {
            player.setUri(uri);
            uri.toString();
            // An FFMpegPlayer is not started here; any other player starts as soon as the URI is
            // set.
            if(!(player instanceof FFMpegPlayer)){
                player.start();
            }
            if (listener != null) {
                listener.onPlayStarted();
            }
        }
    }

    public void setUri(String url) {
        if (player != null) {
            player.setUri(url);
        }
    }

    @Override
    public void onStarted() {
       player.start();
        if (listener != null) {
            listener.onPlayStarted();
        }
        // notifyEnded also makes the model record the player's duration through startPlayback, so
        // the duration getters have real values only after a start.
        notifyEnded();
        if (handler != null){
            handler.sendEmptyMessage(5177347);
        }
    }

    @Override
    public void onError(int code) {
        // Code -1007 removes any pending copy of its message before sending, so at most one copy
        // is queued; code 15 is dropped, and any other code sends the general error message.
        if(code == -1007) {
            if (handler == null) {
                return;
            }
            handler.removeMessages(5177358);
            handler.sendEmptyMessage(5177358);
            return;
        }
        if (code == 15) {
            return;
        }
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(5177350);
    }

    @Override
    public void onComplete() {
        if (handler != null) {
            handler.sendEmptyMessage(5177351);
        }
    }

    @Override
    public void onBuffering() {
        DebugLog.logVerboseTagged("PlayerController","onBuffering");
        if (handler != null)
        handler.sendEmptyMessage(5177360);
    }
    @Override
    public void onBuffered() {
        DebugLog.logVerboseTagged("PlayerController","onBuffered");
        if (handler != null)
        handler.sendEmptyMessage(5177359);
    }

    @Override
    public void onSeeking() {
        DebugLog.logVerboseTagged("PlayerController","onSeek");
        if(handler != null) {
            handler.sendEmptyMessage(5177349);
        }
    }

    public void onPosition(long position) {
        if (listener != null) {
            listener.onSeek(position);
        }
    }

    public void onProgress(long startTime, long bufferduration,
                           long duration) {
        if (listener != null) {
            listener.onProgress(startTime, bufferduration, duration);
        }
    }

    public long getDuration() {
        if (playerModel != null) {
            return playerModel.getTotalDuration();
        }
        return 0;
    }

    public long getCurrentPosition() {
        if (playerModel != null) {
            return playerModel.getStartTimeOf(player);
        }
        return 0;
    }

    public long getBufferPosition() {
        if (playerModel != null) {
            return playerModel.getEndTimeOf(player);
        }
        return 0;
    }

    public int getCurrentPositionInt() {
        if (playerModel != null) {
            if (PlayerConfig.checkPlaying) {
                // This result is not used; with ProgramPlayback, isPlaying returns false, so
                // onPlayEnded is not called from here.
                playerModel.getStartTimeOf(player);
                if (playerModel.isPlaying()) {
                    listener.onPlayEnded(this);
                }
            }
            return (int)playerModel.getStartTimeOf(player);
        }
        return 0;
    }

    public String getPlayUrl() {
        if (playerModel != null) {
            return playerModel.getUrl();
        }
        return "";
    }

    public String getSubtitle() {
        if (playerModel != null) {
            return playerModel.getTitle();
        }
        return "";
    }

    public void notifyEnded() {
        if (playerModel != null) {
            playerModel.startPlayback(player);
        }
        if (listener != null) {
            listener.onPlayEnded(this);
        }
        if (handler != null) {
            handler.sendEmptyMessage(5177348);
        }
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    public void stopPlayer() {
        player.stop();
        if (listener != null) {
            listener.stop();
        }
    }

    public void pause() {
        player.pause();
        if (listener != null) {
            // The listener is passed the shared static instance.
            listener.onPaused(instance);
        }
    }

    public void play() {
        player.play2();
        if(listener != null){
            listener.onPlayStarted();
        }
    }

    public void pauseOrResume() {
        // For an FFMpegPlayer, the call goes to pause() and the listener is told onPlayStarted;
        // any other player goes through play().
        if(player instanceof  FFMpegPlayer){
            player.pause();
            if (listener != null) {
                listener.onPlayStarted();
            }
        }else {
            play();
        }
    }

    public void seekToPosition(long pos) {
        // A true result from the model counts as completion; ProgramPlayback returns false, so its
        // seeks go to updatePlayerState, which stores the new position as bufferedTime.
        if (playerModel.seekTo(player, pos)) {
            onComplete();
        } else {
            updatePlayerState();
        }
    }

    public void updatePlayerState() {
        if (playerModel != null) {
            playerModel.stopPlayback(player);
        }
        if (listener != null) {
            listener.onPositionUpdated(this);
        }
    }

    /** The program to play: its playback model gives the url, position and duration. */
    public void setProgram(BasePlayer program) {
        setPlayerModel(program);
    }

    public void play(Uri uri) {
        setUri(uri);
    }

    public void start() {
        play();
    }

    /** Stops the player (the detail screen calls it when it closes). */
    public void release() {
        if (player != null) {
            stopPlayer();
        }
    }

    /** Whether the device can take the program: there is a device and the program has a url. */
    public boolean checkPlayable(sdk.app.main.ui.cast.device.CastDevice device) {
        // The device is only checked for null; the url comes from the model's getUrl.
        return device != null && playerModel != null && playerModel.getUrl() != null;
    }

}
