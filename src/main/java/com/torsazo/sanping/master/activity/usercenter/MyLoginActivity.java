/*
 * Login screen with two modes: password login (loginType 2), which also needs an image captcha,
 * and SMS-code login (loginType 1), which needs a valid phone number. onCreate binds the views,
 * starts in password mode and loads the first image captcha; the switch link toggles between the
 * two mode methods, which rewrite the shared form. login() checks the inputs for the current mode
 * and calls PortalApi.loginWithAccount, passing captchaId from refreshCaptcha. On success,
 * finishWithResult registers the account, may broadcast an XMPP login, returns a result and
 * closes. WeChat login and third-account binding go through ThirdAccountViewModel.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanLoginHistory;
import com.torsazo.omc.common.PortalException;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.sanping.account.BindThirdAccountActivity;
import com.torsazo.sanping.account.ThirdAccountViewModel;
import com.torsazo.sanping.master.views.PasswordView;
import com.torsazo.sanping.master.views.manager.HandlerManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import app.collection.StringUtils;
import app.sync.UserCache;
import user.session.UserServiceDelegate;
import app.state.AppState;
import h.y.d.b.di.ModuleMarker;
import app.ui.util.PasswordValidator;
import app.ui.util.ToastHelper;
import app.ui.util.ToolbarHelper;
import app.portal.api.AccountApi;
import app.portal.api.OrderApi;
import app.portal.api.ServiceReportApi;
import com.torsazo.sanping.gudou.R;
import app.main.BaseApplication;
import app.account.AccountLoginManager;
import app.start.AppConfig;
import app.usercenter.CountdownButtonTransformer;
import app.usercenter.LoginAvatarTarget;
import app.portal.util2.PortalApi;
import app.ui.adapter.LoginHistoryAdapter;
import app.collection.CollectionManager;
import app.collection.DateFormatter;
import app.user.binding.CardService;
import app.ui.lifecycle.BaseActivity;
import app.webview.ContentLoadingDialog;
import app.rx.dialog.DialogTransformers;
import app.player.config.PlayerConfig;
import com.jakewharton.rxbinding2.view.RxView;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MyLoginActivity extends BaseActivity implements View.OnClickListener, ModuleMarker {

    /**
     * Field-injected; viewModelFactory must already be set when onCreate builds
     * thirdAccountViewModel from it.
     */
    @Inject public ViewModelFactory viewModelFactory;
    @Inject public ToastHelper toaster;
    @Inject public AccountLoginManager loginHelper;
    @Inject public PlayerConfig playerConfig;
    @Inject public OrderApi orderApi;
    @Inject CollectionManager pageTracker;
    @Inject public ServiceReportApi smsService;

    /**
     * Keeps the pending image-captcha request so that refreshCaptcha can dispose it before
     * starting another; without that, a slower older response could overwrite captchaId after a
     * newer one.
     */
    private Disposable captchaDisposable;

    @Inject public AccountApi accountApi;
    private ThirdAccountViewModel thirdAccountViewModel;
    /**
     * Replaced in onCreate by the "from" intent extra, which may be null, and forwarded unchanged
     * to the register screen.
     */
    private String fromPage = "";


    // UI references.
    private TextView registerText; //注册
    private TextView forgetPasswordText;//忘记密码
    private AutoCompleteTextView userNameInput;//用户名

    private PasswordView passwordInput;// 密码
    /**
     * 图片验证框
     */
    private View captchaRow;
    private EditText captchaInput;// 输入验证码
    private ImageView captchaImage;// 验证码图
    /**
     * Token (cToken) delivered with the image captcha and passed to loginWithAccount with the
     * typed captcha text; it stays null until the first captcha response arrives.
     */
    private String captchaId;//验证码id

    public CardService cardService;

    /**
     * 一键清除
     */
    private LinearLayout cleanButtonLayout;
    /**
     * 历史记录
     */
    private LinearLayout historyButtonLayout;
    /**
     * 历史记录
     */
    private ImageView historyArrow;
    /**
     * 账号输入历史记录最近
     */
    private LoginHistoryAdapter historyAdapter;
    /**
     * 标题1：账号、手机号
     */
    private TextView titleText;
    /**
     * “获取”按钮
     */
    private TextView requestCaptchaText;
    /**
     * 标题+86 所在行
     */
    private View countryCodeRow;
    /**
     * 标题2：密码、短信验证码
     */
    private TextView subtitleText;
    /**
     * 输入短信验证码所在行
     */
    private View smsRow;
    /**
     * 短信验证码
     */
    private TextView smsCodeText;
    /**
     * 使用短信验证码
     */
    private TextView switchLoginTypeText;


    /**
     * Holds the password in mode 2 or the SMS code in mode 1, re-read from the matching field on
     * each login() call.
     */
    private String credential;
    private String account; //account登陆的账号
    /**
     * Set only by switchToPasswordMode (2) and switchToSmsMode (1); it is 0 until onCreate calls
     * switchToPasswordMode.
     */
    private int loginType; //密码登陆：2    短信登录：1

    /**
     * True from the start of an SMS request until it fails or its countdown completes; while set,
     * the user-name watcher keeps the request button disabled.
     */
    private boolean captchaSending; //正在发送验证码

    /**
     * Each click on imageView, at most one per 500 ms, asks the view model to retry WeChat login.
     * Success closes this activity and those below it in the task via finishAffinity. Errors are
     * turned into completion by onErrorComplete, so a failed attempt does not end the click
     * stream. A loading dialog covers each attempt, and the subscription ends on DESTROY.
     */
    @SuppressLint("CheckResult")
    private void loginWithWechat(ImageView imageView) {
        new ContentLoadingDialog();
        RxView.clicks(imageView)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .flatMapCompletable(clickEvent -> thirdAccountViewModel.retryWechatLogin()
                        .doOnSuccess(result -> finishAffinity())
                        .ignoreElement()
                        .onErrorComplete()
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(DialogTransformers.withLoadingDialog(getSupportFragmentManager()))
                )
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();
    }

    /**
     * 请求短信验证码：
     */
    @SuppressLint("CheckResult")
    private void requestCaptcha(TextView requestCaptchaText) {
        // The phone is read once here and first checked by accountApi, then sent to the SMS
        // service. CountdownButtonTransformer then emits the seconds left, each shown as the
        // resend label; the supplier re-checks phone validity against the current text.
        String phone = this.userNameInput.getText().toString();
        // Set before the request starts so that edits to the user name during the request cannot
        // re-enable the button.
        captchaSending = true;
        accountApi.checkPhoneNumber(phone)
                .flatMap(value -> smsService.getRegisterStatus("5", phone))
                .toObservable()
                .compose(bindToLifecycle())
                .compose(new CountdownButtonTransformer(requestCaptchaText,
                        () -> isPhoneValid(userNameInput.getText().toString())))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((seconds) -> requestCaptchaText.setText(getString(R.string.resend_after, String.valueOf(seconds))), error -> {
                    // Shows the server's own message for portal errors; any other failure gets the
                    // generic network error text.
                    if (error instanceof PortalException) {
                        toaster.showText(((PortalException) error).getPortalMessage());
                    } else {
                        toaster.showResId(R.string.network_error);
                    }
                    requestCaptchaText.setText(R.string.login_send_captcha);
                    // Clearing the flag here and in the completion handler does not re-enable the
                    // button directly; the next text change does.
                    captchaSending = false;
                    Timber.tag("MyLoginActivity").d(error, "requestCaptcha: ");
                }, () -> {
                    requestCaptchaText.setText(R.string.login_send_captcha);
                    captchaSending = false;
                });
    }

    /**
     * 判断是否手机号格式
     * @param phoneNumber 手机号
     */
    private boolean isPhoneValid(String phoneNumber) {
        // Used both to gate SMS login and to decide whether the SMS request button is enabled.
        return PasswordValidator.isPhoneNumber(phoneNumber);
    }


    /***
     * 显示吐司
     */
    private void showToast(String msg) {
        Toast.makeText(MyLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置登录结果
     */
    private void finishWithResult() {
        // Runs only after loginWithAccount succeeds. The result code is
        // AppConfig.requestCodeWeixin, with the launching intent as data so the caller gets its
        // own extras back.
        loginHelper.addAccountFromExist();
        // The XMPP session logs in as the signed-in user, on the server of config 202/203 (as LoginDialog did).
        String xmppServer = app.client.core.module.portal.social.config.AppConfig.xmppServer;
        String xmppDomain = app.client.core.module.portal.social.config.AppConfig.xmppDomain;
        // The broadcast is skipped when either the server or the domain is empty.
        if (!android.text.TextUtils.isEmpty(xmppServer) && !android.text.TextUtils.isEmpty(xmppDomain)) {
            sendBroadcast(new Intent("com.dalsanex.dvt4.xmpp.LoginXMPPReceiver").putExtra("xmpp_host", xmppServer)
                    .putExtra("xmpp_hostname", xmppDomain).putExtra("xmpp_username", user.session.UserSession.getInstance().getUserName()));
        }
        Intent intent = getIntent();
        setResult(AppConfig.requestCodeWeixin, intent);
        finish();
        // finish() does not stop this method, so the follow-up profile screen is still started
        // when the launching intent's extra_trigger is "trigger_register".
        if (intent != null && "trigger_register".equals(intent.getStringExtra("extra_trigger"))) {
            SetPersonalInfoActivity.start(this);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Register and forgot-password build an intent and fall through to startActivity. The
        // clean and history buttons act in place and return early, so startActivity never runs
        // with an unassigned intent.
        if (view.getId() == registerText.getId()) {
            intent = new Intent(MyLoginActivity.this, MyRegisterActivity.class);
            intent.putExtra("from", fromPage);//标识来源页
        } else if (view.getId() == forgetPasswordText.getId()) {
            intent = new Intent(MyLoginActivity.this, MyResetPswActivity.class);
            // The reset screen is prefilled only when the user-name field is not empty.
            if (!"".equals(userNameInput.getText().toString())) {
                intent.putExtra("phonenumber", userNameInput.getText().toString());
            }
        } else {
            if (view.getId() == cleanButtonLayout.getId()) { //一键清除按钮
                userNameInput.setText("");
            } else if (view.getId() == historyButtonLayout.getId()) { //历史记录
                // The arrow turns to the up icon when the dropdown opens; the dismiss listener set
                // in onCreate turns it back.
                if (!userNameInput.isPopupShowing()) {
                    historyArrow.setBackgroundResource(R.drawable.login_touch_up);
                    userNameInput.showDropDown(); // 显示下拉列表
                }
            }
            return;
        }
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_my_login);

        BaseApplication.addActivity(this);

        ToolbarHelper toolbar = new ToolbarHelper(this);
        toolbar.initViews();
        toolbar.setTitleText((getTitle().toString()));

        fromPage = getIntent().getStringExtra("from"); //注册、三方登陆都在这个页面，标识来源页
        UserServiceDelegate.getInstance();

        // Must come before loginWithWechat and onResume, which both use thirdAccountViewModel.
        thirdAccountViewModel = ViewModelFactory.activityViewModel(this, viewModelFactory, ThirdAccountViewModel.class);

        captchaRow = findViewById(R.id.image_captcha_row);
        captchaInput = findViewById(R.id.image_captcha_input);
        captchaImage = findViewById(R.id.image_captcha);

        //微信登陆
        ImageView wechatLogin = findViewById(R.id.wechat_login);
        loginWithWechat(wechatLogin);

        //注册
        registerText = findViewById(R.id.text_my_login_register);
        registerText.setOnClickListener(this);

        //忘记密码
        forgetPasswordText = findViewById(R.id.text_login_forget);
        forgetPasswordText.setOnClickListener(this);

        //登陆按钮
        Button loginBtn = findViewById(R.id.frg_mylogin_login);
        // Throttled to one click per 500 ms so that a quick double tap sends a single login
        // request.
        RxView.clicks(loginBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(clickEvent -> login());

        //一键清除
        cleanButtonLayout = findViewById(R.id.ll_clean_btn);
        cleanButtonLayout.setOnClickListener(this);

        //历史记录
        historyButtonLayout = findViewById(R.id.ll_hist_btn);
        historyButtonLayout.setOnClickListener(this);
        historyArrow = findViewById(R.id.iv_hist_btn);

        userNameInput = findViewById(R.id.edit_user_name);
        if (!"".equals(AppConfig.defaultText)) {
            userNameInput.setText(AppConfig.defaultText);
        }
        userNameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // INVISIBLE rather than GONE keeps the clean button's space in the layout when
                    // the field is empty.
                    cleanButtonLayout.setVisibility(View.VISIBLE);
                } else {
                    cleanButtonLayout.setVisibility(View.INVISIBLE);
                }

                // Only in SMS mode: the request button is enabled when no request is running and
                // the text is a valid phone number; in password mode its state is left alone.
                if (loginType == 1) {
                    requestCaptchaText.setEnabled(!(captchaSending || !isPhoneValid(s.toString())));
                }
            }
        });

        this.passwordInput = findViewById(R.id.password);

        initLoginHistory();

        //账号，手机号
        this.titleText = findViewById(R.id.title1);
        //86
        this.countryCodeRow = findViewById(R.id.text_add_86);

        //密码、短信验证码
        this.subtitleText = findViewById(R.id.title2);
        //短信验证码框
        this.smsRow = findViewById(R.id.input_row2_type_sms);
        //短信验证码
        this.smsCodeText = findViewById(R.id.sms_code_text);
        //切换登陆方式
        this.switchLoginTypeText = findViewById(R.id.login_by_another_type);
        // Needs every view it touches, and historyAdapter from initLoginHistory, to be bound
        // first. Its clearing of the user name fires the watcher while loginType is still 0, so
        // the watcher never reads requestCaptchaText, which is not yet bound at this point.
        switchToPasswordMode();//默认使用密码登陆
        switchLoginTypeText.setOnClickListener(view -> toggleLoginMode());

        //获取验证码
        requestCaptchaText = findViewById(R.id.request_captcha);
        // requestCaptcha reads the phone number from userNameInput; the button itself is only
        // updated with the countdown label.
        requestCaptchaText.setOnClickListener(view -> this.requestCaptcha(requestCaptchaText));

        // Loads the first image captcha; each tap on the image replaces it with a new one.
        refreshCaptcha();//刷新验证码
        captchaImage.setOnClickListener(view -> refreshCaptcha());

        // setOnDismissListener on AutoCompleteTextView needs API 17, so on older devices the arrow
        // keeps the up icon after the dropdown closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {//下拉列表关闭时，将背景图片变换成touch_down
            userNameInput.setOnDismissListener(
                    () -> historyArrow.setBackgroundResource(R.drawable.login_touch_down));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        BaseApplication.removeActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Handler handler = HandlerManager.getInstance().getHandler(-2);
        // Nothing is sent when no handler is registered under that key.
        if (handler != null) {
            handler.sendEmptyMessage(4099);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Replaces the injected pageTracker with CollectionManager.obtain(this), then reports page
        // code "070b" with the localized page name and the current time formatted by
        // DateFormatter.format2.
        this.pageTracker = CollectionManager.obtain(this); //数据统计
        this.pageTracker.sendAppPage("070b", getResources().getString(R.string.page_login),
                DateFormatter.format2(System.currentTimeMillis()));

        // Both fields are cleared on every resume, including returns from the register or reset
        // screens.
        this.passwordInput.setText("");
        this.userNameInput.setText("");

        // bindToLifecycle called from onResume ends the subscription at onPause, so subscriptions
        // from earlier resumes do not pile up; each account event opens the binding screen for
        // that account.
        thirdAccountViewModel.getAccountEvents()
                .compose(bindToLifecycle())
                .subscribe(account -> BindThirdAccountActivity.launch(this, account));
    }

    /**
     * 初始化历史记录
     */
    private void initLoginHistory() {
        ArrayList<BeanLoginHistory> list = UserCache.getHistory();
        // The arrow is hidden (GONE) when there is no history; the adapter is built in either case
        // and is attached by the mode-switch methods.
        historyArrow.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        this.historyAdapter = new LoginHistoryAdapter(this, list);
    }

    /**
     * 登陆验证
     */
    private void login() {
        Timber.d("loginFromUAP() called", new Object[0]);
        // Both modes require a non-empty credential; SMS mode also requires a valid phone number.
        // Only password mode checks credential length and a non-empty image captcha. SMS mode
        // sends operate code "10", and password mode sends AppState.operateCode.
        this.account = userNameInput.getText().toString();
        if (loginType == 2) {
            this.credential = passwordInput.getText().toString();
        } else if (loginType == 1) {
            this.credential = smsCodeText.getText().toString();
        }

        //手机号格式验证
        if (loginType == 1 && !isPhoneValid(account)) {
            showToast(getResources().getString(R.string.phone_numbererror));
            return;
        }
        if (StringUtils.isEmpty(credential)) {
            showToast(getResources().getString(R.string.information_incomplete));
            return;
        }

        //验证输入的验证码
        Editable captcha = captchaInput.getText();
        if (loginType != 1) {
            // Bounds are inclusive: a 6-character or 32-character password passes, while 5 or 33
            // characters shows the length toast.
            if (credential.length() < 6 || credential.length() > 32) {
                showToast(getResources().getString(R.string.pswlength));
                return;
            }

            if (captcha.length() == 0) {
                showToast(getResources().getString(R.string.hint_login_captcha));
                return;
            }
        }

        // Bound until DESTROY rather than pause, so a result arriving while the activity is paused
        // is still handled. Failures show the portal message or the fixed fallback text.
        PortalApi.loginWithAccount(this.loginType == 1 ? "10" : AppState.operateCode, this.account, this.credential, this.captchaId, captcha.toString())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformers.withLoadingDialog(getSupportFragmentManager()))
                .subscribe((value) -> finishWithResult(), error -> Toast
                        .makeText(MyLoginActivity.this, (error instanceof PortalException) ? ((PortalException) error).getPortalMessage() : "登陆失败", Toast.LENGTH_SHORT).show());
    }

    /**
     * 使用密码登陆
     */
    private void switchToPasswordMode() {
        // Shows the password field, the forgot link and the image-captcha row, and hides the +86
        // row and the SMS row. It clears the user name and the SMS code, then sets loginType last,
        // so the watcher fired by clearing the user name still sees the previous mode.
        this.titleText.setText(R.string.login_account_number);
        this.countryCodeRow.setVisibility(View.GONE);
        this.userNameInput.setHint(R.string.import_phone_number);
        this.userNameInput.setText("");


        this.subtitleText.setText(R.string.psw);
        this.passwordInput.setVisibility(View.VISIBLE);
        this.smsRow.setVisibility(View.GONE);

        this.forgetPasswordText.setVisibility(View.VISIBLE);
        this.switchLoginTypeText.setText(R.string.login_by_sms);

        this.smsCodeText.setText("");

        this.captchaRow.setVisibility(View.VISIBLE);

        this.userNameInput.setAdapter(this.historyAdapter);
        this.loginType = 2;
    }

    /**
     * 使用短信验证码
     */
    private void switchToSmsMode() {
        // Mirror of switchToPasswordMode: this one clears the password instead of the SMS code and
        // hides the image-captcha row, which is why login() checks the captcha only in password
        // mode.
        this.titleText.setText(R.string.login_phone_number);
        this.countryCodeRow.setVisibility(View.VISIBLE);
        this.userNameInput.setHint(R.string.hint_login_phone_number);
        this.userNameInput.setText("");

        this.subtitleText.setText(R.string.login_sms_code);
        this.passwordInput.setVisibility(View.GONE);
        this.passwordInput.setText("");

        this.smsRow.setVisibility(View.VISIBLE);

        this.forgetPasswordText.setVisibility(View.INVISIBLE);
        this.switchLoginTypeText.setText(R.string.login_by_password);

        this.captchaRow.setVisibility(View.GONE);

        this.userNameInput.setAdapter(this.historyAdapter);
        this.loginType = 1;
    }

    /////////////////////////////////验证码/////////////////////////////////////////


    //图形验证码
    private void refreshCaptcha() {
        // Disposing the previous request first means only the newest response can update the image
        // and captchaId.
        if (captchaDisposable != null) {
            captchaDisposable.dispose();
        }

        captchaDisposable = accountApi.getCaptcha()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(captchaData -> {
                    // The Base64 captcha is decoded to bytes and loaded through Glide into a
                    // LoginAvatarTarget wrapping captchaImage, with a placeholder while loading.
                    // captchaId is set in the same callback, so it matches the image requested.
                    DrawableTypeRequest<byte[]> builder = Glide.with(this).fromBytes();
                    builder.load(Base64.decode(captchaData.captcha, Base64.DEFAULT));
                    builder.dontAnimate();
                    builder.placeholder(R.drawable.placeholder_captcha_image);
                    builder.into(new LoginAvatarTarget(this, captchaImage));
                    captchaId = captchaData.cToken;
                });
    }

    /**
     * 切换：密码登陆、短信验证登陆
     */
    private void toggleLoginMode() {
        // Any loginType other than 2 switches to password mode.
        if (loginType == 2) {
            switchToSmsMode();
        } else {
            switchToPasswordMode();
        }
    }
}
