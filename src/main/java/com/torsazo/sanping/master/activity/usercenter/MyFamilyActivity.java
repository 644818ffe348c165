/*
 * Lists family entries from the cache layer and reloads them on request. refreshFamily clears
 * CacheFacade, and data arrives through onCallBack, which reacts only to events sent by
 * GetGroupInfoListRequest. Event 983042 rebuilds the adapter from CacheManager's details, 983043
 * installs an empty adapter and 983044 shows an error toast. The handler is registered with
 * HandlerManager under key 3; it shows toasts for message codes and reloads on 4608. The cache
 * listener is added in onCreate and removed in onDestroy.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.sync.listener.AdvListener;
import app.cache2.CacheFacade;
import app.cache2.CacheManager;
import app.cache.model.CacheDetail;
import h.x.a.h.e.b0.group.GetGroupInfoListRequest;
import app.command.DeviceSet;
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.ui.adapter.FamilyAdapter;
import app.toast.ToastUtil;

import java.util.ArrayList;

/**
 * 用户中心
 */
public class MyFamilyActivity extends Activity implements AdvListener  {
	public ListView familyListView;
	public FamilyAdapter adapter;
	public ImageView backButton;
	/**
	 * Replaced as a whole on each successful or empty result, and never null once a result has
	 * arrived.
	 */
	public ArrayList<CacheDetail> familyList;
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			/** 剧集不存在 **/
			case 9371762:
				ToastUtil.showIconToast(getResources().getString(StringResources.no_program_share));
				break;
			/** 拒绝拉取 **/
			case 9371763:
				ToastUtil.showIconToast(getResources().getString(StringResources.deny_pull));
				break;
			/** 接受拉取 **/
			case 9371760:
				ToastUtil.showToastLong(getResources().getString(StringResources.pull_success));
				break;
			/** 结束拉取 **/
			case 9991764:
				if (DeviceSet.getInstance().clearDevices()) {
					ToastUtil.showIconToast(getResources().getString(StringResources.share_timeout));
				}
				break;
			case 4608: {
				refreshFamily();
			}
				break;
			default:
				break;
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.addActivity(this);
		setContentView(R.layout.family_home);
		familyListView = (ListView) findViewById(ViewIds.lv_family_grid);
		familyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A fresh view is built for the clicked position and passed to the adapter in
				// place of the clicked view.
				adapter.handleItemClick(adapter.getView(position, null, null));
			}
		});
		backButton = (ImageView) findViewById(ViewIds.iv_myfamily_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyFamilyActivity.this.finish();
			}
		});
		// Registering under key 3 lets code that holds the HandlerManager post the toast and
		// reload messages above.
		HandlerManager.getInstance().register(3, handler);
		CacheFacade.getInstance().addListener(this);
		// The listener is added first, so any callback the refresh triggers reaches onCallBack.
		refreshFamily();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BaseApplication.removeActivity(this);
		CacheFacade.getInstance().removeListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// On pause, message 4099 goes to the handler registered under key -2, if there is one.
		Handler uiHander = HandlerManager.getInstance().getHandler(-2);
		if (uiHander != null)
			uiHander.sendEmptyMessage(4099);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restores the background of the last selected row; adapter stays null until the first
		// result arrives.
		if (adapter != null && adapter.selectedHolder != null) {
			adapter.selectedHolder.container.setBackgroundResource(R.color.my_left_bg_color);
		}
	}

	@Override
	public void onCallBack(Class<?> eventSender, int eventCode, Bundle data, String... eventMessages) {
		switch (eventCode) {
		case 983042:
			// Each case first drops events whose sender is not GetGroupInfoListRequest, compared
			// by class name.
			if (!eventSender.getName().equals(GetGroupInfoListRequest.class.getName())) {
				return;
			}
			familyList = CacheManager.getInstance().getDetails();
			// A null details list becomes an empty one, so the adapter always gets a list.
			if (familyList == null) {
				familyList = new ArrayList<CacheDetail>();
			}
			adapter = new FamilyAdapter(MyFamilyActivity.this, familyList);
			familyListView.setAdapter(adapter);
			break;
		case 983044:
			if (!eventSender.getName().equals(GetGroupInfoListRequest.class.getName())) {
				return;
			}
			ToastUtil.showIconToast(getResources().getString(StringResources.my_family_read_error));
			break;
		case 983043:
			if (!eventSender.getName().equals(GetGroupInfoListRequest.class.getName())) {
				return;
			}
			familyList = new ArrayList<CacheDetail>();
			adapter = new FamilyAdapter(MyFamilyActivity.this, familyList);
			familyListView.setAdapter(adapter);
			break;
		default:
			break;
		}
	}

	public void refreshFamily() {
		// Reloading is done by clearing CacheFacade; the list itself changes only when onCallBack
		// receives a result.
		CacheFacade.getInstance().clear();
	}
}
