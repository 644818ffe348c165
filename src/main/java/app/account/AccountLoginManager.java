/*
 * Runs the login flow against the Android AccountManager and the user session. A credential comes
 * either from a deep-link intent or from the app's one account, and loginWithCredential sends it
 * to the account API. It is then merged with the server result and written back by
 * addAccountToManager, which stores it in the account, copies it into UserSession and Prefs,
 * broadcasts an auth change and posts 0 to loginStatus. A PortalException during login triggers
 * logout, which removes the account, clears stored login data and switches sync to the guest user.
 * Every account operation uses the Account built by createAccount.
 */
package app.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountsException;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import android.arch.lifecycle.MutableLiveData;
import android.support.v4.util.ObjectsCompat;

import com.torsazo.omc.common.PortalException;
import com.torsazo.omc.data.bean.aaa.LoginResult;
import com.torsazo.sanping.account.UserCredential;

import app.portal.api.AccountApi;
import app.main.StringResources;
import app.start.AppConfig;
import app.sync.SyncNewManager;
import user.session.UserSession;
import app.util.Prefs;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.Completable;
import timber.log.Timber;

import javax.inject.Provider;

/**
 * 负责登录方面的业务逻辑管理
 */
public class AccountLoginManager {
    /**
     * Obtained once from the constructor's context; every add, read and remove on the app account
     * goes through it.
     */
    public final AccountManager accountManager;
    /**
     * A finished login and a logout both post 0, so observers learn only that the state changed
     * and must read UserSession to see who is logged in; postValue lets background threads update
     * it.
     */
    public final MutableLiveData<Integer> loginStatus = new MutableLiveData<>();
    public final Context context;
    /**
     * Kept as a provider rather than an instance: loginWithCredential calls get() on every login
     * attempt.
     */
    public final Provider<AccountApi> repositoryProvider;


    public AccountLoginManager(Context context,
                               Provider<AccountApi> repository) {
        this.context = context;
        this.repositoryProvider = repository;
        accountManager = AccountManager.get(this.context);
    }

    /**
     * The credential source is chosen and read as soon as this is called; the returned Completable
     * completes once the server accepts the credential and the account is stored, or fails with
     * the login error.
     */
    public Completable loginFromIntent(Intent intent) {
        Timber.d("loginExist() called with: intent = [" + intent + "]", new Object[0]);
        UserCredential credential;
        Uri uri = intent.getData();

        // A data URI with scheme goodtvext carries a third-party token and app name as query
        // parameters; either is null if its parameter is missing and is passed on that way. Any
        // other intent, including one with no data, falls back to the stored account.
        if (uri != null && "goodtvext".equals(uri.getScheme())) {
            String thirdExtAccessToken = uri.getQueryParameter("token");
            String thirdExtApp = uri.getQueryParameter("appName");
            credential = UserCredential.ofThirdApp(thirdExtApp, thirdExtAccessToken);
        } else {
            credential = UserCredential.fromAccount(context, createAccount());
        }

        // A null credential becomes an AccountsException delivered through the Completable instead
        // of being thrown.
        if (credential == null) {
            return Completable.error(new AccountsException("No account !"));
        } else {
            // The server result is merged into the credential first, so addAccountToManager stores
            // the merged credential rather than the one read above. Only a PortalException logs
            // the user out; any other failure leaves the stored account as it was.
            return loginWithCredential(credential)
                    .map((Function<LoginResult, UserCredential>) credential::mergeLoginResult)
                    .doOnSuccess((Consumer<UserCredential>) this::addAccountToManager)
                    .doOnError((Consumer<Throwable>) throwable -> {
                        if (throwable instanceof PortalException) {
                            logout();
                        }
                    })
                    .ignoreElement();
        }

    }

    /**
     * Copies the current UserSession into the account store; a session whose user name is freeuser
     * is skipped and nothing is written.
     */
    public void addAccountFromExist() {
        UserSession userSession = UserSession.getInstance();
        if ("freeuser".equals(userSession.getUserName())) { // 不是真正的登录
            Timber.w("addAccountFromExist: username is free user.");
            return;
        }
        LoginResult loginResult = new LoginResult(null, userSession.getUserId(),
                userSession.getUserName(), userSession.getAccountId(),
                userSession.getMobile(), null, userSession.getSessionToken());
        addAccountFromResult(loginResult);
    }

    public void setLoginStatus(int status) {
        loginStatus.postValue(status);
    }

    /**
     * Whether openId is set decides the credential kind: non-null gives an open-login credential,
     * null a regular one; both paths end in addAccountToManager.
     */
    public void addAccountFromResult(LoginResult loginResult) {
        UserCredential credential;
        if (loginResult.openId != null) {
            credential = UserCredential.fromOpenLogin(loginResult);
        } else {
            credential = UserCredential.fromLoginResult(loginResult);
        }

        addAccountToManager(credential);
    }

    /**
     * Stores the credential in two steps. First, if any account of this package's type exists, the
     * credential is written into it; otherwise the account is created with the token as password
     * and the bundle as user data. Second, if the stored password still differs from the token, it
     * tries the add again and sets the password when the add returns false, as it does for an
     * existing account. Example: a first login adds the account with token T, the passwords match
     * and step two is skipped; a later login with token U saves into the account and, if the
     * password is still T, sets it to U.
     */
    public final void addAccountToManager(UserCredential userCredential) {
        Timber.d("addAccount() called with: userCredential = [%s]", userCredential);

        Account account = createAccount();
        Bundle data = userCredential.toBundle();
        Account[] accounts = accountManager.getAccountsByType(context.getPackageName());

        if (accounts.length > 0) {
            userCredential.saveToAccount(context, account);
        } else {
            accountManager.addAccountExplicitly(account, userCredential.token, data);
        }

        // 密码与令牌不一致时添加账户或更新密码
        if (!ObjectsCompat.equals(accountManager.getPassword(account), userCredential.token)) {
            if (!accountManager.addAccountExplicitly(account, userCredential.token, data)) {
                accountManager.setPassword(account, userCredential.token);
            }
        }
        // Runs after the account store is updated, so the broadcast sent by saveCredential and the
        // status posted next both follow the stored account.
        saveCredential(userCredential);
        loginStatus.postValue(0);
    }

    /**
     * Always the same Account for a given app: name from the app_name string, type equal to the
     * package name. Account equality depends on both, so changing the app name string makes this
     * code see a different account.
     */
    public final Account createAccount() {
        String accountType = context.getPackageName();
        String name = context.getResources().getString(StringResources.app_name);

        return new Account(name, accountType);
    }

    /**
     * Maps credential.type to an API login type: 0 sends username and token as type 1, 1 sends
     * openId and token as type 2, and 2 sends an empty name, the token and the third-app name as
     * type 4. Any other type returns a failed Single without calling the API; thirdAppName stays
     * null except for type 2.
     */
    public final Single<LoginResult> loginWithCredential(UserCredential credential) {
        int loginType;
        String usernameOrOpenIdOrReportCode;
        String pwdOrReportPwdOrToken;
        String thirdAppName = null;

        // 根据凭据类型选择登录方式
        switch (credential.type) {
            case "0":
                loginType = 1;
                usernameOrOpenIdOrReportCode = credential.username;
                pwdOrReportPwdOrToken = credential.token;
                break;
            case "1":
                loginType = 2;
                usernameOrOpenIdOrReportCode = credential.openId;
                pwdOrReportPwdOrToken = credential.token;
                break;
            case "2":
                loginType = 4;
                usernameOrOpenIdOrReportCode = "";
                pwdOrReportPwdOrToken = credential.token;
                thirdAppName = credential.thirdAppName;
                break;
            default:
                String errMsg = "Unexpected value: " + credential.type;
                return Single.error(new IllegalStateException(errMsg));
        }

        // The API is resolved from its provider here, at call time.
        return repositoryProvider.get().autoLogin(loginType, usernameOrOpenIdOrReportCode, pwdOrReportPwdOrToken, thirdAppName);

    }


    public LiveData<Integer> getLoginStatus() {
        return loginStatus;
    }

    /**
     * Writes the credential into the session singleton and Prefs. It turns autologin on, records
     * the current time as login time, blanks any saved password and sets AppConfig.defaultText to
     * the user name.
     */
    public final void saveCredential(UserCredential credential) {
        UserSession userSession = UserSession.getInstance();
        userSession.setUserId(credential.token);
        userSession.setUserName(credential.username);
        userSession.setAccountId(credential.accountId);
        userSession.setMobile(credential.uapUserId);
        userSession.setSessionToken(credential.locationName);

        Prefs.setLoginTime(System.currentTimeMillis());
        Prefs.putBoolean("autologin", true);
        Prefs.putString("userName", credential.username);
        Prefs.putString("password", ""); // clear password
        AppConfig.defaultText = credential.username;


        // Sent last so that receivers of this action read the session and prefs already updated
        // above.
        Intent intent = new Intent("com.torsazo.omc.common.constants.auth_receiver");
        context.sendBroadcast(intent);
    }

    /**
     * Undoes a login. removeAccount is started with no callback or handler, so the account may
     * still exist when this method returns. The remaining steps clear the prefs, move sync to the
     * guest user, clear the session and post 0.
     */
    public void logout() {
        accountManager.removeAccount(createAccount(), null, null);
        Prefs.putBoolean("autologin", false);
        Prefs.putString("username", "");
        Prefs.putString("password", "");
        Prefs.setToken("");
        // 切换到guest的用户
        SyncNewManager.getInstance(context, null).switchToGuest();
        UserSession.getInstance().clearSession();
        Prefs.putBoolean("autologin", false);
        loginStatus.postValue(0);
    }

}
