// Stands in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.DanmakuTimer (a renderer).
// A plain stand-in written from the app's calls, not the library's code.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;
}
