package app.client.main.player;

import android.os.Bundle;

import com.torsazo.omc.common.PortalException;

import javax.inject.Inject;

import app.portal.api.AccountApi;
import app.sync.listener.AdvListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import user.session.UserSession;

/**
 * Sends the password reset of MyResetPswActivity and hands the outcome back to the screen as a
 * "ResetPassword" result: 983042 on success, 983043 with the portal status on failure.
 */
public class PlayerConfig {

    public final AccountApi accountApi;

    @Inject
    public PlayerConfig(AccountApi accountApi) {
        this.accountApi = accountApi;
    }

    public void resetPassword(AdvListener screen, String phone, String verificationCode, String password) {
        accountApi.resetPassword(phone, verificationCode, password, UserSession.getInstance().getFullName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> screen.onCallBack(PlayerConfig.class, 983042, result(null)),
                        error -> screen.onCallBack(PlayerConfig.class, 983043, result(error)));
    }

    public static Bundle result(Throwable error) {
        Bundle bundle = new Bundle();
        bundle.putString("dataType", "ResetPassword");
        if (error != null) {
            bundle.putString("status", error instanceof PortalException
                    ? String.valueOf(((PortalException) error).getStatus()) : "");
            bundle.putString("errorMsg", error.getMessage());
        }
        return bundle;
    }
}
