package app.playback.route;

import app.state.SessionState;
import user.session.UserBridge;

/**
 * Returns the shared DefaultUserPortal instance as the current player bridge.
 */
public class SessionAccess {
    public static UserBridge currentPlayer() {
        if (SessionState.status != 0) {
            return DefaultUserPortal.getInstance();
        }
        return DefaultUserPortal.getInstance();
    }
}
