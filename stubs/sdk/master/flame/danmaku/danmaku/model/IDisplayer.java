// Stands in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.IDisplayer (a renderer).
// A plain stand-in written from the app's calls, not the library's code.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {

    /** The screen density of the view that shows the danmaku. */
    float getDensity();
}
