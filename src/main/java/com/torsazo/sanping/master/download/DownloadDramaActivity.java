/*
 * Shows the episodes of one program in a grid so the user can pick a resolution level and download
 * episodes. onCreate reads the saved level, then asks VodManager for the program named in the
 * intent extras. The episode list comes back through onCallBack and is bound to an
 * EpisodeCacheAdapter via message 4865. A grid click checks the saved level against the first
 * episode's URL map and may send an authorization request. On "authsuccess", onCallBack builds the
 * download URL from the stored episodeIndex and currentResolution, appends the returned DRM data
 * and starts the download on the stored selectedView. Download manager listeners post message 4864
 * to redraw the grid.
 */
package com.torsazo.sanping.master.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.activity.usercenter.MyBufferCenterActivity;

import app.download2.DownloadTaskManager;
import app.download2.TaskChangeListener;
import app.download2.TaskListListener;
import app.download.model.DownloadTaskInfo;
import com.torsazo.sanping.gudou.R;
import app.main.BaseApplication;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.home.StatusBarActivity;
import app.ui.adapter.EpisodeCacheAdapter;
import app.toast.SingleToast;
import app.toast.ToastUtil;
import app.util.Prefs;
import app.player.config.PlayerConfig;
import app.device.DeviceInfo2;
import app.device.DeviceManager;
import app.auth.AuthManager;
import app.sync.listener.AdvListener;
import user.session.UserSession;
import app.vod.data.VodHelper;
import app.vod.data.VodManager;
import app.log.DebugLog;
import app.cache.StorageInfo;
import logging.tree.TagLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * As an AdvListener, onCallBack receives both VodManager data results and AuthManager
 * authorization results, and onMessage handles the messages this class sends through handler.
 */
public class DownloadDramaActivity extends StatusBarActivity implements AdvListener  {
    private VodManager dataManager = null;
    private Context context;
    /**
     * programId, programName and programType are overwritten in onBarsReset with the intent
     * extras, which are null when an extra is absent.
     */
    private String programId = "";
    private String programName = "";
    private String programType = "";
    private GridView cacheGridView;
    /**
     * Replaced on each "ProgramItem" callback; the first item's URL map alone decides which
     * resolution options are shown and checked for every episode.
     */
    private ArrayList<BeanProgramItem> programItems;
    private LinearLayout resolutionTexts, bitrateBackLayout, bitrateLayout;
    private ImageView resolutionIcon, backButton;
    private EpisodeCacheAdapter cacheAdapter;
    private TextView resolution4Text, resolution3Text, resolution2Text, resolution1Text, resolution0Text;
    private TextView resolutionText, remainText;
    private TranslateAnimation slideInAnimation;  // 展出动画
    private TranslateAnimation slideOutAnimation;// 收回动画
    private RelativeLayout bottomRemainLayout;

    /**
     * Level 0 to 4 that getDownloadUrl uses to pick URLs and bindPrograms uses to highlight an
     * option; it starts from the saved preference and is changed by setResolution.
     */
    private int currentResolution = 0;
    /**
     * Written by requestEpisodeAuth and read later by the "authsuccess" branch of onCallBack, so
     * both refer to the same clicked episode.
     */
    private int episodeIndex = 0; // 集索引
    private int resolution = 3;
    /**
     * Kept between getDownloadUrl calls, so a call that cannot select new URLs returns the first
     * URL of the previous list.
     */
    private String[] bitrates; // 码率列表
    private ArrayList<DownloadTaskInfo> downloadTasks;

    /**
     * Set just before requestEpisodeAuth; startDownload is given this view once authorization
     * succeeds.
     */
    private View selectedView;

    /**
     * Posts 4864 rather than updating the adapter inside the callback, so the grid refresh happens
     * in onMessage.
     */
    private TaskListListener downloadListener = new TaskListListener() {

        @Override
        public void onTaskListChanged(ArrayList<DownloadTaskInfo> running, ArrayList<DownloadTaskInfo> waiting,
                                      ArrayList<DownloadTaskInfo> suspended, ArrayList<DownloadTaskInfo> completed) {


            // Only the running list is kept; the waiting, suspended and completed lists are not
            // stored.
            downloadTasks = running;
            handler.sendEmptyMessage(4864);

        }
    };

    /**
     * Any task change also posts 4864, so the grid redraws.
     */
    private TaskChangeListener taskListener = new TaskChangeListener() {
        @Override
        public void onTaskChanged() {
            handler.sendEmptyMessage(4864);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
        setContentView(R.layout.vod_detail_cache);
        LayoutInflater.from(this);
        context = this;

        // The order matters: onBarsReset calls dataManager.select, so initDataManager must run
        // before it or dataManager would still be null.
        initViews();
        // initialize data manager
        initDataManager();
        // read intent extras and request program data
        onBarsReset();
        // create animation
        initAnimations();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
        // These two removals pair with the additions in registerListeners.
        DownloadTaskManager.getInstance().removeTaskListListener(downloadListener);
        DownloadTaskManager.getInstance().removeChangeListener(taskListener);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Available storage is shown again on every resume, so it reflects downloads made while
        // the screen was hidden.
        if(remainText!=null) {
            remainText.setText(StorageInfo.formatAvailableSize(context));
        }
        registerListeners();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterListeners();
    }

    @Override
    public void onBarsReset() {
        // Each request uses the current intent; programName and programType are later copied onto
        // every returned item.
        programId = getIntent().getStringExtra("programID");
        programName = getIntent().getStringExtra("programName");
        programType = getIntent().getStringExtra("programType");
        DebugLog.v("DownloadDramaActivity", "mProgramID: " + programId + "  mProgramName: " + programName + " 节目类型标识：" + programType);
        // The result comes back through onCallBack with dataType "ProgramItem" and is then bound via
        // message 4865.
        dataManager.select(VodHelper.buildProgramJson(programId).toString());

    }

    private void registerListeners() {
        // Listeners are added on every resume. Only the data and auth listeners are removed in
        // onStop; the download listeners are removed in onDestroy.
        dataManager.addListener(this);
        AuthManager.getInstance().addListener(this);
        DownloadTaskManager.getInstance().addTaskListListener(downloadListener);
        DownloadTaskManager.getInstance().addChangeListener(taskListener);
    }

    public void unregisterListeners() {
        dataManager.removeListener(this);
        AuthManager.getInstance().removeListener(this);
    }

    private void initAnimations() {
        Animation inAnima = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);
        Animation outAnima = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_top);
    }

    private void initDataManager() {
        dataManager = VodManager.getInstance();
    }


    /**
     * Finds the views, wires them to clickListener, builds the slide animations and applies the
     * saved resolution to the label, leaving every option panel hidden.
     */
    public void initViews() {
        resolutionText = (TextView) findViewById(ViewIds.tv_cache_resolution);
        resolutionTexts = (LinearLayout) findViewById(ViewIds.rl_cache_bitrate_container);
        bitrateBackLayout = (LinearLayout) findViewById(ViewIds.ll_bitrate_back);
        resolutionIcon = (ImageView) findViewById(ViewIds.iv_cache_resolution);
        resolutionIcon.setOnClickListener(clickListener);
        resolutionTexts.setOnClickListener(clickListener);
        remainText = (TextView) findViewById(ViewIds.remain_textView2);
        backButton = (ImageView) findViewById(ViewIds.iv_cache_back);
        backButton.setOnClickListener(clickListener);

        bitrateLayout = (LinearLayout) findViewById(ViewIds.ll_bitrate);
        cacheGridView = (GridView) findViewById(ViewIds.vod_cache_gridView1);

        resolution4Text = (TextView) findViewById(ViewIds.tv_resolution4);
        resolution3Text = (TextView) findViewById(ViewIds.tv_resolution3);
        resolution2Text = (TextView) findViewById(ViewIds.tv_resolution2);
        resolution1Text = (TextView) findViewById(ViewIds.tv_resolution1);
        resolution0Text = (TextView) findViewById(ViewIds.tv_resolution0);

        resolution4Text.setOnClickListener(clickListener);
        resolution3Text.setOnClickListener(clickListener);
        resolution2Text.setOnClickListener(clickListener);
        resolution1Text.setOnClickListener(clickListener);
        resolution0Text.setOnClickListener(clickListener);

        // The Y values are fractions of the view's own height: slide-in moves from -1.0 (one
        // height above) to 0 in 300 ms, and slide-out moves the reverse way.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideInAnimation.setDuration(300);
        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        slideOutAnimation.setDuration(300);
        bottomRemainLayout = (RelativeLayout) findViewById(ViewIds.rl_buttom_remain);
        bottomRemainLayout.setOnClickListener(clickListener);

        // 为分辨率初始化
        resolution = Prefs.getInt("resolution");
        // A saved value of -1 becomes 3; a value outside 0..4, for example 7, matches no branch,
        // so currentResolution stays 0 and the label keeps its layout text.
        if (resolution == -1) { // 默认显示为高清
            resolution = 3;
        }
        if (resolution == 4) {
            resolutionText.setText("超清");
            currentResolution = 4;
        } else {
            if (resolution == 3) {
                resolutionText.setText("高清");
                currentResolution = 3;
            } else {
                if (resolution == 2) {
                    currentResolution = 2;
                    resolutionText.setText("标清");
                } else {
                    if (resolution == 1) {
                        resolutionText.setText("流畅");
                        currentResolution = 1;
                    } else {
                        if (resolution == 0) {
                            resolutionText.setText("自动");
                            currentResolution = 0;
                        }
                    }
                }
            }
        }

        bitrateBackLayout.setVisibility(View.GONE);
        bitrateLayout.setVisibility(View.GONE);
        resolutionTexts.setVisibility(View.GONE);
    }

    /**
     * Makes the options visible for keys "0" to "4" present in the URL map and colors the current
     * one with color9; it never sets an option to GONE. It creates the adapter on the first call
     * only and then gives it the latest episodes. It returns at once when no items have arrived.
     */
    private void bindPrograms() {

        if (programItems == null || programItems.isEmpty()) {
            return;
        }
        // A null downloadUrl gives an empty map, so no option becomes visible.
        Map<String, String[]> map = programItems.get(0).downloadUrl == null ? null : programItems.get(0).downloadUrl.getUrlMap();
        if (map == null) {
            map = Collections.emptyMap();
        }
        int resolution = Prefs.getInt("resolution");

        bitrateLayout.removeAllViews();

        if (map.containsKey("4")) {
            resolution4Text.setVisibility(View.VISIBLE);
            if (currentResolution == 4) {
                resolution4Text.setTextColor(getResources().getColor(R.color.color9));
            }
        }

        if (map.containsKey("3")) {
            resolution3Text.setVisibility(View.VISIBLE);
            if (currentResolution == 3) {
                resolution3Text.setTextColor(getResources().getColor(R.color.color9));
            }
        }

        if (map.containsKey("2")) {
            resolution2Text.setVisibility(View.VISIBLE);
            if (currentResolution == 2) {
                resolution2Text.setTextColor(getResources().getColor(R.color.color9));
            }
        }

        if (map.containsKey("1")) {
            resolution1Text.setVisibility(View.VISIBLE);
            if (currentResolution == 1) {
                resolution1Text.setTextColor(getResources().getColor(R.color.color9));
            }
        }

        if(map.containsKey("0")){
            resolution0Text.setVisibility(View.VISIBLE);
            if(currentResolution==0){
                resolution0Text.setTextColor(getResources().getColor(R.color.color9));
            }
        }

        // The adapter and click listener are created once; later calls only hand over the new
        // list.
        if (cacheAdapter == null) {
            cacheAdapter = new EpisodeCacheAdapter(context, programItems);
            cacheAdapter.setViewStyle(1);
            cacheGridView.setAdapter(cacheAdapter);
            cacheGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DebugLog.d("test", "mProgramItemList: " + programItems);
                    if (programItems == null)
                        return;
                    // The check uses the saved preference, not currentResolution, with -1 read as
                    // 3: with a saved -1 and a map holding only "2", key "3" is missing, so a
                    // toast is shown and no authorization is requested. A null map skips the
                    // check.
                    Map<String, String[]> map = programItems.get(0).downloadUrl == null ? null : programItems.get(0).downloadUrl.getUrlMap();
                    int resolution = Prefs.getInt("resolution");
                    DebugLog.d("test", "resolution: " + resolution);
                    if (resolution == -1) { // 默认显示高清
                        resolution = 3;
                    }
                    String key = resolution + "";
                    DebugLog.d("test", "map: " + map);
                    if (map != null && !map.containsKey(key)) {
                        SingleToast.showToast(DownloadDramaActivity.this, "请选择清晰度", 1500);
                        return;
                    }
                    // The clicked cell is kept so onCallBack can start the download on it after
                    // authorization succeeds.
                    selectedView = view;
                    requestEpisodeAuth(position);
                }
            });
        }

        // Every bind sets the adapter's definition index back to -1, including the bind that runs
        // when the resolution panel is opened, after setResolution may have set it to a level.
        cacheAdapter.setDefinitionIndex(-1);
        cacheAdapter.setEpisodes(programItems);
        cacheAdapter.notifyDataSetChanged();

        // Asks the download manager to notify its task list listeners; downloadListener, when
        // registered, answers with 4864 so the grid shows current task states.
        DownloadTaskManager.getInstance().notifyTaskListListeners();

    }

    /**
     * The index is stored because the auth result arrives later in onCallBack, which rebuilds the URL
     * from it. Nothing is requested unless PlayerConfig.authMode is 1.
     */
    protected void requestEpisodeAuth(int episodeIndex) {
        DebugLog.v("lihuaCache", "drmEpisode 鉴权" + "episodeIndex：" + episodeIndex);
        this.episodeIndex = episodeIndex;
        if (PlayerConfig.authMode == 1) {
            // With HTTPS the request is per episode and carries its pid and download URL;
            // otherwise a program-level request with programId and the session's device id is
            // sent.
            if (PlayerConfig.useHttps) {
                String secretKey = "";
                String drmSwitch = "0";
                // With device keys on, drmSwitch becomes "1" and the key of the first listed
                // device is used; with no devices the key stays empty.
                if (PlayerConfig.useDeviceKey) {
                    drmSwitch = "1";
                    List<DeviceInfo2> deviceList = DeviceManager.getInstance().getDevices();

                    if (deviceList != null && deviceList.size() > 0) {
                        secretKey = deviceList.get(0).getDeviceKey();
                    }
                }
                String cpcode = "";
                // programItems.get(episodeIndex) expects the clicked grid position to be an index
                // into programItems.
                JSONObject  json = AuthManager.getInstance().buildAuthRequestJson(programItems.get(episodeIndex).pid, cpcode, drmSwitch, secretKey, getDownloadUrl(episodeIndex), "1");
                AuthManager.getInstance().authPidJson(json);
            } else {
                JSONObject json = AuthManager.getInstance().buildProgramAuthJson(programId, UserSession.getInstance().getDeviceId(), null, "1");
                AuthManager.getInstance().authProgramJson(json);
            }
        }
    }


    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 4865:
                bindPrograms();
                break;

            // 4864 only redraws an adapter that already exists; before the first bind there is
            // nothing to redraw.
            case 4864:
                if(cacheAdapter!=null) {
                    cacheAdapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCallBack(Class<?> sender, int eventId, Bundle args, String... extras) {

        // Event 983042 carries the program list and the auth results, told apart by dataType;
        // event 983043 with "Login" does nothing.
        String action = args.getString("dataType");
        switch (eventId) {
            case 983042:
                if ("ProgramItem".equals(action)) {
                    programItems = args.getParcelableArrayList("data");
                    if (programItems != null && programItems.size() >= 1) {
                        // Each item gets the name and type from the intent, as the returned items
                        // are used with them later.
                        for (int i = 0; i < programItems.size(); i++) {
                            BeanProgramItem programItem = programItems.get(i);
                            programItem.setProgramName(programName);
                            programItem.setProgramType(programType);
                        }
                    }
                    // This is sent even for a null or empty result; bindPrograms returns early
                    // when programItems is null or empty.
                    handler.sendEmptyMessage(4865);
                } else if ("authsuccess".equals(action)) {
                    // The DRM data is appended directly to the URL chosen for the stored
                    // episodeIndex at the current level, so changing the level between click and
                    // reply changes the URL.
                    String drmData = args.getString("cacheDrmData");
                    String url = getDownloadUrl(episodeIndex);
                    url = url + drmData;

                    DebugLog.v("lihuaCache", "全新的鉴权拼凑后的 downloadUrl: " + url);
                    cacheAdapter.startDownload(selectedView, url);
                } else if ("authfail".equals(action)) {
                    ToastUtil.showIconToast("对不起,您暂时没有权限下载");
                }

                break;

            case 983043:
                if ("Login".equals(action)) {

                }
                break;

        }

    }

    /**
     * Returns the first URL for currentResolution. If the index is out of range or downloadUrl is
     * null, bitrates keeps the value from the previous call. It returns null only when no list was
     * ever obtained or the list is empty.
     */
    public String getDownloadUrl(int episodeIndex) {

        // Only an index below the list size selects new URLs; otherwise the previous bitrates are
        // used.
        if (programItems != null && programItems.size() > episodeIndex) {
            if (programItems.get(episodeIndex).downloadUrl != null) {
                TagLogger.tag("test").d("cacheBitrate1: " + currentResolution);
                // selectUrls receives the configured order flag and currentResolution; the first
                // entry of its result is the URL returned.
                bitrates = programItems.get(episodeIndex).downloadUrl.selectUrls(PlayerConfig.preferAscending, currentResolution);
            }
        }
        if (bitrates != null && bitrates.length > 0) {
            return bitrates[0];
        }

        return null;

    }

    /**
     * 设置分辨率
     */
    private void setResolution(View selectView, int level) {
        TagLogger.tag("test").d("mVodCacheAdapter: " + cacheAdapter);

        // currentResolution changes even when no adapter exists yet, so later URL selection still
        // uses the new level; colors change only once an adapter is present.
        currentResolution = level;
        if (cacheAdapter == null)
            return;
        cacheAdapter.setDefinitionIndex(level);
        cacheAdapter.notifyDataSetChanged();
        resetResolutionColors();
        ((TextView) selectView).setTextColor(getResources().getColor(R.color.color9));
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The resolution icon toggles the panel: when opening it hides levels 4 to 1, then
            // bindPrograms shows again only the levels present in the map, and the icon image is
            // swapped to match.
            if (v.getId() == resolutionIcon.getId()) {
                resolution4Text.setVisibility(View.GONE);
                resolution3Text.setVisibility(View.GONE);
                resolution2Text.setVisibility(View.GONE);
                resolution1Text.setVisibility(View.GONE);

                if (bitrateBackLayout.getVisibility() == View.VISIBLE) {
                    DebugLog.d("test", "mCacheReslutionLL.getVisibility() == View.VISIBLE");
                    bitrateBackLayout.setVisibility(View.GONE);
                    bitrateLayout.setVisibility(View.GONE);
                    resolutionTexts.setVisibility(View.GONE);
                    resolutionIcon.setImageResource(DrawableIds.search_epg_touch_down);
                } else {
                    DebugLog.d("test", "mCacheReslutionLL.getVisibility() == View.");
                    bindPrograms();
                    bitrateBackLayout.setVisibility(View.VISIBLE);
                    bitrateLayout.setVisibility(View.VISIBLE);
                    resolutionTexts.setVisibility(View.VISIBLE);
                    resolutionIcon.setImageResource(DrawableIds.search_epg_touch_up);

                }
            } else if (v.getId() == backButton.getId()) {
                finish();
            } else if (v == resolution4Text) {
                // Each option sets the level, label and saved preference; the grid click check
                // reads that preference, so a chosen level applies to the next download.
                setResolution(v, 4);
                resolutionText.setText("超清");
                Prefs.putInt("resolution", 4);
                resolutionTexts.setVisibility(View.GONE);
                bitrateBackLayout.setVisibility(View.GONE);
            } else if (v == resolution3Text) {
                setResolution(v, 3);
                resolutionText.setText("高清");
                Prefs.putInt("resolution", 3);
                resolutionTexts.setVisibility(View.GONE);
                bitrateBackLayout.setVisibility(View.GONE);
            } else if (v == resolution2Text) {
                setResolution(v, 2);
                resolutionText.setText("标清");
                Prefs.putInt("resolution", 2);
                resolutionTexts.setVisibility(View.GONE);
                bitrateBackLayout.setVisibility(View.GONE);
            } else if (v == resolution1Text) {
                setResolution(v, 1);
                resolutionText.setText("流畅");
                Prefs.putInt("resolution", 1);
                resolutionTexts.setVisibility(View.GONE);
                bitrateBackLayout.setVisibility(View.GONE);
            } else if(v == resolution0Text){
                setResolution(v,0);
                resolutionText.setText("自动");
                Prefs.putInt("resolution",0);
                resolutionTexts.setVisibility(View.GONE);
                bitrateBackLayout.setVisibility(View.GONE);
            } else if (v == bottomRemainLayout) { // 跳转下载管理
                Intent intent = new Intent(context,MyBufferCenterActivity.class);
                context.startActivity(intent);

            } else if (v.getId() == resolutionTexts.getId()) {

            }
        }
    };

    /**
     * Every option goes back to color7, so after setResolution exactly one option, the chosen one,
     * shows color9.
     */
    private void resetResolutionColors() {
        resolution4Text.setTextColor(getResources().getColor(R.color.color7));
        resolution3Text.setTextColor(getResources().getColor(R.color.color7));
        resolution2Text.setTextColor(getResources().getColor(R.color.color7));
        resolution1Text.setTextColor(getResources().getColor(R.color.color7));
        resolution0Text.setTextColor(getResources().getColor(R.color.color7));

    }

}
