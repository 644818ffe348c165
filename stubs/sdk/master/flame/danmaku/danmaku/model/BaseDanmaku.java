// Stands in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.BaseDanmaku (a renderer).
// A plain stand-in written from the app's calls, not the library's code. One comment: its text, when it is due and how it would look.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public CharSequence text;
    /** When it is due, on the danmaku clock, in ms. */
    public long time;
    public int padding;
    public byte priority;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
}
