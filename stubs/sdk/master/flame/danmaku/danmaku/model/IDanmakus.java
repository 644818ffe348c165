// Stands in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.IDanmakus (a renderer).
// A plain stand-in written from the app's calls, not the library's code.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {

    int size();
}
