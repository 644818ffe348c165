// Stands in for ijkplayer's tv.danmaku.ijk.media.player.pragma.Pragma (a video engine).
// A plain stand-in written from the app's calls, not the library's code.
package tv.danmaku.ijk.media.player.pragma;

public class Pragma {

    /** Whether the player logs verbosely; the stand-in logs nothing either way. */
    public static boolean ENABLE_VERBOSE = false;
}
