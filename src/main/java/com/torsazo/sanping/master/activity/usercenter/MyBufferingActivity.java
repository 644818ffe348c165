/*
 * Shows download tasks in a three-column grid and lets the user pause, resume or delete them. The
 * download manager pushes its lists to downloadListener, which copies each cached task whose
 * status string is not "2" into selectedTasks, the list the adapter displays. refreshListener
 * turns each task change into message 4369, and the handler then refreshes the adapter on the main
 * thread unless edit mode is on. Both download listeners and the auth listener are attached in
 * onResume and detached in onStop. Item clicks delete a task in edit mode and otherwise toggle
 * that one task between pausing and enqueuing.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.DefaultItemAnimator;

import com.torsazo.sanping.master.views.CustomAlertDialog;

import app.sync.listener.AdvListener;
import app.download2.TaskChangeListener;
import app.download2.TaskListListener;
import app.download2.DownloadPaths;
import app.download2.DownloadTaskManager;
import app.download.model.DownloadTaskInfo;
import app.main.ViewIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import com.torsazo.sanping.gudou.R;
import app.home.AppManager;
import app.ui.adapter.CacheListAdapter;
import app.toast.ToastUtil;
import app.util.AppState;
import app.util.Prefs;
import app.log.DebugLog;
import app.cache.FileUtils2;
import app.auth.AuthManager;

import java.io.File;
import java.util.ArrayList;

public class MyBufferingActivity extends Activity implements AdvListener {
	public RecyclerView recyclerView;
	public DownloadTaskManager downloadManager;
	public CacheListAdapter adapter;
	/**
	 * Holds the last cachedList handed to downloadListener; each call replaces it rather than
	 * merging.
	 */
	public ArrayList<DownloadTaskInfo> cachedTasks;
	// 编辑控件
	public ImageView backButton;
	public TextView editButton;
	public TextView cleanAllButton;
	public TextView suspendAllView;
	public CustomAlertDialog deleteDialog;
	public CustomAlertDialog pauseDialog;
	public CustomAlertDialog startDialog;
	public Context context;
	public DownloadTaskInfo currentTask;
	/**
	 * Backing list for the adapter and the target of delete-all, pause-all and start-all; in this
	 * class tasks are only added by downloadListener and only cleared by the delete-all confirm,
	 * so it grows across list updates.
	 */
	public ArrayList<DownloadTaskInfo> selectedTasks = new ArrayList<DownloadTaskInfo>();
	// 是否暂停
	public boolean paused = false;
	// 是否处于编辑状态
	public boolean editMode = false;

	/**
	 * Listener callbacks reach the adapter through message 4369 on this handler; refreshes are
	 * skipped while the adapter is in edit mode.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4369: {
				DebugLog.logVerboseTagged("jdoeMobileDl", "更新下载状态");
				if (adapter != null && !adapter.isEditMode()) {
					adapter.refresh();
				}
			}
				break;
			}
		}
	};
	/**
	 * The edit and clean-all buttons share this listener and are told apart by view id. The edit
	 * branch flips editMode, swaps the label between the delete and finish strings and pushes the
	 * mode to the adapter.
	 */
	public View.OnClickListener actionClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 编辑按钮
			if (v.getId() == editButton.getId()) {
				if (editMode) {
					editMode = false;
					editButton.setText(getResources().getString(StringResources.my_remind_delete));
				} else {
					editMode = true;
					editButton.setText(getResources().getString(StringResources.my_remind_finish));
				}
				adapter.setEditMode(editMode);
				adapter.refresh();
			}
			// 清空所有按钮
			else if (v.getId() == cleanAllButton.getId()) {
				// The confirm dialog is built on first use and kept in deleteDialog, so later
				// clicks reuse the same dialog and listener.
				if (deleteDialog == null) {
					String msg = getResources().getString(StringResources.my_buffered_confirm);
					deleteDialog = new CustomAlertDialog(context, R.style.MyDialog, msg);
					deleteDialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
						@Override
						public void onConfirm() {
							deleteDialog.dismiss();
							editMode = false;
							editButton.setText(getResources().getString(StringResources.my_remind_delete));
							adapter.setEditMode(editMode);
							// Deleting must come before clear: deleteTasks walks this same list,
							// so clearing first would delete nothing.
							deleteTasks(selectedTasks);
							selectedTasks.clear();
							adapter.refresh();
						}

						@Override
						public void onCancel2() {
							deleteDialog.dismiss();
						}

					});
				}
				deleteDialog.show();
			}
		}
	};

	/**
	 * Must run after setContentView, and before onCreate sets the adapter on recyclerView.
	 */
	public final void initViews() {
		suspendAllView = (TextView) findViewById(ViewIds.suspend_all);
		suspendAllView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// paused chooses between the pause-all and start-all dialogs; each dialog is built
				// once on first use and reused afterwards.
				if (!paused) {
					if (pauseDialog == null) {
						String msg = getResources().getString(StringResources.my_pause_confirm);
						pauseDialog = new CustomAlertDialog(context, R.style.MyDialog, msg);
						pauseDialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
							@Override
							public void onConfirm() {
								pauseDialog.dismiss();
								editMode = false;
								suspendAllView.setText("");
								paused = true;
								// Pause-all cancels every task in selectedTasks by id; the adapter
								// is refreshed only when the list is non-empty.
								if (selectedTasks != null && selectedTasks.size() > 0) {
									for (int i = 0; i < selectedTasks.size(); i++) {
										DownloadTaskInfo task = selectedTasks.get(i);
										DownloadTaskManager.getInstance().cancelTask(task.getTaskId());
									}
									adapter.refresh();
								}
							}

							@Override
							public void onCancel2() {
								pauseDialog.dismiss();
							}

						});
					}
					pauseDialog.show();
				} else {
					if (startDialog == null) {
						String msg = getResources().getString(StringResources.my_start_confirm);
						startDialog = new CustomAlertDialog(context, R.style.MyDialog, msg);
						startDialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
							@Override
							public void onConfirm() {
								startDialog.dismiss();
								editMode = false;
								suspendAllView.setText("");
								paused = false;
								if (selectedTasks != null && selectedTasks.size() > 0) {
									for (int i = 0; i < selectedTasks.size(); i++) {
										DownloadTaskInfo task = selectedTasks.get(i);
										// Start-all enqueues every selected task except those
										// whose status string is "1".
										if (!("1".equals(task.getSpeedEnabled()))) {
											DownloadTaskManager.getInstance().enqueueTask(task);
										}
									}
									adapter.refresh();
								}
							}

							@Override
							public void onCancel2() {
								startDialog.dismiss();
							}
						});
					}
					startDialog.show();
				}

			}
		});

		recyclerView = (RecyclerView) findViewById(ViewIds.grid_cache);
		GridLayoutManager layoutManager = new GridLayoutManager(MyBufferingActivity.this, 3);
		layoutManager.setOrientation(GridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);

		// 返回
		backButton = (ImageView) findViewById(ViewIds.iv_my_cache_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyBufferingActivity.this.finish();
			}
		});
		editButton = (TextView) findViewById(ViewIds.edit);
		editButton.setOnClickListener(actionClickListener);

		cleanAllButton = (TextView) findViewById(ViewIds.clean_all);
		cleanAllButton.setOnClickListener(actionClickListener);
	}

	/**
	 * Only cachedList is read; the pausing, downloading and waiting lists are ignored. Tasks with
	 * status "2" are skipped, and the rest are appended once each, judged by contains. A task
	 * already in selectedTasks keeps its place. Example: selectedTasks [A] and cachedList [A,
	 * B("2"), C] give [A, C].
	 */
	public TaskListListener downloadListener = new TaskListListener() {
		@Override
		public void onTaskListChanged(ArrayList<DownloadTaskInfo> cachedList, ArrayList<DownloadTaskInfo> pausingList,
				ArrayList<DownloadTaskInfo> downloadingList, ArrayList<DownloadTaskInfo> waitingList) {
			cachedTasks = cachedList;
			if (cachedTasks != null && cachedTasks.size() > 0) {
				for (int i = 0; i < cachedTasks.size(); i++) {
					DownloadTaskInfo task = cachedTasks.get(i);
					if ("2".equals(task.getSpeedEnabled())) {
						continue;
					}
					if (!selectedTasks.contains(task)) {
						selectedTasks.add(task);
					}
				}
			}
			// adapter is null until onCreate builds it; a callback before then only fills
			// selectedTasks.
			if (adapter != null) {
				adapter.setItems(selectedTasks);
				adapter.refresh();
			}
		}
	};
	/**
	 * Forwards task changes as message 4369 rather than touching the adapter, so the refresh runs
	 * on the handler's thread.
	 */
	public TaskChangeListener refreshListener = new TaskChangeListener() {
		@Override
		public void onTaskChanged() {
			handler.sendEmptyMessage(4369);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_buffering);
		AppManager.getInstance().registerActivity(MyBufferingActivity.class.getName(), MyBufferingActivity.this);
		context = this;
		initViews();
		downloadManager = DownloadTaskManager.getInstance(this);
		adapter = new CacheListAdapter(this, handler);
		recyclerView.setAdapter(adapter);
		DefaultItemAnimator animator = new DefaultItemAnimator();
		recyclerView.setItemAnimator(animator);
		adapter.setListener(new CacheListAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View v, int position) {
				// position indexes selectedTasks, the list handed to the adapter in
				// downloadListener.
				DownloadTaskInfo task = selectedTasks.get(position);
				// In edit mode a click removes the item from the adapter and deletes the task and
				// its file at once, with no confirm dialog.
				if (adapter.isEditMode()) {
					adapter.removeItem(position);
					deleteTask(task);
				} else {
					// Outside edit mode a click does nothing on a non-Wi-Fi connection unless the
					// mobile_download preference is on; a toast explains why.
					if (!Prefs.getBoolean("mobile_download") && !AppState.isWifiConnected()) {
						ToastUtil.showIconToast(getString(StringResources.download_not_allowded_mobile));
						return;
					}
					if (task != null) {

						if (task.getSpeedEnabled().equals("2")) {
							return;
						}
						// Status "0" or "1" pauses the task. If every shown item then reads "3",
						// paused is set, so the next toggle click offers start-all.
						if (task.getSpeedEnabled().equals("0") || task.getSpeedEnabled().equals("1")) {
							DownloadTaskManager.getInstance().pauseTask(task.getTaskId());
							ArrayList<DownloadTaskInfo> shows = adapter.getItems();
							if (shows != null && shows.size() > 0) {
								boolean flag = true;
								for (int i = 0; i < shows.size(); i++) {
									if (!shows.get(i).getSpeedEnabled().equals("3")) {
										flag = false;
										break;
									}
								}
								if (flag) {
									editMode = false;
									suspendAllView.setText("");
									paused = true;
								}
							}
						} else if (task.getSpeedEnabled().equals("3") || task.getSpeedEnabled().equals("4")) {
							DownloadTaskManager.getInstance().enqueueTask(task);
							ArrayList<DownloadTaskInfo> shows = adapter.getItems();
							if (shows != null && shows.size() > 0) {
								boolean flag = true;
								for (int i = 0; i < shows.size(); i++) {
									if (shows.get(i).getSpeedEnabled().equals("3")
											|| shows.get(i).getSpeedEnabled().equals("4")) {
										flag = false;
										break;
									}
								}
								if (flag) {
									editMode = false;
									suspendAllView.setText("");
									paused = false;
								}
							}
						}
					}
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		DebugLog.logVerboseTagged("MyBufferingActivity", "onPause");
	}

	@Override
	public void onRestart() {
		super.onRestart();
		DebugLog.logVerboseTagged("MyBufferingActivity", "onRestart");
	}

	@Override
	public void onResume() {
		super.onResume();
		DebugLog.logVerboseTagged("MyBufferingActivity", "onResume");
		// Registering and then notifying pushes the current lists at once, so selectedTasks is
		// filled on each resume, not only on the next change.
		downloadManager.addTaskListListener(downloadListener);
		downloadManager.notifyTaskListListeners();
		// 监听状态改变
		downloadManager.addChangeListener(refreshListener);
		AuthManager.getInstance().addListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		DebugLog.logVerboseTagged("MyBufferingActivity", "onStop");
		// Removal pairs with the registration in onResume; between onPause and onStop the
		// listeners stay attached.
		downloadManager.removeTaskListListener(downloadListener);
		// 取消监听状态改变
		downloadManager.removeChangeListener(refreshListener);
		AuthManager.getInstance().removeListener(this);
	}

	/**
	 * Removes the task from the manager and deletes downloadDir/<title>_<path> with the flag true.
	 */
	public final void deleteTask(DownloadTaskInfo task) {
		DownloadTaskManager.getInstance().removeTask(task.getTaskId());
		FileUtils2.deleteFile(DownloadPaths.downloadDir + File.separator + task.getTitle() + "_" + task.getPath(), true);
	}

	/**
	 * Iterates the list passed in. The delete-all confirm passes selectedTasks and clears it only
	 * afterwards, so the list must not change during the loop.
	 */
	public final void deleteTasks(ArrayList<DownloadTaskInfo> selectedTasks) {
		for (DownloadTaskInfo task : selectedTasks) {
			DownloadTaskManager.getInstance().removeTask(task.getTaskId());
			FileUtils2.deleteFile(DownloadPaths.downloadDir + File.separator + task.getTitle() + "_"
					+ task.getPath(), true);
		}
	}

	/**
	 * 根据鉴权成功的消息，开始下载当前任务
	 */
	public final void handleAuthSuccess(Class<?> eventType, Bundle data, String... eventMessages) {
		// Acts only on the "authsuccess" data type while currentTask is set. It appends
		// cacheDrmData to the task's source URL, stores the result as the dir path and enqueues
		// the task. Example: source "u" and cacheDrmData "?k" give "u?k".
		final String dataType = data.getString("dataType");
		// 鉴权结果发给所有监听者; 本页没有待鉴权的任务时不处理
		if ("authsuccess".equals(dataType) && currentTask != null) {
			final String authUrl = data.getString("playUrl");
			String newAuthPlayUrl = data.getString("cachePlayUrl");
			final String cacheDrmData = data.getString("cacheDrmData");
			// 拼成新的链接
			String finalUrl = currentTask.getSourceUrl() + cacheDrmData;
			DebugLog.logVerboseTagged("jdoeCache", "剧集鉴权成功 开始下载！鉴权拼凑后的 cachePlayUrl: " + newAuthPlayUrl + "    mDrmTask.getMovieUrl(): " + currentTask.getSourceUrl() + "    cacheDrmData:" + cacheDrmData + "  最新的downloadUrl: " + finalUrl);
			currentTask.setDirPath(finalUrl);
			DownloadTaskManager.getInstance().enqueueTask(currentTask);
		}

	}

	@Override
	public void onCallBack(final Class<?> eventType, int eventCode, Bundle data, String... eventMessages) {
		// Only event 983042 has an effect here, through handleAuthSuccess; other codes leave the
		// page unchanged.
		switch (eventCode) {
		// 鉴权成功
		case 983042:
			// 处理鉴权成功的消息，吧任务加到下载任务中
			handleAuthSuccess(eventType, data, eventMessages);
			break;
		case 983043:
			String errType = data.getString("dataType");
			if ("getDanmaku".equals(errType)) {
				return;
			}
			break;
		default:
			break;
		}
	}
}
