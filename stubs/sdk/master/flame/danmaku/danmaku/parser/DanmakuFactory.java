// Stands in for DanmakuFlameMaster's master.flame.danmaku.danmaku.parser.DanmakuFactory (a renderer).
// A plain stand-in written from the app's calls, not the library's code.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    /** A new, empty comment; the stand-in has one kind for every type. */
    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku();
    }
}
