// Stands in for DanmakuFlameMaster's master.flame.danmaku.controller.DrawHandler (a renderer).
// A plain stand-in written from the app's calls, not the library's code. Only its callback interface is used.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {

        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
