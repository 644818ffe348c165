/*
 * Returns DefaultUserPortal's shared instance as the current UserBridge, whatever AppState.status
 * holds.
 */
package app.playback.route;

import app.state.AppState;
import user.session.UserBridge;

public class SessionAccess {
    public static UserBridge currentPlayer() {
        if (AppState.status != 0) {
            return DefaultUserPortal.getInstance();
        }
        return DefaultUserPortal.getInstance();
    }
}
