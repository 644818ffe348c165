// Stands in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (a video engine).
// A plain stand-in written from the app's calls, not the library's code: it fetches, decodes and
// draws nothing (no video size is known). It takes a data source and goes through prepareAsync
// (buffering start and end as onInfo, then onPrepared), start, pause, seekTo (onSeekComplete),
// stop, reset and release. The position runs on a clock while playing, at the set speed. The
// length of a medium is unknown to it unless the source URL carries a "duration" query parameter
// (ms); with one, play stops there with onCompletion (or starts over when looping), without one
// it plays on like a live stream and getDuration is 0. Listener calls come on the looper of the
// thread that made the player (the main looper when it has none).
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {

    public static final int IJK_LOG_DEBUG = 3;
    public static final int IJK_LOG_SILENT = 8;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static int logLevel = IJK_LOG_SILENT;

    private final Handler handler;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    private String dataSource;
    private long duration;
    private boolean looping;
    private boolean prepared;
    private boolean playing;
    private float speed = 1f;
    /** Position at the last start, seek or pause, in ms. */
    private long position;
    /** Uptime when play last (re)started. */
    private long runningSince;

    private final Runnable completion = this::onReachedEnd;

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    public void setOption(int category, String name, long value) {
        // Decoder and network options have nothing to act on here.
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setSurface(Surface surface) {
        // Nothing is drawn.
    }

    public void setDataSource(String path, Map<String, String> headers) {
        dataSource = path;
        duration = 0;
        Uri uri = Uri.parse(path);
        String declared = uri.isHierarchical() ? uri.getQueryParameter("duration") : null;
        if (declared != null) {
            try {
                duration = Math.max(0, Long.parseLong(declared));
            } catch (NumberFormatException e) {
                duration = 0;
            }
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("prepareAsync without a data source");
        }
        final String source = dataSource;
        handler.post(() -> {
            if (source.equals(dataSource) && onInfoListener != null) {
                onInfoListener.onInfo(this, MEDIA_INFO_BUFFERING_START, 0);
            }
        });
        handler.post(() -> {
            if (!source.equals(dataSource)) {
                return;
            }
            prepared = true;
            if (onInfoListener != null) {
                onInfoListener.onInfo(this, MEDIA_INFO_BUFFERING_END, 0);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    public void start() {
        if (prepared && !playing) {
            runningSince = SystemClock.uptimeMillis();
            playing = true;
            scheduleCompletion();
        }
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void seekTo(long msec) {
        if (!prepared) {
            return;
        }
        position = duration > 0 ? Math.min(Math.max(0, msec), duration) : Math.max(0, msec);
        runningSince = SystemClock.uptimeMillis();
        scheduleCompletion();
        handler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    public void setSpeed(float speed) {
        if (speed > 0) {
            position = getCurrentPosition();
            runningSince = SystemClock.uptimeMillis();
            this.speed = speed;
            scheduleCompletion();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getDataSource() {
        return dataSource;
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long now = position + (long) ((SystemClock.uptimeMillis() - runningSince) * speed);
        return duration > 0 ? Math.min(now, duration) : now;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    /** Back to idle: a new data source may be set. */
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        duration = 0;
        prepared = false;
        playing = false;
        position = 0;
        speed = 1f;
    }

    public void release() {
        reset();
        onPreparedListener = null;
        onCompletionListener = null;
        onSeekCompleteListener = null;
        onBufferingUpdateListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onVideoSizeChangedListener = null;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (playing && duration > 0) {
            long left = (long) Math.ceil((duration - getCurrentPosition()) / speed);
            handler.postDelayed(completion, Math.max(0, left));
        }
    }

    private void onReachedEnd() {
        if (!playing) {
            return;
        }
        if (looping) {
            position = 0;
            runningSince = SystemClock.uptimeMillis();
            scheduleCompletion();
            return;
        }
        position = duration;
        playing = false;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }
}
