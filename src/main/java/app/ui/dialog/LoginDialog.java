/*
 * Collects a username and password, checks their lengths, and sends a login request to the shared
 * UserServiceDelegate, then reacts when the service calls back through onCallBack. The dialog is
 * registered as a listener from a Login tap until a result arrives, a check fails, or onStop runs.
 * On a result whose dataType is Login, the login state is saved and an XMPP login broadcast is
 * sent when the network was checked and XMPP settings exist; the dialog then notifies its
 * LoginListener and closes. It also opens a ForgotPasswordDialog and prefills the last saved
 * username on show.
 */
package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.ui.util.DateUtils2;
import app.collection.StringUtils;
import app.sync.listener.AdvListener;
import app.util.Prefs;

import app.main.BaseApplication;
import app.main.StringResources;
import app.main.ViewIds;
import app.start.AppConfig;
import app.toast.ToastUtil;
import user.session.UserServiceDelegate;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.report.util.Logger2;

public class LoginDialog extends Dialog implements AdvListener, View.OnClickListener {
    public EditText userEdit;
    public EditText passwordEdit;
    public TextView loginButton;
    public TextView forgetView;
    public CheckBox autoLoginBox;
    public ImageView closeButton;
    public TextView cancelButton;
    public UserServiceDelegate userService;
    public LinearLayout container;
    public LoginListener loginListener;
    public ForgotPasswordDialog forgotPasswordDialog;
    public Context context;
    public String username;
    public String password;


    /**
     * Puts a username in the field, clears the password and drops the cached forgot-password
     * dialog so the next request builds a new one; needs onCreate to have run.
     */
    public void fillCredentials(String username){
        userEdit.setText(username);
        passwordEdit.setText("");
        forgotPasswordDialog = null;
    }

    public final void registerListener() {
        userService.addListener(this);
    }

    /**
     * Only the width changes, to four fifths of the first argument, and height is ignored; show
     * passes the screen height as that argument.
     */
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams p = container.getLayoutParams();
        p.width = width * 4 / 5;
        container.setLayoutParams(p);
    }

    public final void initUserService() {
        userService = UserServiceDelegate.getInstance();
    }

    public final void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public final void login() {
        username = userEdit.getText().toString();
        password = passwordEdit.getText().toString();
        // Limits are username 4 to 32 characters and password 6 to 32, so "abc" with any password
        // fails the username check. Each failure unregisters the listener that onClick added,
        // since no callback will follow.
        if (username.length() == 0 || password.length() == 0) {
            showToast(context.getResources().getString(StringResources.userpswnull));
            unregisterAccountListener();
            return;
        } else if (username.length() < 4 || username.length() > 32) {

            showToast(context.getResources().getString(StringResources.username_length));
            unregisterAccountListener();
            return;
        } else if (password.length() < 6 || password.length() > 32) {

            showToast(context.getResources().getString(StringResources.pswlength));

            unregisterAccountListener();
            return;
        } else {
            // Reached only when all checks pass: the time of the attempt and the username are
            // saved before the request is sent.
            Prefs.putString("loginlasttime",
                    DateUtils2.format(new Date(),
                            "yyyy/MM/dd-HH:mm:ss"));
            Prefs.putString("userName", username);
            JSONObject j = new JSONObject();
            try {
                j.put("user", username);
                j.put("password",
                        StringUtils.encode(password));
                j.put("protected", "1");
                // The request carries the user, the password after StringUtils.encode, and
                // protected set to 1; the outcome arrives later via onCallBack.
                userService.updateAvatar(j.toString());
            } catch (JSONException e) {
                Logger2.tag("MyLoginDialog")
                        .error("login.JSONException");
            }
        }
    }

    public final void showForgotPasswordDialog() {
        // Built once and reused until fillCredentials clears it.
        if (forgotPasswordDialog == null)
            forgotPasswordDialog = new ForgotPasswordDialog(context, R.style.dialog);
        // Shown before its width is set, with this dialog passed as its listener.
        forgotPasswordDialog.show();
        forgotPasswordDialog.setDialogWidth(BaseApplication.getScreenHeight(), BaseApplication.getScreenWidth());
        forgotPasswordDialog.setListener(this);
    }

    public final void saveLoginState() {
        // The password is stored only when auto-login is ticked; the username is stored either
        // way.
        if (autoLoginBox.isChecked()) {
            Prefs.putBoolean(AppConfig.KEY_AUTO_LOGIN, true);
            Prefs.putString(AppConfig.KEY_USER_NAME, username);
            Prefs.putString(AppConfig.KEY_PASSWORD, password);
        } else {
            Prefs.putBoolean(AppConfig.KEY_AUTO_LOGIN, false);
            Prefs.putString(AppConfig.KEY_USER_NAME, username);
        }
    }

    public void unregisterAccountListener() {
        userService.removeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == loginButton.getId()) {
            // Registers just before login so the callback is heard; login unregisters again on a
            // failed check.
            registerListener();
            login();
        } else if (v.getId() == forgetView.getId()) {
            showForgotPasswordDialog();
        } else if (v.getId() == closeButton.getId()
                || v.getId() == cancelButton.getId()) {
            dismiss();
        }
    }

    public LoginDialog(Context context, int theme, LoginListener loginListener) {
        super(context, theme);
        this.context = context;
        this.loginListener = loginListener;
    }

    public interface LoginListener {

        void onLoginSuccess();
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_my_login, null);
        this.setContentView(view);
        this.setCanceledOnTouchOutside(false);
        initUserService();
        userEdit = (EditText) view.findViewById(ViewIds.dlg_mylogin_user);
        passwordEdit = (EditText) view.findViewById(ViewIds.dlg_mylogin_password);
        loginButton = (TextView) view.findViewById(ViewIds.dlg_mylogin_login);
        forgetView = (TextView) view.findViewById(ViewIds.frg_mylogin_forget_psd);
        closeButton = (ImageView) view.findViewById(ViewIds.iv_mylogin_close);
        cancelButton = (TextView) view.findViewById(ViewIds.dlg_mylogin_cancel);
        autoLoginBox = (CheckBox) view
                .findViewById(ViewIds.dlg_mylogin_autologin);
        // Looked up on the dialog rather than the inflated view, which works once setContentView
        // has run.
        container = (LinearLayout) findViewById(ViewIds.login_ll);
        loginButton.setOnClickListener(this);
        forgetView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The underline comes from wrapping the text in u tags for Html.fromHtml.
        forgetView.setText(Html.fromHtml("<u>" + context.getString(StringResources.immediate_register)
                + "</u>"));
    }

    @Override
    public void onCallBack(Class<?> class_name, int id, Bundle data,
                                String... param) {
        // data must be non-null; dataType says which request this result belongs to.
        String dataKey = data.getString("dataType");
        switch (id) {
            case 983042: {
                if (("Login").equals(dataKey)) {
                    // The XMPP broadcast needs both the network check and a non-empty server and
                    // domain; with the check done but the settings missing, only an error toast
                    // appears.
                    if (AppConfig.networkChecked) {
                        String server = user.server.config.AppConfig.xmppServer;
                        String domain = user.server.config.AppConfig.xmppDomain;
                        if (!TextUtils.isEmpty(server) && !TextUtils.isEmpty(domain)) {
                            Intent intent = new Intent(
                                    "com.dalsanex.dvt4.xmpp.LoginXMPPReceiver");
                            intent.putExtra("xmpp_host", server);
                            intent.putExtra("xmpp_hostname", domain);
                            intent.putExtra("xmpp_username", username);
                            context.sendBroadcast(intent);
                        } else {
                            ToastUtil.showIconToast("xmpp config error");
                        }

                    }
                    // Uses the username and password captured by login().
                    saveLoginState();
                    showToast(context.getResources().getString(StringResources.loginok));
                    unregisterAccountListener();
                }

                if (loginListener != null) {
                    loginListener.onLoginSuccess();
                }
                dismiss();
                break;
            }
            case 983043: {
                // 如果登录失败后的处理过程
                if (("Login").equals(dataKey)) {
                    // The dialog stays open after this toast so the user can edit and retry.
                    showToast(context.getResources().getString(StringResources.loginerror));
                    unregisterAccountListener();

                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters and dismisses whenever the window stops, then sends message 4099 to the
        // handler HandlerManager keeps under -2; any exception there is swallowed so onStop still
        // completes.
        unregisterAccountListener();
        dismiss();
        try {
            HandlerManager.getInstance().getHandler(-2).sendEmptyMessage(4099);
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show so container and userEdit exist.
        setSize(BaseApplication.getScreenHeight(), BaseApplication.getScreenWidth());
        // A saved username of freeuser shows as an empty field, and with no saved name the field
        // is left as it was.
        if (!TextUtils.isEmpty(Prefs.getString3(AppConfig.KEY_USER_NAME)))
            userEdit.setText(
                    ("freeuser").equals(Prefs.getString3(AppConfig.KEY_USER_NAME))
                            ? ""
                            : Prefs.getString3(AppConfig.KEY_USER_NAME));
    }
}
