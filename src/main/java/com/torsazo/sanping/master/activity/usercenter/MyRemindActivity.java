/*
 * Shows the user's reminders split into five time sections: earlier, yesterday, today, tomorrow
 * and later. Each onResume empties the lists and asks SyncNewManager to load reminders, and the
 * handler takes the map it sends back. The handler copies the map values into allReminders, sorts
 * them by time, sorts each into a section list relative to todayStartMillis, and refreshes the
 * views. Clearing all reminders removes each one through the same manager and then queries again.
 * The edit button flips the static editMode flag and redraws every adapter.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.MyGridView;
import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.collection.CollectionManager;
import app.collection.DateFormatter;

import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;

import app.portal.util2.StatusBarUtil;
import app.sync.SyncNewManager;
import app.ui.adapter.RemindAdapter;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import app.ui.util.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.report.util.Logger2;

/**
 * 提醒列表activity
 *
 */
public class MyRemindActivity extends Activity implements View.OnClickListener {

	/**
	 * Each section has a layout that is hidden when its list is empty, a grid, and an adapter
	 * built on that section's list.
	 */
	public ScrollView scrollView;
	public RelativeLayout emptyView;
	public LinearLayout earlyLayout;
	public LinearLayout yesterdayLayout;
	public LinearLayout todayLayout;
	public LinearLayout tomorrowLayout;
	public LinearLayout oneWeekLayout;
	public MyGridView earlyGrid;
	public MyGridView yesterdayGrid;
	public MyGridView todayGrid;
	public MyGridView tomorrowGrid;
	public MyGridView oneWeekGrid;
	public RemindAdapter earlyAdapter;
	public RemindAdapter yesterdayAdapter;
	public RemindAdapter todayAdapter;
	public RemindAdapter tomorrowAdapter;
	public RemindAdapter oneWeekAdapter;

	public TextView editText;
	public TextView totalNumText;
	public TextView clearAllText;
	public ImageView backImage;
	public CustomAlertDialog clearDialog;
	
	/**
	 * Holds the unsorted copy of the loaded map's values; classifyReminders sorts it in place and
	 * then fills the five lists below from it.
	 */
	public ArrayList<BeanTblRemindQuery> allReminders = new ArrayList<BeanTblRemindQuery>();
	public ArrayList<BeanTblRemindQuery> earlyList = new ArrayList<BeanTblRemindQuery>();//之前
	public ArrayList<BeanTblRemindQuery> yesterdayList = new ArrayList<BeanTblRemindQuery>();//昨天
	public ArrayList<BeanTblRemindQuery> todayList = new ArrayList<BeanTblRemindQuery>();//今天
	public ArrayList<BeanTblRemindQuery> tomorrowList = new ArrayList<BeanTblRemindQuery>();//明天
	public ArrayList<BeanTblRemindQuery> oneWeekList = new ArrayList<BeanTblRemindQuery>();//之后
	
	/**
	 * Static, so it is shared by every instance; onStop sets it back to false so the next visit
	 * starts outside edit mode.
	 */
	public static boolean editMode = false;
	
	/**
	 * Local midnight at the start of the day the activity was created; set once in onCreate and
	 * used as the zero point for every section boundary.
	 */
	public long todayStartMillis;
	public HashMap<String, BeanTblRemindQuery> remindMap;
	public int totalCount = 0;

	public String pageName;
	public CollectionManager statistics;

	/**
	 * Measured section heights, used in onResume to scroll past the earlier and yesterday sections
	 * so today's section starts at the top.
	 */
	public int earlyHeight = 0;
	public int yesterdayHeight = 0;

	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// Only the reminder-query reply is handled; any other message code is ignored.
			switch (msg.what) {
				// 提醒查询完成，msg.obj为提醒表
				case 11468804:
					// The map is keyed by String, and HashMap iteration order is arbitrary, so the
					// copied list is sorted later in classifyReminders.
					remindMap = (HashMap<String, BeanTblRemindQuery>) msg.obj;
					totalCount=0;
					// A null or empty map only shows the empty view and leaves totalCount at 0;
					// the section lists and layouts are not touched on that path.
					if ( remindMap != null && remindMap.size()>0 ) {
						emptyView.setVisibility(View.GONE);
						
						//更新ui
						totalCount = remindMap.size();
						allReminders.clear();
						Iterator<Map.Entry<String, BeanTblRemindQuery>> it = remindMap.entrySet().iterator();
						while(it.hasNext()) {
							Map.Entry<String, BeanTblRemindQuery> entry = it.next();
							BeanTblRemindQuery remind = entry.getValue();
							allReminders.add(remind);
						}
						classifyReminders();
						updateViews();
						
					} else {
						emptyView.setVisibility(View.VISIBLE);
					}
					totalNumText.setText(totalCount+"");
					break;
			}
		}
	};
	
	public final void queryReminders() {
		SyncNewManager.getInstance(this,handler).loadRemind();
	}

	/**
	 * 将提醒分类为以前、昨天、今天、明天、之后五个时间段
	 * @param remind
	 */
	public final void bucketReminder(BeanTblRemindQuery remind) {
		// remindTime is a string of epoch milliseconds; a non-numeric value makes Long.valueOf
		// throw NumberFormatException.
		long time = Long.valueOf(remind.remindTime);
		
		//比较时间，今天00:00:00-明天00:00:00为今天；昨天；以前；明天；之后:明天之后的时间
		if(time >= todayStartMillis) {
			// Boundaries are whole days from todayStartMillis (T): [T, T+86,400,000) is today and
			// [T+86,400,000, T+172,800,000) is tomorrow. For example, T+30h lands in tomorrow,
			// T-1h in yesterday, and T-25h in earlier.
			if(time < todayStartMillis + 24*60*60*1000){
				//今天
				todayList.add(remind);
			} else if (time < todayStartMillis + 2*24*60*60*1000){
				//明天
				tomorrowList.add(remind);
			} else {
				//之后
				oneWeekList.add(remind);
			}
		} else if (time >= todayStartMillis - 24*60*60*1000) {
			//昨天
			yesterdayList.add(remind);
		} else {
			// Anything before the start of yesterday goes here, however old it is.
			earlyList.add(remind);
		}
		
	}
	
	/**
	 * 清空提醒/删除提醒后的处理
	 * @param remindList
	 */
	public final void scheduleAlarms(ArrayList<BeanTblRemindQuery> remindList) {
		// Each reminder's millisecond time is reformatted as a 14-digit yyyyMMddHHmmss string and
		// passed, with its channelId, to removeRemind to delete that single reminder.
		SyncNewManager syncManager=SyncNewManager.getInstance(this,handler);
		for ( BeanTblRemindQuery remind : remindList ) {
			//删除单个提醒
			String startTime = DateUtils2.format(Long.parseLong(remind.remindTime), "yyyyMMddHHmmss");
			syncManager.removeRemind(remind.channelId, startTime);
		}
	}

	/**
	 * 根据时间对提醒进行分区
	 */
	public final void classifyReminders() {
		// The section lists are cleared first, so calling this again does not add duplicates.
		earlyList.clear();
		yesterdayList.clear();
		todayList.clear();
		tomorrowList.clear();
		oneWeekList.clear();
		// Sorting comes before bucketing, so each section list is also in ascending time order,
		// because reminders are appended in sorted order.
		sortByTime(allReminders);
		for ( BeanTblRemindQuery remind : allReminders ) {
			bucketReminder(remind);
		}
	}

	public final void sortByTime(ArrayList<BeanTblRemindQuery> list) {	
		Collections.sort(list, new Comparator<BeanTblRemindQuery>() {
            @Override
			public int compare(BeanTblRemindQuery lhs, BeanTblRemindQuery rhs) {
				// Ascending by parsed remindTime; Long.compare avoids the overflow that
				// subtracting two long values could cause.
				return Long.compare(Long.valueOf(lhs.remindTime), Long.valueOf(rhs.remindTime));
			}
        });
	}

	/**
	 * Works from the current section lists and totalCount, so classifyReminders must run first
	 * whenever the data changes.
	 */
	public void updateViews() {
		//更新空视图
		if ( totalCount == 0 ) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		
		//更新提醒界面各个区间的显示
		if ( earlyList.size()==0 ) {
			earlyLayout.setVisibility(View.GONE);
		} else {
			earlyLayout.setVisibility(View.VISIBLE);
		}
		if ( yesterdayList.size()==0 ) {
			yesterdayLayout.setVisibility(View.GONE);
		} else {
			yesterdayLayout.setVisibility(View.VISIBLE);
		}
		if ( todayList.size()==0 ) {
			todayLayout.setVisibility(View.GONE);
		} else {
			todayLayout.setVisibility(View.VISIBLE);
		}
		if ( tomorrowList.size()==0 ) {
			tomorrowLayout.setVisibility(View.GONE);
		} else {
			tomorrowLayout.setVisibility(View.VISIBLE);
		}
		if ( oneWeekList.size()==0 ) {
			oneWeekLayout.setVisibility(View.GONE);
		} else {
			oneWeekLayout.setVisibility(View.VISIBLE);
		}
		totalNumText.setText(totalCount+"");
		
		//根据查询到的提醒更新界面
		if(earlyAdapter == null) {
			earlyAdapter = new RemindAdapter(this, earlyList);
			earlyGrid.setAdapter(earlyAdapter);
			yesterdayAdapter = new RemindAdapter(this,yesterdayList);
			yesterdayGrid.setAdapter(yesterdayAdapter);
			todayAdapter = new RemindAdapter(this,todayList);
			todayGrid.setAdapter(todayAdapter);
			tomorrowAdapter = new RemindAdapter(this,tomorrowList);
			tomorrowGrid.setAdapter(tomorrowAdapter);
			oneWeekAdapter = new RemindAdapter(this,oneWeekList);
			oneWeekGrid.setAdapter(oneWeekAdapter);
			earlyAdapter.setRemindActivity(this);
			yesterdayAdapter.setRemindActivity(this);
			todayAdapter.setRemindActivity(this);
			tomorrowAdapter.setRemindActivity(this);
			oneWeekAdapter.setRemindActivity(this);
			earlyAdapter.notifyDataSetChanged();
			yesterdayAdapter.notifyDataSetChanged();
			todayAdapter.notifyDataSetChanged();
			tomorrowAdapter.notifyDataSetChanged();
			oneWeekAdapter.notifyDataSetChanged();
			// The scroll to the top is posted, so it runs after the grids have laid out their new
			// adapters, and it happens only when the adapters are first created.
			scrollView.post(new Runnable() {
			    public void run() {
					scrollView.scrollTo(0, 0);
			    }
			});
		}
	}

	@Override
	public void onClick(View v) {
		// Views are matched by id against the fields bound in onCreate.
		if(v.getId()==clearAllText.getId()) {
			// The confirmation dialog is created on the first clear request and reused afterwards.
			if(clearDialog==null){
				String content = getResources().getString(StringResources.my_remind_confirm);
				clearDialog=new CustomAlertDialog(this, R.style.MyDialog,content);
				clearDialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
					@Override
					public void onConfirm() {
						clearDialog.dismiss();
						if(allReminders.size() != 0){
							// Every loaded reminder is removed one by one before the local lists
							// are emptied.
							scheduleAlarms(allReminders);
						}

						allReminders.clear();
						earlyList.clear();
						yesterdayList.clear();
						todayList.clear();
						tomorrowList.clear();
						oneWeekList.clear();

						// The query refreshes the data from the manager, and updateViews shows the
						// empty state straight away while the reply is pending.
						queryReminders();
						updateViews();
					}

					@Override
					public void onCancel2() {
						clearDialog.dismiss();
					}
				});
			}
			clearDialog.show();
		} else if(v.getId() == editText.getId()) {
			// Flips the shared flag and changes the button label between delete and finish. The
			// adapters are non-null here because onResume always calls updateViews first.
			if(editMode) {
				editMode = false;
				editText.setText(getResources().getString(StringResources.my_remind_delete));
			} else {
				editMode = true;
				editText.setText(getResources().getString(StringResources.my_remind_finish));
			}
			earlyAdapter.notifyDataSetChanged();
			yesterdayAdapter.notifyDataSetChanged();
			todayAdapter.notifyDataSetChanged();
			tomorrowAdapter.notifyDataSetChanged();
			oneWeekAdapter.notifyDataSetChanged();
		} else if(v.getId() == backImage.getId()) {
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.addActivity(this);
		// The log tag says Fragment, but the page is an Activity.
		Logger2.tag("MyRemindFragment").d("onCreate");
		setContentView(R.layout.fragment_my_remind);
		pageName = getIntent().getStringExtra("pagename");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			SystemBarTintManager bartint = new SystemBarTintManager(this);
			bartint.setStatusBarTintEnabled(true);
			bartint.setStatusBarTintResource(R.color.color5);
			bartint.setNavigationBarTintEnabled(true);
			bartint.setNavigationBarTintResource(R.color.color1);
			StatusBarUtil.setStatusBarColor2(this, R.color.color2);
		}
		
		emptyView = (RelativeLayout) this.findViewById(ViewIds.rl_remind_emptyview);
		scrollView = (ScrollView) this.findViewById(ViewIds.remind_scroll);
		clearAllText = (TextView) this.findViewById(ViewIds.frg_myremind_clearall);
		editText = (TextView) this.findViewById(ViewIds.frg_myremind_edit);
		totalNumText = (TextView) this.findViewById(ViewIds.frg_myremind_totalnum);
		backImage = (ImageView) findViewById(ViewIds.iv_myremind_back);

		clearAllText.setOnClickListener(this);
		editText.setOnClickListener(this);
		backImage.setOnClickListener(this);
		
		earlyLayout = (LinearLayout) this.findViewById(ViewIds.myremind_early);
		yesterdayLayout = (LinearLayout) this.findViewById(ViewIds.myremind_yesterday);
		todayLayout = (LinearLayout) this.findViewById(ViewIds.myremind_today);
		tomorrowLayout = (LinearLayout) this.findViewById(ViewIds.myremind_tommorrow);
		oneWeekLayout = (LinearLayout) this.findViewById(ViewIds.myremind_oneweek);
		
		earlyGrid = (MyGridView) this.findViewById(ViewIds.myremind_grid_early);
		yesterdayGrid = (MyGridView) this.findViewById(ViewIds.myremind_grid_yesterday);
		todayGrid = (MyGridView) this.findViewById(ViewIds.myremind_grid_today);
		tomorrowGrid = (MyGridView) this.findViewById(ViewIds.myremind_grid_tommorrow);
		oneWeekGrid = (MyGridView) this.findViewById(ViewIds.myremind_grid_oneweek);
		
		earlyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter gets a view it builds fresh for the position, with no convertView or
				// parent, instead of the clicked view; the grid is then redrawn. The other four
				// listeners follow the same pattern.
				earlyAdapter.onItemClicked(earlyAdapter.getView(position, null, null));
                earlyAdapter.notifyDataSetChanged();
			}
		});
		
		yesterdayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				yesterdayAdapter.onItemClicked(yesterdayAdapter.getView(position, null, null));
                yesterdayAdapter.notifyDataSetChanged();
			}
		});
		
		todayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				todayAdapter.onItemClicked(todayAdapter.getView(position, null, null));
                todayAdapter.notifyDataSetChanged();
			}
		});
		
		tomorrowGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tomorrowAdapter.onItemClicked(tomorrowAdapter.getView(position, null, null));
                tomorrowAdapter.notifyDataSetChanged();
			}
		});
		
		oneWeekGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				oneWeekAdapter.onItemClicked(oneWeekAdapter.getView(position, null, null));
                oneWeekAdapter.notifyDataSetChanged();
			}
		});
		
		// HOUR with AM_PM set to AM resolves to hour 0 of the 12-hour clock, so the result is
		// local midnight today.
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.MILLISECOND, 0);
		today.set(Calendar.AM_PM, Calendar.AM);
		todayStartMillis = today.getTimeInMillis();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		BaseApplication.removeActivity(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// If a handler is registered under key -2, it is sent message 4099 whenever this page
		// pauses.
		Handler pageHandler = HandlerManager.getInstance().getHandler(-2);
		if (pageHandler != null) {
			pageHandler.sendEmptyMessage(4099);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Logger2.tag("MyRemindFragment").d("onResume");
		// All state is reset so that each return to the page reloads from the manager instead of
		// showing stale sections.
		allReminders.clear();
		earlyList.clear();
		yesterdayList.clear();
		todayList.clear();
		tomorrowList.clear();
		oneWeekList.clear();
		totalCount = 0;
		
		queryReminders();
		updateViews();
		
		// The heights are read in posted runnables, after layout, because they are 0 before the
		// views are measured; a section that is GONE measures 0.
		earlyLayout.post(new Runnable() {
			@Override
			public void run() {
				earlyHeight = earlyLayout.getHeight();
			}
		});
		
		yesterdayLayout.post(new Runnable() {
			@Override
			public void run() {
				yesterdayHeight = yesterdayLayout.getHeight();
			}
		});
		
		// This is posted after the two height reads on the same UI queue, so it sees their values.
		// If both heights are 0, it does not scroll.
		scrollView.post(new Runnable() {
		    public void run() {
		    	if (earlyHeight > 0 || yesterdayHeight > 0) {
		    		Logger2.tag("MyRemindFragment").d("height:" + earlyHeight + "," + yesterdayHeight);
			    	scrollView.scrollTo(0, earlyHeight + yesterdayHeight);
		    	}
		    }
		});

		statistics = CollectionManager.obtain(this);
		// The page-view event uses code 0202 when opened from the home menu, and 0705 in every
		// other case, including when no page name was passed.
		if ("home_menu".equals(pageName)) {
			statistics.sendAppPage("0202", getResources().getString(StringResources.page_mine_remind), DateFormatter.format2(System.currentTimeMillis()));
		} else {
			statistics.sendAppPage("0705", getResources().getString(StringResources.page_mine_remind), DateFormatter.format2(System.currentTimeMillis()));
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		editMode = false;
	}

}
