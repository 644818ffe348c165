// Stands in for DanmakuFlameMaster's master.flame.danmaku.controller.IDanmakuView (a renderer).
// A plain stand-in written from the app's calls, not the library's code.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    interface OnDanmakuClickListener {

        void onDanmakuClick(BaseDanmaku latest);

        void onDanmakuClick(IDanmakus danmakus);
    }

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    void start();

    void start(long position);

    void pause();

    void resume();

    boolean isPaused();

    void seekTo(long ms);

    void show();

    void hide();

    void release();

    /** The danmaku clock, in ms. */
    long getCurrentTime();

    void addDanmaku(BaseDanmaku item);

    void enableDanmakuDrawingCache(boolean enable);

    void setCallback(DrawHandler.Callback callback);

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    void setVisibility(int visibility);
}
