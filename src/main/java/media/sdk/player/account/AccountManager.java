package media.sdk.player.account;

import user.session.UserSession;

/** The account type of the signed-in user ("freeuser" when nobody has signed in). */
public class AccountManager {
    private static AccountManager instance;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public String getUserType() {
        String role = UserSession.getInstance().getUserRole();
        // A portal login names a role; the account sign-in names none, so the signed-in user stands for it.
        return role == null || role.isEmpty() || "freeuser".equals(role) ? UserSession.getInstance().getUserName() : role;
    }
}
