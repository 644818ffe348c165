package app.user.binding;

import android.content.Context;

/**
 * The signed-in account as the screens and the card binding see it. AccountProvider implements it
 * over UserSession; the other names that callers use stand for the same values.
 */
public interface CardListener {

    /** The account id. */
    String getUserName();

    String getToken();

    String getAccountName();

    String getLoginName();

    String getDeviceId();

    /** False for the "freeuser" guest account. */
    boolean isPaidUser();

    void login(Context context, String userName, String password);

    void logout();

    String getNickName();

    String getCityName();

    /** Reloads the account after its cards changed. */
    void refresh();

    void onCardBound(Context context, String cardNo, String type);

    default String getUserId() {
        return getUserName();
    }

    default String getAccountId() {
        return getUserName();
    }

    default String getAccount() {
        return getUserName();
    }

    default String getKeyNo() {
        return getUserName();
    }

    default String getUsername() {
        return getLoginName();
    }

    default String getUserPhone() {
        return getLoginName();
    }

    default String getAccessToken() {
        return getToken();
    }

    default boolean isLoggedIn() {
        return isPaidUser();
    }

    default boolean isLogin() {
        return isLoggedIn();
    }

    /** Third-party account bindings are offered to a signed-in account only. */
    default boolean isSupported() {
        return isLoggedIn();
    }
}
