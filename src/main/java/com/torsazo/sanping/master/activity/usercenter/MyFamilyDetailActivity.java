/*
 * Shows one family's details and its member list, and lets the user leave the family. The family's
 * id, name, password, icon and colour come from the launching intent, and the activity then asks
 * CacheFacade to load members with itself registered as listener. A member-load success posts 4608
 * to the activity's own handler, which rebuilds the list adapter. The exit icon opens
 * QuitFamilyDialog, which is given that handler. On 4609 the handler registers the listener again
 * and asks CacheFacade to remove the family, and a successful delete shows a toast, signals
 * another screen and closes this one.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torsazo.sanping.master.views.manager.HandlerManager;

import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.ui.adapter.FamilyDetailAdapter;
import app.ui.dialog.QuitFamilyDialog;
import app.toast.ToastUtil;
import app.cache2.CacheFacade;
import h.x.a.h.e.b0.group.DeleteGroupRelationshipRequest;
import h.x.a.h.e.b0.group.GetFriendsByGroupIdRequest;
import app.sync.listener.AdvListener;

/**
 * 我的家庭详情界面
 */
public class MyFamilyDetailActivity extends Activity implements OnClickListener, AdvListener {
	public String familyId; // 家庭ID
	public String familyName; // 家庭名称
	public String password; // 家庭密码
	public int iconRes; // 头像资源图片
	public int colorRes; // 家庭颜色资源
	public TextView familyNameView; // 家庭名称显示控件
	public TextView familyIdView; // 家庭ID显示控件
	public TextView familyPasswordView; // 家庭密码显示控件
	public ImageView exitFamilyImageView;// 退出家庭控件
	public ListView familyDetailListView;// 家庭成员列表
	public TextView titleLine;
	public FamilyDetailAdapter adapter;
	public ImageView iconImageView;// 家庭头像ImageView
	public ImageView iv_myfamilydetail_back; //返回

	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4609: // 退出家庭
				// The listener is removed once the member list has loaded, so it has to be added
				// again here, or the delete result would never reach onCallBack.
				CacheFacade.getInstance().addListener(MyFamilyDetailActivity.this);
				CacheFacade.getInstance().remove(familyId); 
				break;
			case 4608: // 刷新家庭成员列表
				// Each refresh throws away the old adapter and builds a new one.
				initAdapter();
				break;

			default:
				break;
			}
		}
	};

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.family_detail);
		// The launching intent must carry extras, because every key is read from this bundle with
		// no fallback.
		Bundle bundle = getIntent().getExtras();
		familyId = bundle.getString("id");
		familyName = bundle.getString("name");
		password = bundle.getString("psw");
		iconRes = bundle.getInt("icon");
		colorRes = bundle.getInt("color");

		familyNameView = (TextView) findViewById(ViewIds.tv_family_detail_name);
		familyIdView = (TextView) findViewById(ViewIds.tv_family_detail_id);
		familyPasswordView = (TextView) findViewById(ViewIds.tv_family_detail_psw);
		exitFamilyImageView = (ImageView) findViewById(ViewIds.iv_family_detail_exit);
		familyDetailListView = (ListView) findViewById(ViewIds.lv_family_detail);
		iconImageView = (ImageView) findViewById(ViewIds.iv_family_detail_icon);
		titleLine = (TextView) findViewById(ViewIds.tv_family_detail_titleline);

		familyNameView.setText(familyName);
		// The ID and password lines are a localized prefix followed by the raw value, for example
		// the prefix plus "1001".
		familyIdView.setText(getResources().getString(StringResources.my_family_hint_id) + familyId);
		familyPasswordView.setText(getResources().getString(StringResources.my_family_hint_psw) + password);
		exitFamilyImageView.setOnClickListener(this);
		iconImageView.setBackgroundResource(iconRes);
		titleLine.setBackgroundResource(colorRes);
		
		iv_myfamilydetail_back=(ImageView)findViewById(ViewIds.iv_myfamilydetail_back);
		iv_myfamilydetail_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The listener must be added before load so that the member-list response reaches
		// onCallBack.
		CacheFacade.getInstance().addListener(MyFamilyDetailActivity.this);
		CacheFacade.getInstance()
		.load(familyId); 
	}

	public final void initAdapter() {
		adapter = new FamilyDetailAdapter(this);
		// The adapter fills its members before it is attached, so the list shows data at once.
		adapter.refreshMembers();
		familyDetailListView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		// The listener is removed before super.onDestroy so that a late cache response does not
		// call into a destroyed activity.
		CacheFacade.getInstance().removeListener(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == exitFamilyImageView.getId()) {
			// The activity's handler is passed in so the dialog can post its result back to
			// handleMessage.
			QuitFamilyDialog dialog = new QuitFamilyDialog(this, R.style.dialog, handler);
			dialog.show();
		}

	}

	@Override
	public void onCallBack(Class<?> reqt, int respType, Bundle resp,String... message) {
		switch (respType) {
		case 983042: // 请求成功
			// The request type is matched by comparing class names, not Class objects.
			if (DeleteGroupRelationshipRequest.class.getName().equals(reqt.getName())) {
				ToastUtil.showIconToast(getResources().getString(StringResources.exit_success_str));
				// This local variable hides the field, so 4608 goes to the handler registered
				// under key 3 in HandlerManager, not to this activity.
				Handler handler = HandlerManager.getInstance().getHandler(3);
				handler.sendEmptyMessage(4608);
				CacheFacade.getInstance().removeListener(this); 
				finish();
			}else if(GetFriendsByGroupIdRequest.class.getName().equals(reqt.getName())){
				// Here handler is the activity's own field, so 4608 rebuilds this screen's member
				// list.
				handler.sendEmptyMessage(4608);
				// The listener stays off until the user confirms leaving, when the 4609 branch
				// adds it again.
				CacheFacade.getInstance().removeListener(this); 
			}
			break;

		default:
			break;
		}
	}

}
