package app.core.logic.engine.user;

import user.session.UserSession;

/** The signed-in user as the ad and favourite requests read it (values live in UserSession). */
public class UserManager {
    private static UserManager instance;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public String getUserId() {
        return UserSession.getInstance().getUserId();
    }

    public static class Session {
        public static String getUserId() {
            return UserSession.getInstance().getUserId();
        }
    }
}
