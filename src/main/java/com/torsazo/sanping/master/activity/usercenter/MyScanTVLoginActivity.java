/*
 * Lets a signed-in user confirm or cancel logging a TV set-top box into their account. The
 * launching screen supplies the pairing id as the "loginID" extra. The login button sends that id,
 * together with the stored user name and encoded stored password, to the shared user-service
 * delegate. While the screen is in the foreground, this activity listens on the delegate for a
 * "bandDevUserForLoginID" result. Both success and failure show a toast and finish the screen.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import app.collection.StringUtils;
import app.sync.listener.AdvListener;
import user.session.UserServiceDelegate;
import app.util.Prefs;
import app.client.main.support.crypto.ByteEncoder;
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.ui.lifecycle.BaseActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MyScanTVLoginActivity extends BaseActivity implements View.OnClickListener,
AdvListener{

	public UserServiceDelegate manager;
	/**
	 * Starts empty, but initData replaces it with the intent extra, which is null if the extra is
	 * missing. loginWithId treats both empty and null as nothing to send.
	 */
	public String loginId = "";
	public ImageView backButton;
	public Button loginButton;
	public Button cancelButton;
	public Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
		setContentView(R.layout.my_scan_tv_login);
		context = this;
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
		
		// initData must run first, because initViews wires buttons whose clicks use manager and
		// loginId.
		initData();
		initViews();
	}
	
	private void initData(){
		manager = UserServiceDelegate.getInstance();
		loginId = getIntent().getStringExtra("loginID");
	}
	
	public final void initViews(){
		backButton = (ImageView) findViewById(ViewIds.iv_myaboutus_back);
		backButton.setOnClickListener(this);
		loginButton = (Button) findViewById(ViewIds.frg_mylogin_login);
		loginButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(ViewIds.frg_mylogin_cancel);
		cancelButton.setOnClickListener(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
        BaseApplication.removeActivity(this);
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Listening runs from onResume to onStop, so a result that arrives while the screen is
		// stopped is not handled here.
		registerCallback();
	}

	@Override
	public void onStop() {
		super.onStop();
		unregisterCallback();

	}
	
	/**
	 * Only the two result branches for "bandDevUserForLoginID" act. Both show a toast and close
	 * the screen, so the user does not stay on the confirm view after an answer. Other message ids
	 * and data types are ignored.
	 */
	@Override
	public void onCallBack(Class<?> managerClass, int msgId,
			final Bundle bundle,String...args) {
		String dataType = bundle.getString("dataType");
		String info = null;
		switch(msgId) {
			case 983042:// 成功
				if ("bandDevUserForLoginID".equals(dataType)) {
					info = "机顶盒登录成功！";
					Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
					finish();
				}
				break;
			case 983043:// 失败
				if ("bandDevUserForLoginID".equals(dataType)) {
					info = "登录失败！";
					Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
					finish();
				}
				break;
		}
		
	}
	
	/**
	 * Sends nothing for an empty id. Otherwise it builds a JSON login request with LoginType "1"
	 * and the stored credentials, and passes it to manager.updateAccount. If the JSON cannot be
	 * built, the exception is swallowed and nothing is sent.
	 */
	public final void loginWithId(String loginId){
		
		if (StringUtils.isEmpty(loginId)) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("LoginType", "1");
			jsonObject.put("loginParam", Prefs.getString3("userName"));
			// The stored password is turned into bytes with the platform default charset, then
			// passed through ByteEncoder before it is sent.
			jsonObject.put("Pwd", ByteEncoder.encode(Prefs.getString3("password").getBytes()));
			jsonObject.put("loginID", loginId);
			manager.updateAccount(jsonObject.toString());
		} catch (JSONException e) {
		}
	}
	
	public final void registerCallback() {
		manager.addListener(this);
	}

	public final void unregisterCallback() {
		manager.removeListener(this);
	}

	/**
	 * The back and cancel buttons both just close the screen. Only the login button sends a
	 * request.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId() == backButton.getId()){
			finish();
		}else if(v.getId() == loginButton.getId()){
			loginWithId(loginId);
		}else if(v.getId() == cancelButton.getId()){
			finish();
		}
		
	}
	
}
