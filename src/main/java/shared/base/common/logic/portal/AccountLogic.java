package shared.base.common.logic.portal;

import android.content.Context;

import user.session.UserSession;

/** Account actions of a screen; logout() ends the local session. */
public class AccountLogic {
    public final Context context;
    public final Object listener;

    public AccountLogic(Context context, Object listener) {
        this.context = context;
        this.listener = listener;
    }

    public static AccountLogic getInstance(Context context, Object listener) {
        return new AccountLogic(context, listener);
    }

    public void logout() {
        UserSession.getInstance().clearSession();
    }
}
