/*
 * Lists the user's viewing history in today, yesterday and earlier sections and lets the user
 * delete all of it. On each resume, resetState clears the sections and asks SyncNewManager for the
 * full history, and the reply arrives on the activity's Handler. The Handler keeps the first
 * record of each map entry, buildGroups sorts those records into sections, and the count label and
 * empty view are updated. Delete-all sends one removeHistory call per record and counts the
 * replies, and once the replies match the requests the list is reloaded. The groups list is handed
 * to HistoryAdapter2, and changes to it are followed by notifyDataSetChanged.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.MyListView;
import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.collection.CollectionManager;
import app.collection.DateFormatter;
import app.sync.SyncNewManager;
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.ui.adapter.HistoryAdapter;
import app.ui.adapter.HistoryAdapter2;
import app.media.cache.model.HistoryQuery;
import app.ui.dialog.LoadingDialog;
import user.session.UserSession;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import app.ui.util.DateUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MyHistoryActivity extends Activity implements View.OnClickListener {

	/**
	 * Sections handed to HistoryAdapter2 in onCreate. resetState clears this list and buildGroups
	 * appends to it.
	 */
	public ArrayList<HistoryQuery> groups = new ArrayList<HistoryQuery>();
	/**
	 * Number of keys in the last history map, shown in totalNumView. decrementTotal lowers it one
	 * at a time.
	 */
	public int totalCount = 0;

	public MyListView listView;

	public TextView totalNumView;
	public TextView editButton;
	public TextView deleteAllButton;
	/**
	 * First record of each history-map entry, in the map's iteration order, rebuilt on each query
	 * result.
	 */
	public ArrayList<BeanTblHistoryQuery> history;
	public boolean editMode = false;
	public HistoryAdapter2 adapter;
	public ImageView backButton;
	/**
	 * pendingCount counts removeHistory calls made by loadHistory, and completedCount counts the
	 * 15663108 replies. When the two are equal, the page resets and queries again.
	 */
	public int pendingCount;
	public int completedCount;
	public LoadingDialog queryDialog;

	public Context context;
	public RelativeLayout emptyView;
	public CustomAlertDialog confirmDialog;
	/**
	 * Starts at the size of the delete list, and the delete dialog is dismissed when it reaches
	 * zero.
	 */
	public int remainingQueries;
	public CollectionManager statistics;
	public HashMap<String, ArrayList<BeanTblHistoryQuery>> historyMap;
	public String pageName;

	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 11468801:
				dismissLoading();
				// The payload is a map from a key to that key's records.
				historyMap = (HashMap<String, ArrayList<BeanTblHistoryQuery>>) msg.obj;
				if (historyMap != null && historyMap.size() > 0) {
					emptyView.setVisibility(View.GONE);
					if (history == null) {
						history = new ArrayList<BeanTblHistoryQuery>();
					}
					// totalCount is set only when the map is non-empty. Otherwise it keeps the 0
					// that resetState left.
					totalCount = historyMap.size();
					history.clear();
					Iterator<Map.Entry<String, ArrayList<BeanTblHistoryQuery>>> entryset = historyMap
							.entrySet().iterator();
					while (entryset.hasNext()) {
						Map.Entry<String, ArrayList<BeanTblHistoryQuery>> next = entryset
								.next();
						ArrayList<BeanTblHistoryQuery> value = next.getValue();
						// Only the first record of each entry is kept, so an entry whose list is
						// empty would throw IndexOutOfBoundsException. For example, {"a":[r1,r2],
						// "b":[r3]} gives history [r1,r3] and totalCount 2.
						BeanTblHistoryQuery info = value.get(0);
						history.add(info);
					}
					buildGroups();
				} else {
					emptyView.setVisibility(View.VISIBLE);
				}
				// Because the next case falls through, the count text is set now and set again
				// when the queued 4353 message arrives.
				handler.sendEmptyMessage(4353);
				// falls through to refresh the total count
			case 4353:
				totalNumView.setText("" + totalCount);
				break;
			case 15663108:
				completedCount++;
				remainingQueries--;
				// The dialog goes away once every reply in the batch has been counted. An empty
				// batch never showed a dialog.
				if (remainingQueries == 0 && queryDialog != null
						&& queryDialog.isShowing()) {
					queryDialog.dismiss();
				}
				if (pendingCount == completedCount) {
					resetAndRefresh();
				}
				break;
			// No break is needed, because the default case only breaks.
			case 15663107:
				dismissLoading();
			default:
				break;
			}
		}
	};

	/**
	 * Sorts each history record by updateTime into today, yesterday or earlier using DateUtils2.
	 * updateTime is parsed with Long.valueOf, so a non-numeric value throws NumberFormatException.
	 * Only non-empty sections are appended, in the order today, yesterday, earlier. For example,
	 * two records from today and one from last week give [today(2), earlier(1)]. Nothing is
	 * cleared here, so groups must be cleared beforehand, which resetState does.
	 */
	public final void buildGroups() {
		HistoryQuery todayQuery = new HistoryQuery();
		HistoryQuery yesterdayQuery = new HistoryQuery();
		HistoryQuery futureQuery = new HistoryQuery();
		todayQuery.name = getResources().getString(StringResources.totay);
		yesterdayQuery.name = getResources()
				.getString(StringResources.yesterday);
		futureQuery.name = getResources().getString(StringResources.early);

		for (int i = 0; i < history.size(); i++) {
			ArrayList<BeanTblHistoryQuery> group;

			if (DateUtils2.isToday(Long.valueOf(history.get(i).updateTime).longValue())) {
				group = todayQuery.records;
			} else if (DateUtils2.isYesterday(Long.valueOf(history.get(i).updateTime)
					.longValue())) {
				group = yesterdayQuery.records;
			} else {
				group = futureQuery.records;
			}

			group.add(history.get(i));

		}
		if (todayQuery.records.size() > 0)
			groups.add(todayQuery);
		if (yesterdayQuery.records.size() > 0)
			groups.add(yesterdayQuery);
		if (futureQuery.records.size() > 0)
			groups.add(futureQuery);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Asks SyncNewManager to remove one record, identified by its programId, assertId and
	 * providerId. It does not touch the batch counters.
	 */
	public void openQuery(BeanTblHistoryQuery query) {
		SyncNewManager.getInstance(context, handler).removeHistory(
				query.programId, query.assertId, query.providerId);
	}

	/**
	 * Zeroes both counters and then calls removeHistory once per record, incrementing pendingCount
	 * each time. For example, three records give pendingCount 3 and remainingQueries 3, and three
	 * 15663108 replies then dismiss the dialog and trigger a reload. The dialog is shown only for
	 * a non-empty list and a user not named "freeuser". A null list makes no calls and leaves
	 * remainingQueries unchanged.
	 */
	public void loadHistory(ArrayList<BeanTblHistoryQuery> removeList) {
		
		pendingCount = 0;
		completedCount = 0;
		SyncNewManager syncManager = SyncNewManager.getInstance(context,
				handler);
		if (null != removeList) {
			remainingQueries = removeList.size();
			if (remainingQueries > 0
					&& !"freeuser"
							.equals(UserSession.getInstance().getUserName())) {
				queryDialog = new LoadingDialog(this,
						StringResources.loading_text);
				queryDialog.setCanceledOnTouchOutside(true);
				queryDialog.show();
			}
			for (BeanTblHistoryQuery cache : removeList) {
				pendingCount++;
				syncManager.removeHistory(
						cache.programId, cache.assertId, cache.providerId);
			}
		}
	}

	/**
	 * Clears HistoryAdapter's class-level edit flag along with the local one before finishing.
	 */
	public final void exitPage() {
		if (editMode) {
			editMode = false;
			HistoryAdapter.setEditMode(editMode);
		}
		finish();
	}

	public ArrayList<BeanTblHistoryQuery> getHistory() {
		return history;
	}

	public final void requestAllHistory() {
		SyncNewManager.getInstance(this, handler).queryHistory(null, false);
	}

	public LoadingDialog loadingDialog;

	public final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Empties the count and the sections, redraws the now-empty list, and then requests the full
	 * history, whose reply is delivered through handler.
	 */
	public final void resetState() {
		totalCount = 0;
		groups.clear();
		adapter.notifyDataSetChanged();
		requestAllHistory();
	}

	/**
	 * notifyDataSetChanged runs a second time here, after resetState has already called it.
	 */
	public final void resetAndRefresh() {
		resetState();
		adapter.notifyDataSetChanged();
	}

	public void decrementTotal() {
		totalCount--;
		// When the count reaches zero, for example going from 1 to 0, the empty view is shown.
		totalNumView.setText("" + totalCount);
		if (totalCount == 0) {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Back closes a visible dialog first, checking the delete dialog before the loading dialog,
	 * and leaves the page only when neither is showing.
	 */
	@Override
	public void onBackPressed() {
		if (queryDialog != null && queryDialog.isShowing()) {
			queryDialog.dismiss();
		} else if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		} else {
			exitPage();
		}
	}

	@Override
	public void onClick(View v) {
		// Toggles editMode and switches the button label between the delete and finish strings.
		// The flag is then pushed to HistoryAdapter and the list is redrawn.
		if (v.getId() == editButton.getId()) {
			if (editMode) {
				editMode = false;
				editButton.setText(getResources().getString(
						StringResources.my_remind_delete));
			} else {
				editMode = true;
				editButton.setText(getResources().getString(
						StringResources.my_remind_finish));
			}
			HistoryAdapter.setEditMode(editMode);
			// 刷新数据
			adapter.notifyDataSetChanged();

		} else if (v.getId() == deleteAllButton.getId()) {
			// The confirm dialog is built once, on the first tap, and reused afterwards.
			if (confirmDialog == null) {
				String message = getResources().getString(
						StringResources.my_histort_confirm);
				confirmDialog = new CustomAlertDialog(context,
						R.style.MyDialog, message);
				confirmDialog
						.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
							@Override
							public void onConfirm() {
								confirmDialog.dismiss();
								editMode = false;
								editButton
										.setText(getResources()
												.getString(StringResources.my_remind_delete));
								// Issues removal calls for every record currently in history. For
								// the user named "freeuser", the page is also reset immediately
								// afterwards.
								loadHistory(history);

								if ("freeuser"
										.equals(UserSession.getInstance()
												.getUserName())) {
									resetAndRefresh();
								}

							}
							
							@Override
							public void onCancel2() {
								confirmDialog.dismiss();
							}
						});
			}
			confirmDialog.show();

		} else if (v.getId() == backButton.getId()) {
			exitPage();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.addActivity(this);
		setContentView(R.layout.fragment_my_history);
		statistics = CollectionManager
				.obtain(getApplicationContext());
		pageName = getIntent().getStringExtra("pagename");
		// On KitKat and later, the status and navigation bars are made translucent and tinted
		// through SystemBarTintManager.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

			SystemBarTintManager mTintManager = new SystemBarTintManager(this);
			mTintManager.setStatusBarTintEnabled(true);
			mTintManager.setStatusBarTintResource(R.color.color5);
			mTintManager.setNavigationBarTintEnabled(true);
			mTintManager.setNavigationBarTintResource(R.color.color1);
		}

		context = this;
		listView = (MyListView) findViewById(ViewIds.frg_myhistory_listview);
		totalNumView = (TextView) findViewById(ViewIds.frg_myhistory_totalnum);
		editButton = (TextView) findViewById(ViewIds.frg_myhistory_edit);
		deleteAllButton = (TextView) findViewById(ViewIds.frg_myhistory_deleteall);
		backButton = (ImageView) findViewById(ViewIds.iv_myhis_back);
		emptyView = (RelativeLayout) findViewById(ViewIds.rl_his_emptyview);

		editButton.setOnClickListener(this);
		deleteAllButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		adapter = new HistoryAdapter2(this, groups);
		adapter.setActivity(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (statistics != null) {
			statistics = null;
		}
		BaseApplication.removeActivity(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		// Sends 4099 to the handler that HandlerManager holds under -2, when one is registered.
		Handler messageHandler = HandlerManager.getInstance().getHandler(-2);
		if (messageHandler != null) {
			messageHandler.sendEmptyMessage(4099);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads the list from scratch and shows the loading dialog, which handler
		// dismisses on message 11468801 or 15663107. The page statistic reports "0302" when the
		// extra pagename is "home_menu" and "0703" otherwise, together with the current time
		// formatted by DateFormatter.format2.
		resetState();
		if(loadingDialog ==null){
			loadingDialog = new LoadingDialog(context		,
					R.style.LoadingDialog, getString(StringResources.loading_text));
			loadingDialog.setCanceledOnTouchOutside(true);
		}
		loadingDialog.show();
		//页面统计
		if(statistics !=null){
			if("home_menu".equals(pageName)){
				statistics.sendAppPage("0302",//页面编号
								getResources().getString(
										StringResources.page_home_history),//页面名称
										DateFormatter.format2(System.currentTimeMillis()));//进入、退出/开始或结束加载该页面到时间
			}else{
				statistics.sendAppPage("0703",//页面编号
								getResources().getString(
										StringResources.page_mine_history),//页面名称
										DateFormatter.format2(System.currentTimeMillis()));//进入、退出/开始或结束加载该页面到时间
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only the local flag is cleared here. HistoryAdapter's flag and the button label stay as
		// they were.
		editMode = false;
	}
}
