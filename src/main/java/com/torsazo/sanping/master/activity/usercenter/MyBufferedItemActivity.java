/*
 * Lists the downloaded episodes of one program, chosen by the "programId" intent extra, and lets
 * the user play, delete or clear them. On each resume the activity registers mListener with the
 * download task manager. The listener keeps in cacheItems only the cached tasks whose getTitle()
 * equals that id, hands them to the grid's adapter and posts a message so the handler sets the
 * title from the first item's getUrl(). The edit button toggles the adapter's edit mode, which
 * decides whether a grid tap deletes an episode (task and file) or opens the player. Clean-all and
 * the more button both act on cacheItems, so they see whatever the last listener call left there.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsazo.sanping.master.activity.VodDetailNewActivity;
import com.torsazo.sanping.master.download.DownloadDramaActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;

import app.cache.FileUtils2;
import app.log.DebugLog;
import app.collection.StringUtils;
import app.download2.DownloadPaths;
import app.download2.DownloadTaskManager;
import app.download2.TaskListListener;
import app.download.model.DownloadTaskInfo;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.home.AppManager;
import app.ui.adapter.DownloadedEpisodeAdapter;
import app.report.util.Logger2;

import java.io.File;
import java.util.ArrayList;

public class MyBufferedItemActivity extends Activity {

	private TextView mEditBtn, mCleanAllBtn, titleView;
	private GridView mGrid;
	private ImageView mMoreCache, iv_my_buffered_back;

	// 初始化aleterDialog
	private CustomAlertDialog alertDialog;

	// 点击了编辑
	boolean isEdit = false;

	private Context mContext;

	private String mProgramId;

	private DownloadTaskManager cacheManager;
	private DownloadedEpisodeAdapter mBufferdItemAdapter;
	/** 缓存文件列表 */
	private ArrayList<DownloadTaskInfo> itemsLocal;
	/**
	 * Episodes of the current program. mListener clears and refills this list in place rather than
	 * replacing it, and the handler, clean-all and more-button code read it.
	 */
	private ArrayList<DownloadTaskInfo> cacheItems = new ArrayList<DownloadTaskInfo>();
	
	/**
	 * The handler is created during field initialization, so it is bound to the looper of the
	 * thread that built the activity; onCreate also passes it to the adapter.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 8738:// 显示已缓存剧集标题名

				// An empty list leaves the title as it was.
				if (cacheItems !=null && cacheItems.size() > 0) {
					titleView.setText(cacheItems.get(0).getUrl());
				}
				break;
			case 4369: // 更新适配器数据
				if (mBufferdItemAdapter != null) {
					mBufferdItemAdapter.notifyDataSetChanged();
				}
				break;
			}
		}
	};

	private View.OnClickListener mClickerListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// 点击编辑按钮
			if (v.getId() == mEditBtn.getId()) {
				if (isEdit) {
					isEdit = false;
					mEditBtn.setText(getResources().getString(
							StringResources.my_remind_delete));

				} else {
					isEdit = true;
					mEditBtn.setText(getResources().getString(
							StringResources.my_remind_finish));
				}
				// The grid click handler checks the adapter's flag, not isEdit, so both must
				// change together.
				mBufferdItemAdapter.setEditMode(isEdit);
				mBufferdItemAdapter.notifyDataSetChanged();

				// 点击全部清空
			} else if (v.getId() == mCleanAllBtn.getId()) {
				// The dialog and its listener are built on the first tap only and reused on later
				// taps.
				if (alertDialog == null) {
					String contentTip = getResources().getString(
							StringResources.my_buffered_confirm);
					alertDialog = new CustomAlertDialog(mContext,
							R.style.MyDialog, contentTip);
					alertDialog
					.setListener(new CustomAlertDialog.CustomAlertDialogListener() {

						@Override
						public void onConfirm() {
							alertDialog.dismiss();
							isEdit = false;
							mEditBtn.setText(getResources().getString(
									StringResources.my_remind_delete));
							// Deletion walks cacheItems before it is cleared; clearing first would
							// remove no tasks or files.
							deleteItems(cacheItems);
							cacheItems.clear();
							mBufferdItemAdapter.notifyDataSetChanged();
						}

						@Override
						public void onCancel2() {
							alertDialog.dismiss();
						}
					});
				}
				alertDialog.show();
			} else if (v.getId() == mMoreCache.getId()) {
				DebugLog.logVerboseTagged("-mingliCache", "点击了加载更多");
				// 列表为空时取不到节目信息
				if (cacheItems.isEmpty()) {
					return;
				}
				Intent intent = new Intent(mContext, DownloadDramaActivity.class);
				// The program id and name come from the first cached item's getTitle() and
				// getUrl(), the same fields the listener matches on and the title shows.
				intent.putExtra("programID", cacheItems.get(0).getTitle());
				intent.putExtra("programName", cacheItems.get(0).getUrl());
				startActivity(intent);
			}
		}
	};

	private void initViews() {
		titleView = (TextView) findViewById(ViewIds.textView1);
		mGrid = (GridView) findViewById(ViewIds.grid_cache);
		mEditBtn = (TextView) findViewById(ViewIds.edit);
		mEditBtn.setOnClickListener(mClickerListener);

		mCleanAllBtn = (TextView) findViewById(ViewIds.clean_all);
		mCleanAllBtn.setOnClickListener(mClickerListener);

		mMoreCache = (ImageView) findViewById(ViewIds.iv_cache_more);
		mMoreCache.setOnClickListener(mClickerListener);
		iv_my_buffered_back = (ImageView) findViewById(ViewIds.iv_my_cache_back);
		iv_my_buffered_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Removes the download task by id, then deletes its file under the download directory, named
	 * title_path; for title "p1" and path "e3" that is downloadDir/p1_e3.
	 */
	private void deleteItem(DownloadTaskInfo item) {
		
		DownloadTaskManager.getInstance().removeTask(item.getTaskId());
		FileUtils2.delete(DownloadPaths.downloadDir + File.separator
				+ item.getTitle() + "_" + item.getPath(), true);
	}

	/**
	 * Applies the same task removal and file deletion as deleteItem to each item in order.
	 */
	private void deleteItems(ArrayList<DownloadTaskInfo> items) {
		
		for (DownloadTaskInfo item : items) {
			DownloadTaskManager.getInstance().removeTask(item.getTaskId());
			FileUtils2.delete(DownloadPaths.downloadDir + File.separator
					+ item.getTitle() + "_" + item.getPath(), true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_buffered_item);

		AppManager.getInstance().registerActivity(
				MyBufferedItemActivity.class.getName(), this);

		// Without this extra mProgramId stays null, no cached task's title equals it, and the grid
		// stays empty.
		mProgramId = getIntent().getStringExtra("programId");
		if (mProgramId != null) {

			DebugLog.logVerboseTagged("mingliCache", "bufferedItem mProgramId: " + mProgramId);
		}
		mContext = this;
		// 初始化控件
		initViews();
		cacheManager = DownloadTaskManager.getInstance(mContext);
		
		
		mBufferdItemAdapter = new DownloadedEpisodeAdapter(this, mHandler);

		mGrid.setAdapter(mBufferdItemAdapter);
		mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				DownloadTaskInfo item = (DownloadTaskInfo) mBufferdItemAdapter.getItem(position);
				// In edit mode a tap removes the episode from the adapter's list and redraws
				// before the task and file are deleted.
				if (mBufferdItemAdapter.isEditMode()) {
					mBufferdItemAdapter.getItems().remove(item);
					mBufferdItemAdapter.notifyDataSetChanged();
					deleteItem(item);
				} else {
					if (item == null)
						return;
					// Only items whose getSpeedEnabled() is "2" are played; a tap on any other
					// item does nothing.
					if (item.getSpeedEnabled().equals("2")) {
						try {
							Intent intent = new Intent(mContext, VodDetailNewActivity.class);
							intent.putExtra("programNameLocal", StringUtils.isEmpty(item.getType())?item.getUrl():item.getType());
							intent.putExtra("programID", item.getTitle()); // 剧id
							intent.putExtra("programName", item.getUrl()); // 剧名
							intent.putExtra("episodeID", item.getPath()); // 集id
							intent.putExtra("episodeName", item.getType()); // 集名
							String suffixStr = item.getTag();
							String fileFormat = suffixStr.substring(suffixStr
															.lastIndexOf('/'));
							// path字段传入cmsid_videoId_文件后缀名类型
							String localStr = "http://127.0.0.1:1935/"  + item.getTitle() + "_" + item.getPath() + fileFormat;
							intent.putExtra("path",localStr);
							mContext.startActivity(intent);

						} catch (Exception e) {
							DebugLog.logErrorTagged("mingliCache","play video error");
							Logger2.logError(e);
						}
					}
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The listener is added here and removed in onStop, so the list is refreshed only while
		// the screen is visible. notifyTaskListListeners is called right after adding so the new
		// listener can fill the grid without waiting for a task change.
		cacheManager.addTaskListListener(mListener);
		cacheManager.notifyTaskListListeners();
	}

	@Override
	protected void onStop() {
		super.onStop();
		cacheManager.removeTaskListListener(mListener);
	}

	private TaskListListener mListener = new TaskListListener() {

		@Override
		public void onTaskListChanged(ArrayList<DownloadTaskInfo> localTasks, ArrayList<DownloadTaskInfo> cachedTasks, ArrayList<DownloadTaskInfo> runningTasks, ArrayList<DownloadTaskInfo> waitingTasks) {
			itemsLocal = localTasks;
			// cacheItems is cleared on every call, so a null or empty cachedTasks leaves the grid
			// empty.
			cacheItems.clear();
			if (cachedTasks != null && cachedTasks.size() > 0) {
				int size = cachedTasks.size();
				for (int i=0;i<size;i++) {
					DownloadTaskInfo dt = cachedTasks.get(i);
					// Matching is by getTitle(), which the rest of the code also passes on as the
					// program id.
					if (dt.getTitle().equals(mProgramId)) {
						cacheItems.add(dt);
					}
				}
			}
			// The title is set through the handler rather than directly.
			mHandler.sendEmptyMessage(8738);
			if (mBufferdItemAdapter != null) {
				// The adapter is handed cacheItems itself on each call.
				mBufferdItemAdapter.setItems(cacheItems);
				mBufferdItemAdapter.notifyDataSetChanged();
			}
		}
	};
}
