/*
 * Lets a signed-in user change their password. Three fields are checked locally, then a JSON
 * request with the encoded old and new passwords goes to the shared UserServiceDelegate, and a
 * spinner stays up until the service answers through onCallBack. The dialog registers itself as a
 * listener in onCreate and onStart and removes itself in onStop. On a result whose dataType is
 * ChangePassword, the spinner closes and either the new password is saved to Prefs and the dialog
 * closes, or the server's error text is shown.
 */
package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.collection.StringUtils;
import app.sync.listener.AdvListener;
import app.util.Prefs;
import app.ui.util.PasswordValidator;

import app.main.BaseApplication;
import app.main.StringResources;
import app.main.ViewIds;
import app.start.AppConfig;
import app.toast.ToastUtil;
import user.session.UserServiceDelegate;
import user.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

import app.report.util.Logger2;

public class ChangePasswordDialog extends Dialog implements View.OnClickListener, AdvListener {

    public LinearLayout container;
    public ProgressDialog progressDialog;
    public Context context;
    public UserServiceDelegate userService;
    public String newPassword = "";

    public ChangePasswordDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Touches outside the window leave it open, so only Cancel or back closes it.
        this.setCanceledOnTouchOutside(false);
    }

    public final void registerListener() {
        userService.addListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        userService.removeListener(this);
    }

    /**
     * Only the width changes, to four fifths of the given width (1080 gives 864), and height is
     * ignored; container must exist, so this runs at the end of onCreate.
     */
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams p = container.getLayoutParams();
        p.width = width * 4 / 5;
        container.setLayoutParams(p);
    }

    @Override
    public void onCallBack(Class<?> class_name, int id, Bundle data,
                                String... param) {
        // data must be non-null; the dataType key tells which request this callback answers, since
        // the delegate is a shared instance with other listeners.
        String dataKey = data.getString("dataType");
        switch (id) {
            case 983042: {
                if (("ChangePassword").equals(dataKey)) {
                    progressDialog.dismiss();
                    ToastUtil.showToastLong(context.getResources().getString(StringResources.changepswOK));
                    // newPassword was captured when OK was tapped, so the stored value matches
                    // what was sent.
                    Prefs.putString(AppConfig.KEY_PASSWORD, newPassword);
                    dismiss();
                }
                break;
            }
            case 983043: {
                if (("ChangePassword").equals(dataKey)) {
                    progressDialog.dismiss();
                    // Shows the server text as is and leaves the dialog open for another try.
                    String errMessage = data
                            .getString("errorMsg");
                    ToastUtil.showToastLong(errMessage);
                }
                break;
            }
            default:
                break;
        }
    }

    public final void initUserService() {
        userService = UserServiceDelegate.getInstance();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btnOk) {
            EditText oldPass = (EditText) this
                    .findViewById(ViewIds.etOldPassword);
            EditText newPass = (EditText) this
                    .findViewById(ViewIds.etNewPassword);
            EditText newPass2 = (EditText) this
                    .findViewById(ViewIds.etNewPassword2);
            String strOldPass = oldPass.getText().toString();
            String strNewPass = newPass.getText().toString();
            String strNewPass2 = newPass2.getText().toString();
            // Kept in a field so onCallBack can save it to Prefs once the change goes through.
            newPassword = strNewPass;
            // Checks run in order: old password empty, new one rejected by PasswordValidator, then
            // the two new fields unequal; the first failure shows its toast and stops before any
            // request.
            if (StringUtils.isEmpty(strOldPass)) {
                ToastUtil.showToastLong(context.getResources().getString(StringResources.old_psw_null));
                return;
            }
            if (PasswordValidator.isValid(strNewPass) == false) {
                ToastUtil.showToastLong(context.getResources().getString(StringResources.pswlength));
                return;
            }
            if (strNewPass.equals(strNewPass2) == false) {
                ToastUtil.showToastLong(context.getResources().getString(
                        StringResources.pswnotsame));
                return;
            }

            // A new spinner is made for each submit, and onCallBack dismisses whichever one is
            // current.
            progressDialog = new ProgressDialog(context);
            // 设置进度条风格
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            String title = context.getResources().getString(StringResources.logintitle);
            String msg = context.getResources().getString(StringResources.changePasswordMsg);
            // 设置ProgressDialog 标题
            progressDialog.setTitle(title);
            // 设置ProgressDialog 提示信息
            progressDialog.setMessage(msg);
            // 不设置ProgressDialog的进度等级
            progressDialog.setIndeterminate(false);
            // 设置ProgressDialog 是否可以按退回按键取消
            progressDialog.setCancelable(true);
            // 显示进度条
            progressDialog.show();
            // 修改密码，发送修改后的密码到服务器
            JSONObject jO = new JSONObject();
            try {
                jO.put("user", UserSession.getInstance().getUserName());
                // Both passwords pass through StringUtils.encode before going into the request,
                // with protected set to 1 and drmInfo left empty; the result arrives later via
                // onCallBack.
                jO.put("oldPassword", StringUtils.encode(strOldPass));
                jO.put("newPassword", StringUtils.encode(strNewPass));
                jO.put("drmInfo", "");
                jO.put("protected", "1");
                userService.updateCardNumber(jO.toString());
            } catch (JSONException e) {
                // On a JSON error only a log entry is written.
                Logger2.error(e);
            }
        } else if (v.getId() == ViewIds.btnCancel) {
            this.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.change_password);
        findViewById(ViewIds.btnOk).setOnClickListener(this);
        findViewById(ViewIds.btnCancel).setOnClickListener(this);
        container = (LinearLayout) findViewById(ViewIds.regdialog_container);
        // Must run before registerListener, which uses userService.
        initUserService();
        registerListener();
        setSize(BaseApplication.getScreenWidth(), BaseApplication.getScreenHeight());
    }
}
