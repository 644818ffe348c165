// Stands in for DanmakuFlameMaster's master.flame.danmaku.ui.widget.DanmakuView (a renderer), the
// view that layouts place where the app looks up its IDanmakuView.
// A plain stand-in written from the app's calls, not the library's code: it draws nothing. It
// keeps the parsed and added comments, reports prepared() once prepare is called, and runs the
// danmaku clock (getCurrentTime) through start, pause, resume and seek.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DrawHandler.Callback callback;
    private final Danmakus added = new Danmakus();
    private BaseDanmakuParser parser;
    private boolean prepared;
    private boolean started;
    private boolean paused = true;
    /** Clock reading at the last start, seek or pause. */
    private long position;
    /** Uptime when the clock last started running. */
    private long runningSince;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.parser = parser;
        final float density = getResources().getDisplayMetrics().density;
        parser.setDisplayer(() -> density);
        parser.getDanmakus();
        handler.post(() -> {
            if (this.parser == parser) {
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void start() {
        start(0);
    }

    @Override
    public void start(long position) {
        started = true;
        this.position = position;
        runningSince = SystemClock.uptimeMillis();
        paused = false;
        show();
    }

    @Override
    public void pause() {
        if (!paused) {
            position = getCurrentTime();
            paused = true;
        }
    }

    @Override
    public void resume() {
        if (started && paused) {
            runningSince = SystemClock.uptimeMillis();
            paused = false;
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void seekTo(long ms) {
        position = ms;
        runningSince = SystemClock.uptimeMillis();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void release() {
        prepared = false;
        started = false;
        paused = true;
        position = 0;
        parser = null;
    }

    @Override
    public long getCurrentTime() {
        return paused ? position : position + SystemClock.uptimeMillis() - runningSince;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        added.addItem(item);
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        // Nothing is drawn, so no comment can be clicked.
    }
}
