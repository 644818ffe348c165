/*
 * Runs the password-reset screen, where the user enters a phone number, requests an SMS code, and
 * submits the code with a new password. Clicking the send-code button checks the phone number,
 * registers this activity as a listener on the shared user-service delegate, and sends the code
 * request. When a success or failure message arrives in onCallBack, it either starts the button
 * countdown or ends the screen, then removes the listener again. The countdown runs on
 * timerHandler. Each message it posts is recorded in pendingMessageIds so onDestroy can remove any
 * that are still queued.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsazo.sanping.master.views.CleanEditView;
import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.collection.StringUtils;
import app.log.DebugLog;
import app.sync.listener.AdvListener;
import user.session.UserServiceDelegate;
import app.util.Prefs;
import app.ui.util.PasswordValidator;
import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.BaseActivity;
import app.client.main.player.PlayerConfig;
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.start.AppConfig;
import app.toast.ToastUtil;
import app.collection.CollectionManager;
import app.collection.DateFormatter;
import app.report.util.Logger2;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MyResetPswActivity extends BaseActivity implements
        View.OnClickListener, AdvListener, ModuleMarker {

    /**
     * Accepts exactly 11 digits: a leading 1, a second digit from 3 to 8, then nine more digits.
     * For example, "13812345678" matches, while "12812345678" fails on its second digit.
     */
    public static final Pattern PHONE_PATTERN = Pattern.compile("^1[345678][0-9]{9}$");

    public CleanEditView phoneEdit;
    public CleanEditView smsEdit;
    public CleanEditView passwordEdit;
    public String smsCode;
    public String password;

    public Button sendCodeButton;
    public Button resetButton;

    public TextView countryCodeText;// 86

    public String phone;

    /**
     * Seconds left before the send-code button is enabled again. Each successful code request
     * resets it to the server's "timeout" value or to 60, and each tick of timerHandler decrements
     * it.
     */
    public int countdown = 60;

    public ImageView backButton;

    public UserServiceDelegate manager;

    /**
     * Stores the what-codes posted to timerHandler as strings, so clearPendingMessages can parse
     * them back and remove them. Duplicate entries do no harm.
     */
    public ArrayList<String> pendingMessageIds = new ArrayList<String>();

    @SuppressLint("HandlerLeak")
    public Handler timerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 2) {
                // Drops any other queued tick so only one chain of ticks runs, even when a second
                // success message posts 2 again.
                timerHandler.removeMessages(2);
                countdown--;
                sendCodeButton.setText(getString(StringResources.resend_after,
                        String.valueOf(countdown)));
                // Starting from 60, ticks show 59 down to 0. The next tick takes countdown to -1,
                // and this branch then replaces the number with the send-code label, re-enables
                // the button and stops reposting.
                if (countdown < 0) {
                    sendCodeButton.setText("发送验证码");
                    sendCodeButton.setEnabled(true);
                } else {
                    timerHandler.sendEmptyMessageDelayed(2, 1000);
                }
            }
            if (msg.what == 3) {
                sendCodeButton.setText("发送验证码");
                sendCodeButton.setEnabled(true);
            }
        }

    };
    
    public PlayerConfig playerConfig;
    public CollectionManager collectionManager;

    /**
     * Logs the match result for the "test" tag, then returns whether the whole string fits
     * PHONE_PATTERN.
     */
    public final boolean isValidPhoneNumber(String strPhoneNumber) {
        DebugLog.logDebugTagged("test", " strPhoneNumber: " + strPhoneNumber);

        boolean blRet = PHONE_PATTERN.matcher(strPhoneNumber).matches();
        DebugLog.logDebugTagged("test", " matcher: " + blRet);

        return PHONE_PATTERN.matcher(strPhoneNumber).matches();
    }

    public final void showToast(String msg) {
        Toast.makeText(MyResetPswActivity.this, msg, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
        setContentView(R.layout.fragment_reset_password);

        // On KitKat and later, the status and navigation bars are made translucent and tinted with
        // the app colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setNavigationBarTintEnabled(true);

            tintManager.setNavigationBarTintResource(R.color.color5);
            // 使用状态栏透明
            tintManager.setStatusBarTintEnabled(true);
            // 设置状态栏颜色
            tintManager.setStatusBarTintResource(R.color.color1);
        }

        // Must run before any click handler, because registerCallback, unregisterCallback and
        // requestSmsCode all go through manager.
        initManager();

        phoneEdit = (CleanEditView) findViewById(ViewIds.clean_editview_phone);

        smsEdit = (CleanEditView) findViewById(ViewIds.clean_editview_sms);
        smsEdit.setHint("请输入手机验证码");
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);

        passwordEdit = (CleanEditView) findViewById(ViewIds.clean_editview_psw);
        passwordEdit.setHint("请输入密码");
        passwordEdit
                .setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                        | InputType.TYPE_CLASS_TEXT);

        sendCodeButton = (Button) findViewById(ViewIds.text_reset_psw_verification_code);
        sendCodeButton.setOnClickListener(this);

        resetButton = (Button) findViewById(ViewIds.frg_my_reset_psw);
        resetButton.setOnClickListener(this);

        countryCodeText = (TextView) findViewById(ViewIds.text_reset_psw_add_86);
        countryCodeText.setOnClickListener(this);

        backButton = (ImageView) findViewById(ViewIds.iv_reset_password_back);
        backButton.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued countdown and reset messages so the handler does not update the button
        // after the activity is destroyed.
        clearPendingMessages();
        BaseApplication.removeActivity(this);
    }

    public final void clearPendingMessages() {
        if (pendingMessageIds != null && pendingMessageIds.size() > 0) {
            for (int i = 0; i < pendingMessageIds.size(); i++) {
                int msgNo = Integer.valueOf(pendingMessageIds.get(i));
                timerHandler.removeMessages(msgNo);
            }
            pendingMessageIds.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Notifies the handler registered with HandlerManager under key -2, if there is one.
        Handler handler = HandlerManager.getInstance().getHandler(-2);
        if (handler != null) {
            handler.sendEmptyMessage(4099);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        collectionManager = CollectionManager.obtain(this);
        // Reports a page view for this screen with the current time formatted by DateFormatter.
        collectionManager.sendAppPage(
                "070d",
                getResources().getString(
                        StringResources.page_reset_password),
                DateFormatter.format2(System
                        .currentTimeMillis()));
        
    }

    @Override
    public void onClick(View v) {
        if (resetButton.getId() == v.getId()) {
            submitReset();
        } else if (sendCodeButton.getId() == v.getId()) {
            Logger2.tag("jordan").log("resetPsw 点击了 发送验证码");
            phone = phoneEdit.getText().toString().trim();
            // A number must be non-empty, exactly 11 characters and match PHONE_PATTERN. On
            // failure the listener is removed so no earlier registration keeps receiving
            // callbacks.
            if (StringUtils.isEmpty(phone) || phone.length() != 11
                    || !isValidPhoneNumber(phone)) {
                showToast(getResources().getString(
                        StringResources.phone_numbererror));
                unregisterCallback();
                return;
            }
            // Registers before sending, so the response reaches onCallBack. The button then stays
            // disabled until the countdown ends or a failure posts message 3.
            registerCallback();
            requestSmsCode();
            sendCodeButton.setEnabled(false);
        } else if (backButton.getId() == v.getId()) {
            finish();
        }

    }

    /**
     * Checks run in order: phone present, phone length 11, code present, password accepted by
     * PasswordValidator. The first failure shows its toast, removes the listener and stops. The
     * password is not trimmed, and it is passed through StringUtils.encode before it is sent.
     */
    public final void submitReset() {
        smsCode = smsEdit.getText().toString().trim();
        password = passwordEdit.getText().toString();
        phone = phoneEdit.getText().toString().trim();
        if (StringUtils.isEmpty(phone)){
            showToast(getResources().getString(
                    StringResources.information_incomplete));
            unregisterCallback();
            return;
        }
        if (phone.length() != 11) {
            showToast(getResources().getString(
                    StringResources.phone_numbererror));
            unregisterCallback();
            return;
        }
        if (StringUtils.isEmpty(smsCode)){
            showToast(getResources().getString(
                    StringResources.information_incomplete));
            unregisterCallback();
            return;
        }
        if (!PasswordValidator.isValid(password)) {
            ToastUtil.showToastLong(getResources()
                    .getString(StringResources.pswlength));
            unregisterCallback();
            return;
        }
        requestResetPassword(phone, smsCode,
                StringUtils.encode(password));
    }

    public void requestResetPassword(final String phone,
            String verificationCode, String password) {
        playerConfig.resetPassword(this, phone, verificationCode, password);
    }

    /**
     * Re-reads the phone field and checks only emptiness and length, since onClick has already
     * applied the pattern. The request is sent as JSON to manager.updateRegion with a fixed type
     * of "4". If the JSON cannot be built, the error is logged and nothing is sent.
     */
    public final void requestSmsCode() {
        phone = phoneEdit.getText().toString().trim();
        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            showToast(getResources().getString(
                    StringResources.phone_numbererror));
            unregisterCallback();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phoneNumber", phone);
            jsonObject.put("type", "4");
            manager.updateRegion(jsonObject.toString());
        } catch (JSONException e) {
            Logger2.logError(e);
        }
    }

    public final void initManager() {
        manager = UserServiceDelegate.getInstance();
    }

    public final void registerCallback() {
        manager.addListener(this);
    }

    public final void unregisterCallback() {
        manager.removeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the listener once the screen is no longer visible, so a hidden activity receives
        // no callbacks.
        unregisterCallback();
    }

    @Override
    public void onCallBack(Class<?> managerClass, int msgId,
            final Bundle bundle, String... args) {
        // dataType tells which request a message answers: "ResetPassword" for the reset and
        // "GetToken" for the SMS code.
        String dataType = bundle.getString("dataType");
        switch (msgId) {
        case 983042:// 成功
            if ("ResetPassword".equals(dataType)) {

                ToastUtil.showToastLong(getResources()
                        .getString(StringResources.changepswOK));
                // Saves the password as typed, not the encoded form that was sent, under
                // AppConfig.KEY_PASSWORD.
                Prefs.putString(AppConfig.KEY_PASSWORD,
                        password);
                MyResetPswActivity.this.finish();
            }
            if ("GetToken".equals(dataType)) {

                String message = getResources().getString(
                        StringResources.send_sms_code_ok);
                showToast(message);
                // The server can set the countdown length. For example, a timeout of "90" gives 90
                // seconds, while an empty or missing value keeps 60.
                String timeoutStr = bundle.getString("timeout");
                countdown = 60;
                if (!StringUtils.isEmpty(timeoutStr)) {
                    countdown = Integer.valueOf(timeoutStr);
                }
                // Starts the tick chain and records code 2 so onDestroy can cancel it.
                timerHandler.sendEmptyMessage(2);
                pendingMessageIds.add(2 + "");
            }
            break;
        case 983043:// 失败
            if ("ResetPassword".equals(dataType)) {

                String msg;
                // Chooses the toast by status: "2" is a failed verification, "3" is an expired
                // code, and "1" or any other value gets the generic error string.
                if ("1".equals(bundle.getString("status"))) {
                    msg = getResources().getString(
                            StringResources.changepswError);
                } else if ("2".equals(bundle.getString("status"))) {
                    msg = "验证失败！";
                } else if ("3".equals(bundle.getString("status"))) {
                    msg = "验证码超时！";
                } else {
                    msg = getResources().getString(
                            StringResources.changepswError);
                }
                showToast(msg);
                timerHandler.sendEmptyMessage(3);
                pendingMessageIds.add(3 + "");
            }
            if ("GetToken".equals(dataType)) {
                Logger2.tag("jordan").log(
                        "FAIL--DATA_TYPE_GETTOKEN: "
                                + bundle.getString("errorMsg"));

                String message = getResources().getString(
                        StringResources.senderror);
                showToast(message);
                timerHandler.sendEmptyMessage(3);
                pendingMessageIds.add(3 + "");
            }
            break;
        // Any other message id returns before unregistering, so the activity keeps listening for
        // its real result.
        default:
            return;
        }
        // Reached after every success or failure message, even one whose dataType matched neither
        // branch, so each send-code request is answered at most once.
        unregisterCallback();
    }

}
