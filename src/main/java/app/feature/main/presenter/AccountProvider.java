package app.feature.main.presenter;

import android.content.Context;

import com.torsazo.sanping.master.service.InstallService;

import app.model2.EmptyBean;
import app.model2.StringPair;
import app.user.binding.CardListener;
import user.session.UserSession;
import app.util.AppState;
import app.util.DeviceUtils2;
import app.util.Prefs;
import user.session.UserServiceDelegate;

import com.google.common.base.Objects;

import org.greenrobot.eventbus.EventBus;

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
        return UserSession.getInstance().getFullName();
    }

    @Override
    public String getLoginName() {
        return UserSession.getInstance().getUserName();
    }

    @Override
    public String getDeviceId() {
        return DeviceUtils2.getDeviceId2(AppState.application);
    }

    @Override
    public boolean isPaidUser() {
        // False only for the user name "freeuser".
        return !Objects.equal(UserSession.getInstance().getUserName(), "freeuser");
    }

    @Override
    public void login(Context context, String userName, String password) {
        // Starts InstallService before the credential pair is posted on the EventBus.
        InstallService.start(context);
        EventBus.getDefault().post(
                new StringPair(userName,password)
        );
    }

    @Override
    public void logout() {
        // Logout posts an EmptyBean on the EventBus, as login posts the credentials.
        EventBus.getDefault().post(new EmptyBean());
    }

    @Override
    public String getNickName() {
        return UserSession.getInstance().getNickname();
    }

    /** The city the user chose (StartViewModel keeps it in the preferences). */
    @Override
    public String getCityName() {
        return Prefs.getLocalName();
    }

    /** Loads the user's information from the portal again. */
    @Override
    public void refresh() {
        UserServiceDelegate.getInstance().reload();
    }

    /** A card was bound to the account: the session keeps its number and the user is reloaded. */
    @Override
    public void onCardBound(Context context, String cardNo, String type) {
        UserSession.getInstance().setCardNumber(cardNo);
        refresh();
    }

}
