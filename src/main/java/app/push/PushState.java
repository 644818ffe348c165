package app.push;

/**
 * Whether the app can play a pushed programme at once. PortalRequestHandler dispatches a push
 * only when the app has started (BaseApplication.isInitialized) and the VOD (or live) side is
 * ready; otherwise it hands the raw push to its listener and posts 12517377, so it can be played
 * later. ActivityNavigator, the listener that opens the VOD and live players, sets both.
 */
public class PushState {

    /** The VOD player can take a pushed programme. */
    public static boolean vodReady;

    /** The live player can take a pushed channel. */
    public static boolean liveReady;
}
