/*
 * Shows finished downloads in a grid with one cell per program, under a header panel for the first
 * running task (or else the first paused one) and the free storage text. While the screen is
 * visible, two listeners are registered with the DownloadTaskManager. The task-list listener
 * regroups completed episodes by program, hands the result to the grid adapter and posts a message
 * to the handler. The change listener posts a refresh message, and the handler then redraws the
 * header through updateView. Edit mode and the clean-all dialog delete whole programs, meaning
 * every grouped episode's task and its folder.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsazo.sanping.master.activity.VodDetailNewActivity;
import com.torsazo.sanping.master.views.CircleProgressView;
import com.torsazo.sanping.master.views.CustomAlertDialog;

import app.collection.CollectionManager;
import app.collection.DateFormatter;
import app.cache.FileUtils2;
import app.cache.StorageInfo;
import app.image.ImageLoader2;
import app.log.DebugLog;
import app.collection.StringUtils;
import app.download2.DownloadPaths;
import app.download2.DownloadTaskManager;
import app.download2.TaskChangeListener;
import app.download2.TaskListListener;
import app.download.model.DownloadTaskInfo;
import com.torsazo.sanping.gudou.R;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.home.AppManager;
import app.ui.adapter.DownloadedMovieAdapter;
import app.portal.util2.FileSizeUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import app.report.util.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MyBufferCenterActivity extends Activity{
    private ImageView backButton;
    private TextView editText;// 编辑
    private TextView cleanAllButton;// 清空任务
    private RelativeLayout emptyLayout;

    //正在下载
    private RelativeLayout downloadingLayout;
    private TextView gapText;
    private ProgressBar downloadProgressBar;//正在下载
    private TextView speedText, sizeText;
    private TextView remainText;// 磁盘剩余
    private TextView statusText;//下载状态
    /**
     * Circular gauge; updateView always sets its maximum to 100 and feeds it a percentage.
     */
    private CircleProgressView circleProgressView ;
    private ImageView firstImage, circleBackground;

    private Context context;
    private GridView gridView;
    private DownloadedMovieAdapter gridAdapter;
    //列表
    private ArrayList<DownloadTaskInfo> completedList = new ArrayList<DownloadTaskInfo>();//已下载的
    private ArrayList<DownloadTaskInfo> waitingList = new ArrayList<DownloadTaskInfo>();//等待中的
    private ArrayList<DownloadTaskInfo> suspendedList = new ArrayList<DownloadTaskInfo>();//暂停的
    /**
     * Stays null until the first onTaskListChanged call, because it has no initializer.
     */
    private ArrayList<DownloadTaskInfo> runningList;//下载中
    private ArrayList<DownloadTaskInfo> displayList = new ArrayList<DownloadTaskInfo>();//显示列表

    /**
     * Head of the running list, or null when nothing is running; updateView picks its header
     * layout from this.
     */
    private DownloadTaskInfo currentItem;
    private int completedCount = 0;

    /**
     * Keyed by getTitle, which serves as the program id; holds that program's completed episodes
     * and is rebuilt on every task-list callback.
     */
    private HashMap<String,ArrayList<DownloadTaskInfo>> episodesByProgram = new HashMap<String, ArrayList<DownloadTaskInfo>>();
    /**
     * Keys map to themselves and act only as a set of program ids; iterating this HashMap sets the
     * grid order, which is hash order and not completion order.
     */
    private HashMap<String,String> programIds = new HashMap<String, String>();
    private DownloadTaskManager downloadManager;
    private CustomAlertDialog confirmDialog;
    /**
     * Mirrored into the adapter through setEditMode, which decides whether a grid tap deletes or
     * opens.
     */
    private boolean editMode = false;//编辑模式(是否删除)

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 任务列表变化
                case 4369:
                    updateView();
                    break;
                // 没有已下载的任务
                case 4370:
                    emptyLayout.setVisibility(View.VISIBLE);
                    break;
                // 有已下载的任务
                case 4371:
                    emptyLayout.setVisibility(View.GONE);
                    updateView();
                    break;
            }

        }
    } ;

    /**
     * Must run after setContentView, since every lookup here reads the inflated layout.
     */
    private void initViews(){
        circleProgressView = (CircleProgressView) findViewById(ViewIds.circleProgressbar);
        statusText = (TextView)findViewById(ViewIds.tv_first_cache_status);
        remainText = (TextView) findViewById(ViewIds.remain_textView2);
        emptyLayout = (RelativeLayout) findViewById(ViewIds.rl_cache_emptyview);

        downloadingLayout = (RelativeLayout) findViewById(ViewIds.rl_downloading);
        downloadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,MyBufferingActivity.class);
                startActivity(intent);
            }
        });
        gapText = (TextView) findViewById(ViewIds.gap_3);
        downloadProgressBar = (ProgressBar) findViewById(ViewIds.download_progress);
        // The bar shows a percentage, so updateView fills it with values from 0 to 100.
        downloadProgressBar.setMax(100);
        speedText = (TextView) findViewById(ViewIds.first_buffer_speed);
        sizeText = (TextView) findViewById(ViewIds.first_buffer_size);
        firstImage = (ImageView) findViewById(ViewIds.img_first_dl);
        circleBackground = (ImageView) findViewById(ViewIds.bg_circle_progress);

        gridView = (GridView) findViewById(ViewIds.grid_cache);
        backButton = (ImageView) findViewById(ViewIds.iv_my_cache_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 编辑和清空
        editText = (TextView) findViewById(ViewIds.edit);
        // Both buttons share one listener, which tells them apart by view id.
        editText.setOnClickListener(buttonClickListener);
        cleanAllButton = (TextView) findViewById(ViewIds.clean_all);
        cleanAllButton.setOnClickListener(buttonClickListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reports the page view with a page code, the localized page name and the formatted
        // current time.
        CollectionManager.obtain(getApplicationContext()).sendAppPage("0710", MyBufferCenterActivity.this.getResources()
                .getString(StringResources.page_mine_download), DateFormatter.format2(System.currentTimeMillis()));
        setContentView(R.layout.my_buffer_center);
        AppManager.getInstance().registerActivity(MyBufferCenterActivity.class.getName(), this);
        context = this;
        // Translucent system bars are only available from KitKat on; the tint manager colors the
        // areas they expose.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.color5);// 标题栏
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setNavigationBarTintResource(R.color.color1);// 导航栏颜色

        }

        // Views must exist before the adapter is attached to gridView below.
        initViews();
        downloadManager = DownloadTaskManager.getInstance(this);

        gridAdapter = new DownloadedMovieAdapter(this, handler);
        gridView.setAdapter(gridAdapter);//设置适配器类
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index displayList, which holds one representative episode per program.
                DownloadTaskInfo info = displayList.get(position);
                // In edit mode the tapped cell is dropped from the adapter first, and then every
                // episode of that program is deleted, not just the representative.
                if(gridAdapter.isEditMode()){
                    gridAdapter.getItems().remove(info);
                    gridAdapter.notifyDataSetChanged();
                    deleteProgramFiles(info);
                }else{
                    // A local path of "0" plays the episode directly; any other value opens the
                    // per-program episode list.
                    if( "0".equals(info.getLocalPath())){
                        try {
                            Intent intent = new Intent(context, VodDetailNewActivity.class);
                            // Falls back to getUrl, which is also sent as programName, when the
                            // type is empty.
                            intent.putExtra("programNameLocal", StringUtils.isEmpty(info.getType()) ? info.getUrl() : info.getType());
                            intent.putExtra("programID", info.getTitle());
                            intent.putExtra("programName",info.getUrl());
                            intent.putExtra("episodeID", info.getPath());
                            intent.putExtra("episodeName", info.getType());
                            String tag = info.getTag();
                            // The substring keeps the leading slash. For example, title "p1", path
                            // "e2" and tag "a/index.m3u8" give a URL ending in
                            // "/p1_e2/index.m3u8". Any exception while building it, such as from a
                            // null tag, is logged and nothing opens.
                            String substring = tag.substring(tag.lastIndexOf('/'));
                            intent.putExtra("path", "http://127.0.0.1:1935/" + info.getTitle() + "_" + info.getPath() + substring);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            DebugLog.e("demoCache", "play video error");
                            Logger2.logException(e);
                        }

                    }else{
                        Intent intent = new Intent(context,MyBufferedItemActivity.class);
                        intent.putExtra("programId",info.getTitle());
                        startActivity(intent);
                    }
                }

            }
        });

    }

    /**
     * Depends on the grouping from the most recent task-list callback, so info must belong to a
     * program grouped there.
     */
    private void deleteProgramFiles(DownloadTaskInfo info){
        ArrayList<DownloadTaskInfo> tmpList = episodesByProgram.get(info.getTitle());
        deleteEpisodes(tmpList);
    }

    /**
     * For each episode, removes the manager task and recursively deletes the folder named
     * title_path under the download directory, the same title_path pair used in the playback URL.
     */
    private void deleteEpisodes(ArrayList<DownloadTaskInfo> episodes){
        for(DownloadTaskInfo info : episodes){
            DownloadTaskManager.getInstance().removeTask(info.getTaskId());
            FileUtils2.deleteFile(DownloadPaths.downloadDir + File.separator + info.getTitle()+"_"+info.getPath(),true);
        }
    }

    /**
     * Redraws the header in three ways: a running task with live progress, the first paused task
     * with a suspend icon, or a hidden panel when neither exists.
     */
    private void updateView(){
        if(remainText != null){
            remainText.setText(StorageInfo.formatAvailableSize(context));
        }
        if (currentItem != null) {
            downloadingLayout.setVisibility(View.VISIBLE);
            gapText.setVisibility(View.VISIBLE);
            if(currentItem != null && currentItem.getTotalCount() != 0 ){
                // Worked example: 37 done of 120 total gives 0.3083 × 100 = 30.83, which truncates
                // to 30.
                int count = (int) (((float)currentItem.getDoneCount() / currentItem.getTotalCount()) * 100);
                downloadProgressBar.setProgress(count);
                circleProgressView.setMaxProgress(100);
                circleProgressView.setProgress(count);
                String calcDownloadSpeed = currentItem.getSpeed();
                speedText.setText(calcDownloadSpeed);
                int size = suspendedList.size();
                sizeText.setText(FileSizeUtil.getInstance().formatSize(currentItem.calcDownloadedSize()) + "/" + FileSizeUtil.getInstance().formatSize(currentItem.getTotalSize()) + "" + size + "");
                circleBackground.setVisibility(View.VISIBLE);
                circleBackground.setImageResource(DrawableIds.cache_download_2);
            }else{
                downloadProgressBar.setProgress(0);
            }

            // Only the "2" branch does more than clear the status text.
            if ("2".equals(currentItem.getSpeedEnabled())) {
                statusText.setText("");
                // 下载完成后刷新列表; 若正在下载列表仍有该任务(重新下载中)则不再刷新, 否则会循环刷新
                if (!runningList.contains(currentItem)) {
                    downloadManager.addTaskListListener(cacheListener);
                    downloadManager.notifyTaskListListeners();
                }
            } else if ("1".equals(currentItem.getSpeedEnabled())) {
                statusText.setText("");
            } else if ("0".equals(currentItem.getSpeedEnabled())) {
                statusText.setText("");
            } else if ("3".equals(currentItem.getSpeedEnabled())) {
                statusText.setText("");
            } else if ("4".equals(currentItem.getSpeedEnabled())) {
                statusText.setText("");
            }

        } else {
            // With no running task, the panel falls back to the first paused task, if there is
            // one.
            if (suspendedList != null && suspendedList.size() > 0) {
                downloadingLayout.setVisibility(View.VISIBLE);
                gapText.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance(context).displayImage(suspendedList.get(0).getFileUrl(), firstImage, DrawableIds.common_body_bg, 90, 110, null);
                circleBackground.setVisibility(View.VISIBLE);
                circleBackground.setImageResource(DrawableIds.cache_suspend);

                // Uses the same percentage formula as the running case, but on the paused head.
                int p = (int) (((float)suspendedList.get(0).getDoneCount() / suspendedList.get(0).getTotalCount()) * 100);
                circleProgressView.setMaxProgress(100);
                circleProgressView.setProgress(p);
                downloadProgressBar.setMax(100);
                downloadProgressBar.setProgress(p);
            } else {
                // With nothing running or paused, the whole panel and gap are hidden.
                gapText.setVisibility(View.GONE);
                downloadingLayout.setVisibility(View.GONE);
                firstImage.setImageResource(DrawableIds.common_default_channel_logo);
                circleBackground.setVisibility(View.GONE);
                circleProgressView.setVisibility(View.GONE);
                downloadProgressBar.setProgress(0);
            }
            statusText.setText("暂无正在下载的任务");
            speedText.setText("");
            // Shows only the paused count, such as "3", or an empty string when the list is null.
            sizeText.setText((suspendedList != null ? ("" + suspendedList.size()) : "") + "");
        }
    }

    /**
     * Each entry in the list is one program's representative, so each call clears that program's
     * whole episode group.
     */
    private void deleteItems(ArrayList<DownloadTaskInfo> list){
        for (DownloadTaskInfo info : list){
           deleteProgramFiles(info);
        }
    }
    /**
     * When the grid is empty, both buttons open MyBufferingActivity instead of editing or
     * clearing.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == editText.getId()) {
                if (displayList.size() != 0) {
                    if (editMode) {
                        editMode = false;
                        editText.setText(getResources().getString(StringResources.my_remind_delete));
                    } else {
                        editMode = true;
                        editText.setText(getResources().getString(StringResources.my_remind_finish));
                    }
                    gridAdapter.setEditMode(editMode);
                    gridAdapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent(context, MyBufferingActivity.class);
                    startActivity(intent);
                    return;
                }
            } else if (v.getId() == cleanAllButton.getId()) {
                if (displayList.size() != 0) {
                    // The dialog is built once and reused. Its confirm handler reads the
                    // displayList field, which is the same list object cleared and refilled by
                    // every callback, so it deletes whatever is currently shown.
                    if (confirmDialog == null) {
                        final String message = getResources().getString(StringResources.my_buffered_confirm);
                        confirmDialog = new CustomAlertDialog(context, R.style.MyDialog, message);
                        confirmDialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
                            @Override
                            public void onCancel2() {
                                confirmDialog.dismiss();
                            }

                            @Override
                            public void onConfirm() {
                                confirmDialog.dismiss();
                                editMode = false;
                                editText.setText(getResources().getString(StringResources.my_remind_delete));
                                // Files and tasks are deleted before the adapter's items are
                                // cleared. Edit mode is reset, but the adapter's own flag is not
                                // changed here.
                                deleteItems(displayList);
                                gridAdapter.getItems().clear();
                                gridAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    confirmDialog.show();
                } else {
                    Intent intent = new Intent(context, MyBufferingActivity.class);
                    startActivity(intent);
                    return;
                }
            }
        }
    };


    /**
     * Runs each time the manager publishes its lists. It rebuilds the program grouping from
     * scratch and then tells the handler whether any completed tasks exist.
     */
    private TaskListListener cacheListener = new TaskListListener() {

        @Override
        public void onTaskListChanged(ArrayList<DownloadTaskInfo> cList, ArrayList<DownloadTaskInfo> wList, ArrayList<DownloadTaskInfo> pList, ArrayList<DownloadTaskInfo> lstRunning) {
            completedList = cList;
            waitingList = wList;
            suspendedList = pList;
            runningList = lstRunning;

            if(runningList == null ||runningList.size() <= 0 ){
                DebugLog.d("demoCache", "  lstRunning null  ---");
                currentItem = null;
            }else{
                DebugLog.d("demoCache","  lstRunning " + runningList.get(0).getUrl());
                // Only the first running task is shown; its image is loaded immediately into the
                // header.
                currentItem = runningList.get(0);
                ImageLoader2.getInstance(context).displayImage(currentItem.getFileUrl(), firstImage, DrawableIds.common_body_bg, 90, 110, null);
            }
            // Cleared first so repeated callbacks don't accumulate duplicate programs or episodes.
            programIds.clear();
            displayList.clear();
            episodesByProgram.clear();

            if(completedList != null && completedList.size() > 0){

                for (int i = 0; i < completedList.size(); i++) {
                    completedCount = 0;
                    DownloadTaskInfo info = completedList.get(i);
                    // Only completed entries whose getSpeedEnabled is "2" are grouped; other
                    // entries in the list are skipped.
                    if("2".equals(info.getSpeedEnabled())){

                        DebugLog.d("demoCache", "下载完的 getProgramName(): " + info.getUrl() + ", getProgramId: " + info.getTitle() + ", getEpisodeTitileName: " + info.getType());
                        if(!programIds.containsValue(info.getTitle())){
                            programIds.put(info.getTitle(),info.getTitle());
                        }
                        ArrayList<DownloadTaskInfo> tmpList = episodesByProgram.get(info.getTitle());
                        if(tmpList == null){
                            tmpList = new ArrayList<DownloadTaskInfo>();
                        }
                        // The duplicate check relies on DownloadTaskInfo's equals.
                        if(!tmpList.contains(info)){
                            tmpList.add(info);
                        }
                        if(tmpList != null){
                            episodesByProgram.put(info.getTitle(),tmpList);
                        }
                        completedCount++;
                    }
                }
                // The representative of each program is its first grouped episode, which is its
                // earliest entry in completedList.
                Iterator<Map.Entry<String, String>> it = programIds.entrySet().iterator();
                while (it.hasNext()) {
                    String programId = it.next().getValue();
                    ArrayList<DownloadTaskInfo> tmpTasks = episodesByProgram.get(programId);
                    displayList.add(tmpTasks.get(0));
                }

                // The adapter gets the full grouping and the representatives, so each cell can
                // show its program's episodes.
                if (gridAdapter != null) {
                    gridAdapter.setData(episodesByProgram,displayList);
                    gridAdapter.notifyDataSetChanged();
                }
            }

            // The choice rests on the raw completed list, so a non-empty list with no "2" entries
            // still sends 4371 and shows an empty grid without the empty view.
            if (completedList == null || completedList.size() == 0) {
                handler.sendEmptyMessage(4370);
            } else {
                handler.sendEmptyMessage(4371);
            }
        }

    };
    /**
     * Carries no data, so it triggers only a header redraw through message 4369.
     */
    private TaskChangeListener refreshListener = new TaskChangeListener() {
        @Override
        public void onTaskChanged() {
            handler.sendEmptyMessage(4369);
        }
    };



    @Override
    protected void onResume() {
        super.onResume();
        // Storage may have changed while away, for example after deletions in another screen.
        if (remainText != null) {
            remainText.setText(StorageInfo.formatAvailableSize(context));
        }
        // Registering before notifying lets the listener receive the current lists at once; the
        // change listener is added afterwards.
        downloadManager.addTaskListListener(cacheListener);
        downloadManager.notifyTaskListListeners();
        downloadManager.addChangeListener(refreshListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registrations in onResume, so no callbacks touch the views while the
        // screen is hidden.
        downloadManager.removeTaskListListener(cacheListener);
        downloadManager.removeChangeListener(refreshListener);
    }
}
