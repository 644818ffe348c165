/*
 * Shows a card key number passed in by the launching screen and lets the user bind it to the
 * signed-in account. The "keyno" and "vipcode" intent extras are read once in onCreate. The bind
 * button sends them, together with the session's full name and account id, to the shared
 * user-service delegate. This activity listens on that delegate from onResume to onStop and reacts
 * only to "ScanBindCAcard" results: success finishes the screen, while failure shows the server's
 * error message.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import user.session.UserServiceDelegate;
import app.sync.listener.AdvListener;
import user.session.UserSession;
import app.ui.base.BaseHandlerActivity;
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.toast.ToastUtil;
import app.collection.CollectionManager;
import app.collection.DateFormatter;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MyScanBindActivity extends BaseHandlerActivity implements View.OnClickListener,
AdvListener{

	public TextView keynoText;
	public TextView bindButton;
	public ImageView backButton;
	
	/**
	 * Both values come from the intent and may be null if the caller omitted them; they are passed
	 * to bindCard as they are.
	 */
	public String keyNo;
	public String vipCode;
	
	public CollectionManager pageTracker;
	
	public UserServiceDelegate manager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
		setContentView(R.layout.my_scan_bind);
		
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
		
		initView();
		
	}
	
	/**
	 * Sets up the delegate and views. The key number is shown exactly as received, with no
	 * formatting.
	 */
	private void initView(){
		
		manager = UserServiceDelegate.getInstance();
		keynoText = (TextView) findViewById(ViewIds.tv_keyno);
		bindButton = (TextView) findViewById(ViewIds.btn_bind_cacard);
		bindButton.setOnClickListener(this);
		
		keyNo = getIntent().getStringExtra("keyno");
		vipCode = getIntent().getStringExtra("vipcode");
		
		keynoText.setText(keyNo);
		
		
		initBackButton();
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
		// The listener is added on every resume and removed in onStop, so results arrive only
		// while the screen is visible.
		registerCallback();
		pageTracker = CollectionManager.obtain(this);
		pageTracker.sendAppPage(
				"070e",
				getResources().getString(
						StringResources.page_scsan_scan),
				DateFormatter.format2(System
						.currentTimeMillis()));
	}

	@Override
	public void onStop() {
		super.onStop();
		unregisterCallback();

	}

	public void initBackButton() {

		backButton = (ImageView) findViewById(ViewIds.iv_my_payment_back);
		backButton.setOnClickListener(this);

	}

	/**
	 * Builds the bind request as JSON and passes it to manager.updateVipTime. serialno is filled
	 * with the session's full name. If any put fails, the exception is swallowed and no request is
	 * sent.
	 */
	public final void bindCard(String keyno , String vipcode){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("keyno", keyno);
			jsonObject.put("vipcode", vipcode);
			jsonObject.put("serialno", UserSession.getInstance().getFullName());
			jsonObject.put("accountid", UserSession.getInstance().getAccountId());
			manager.updateVipTime(jsonObject.toString());
		} catch (JSONException e) {
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == backButton.getId()){
			finish();
		}else if(v.getId() == bindButton.getId()){
			bindCard(keyNo,vipCode);
		}
		
	}

	/**
	 * Only "ScanBindCAcard" messages are handled; all others are ignored. The listener is not
	 * removed here, so it stays attached until onStop.
	 */
	@Override
	public void onCallBack(Class<?> managerClass, int msgId,
			final Bundle bundle,String...args) {
		String dataType = bundle.getString("dataType");
		switch(msgId) {
			case 983042:// 成功
				if ("ScanBindCAcard".equals(dataType)) {
					ToastUtil.showLongIconToast("绑定成功！");
					finish();
				}
				break;
			case 983043:// 失败
				if ("ScanBindCAcard".equals(dataType)) {
					// Shows the errorMsg string supplied by the service in the bundle.
					ToastUtil.showIconToast(bundle.getString("errorMsg"));
				}
				break;
			default:
				break;
		}
		
	}
	
	public final void registerCallback() {
		manager.addListener(this);
	}

	public final void unregisterCallback() {
		manager.removeListener(this);
	}

	/**
	 * Messages from the base handler activity: code 4098 carries a String in obj that is shown as
	 * a toast, and other codes are ignored.
	 */
	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 4098:
			ToastUtil.showIconToast((String) msg.obj);
			break;
		default:
			break;
		}
		
	}
	
}
