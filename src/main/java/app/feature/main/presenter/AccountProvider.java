package app.feature.main.presenter;

import android.content.Context;

import com.torsazo.sanping.master.service.InstallService;

import app.model2.EmptyBean;
import app.model2.StringPair;
import app.user.binding.CardListener;
import user.session.UserSession;
import app.core.logic.util.DeviceUtil;

import h.l.b.a.e_2;

import q.a.a.c_2;

public class AccountProvider implements CardListener {

    @Override
    public String getUserName() {
        // The user name reported here is the session's account id, not its user name.
        return UserSession.getInstance().getAccountId();
    }

    @Override
    public String getToken() {
        // The token and the login name both return the session's user name.
        return UserSession.getInstance().getUserName();
    }

    @Override
    public String getAccountName() {
        return UserSession.getInstance().getAccountName();
    }

    @Override
    public String getLoginName() {
        return UserSession.getInstance().getUserName();
    }

    @Override
    public String getDeviceId() {
        return DeviceUtil.getDeviceId();
    }

    @Override
    public boolean isPaidUser() {
        // False only when the user name and "freeuser" make e_2.a return true.
        return !e_2.a(UserSession.getInstance().getUserName(), "freeuser");
    }

    @Override
    public void login(Context context, String userName, String password) {
        // Starts InstallService before the credential pair is passed to c_2.e().b.
        InstallService.start(context);
        c_2.e().b(
                new StringPair(userName,password)
        );
    }

    @Override
    public void logout() {
        // Logout passes an EmptyBean through the same c_2.e().b path that login uses.
        c_2.e().b(new EmptyBean());
    }

    @Override
    public String getNickName() {
        return UserSession.getInstance().getNickName();
    }

}
