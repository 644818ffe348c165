package lib.core.framework.logic.portal.session;

import app.config3.AppConfig;
import user.session.UserSession;

/**
 * The signed-in user's session as the player screens read it; the values live in UserSession
 * (the portal session id in AppConfig).
 * The position suffix is appended to an ad position code ("5" pre-roll, "6" end, "9" pause)
 * to pick this client's variant of the position.
 */
public class SessionManager {
    private static SessionManager instance;
    private String positionSuffix = "";

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public String getUserId() {
        return UserSession.getInstance().getUserId();
    }

    public String getNickname() {
        return UserSession.getInstance().getNickname();
    }

    /** The portal session of this client (sent as the session id of portal requests). */
    public String getSessionId() {
        return AppConfig.getInstance().getSessionId();
    }

    public void clear() {
        UserSession.getInstance().clearSession();
    }

    /** Unless one was set, the client number that the ad requests carry (AdvManager's hotelId: the user id). */
    public String getPositionSuffix() {
        return positionSuffix.isEmpty() ? getUserId() : positionSuffix;
    }

    public void setPositionSuffix(String positionSuffix) {
        this.positionSuffix = positionSuffix == null ? "" : positionSuffix;
    }
}
