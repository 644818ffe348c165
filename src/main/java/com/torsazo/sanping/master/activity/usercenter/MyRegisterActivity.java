/*
 * Runs the phone-number registration screen, with two requests: fetching an SMS code and
 * submitting the account. Each button click validates the fields, adds this activity as a listener
 * on the shared UserServiceDelegate and sends a JSON request; replies come back through
 * onCallBack, keyed by errorCode and the bundle's "dataType". A successful code request starts a
 * once-per-second countdown on myHandler that keeps the code button disabled, and message 3 resets
 * it. The listener is removed after each failed validation, after each reply in the 983043 branch
 * and in onStop. Each message posted to myHandler is also recorded in mMsgCodeArray so onDestroy
 * can cancel it.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.fm.openinstall.OpenInstall;
import com.torsazo.sanping.master.views.CleanEditView;
import com.torsazo.sanping.master.views.PasswordView;
import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.collection.CollectionManager;
import app.collection.DateFormatter;
import app.log.DebugLog;
import app.collection.StringUtils;
import app.sync.listener.AdvListener;
import user.session.UserServiceDelegate;
import user.session.UserSession;
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import timber.log.Timber;
import app.main.StringResources;
import app.main.ViewIds;
import app.player.config.PlayerConfig;
import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.BaseActivity;
import app.ui.util.PasswordValidator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRegisterActivity extends BaseActivity implements View.OnClickListener, AdvListener, ModuleMarker {
	private static final String TAG = "MyRegisterActivity";

	/**
	 * 手机号
	 */
	public CleanEditView etPhoneNumber;
	/**
	 * 手机验证码
	 */
	public CleanEditView etPhoneCode;
	
	/**
	 * 注册密码
	 */
	public PasswordView etPassword;
	/**
	 * 获取验证码按钮
	 */
	public Button btnGetCode;
	/**
	 * 注册按钮
	 */
	public Button btnRegister;
	
	public ImageView imgBack;

	/**
	 * Holds the last trimmed phone number read from the field; each click on the code button,
	 * getPhoneCode and submitRegisterInfo overwrites it.
	 */
	public String phone;
	
	public CollectionManager mCollectionManager;
	
	public UserServiceDelegate mUserService;
	
	public PlayerConfig playerConfig;
	
	/**
	 * Stores myHandler "what" codes as strings, one entry per post, so clearMsgCode can parse them
	 * back and remove them; duplicates are expected and harmless.
	 */
	public final ArrayList<String> mMsgCodeArray = new ArrayList<String>(); 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // Paired with removeActivity in onDestroy.
	    BaseApplication.addActivity(this);
		setContentView(R.layout.fragment_my_register);
		
		    // The translucent window flags are set before SystemBarTintManager is created so the
		    // tint views have a see-through bar to color.
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	        	//透明状态栏
	        	  getWindow().addFlags(
	        				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	        	  getWindow().addFlags(
	                     WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	        	SystemBarTintManager tintManager = new SystemBarTintManager(this);
	            // 系统栏着色
	            tintManager.setStatusBarTintEnabled(true);
	        	tintManager.setStatusBarTintResource(R.color.color5);
	            tintManager.setNavigationBarTintEnabled(true);
	            tintManager.setNavigationBarTintResource(R.color.color1);
	        }
		
		Intent intent = getIntent();
		String mTag = intent.getStringExtra("from");
		
		// Must run before any click, since every request and listener call uses mUserService.
		initUserService();
		
		//用户名输入框
		etPhoneNumber = (CleanEditView) findViewById(ViewIds.clean_editview_phone);
		etPhoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
		etPhoneCode = (CleanEditView) findViewById(ViewIds.clean_editview_sms);
		etPhoneCode.setHint("请输入手机验证码");
		//密码输入框
		etPassword = (PasswordView) findViewById(ViewIds.password);
		//获取验证码按钮
		btnGetCode = (Button) findViewById(ViewIds.text_register_verification_code);
		btnGetCode.setOnClickListener(this);
		//注册按钮
		btnRegister = (Button) findViewById(ViewIds.frg_myregister_register);
		btnRegister.setOnClickListener(this);
		
		imgBack = (ImageView) findViewById(ViewIds.iv_register_back);
		imgBack.setOnClickListener(this);
		
	}

	/**
	 * 资源回收释放
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		clearMsgCode();
		BaseApplication.removeActivity(this);
	}


	/**
	 * 检查手机号
	 */
	public final boolean checkOutPhone(String phone) {
		return PasswordValidator.isPhoneValid(phone);
	}

	/**
	 * Toast提示
	 */
	public final void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 必须绑定注册service
	 */
	public final void attachUserService() {
		mUserService.addListener(this);

	}

	@Override
	public void onClick(View v) {
		// submitRegisterInfo removes the listener itself on each validation failure, so it stays
		// attached only while a request is outstanding.
		if (btnRegister.getId() == v.getId()) {
			attachUserService();
			submitRegisterInfo();
		} else if (btnGetCode.getId() == v.getId()) {
			this.phone = etPhoneNumber.getText().toString().trim();
			if (!checkOutPhone(this.phone)) {
				showToast(getResources().getString(StringResources.phone_numbererror));
				detachUserService();
				return;
			}
			attachUserService();
			getPhoneCode();
			// The button stays disabled until message 3 arrives or the countdown passes zero.
			btnGetCode.setEnabled(false);
		}else if (imgBack.getId() ==v.getId()){
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		mCollectionManager = CollectionManager.getInstance();
		mCollectionManager.sendAppPage("070c", getResources().getString(StringResources.page_register), DateFormatter.format2(System.currentTimeMillis()));
		// All three fields are cleared on every resume, including a return from the background.
		etPhoneNumber.setText("");
		etPhoneCode.setText("");
		etPassword.setText("");
	}

	/**
	 * Seconds left on the resend countdown; set from the GetToken reply's timeout, or to 60.
	 */
	public int sec = 60;
	
	public Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:
				// Dropping any queued tick before posting the next one keeps a single tick chain
				// alive, even if message 2 is sent twice. With sec = 60, the first tick shows 59
				// at once and the tick at 0 schedules one more. That tick takes sec to -1 and
				// restores the button about 60 seconds after the start.
				myHandler.removeMessages(2);
				sec--;
				btnGetCode.setText(MyRegisterActivity.this.getString(StringResources.resend_after, String.valueOf(sec)));
				if (sec >= 0) {
					myHandler.sendEmptyMessageDelayed(2, 1000);
				} else {
					btnGetCode.setText("发送验证码");
					btnGetCode.setEnabled(true);
				}

				break;
			case 3:
				// Cancelling pending ticks stops the countdown, so the reset text is not
				// overwritten a second later.
				myHandler.removeMessages(2);
				myHandler.removeMessages(3);
				btnGetCode.setText("发送验证码");
				btnGetCode.setEnabled(true);
				break;
			}
		}
	};

	/**
	 * 提交注册信息
	 */
	public final void submitRegisterInfo() {
		String phoneCodeTxt = etPhoneCode.getText().toString().trim();
        // The password is not trimmed, unlike the phone number and the code.
        String pwdTxt = etPassword.getText().toString();
		// 直接手机注册
		phone = etPhoneNumber.getText().toString().trim();
		// The checks run in order: phone present, phone format, code present, then password rule.
		// The first one that fails shows its toast and removes the listener.
		if (!StringUtils.isEmpty(phone)) {
			if (!checkOutPhone(phone)) {
				showToast(getResources().getString(StringResources.phone_numbererror));
				detachUserService();
				return;
			}
			if (!StringUtils.isEmpty(phoneCodeTxt)) {
				if (PasswordValidator.isPasswordValid(pwdTxt)) {
					// json数据
					JSONObject jsObj = new JSONObject();
					try {
						jsObj.put("regtype", "1");
						jsObj.put("regparam", phone);
						// Only the StringUtils.encode result of the password goes into the
						// request.
						jsObj.put("Pwd", StringUtils.encode(pwdTxt));
						jsObj.put("protected", "1");
						jsObj.put("serialno", UserSession.getInstance().getFullName());
						jsObj.put("phoneNumber", phone);
						jsObj.put("token", phoneCodeTxt);
						// The result returns through onCallBack with dataType "Register".
						mUserService.register(jsObj.toString());
					} catch (JSONException e) {
						Timber.e(e);
					}
				} else {
					showToast(getResources().getString(StringResources.pswlength));
					detachUserService();
					return;
				}
			} else {
				showToast(getResources().getString(StringResources.information_incomplete));
				detachUserService();
				return;
			}
		} else {
			showToast(getResources().getString(StringResources.information_incomplete));
			detachUserService();
			return;
		}
	}

	/**
	 * 获取验证码
	 */
	public final void getPhoneCode() {
		phone = etPhoneNumber.getText().toString().trim();
		if (StringUtils.isEmpty(phone)) {
			showToast(getResources().getString(StringResources.information_incomplete));
			detachUserService();
			return;
		}

		if (!checkOutPhone(phone)) {
			showToast(getResources().getString(StringResources.phone_numbererror));
			detachUserService();
			return;
		}

		// 直接提交
		JSONObject jsObj = new JSONObject();
		try {
			jsObj.put("phoneNumber", phone);
			jsObj.put("type", "1");
			// The result returns through onCallBack with dataType "GetToken".
			mUserService.requestToken(jsObj.toString());
		} catch (JSONException e) {
			Timber.e(e);
		}
	}

	/**
	 * 初始化注册服务
	 */
	public final void initUserService() {
		mUserService = UserServiceDelegate.getInstance();
	}

	@Override
	public void onCallBack(Class<?> clazz, int errorCode, Bundle dataBundle, String... extra) {
		// dataBundle is dereferenced directly, so callers must always pass a bundle.
		String dataType = dataBundle.getString("dataType");
		switch (errorCode) {
		case 983043:

                if ("Register".equals(dataType)) {
                	String errorMsg = dataBundle.getString("errorMsg");
                	// The raw "result null!" message is replaced with a fixed text; any other
                	// errorMsg is shown as is.
                	showToast("result null!".equals(errorMsg) ? "登录失败！" : errorMsg);
                	// Message 3 re-enables the code button after either kind of failure.
                	myHandler.sendEmptyMessage(3);
                	mMsgCodeArray.add("3");
                } else if("GetToken".equals(dataType)){
                	Timber.tag("jdoe").e("FAIL--DATA_TYPE_GETTOKEN: %s", dataBundle.getString("errorMsg"));
                	showToast(getResources().getString(StringResources.senderror));
                	myHandler.sendEmptyMessage(3);
					mMsgCodeArray.add("3");
                }
			// Runs for any dataType in this branch, including ones matched by neither test.
			detachUserService();
			break;
		case 983042:
			if ("SerialNoFromUAP".equals(dataType)) {
				DebugLog.logVerboseTagged(TAG, "DATA_TYPE_SerialNoFromUAP成功！");
				// Re-reads the fields and resubmits, so the inputs are validated again.
				submitRegisterInfo();
			} else if ("Register".equals(dataType)) {
				// The listener stays attached here; it is removed in onStop once the login screen
				// covers this one.
				onRegisterSuccess();
			} else if ("GetToken".equals(dataType)) {
                // 开始验证码倒计时
				showToast(getResources().getString(StringResources.send_sms_code_ok));
                String timeout = dataBundle.getString("timeout");
                if(!StringUtils.isEmpty(timeout)) {
                    // timeout must be a decimal integer, or parseInt throws NumberFormatException.
                    // Without a timeout, the countdown starts again from 60.
                    sec = Integer.parseInt(timeout);
                } else {
                    sec = 60;
                }
				// Sent without delay, so the first decrement shows immediately.
				myHandler.sendEmptyMessage(2);
				mMsgCodeArray.add("2");
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Removes the listener so later replies are not delivered to this activity while it is
		// stopped.
		detachUserService();
	}

	/**
	 * 注册成功回调
	 */
	public final void onRegisterSuccess() {
		Timber.d("onRegisterSuccessful() called", new Object[0]);
		// 向服务器统计注册信息
		OpenInstall.reportRegister();
        showToast(getResources().getString(StringResources.regok));
        Intent intentLogin = new Intent(this, MyLoginActivity.class);
        intentLogin.putExtra("extra_trigger", "trigger_register");
        // If MyLoginActivity is already in the back stack, the activities above it, this one
        // included, are finished.
        intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentLogin);
	}


	public final void detachUserService() {
		mUserService.removeListener(this);
	}
	



	public final void clearMsgCode() {
		// Each stored string is parsed back to the int "what" it was recorded from.
		if (mMsgCodeArray.size() > 0) {
			for (int i = 0; i < mMsgCodeArray.size(); i++) {
				myHandler.removeMessages(Integer.parseInt(mMsgCodeArray.get(i)));
			}
			mMsgCodeArray.clear();
		}
	}



	@Override
	public void onPause() {
		super.onPause();
		// 通知 HandlerManager 中登记的处理器
		Handler handler = HandlerManager.getInstance().getHandler(-2);
		if (handler != null) {
			handler.sendEmptyMessage(4099);
		}

	}
	

}
