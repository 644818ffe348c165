/*
 * Shows the signed-in user's profile and offers logout, an avatar screen and a password dialog.
 * onCreate registers the activity as a UserServiceDelegate listener and then calls reload, so the
 * reload result reaches onCallBack. onCallBack fills in the name, email and formatted register and
 * last-login times. On a logout result it instead marks the session as "freeuser" and shows a
 * toast. The listener is removed in onDestroy, and onPause notifies the handler HandlerManager
 * keeps under -2.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.sync.SyncNewManager;
import app.sync.listener.AdvListener;
import user.session.UserServiceDelegate;
import user.session.UserSession;
import app.net.response.base.SimpleResult;
import app.net.response.base.UserInfoResult;
import app.util.Prefs;
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.start.AppConfig;
import app.ui.dialog.ChangePasswordDialog;
import app.xmpp.session.XmppSession;
import app.ui.util.DateUtils2;

public class MyInfoActivity extends Activity implements View.OnClickListener, AdvListener {

	public ImageView backButton;
	public TextView usernameView;
	public TextView emailView;
	public TextView registerTimeView;
	public TextView loginTimeView;
	public TextView removeUsernameButton;
	public ImageView chargeMoneyView;
	public UserServiceDelegate userManager;
	public Handler handler;
	public TextView changePasswordButton;
	public ImageView userLogoView;

	public final void refreshUserInfo() {
		userManager.reload();
	}

	@Override
	public void onCallBack(Class<?> resultType, int type, Bundle data, String... errMesg) {
		// Result kinds are matched by class name, and for either kind only type 983042 is acted
		// on. Other types are ignored.
		if (resultType.getName().equals(SimpleResult.class.getName())) {
			if (type == 983042) {
				UserSession.getInstance().setUserName("freeuser");
				Toast.makeText(MyInfoActivity.this, getResources().getString(StringResources.logoutok), Toast.LENGTH_SHORT)
						.show();
			}
		} else if (resultType.getName().equals(UserInfoResult.class.getName())) {
			if (type == 983042) {
				setHeadImage(data.getString("headImage"));
				usernameView.setText(data.getString("user"));
				emailView.setText(data.getString("email"));
				String registerTime = null;
				String registerString = data.getString("createTime");
				// Both timestamps are formatted with the same "yyyy/MM/dd-HH:mm " pattern.
				registerTime = DateUtils2.formatTime(registerString, "yyyy/MM/dd-HH:mm ");
				registerTimeView.setText(registerTime);
				String loginTime = null;
				String timeString = data.getString("lastLogin");
				loginTime = DateUtils2.formatTime(timeString, "yyyy/MM/dd-HH:mm ");
				loginTimeView.setText(loginTime);

			}
		}

	}

	public final void setHeadImage(String headImage) {
	}

	public void loadInfo() {
	}

	@Override
	public void onClick(View v) {
		// Logout clears the delegate's session, turns off auto-login, sends 4098 to the -2
		// handler, and logs out of XMPP only when AppConfig.networkChecked is set. It then
		// switches SyncNewManager to guest before closing.
		if (v.getId() == removeUsernameButton.getId()) {
			userManager.logout();
			Prefs.putBoolean(AppConfig.KEY_AUTO_LOGIN, false);
			Message mesg = new Message();
			mesg.what = 4096;
			mesg.obj = getResources().getString(StringResources.mylogin_defaultname);
			HandlerManager.getInstance().getHandler(-2)
					.sendEmptyMessage(4098);
			if (AppConfig.networkChecked) {
				XmppSession.logout();
			}
			SyncNewManager.getInstance(this, null).switchToGuest();
			finish();
		} else if (v.getId() == chargeMoneyView.getId()) {
			// Tapping the charge icon does nothing.
			return;
		} else if (v.getId() == userLogoView.getId()) {
			startActivity(new Intent(this, MySetUserLogoActivity.class));
			return;
		}else if(v.getId() == changePasswordButton.getId()){
			new ChangePasswordDialog(this, R.style.dialog).show();
			return;
		} else if (v.getId() == backButton.getId()) {
			finish();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.addActivity(this);
		userManager = UserServiceDelegate.getInstance();
		userManager.registerListener(this);
		// Cached so that onPause can notify the same handler.
		handler = HandlerManager.getInstance()
				.getHandler(-2);
		setContentView(R.layout.fragment_my_info);
		backButton = (ImageView) findViewById(ViewIds.iv_myinfo_back);
		usernameView = (TextView) findViewById(ViewIds.info_username);
		emailView = (TextView) findViewById(ViewIds.info_user_email);
		registerTimeView = (TextView) findViewById(ViewIds.info_rigster_time);
		loginTimeView = (TextView) findViewById(ViewIds.info_login_time);
		removeUsernameButton = (TextView) findViewById(ViewIds.frg_remove_username);
		chargeMoneyView = (ImageView) findViewById(ViewIds.frg_charge_money);
		changePasswordButton = (TextView) findViewById(ViewIds.frg_remove_change_password);
		userLogoView = (ImageView) findViewById(ViewIds.my_left_user_logo);
		changePasswordButton.setOnClickListener(this);
		userLogoView.setOnClickListener(this);
		removeUsernameButton.setOnClickListener(this);
		chargeMoneyView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// This runs after registerListener, so the reload result is delivered to onCallBack.
		refreshUserInfo();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering stops delegate callbacks from reaching a destroyed activity.
		userManager.unregisterListener(this);
		BaseApplication.removeActivity(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (handler != null) {
			handler.sendEmptyMessage(4099);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		loadInfo();
	}
}
