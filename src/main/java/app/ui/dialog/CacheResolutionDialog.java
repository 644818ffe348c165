package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.activity.usercenter.MyBufferCenterActivity;

import app.util.DensityUtils;
import app.sync.listener.AdvListener;
import app.auth.AuthManager;
import app.cache.StorageInfo;
import app.device.DeviceInfo2;
import app.device.DeviceManager;
import app.download.model.DownloadTaskInfo;
import app.download2.DownloadTaskManager;
import app.download2.TaskChangeListener;
import app.download2.TaskListListener;
import app.log.DebugLog;
import app.main.BaseApplication;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.player.config.PlayerConfig;
import app.toast.SingleToast;
import app.toast.ToastUtil;
import app.ui.adapter.EpisodeCacheAdapter;
import app.util.Prefs;
import app.report.util.Logger2;
import user.session.UserSession;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Dialog for selecting cache resolution and episodes during playback.
 * 播放中缓存分辨率选择弹窗
 *
 * Has a resolution selection row at top, a GridView for episode selection
 * in the middle, and a bottom bar showing available storage that navigates
 * to MyBufferCenterActivity.
 *
 * Listens to download task changes via DownloadTaskManager.
 */
public class CacheResolutionDialog extends Dialog implements AdvListener {

    private Context context;
    /** Root container layout (ll). */
    private RelativeLayout rootLayout;
    /** Resolution options row (ll_resolution), toggled by the resolution icon. */
    private LinearLayout resolutionLayout;
    /** Current resolution icon (arrow that changes direction when dropdown toggles). */
    private ImageView resolutionIcon;
    /** Text showing the currently selected resolution label. */
    private TextView selectedResolutionText;
    /** GridView showing episode list for selection. */
    private GridView gridView;
    /** Adapter backing the episode GridView. */
    private EpisodeCacheAdapter adapter;
    /** Bottom bar — tapping navigates to MyBufferCenterActivity. */
    private RelativeLayout bottomBar;
    /** Remaining storage text in bottom bar. */
    private TextView remainText;
    /** All program items for the current content set. */
    private ArrayList<BeanProgramItem> programItems;
    /** Latest download task list received from the DownloadTaskManager. */
    private ArrayList<DownloadTaskInfo> cacheTasks;
    /** Index of the episode being authorized for download. */
    private int episodeIndex = 0;
    /** Source index passed when resolving episode URLs. */
    private int sourceType = 0;
    /** Program ID used for program authorization. */
    private String programId = "";
    /** Computed download URLs for the current episode. */
    String[] downloadUrls;
    /** Reference to the View that was clicked for context (used by adapter). */
    private View currentView;

    /**
     * Constructs the dialog with the given theme.
     * Sets gravity to RIGHT, no dimming, and sizes the window relative to the screen.
     *
     * @param context Activity context.
     * @param style   Dialog theme style.
     */
    public CacheResolutionDialog(Context context, int style) {
        // The window is sized from the screen height. For example, a height of 1080 gives
        // 1080*21/50 = 453, plus 48, for a width of 501. Multiplying before dividing keeps the
        // integer result from losing more precision.
        super(context, style);
        this.context = context;

        WindowManager.LayoutParams attributes;
        Window window;
        window = getWindow();
        attributes = window.getAttributes();
        // A zero dim amount leaves the player behind the dialog undimmed.
        attributes.dimAmount = 0f;
        window.setGravity(Gravity.RIGHT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        attributes.height = BaseApplication.getScreenHeight();
        attributes.width = BaseApplication.getScreenHeight() * 21 / 50 + 48;
    }

    /**
     * Registers this dialog for auth events and the download task callbacks.
     */
    public void registerCallbacks() {
        // Called from onCreate and again on every show, as dismiss removes the listeners; the
        // managers add each listener only once.
        AuthManager.getInstance().addListener ( this ) ;
        DownloadTaskManager.getInstance().addTaskListListener( cacheCallback) ;
        DownloadTaskManager.getInstance().addChangeListener( taskCallback) ;
    }
    // ── Download callback — when task list changes, refresh episode grid ──
    /**
     * Callback fired when the download task list changes.
     * Updates the cached task list and refreshes the episode grid adapter.
     */
    TaskListListener cacheCallback = new TaskListListener() {

        @Override
        public void onTaskListChanged(ArrayList<DownloadTaskInfo> tasks,
                                   ArrayList<DownloadTaskInfo> downloadedTasks,
                                   ArrayList<DownloadTaskInfo> cachingTasks,
                                   ArrayList<DownloadTaskInfo> reqTasks) {
            // Only the full task list is kept. The downloaded, caching and requested lists are
            // ignored here.
            cacheTasks = tasks;

            // Routed through the handler so the adapter refresh runs on the looper of the thread
            // that created the dialog, not on the callback's thread.
            handler.sendEmptyMessage(0x1300) ;

        }
    };

    // ── Task change callback — triggers UI refresh ──
    /**
     * Callback fired when individual task state changes.
     */
    TaskChangeListener taskCallback = new TaskChangeListener() {

        @Override
        public void onTaskChanged() {
            handler.sendEmptyMessage(0x1300) ;
        }

    };

    /** UI handler — processes messages to update the episode grid adapter. */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 0x1300:
                    // The adapter stays null until setProgramItems is first called.
                    if(adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

    };

    /**
     * Click listener for the resolution options, the resolution toggle icon
     * and the bottom bar.
     */
    View.OnClickListener clickListener=new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int i;
            // Ids 0x00111111 to 0x00111115 are the ones given to the option views in
            // buildResolutionButtons. Subtracting the base gives the definition key 0 to 4; for
            // example, 0x00111114 gives 3.
            if ((v.getId()>=0x00111111)&&(v.getId()<=0x00111115)) {
                int index = i = v.getId() - 0x00111111;
                CacheResolutionDialog.this.adapter.setDefinitionIndex(index);
                // Every child of the options row must be a TextView for these casts to hold.
                // buildResolutionButtons only ever adds TextViews.
                for (i = 0; i < resolutionLayout.getChildCount(); ++i) {
                    ((TextView) resolutionLayout.getChildAt(i)).setTextColor(context.getResources().getColor(R.color.white));
                }
                ((TextView) v).setTextColor(context.getResources().getColor(R.color.yellow));
                // Picking an option also collapses the row and resets the arrow.
                resolutionIcon.setImageResource(DrawableIds.common_icon_next);
                resolutionLayout.setVisibility(View.GONE);
                // These labels must stay in step with the labels and ids set in
                // buildResolutionButtons.
                if (index == 0) {
                    selectedResolutionText.setText("自动");
                } else if (index == 1) {
                    selectedResolutionText.setText("流畅");
                } else if (index == 2) {
                    selectedResolutionText.setText("标清");
                } else if (index == 3) {
                    selectedResolutionText.setText("高清");
                } else {
                    selectedResolutionText.setText("超清");
                }
            }else if((v.getId()==ViewIds.resolution_select_show_iv)||v.getId() == ViewIds.selected_resolution_tv){
                // Either the arrow or the label toggles the row. The arrow image tracks whether
                // the row is expanded.
                if (resolutionLayout.getVisibility() == View.GONE) {
                    resolutionLayout.setVisibility(View.VISIBLE);
                    resolutionIcon.setImageResource(DrawableIds.common_icon_next_expend);
                }else{
                    resolutionIcon.setImageResource(DrawableIds.common_icon_next);
                    resolutionLayout.setVisibility(View.GONE);
                }
            }else if(v == bottomBar){
                Intent intent ;

                intent = new Intent(context,MyBufferCenterActivity.class);
                context.startActivity(intent);
            }

        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        AuthManager.getInstance().removeListener(this);
        DownloadTaskManager.getInstance().removeTaskListListener(cacheCallback);
        DownloadTaskManager.getInstance().removeChangeListener(taskCallback);
    }

    /**
     * Called when the dialog is created — initializes the layout
     * (vod_detail_cache_inplayer), binds all views, sets up the episode GridView with
     * adapter and click handler, and registers callbacks.
     *
     * @param arg0 Saved instance state.
     */
    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.vod_detail_cache_inplayer);
        this.rootLayout = findViewById(ViewIds.ll);
        this.resolutionLayout=findViewById(ViewIds.ll_resolution);
        this.resolutionIcon=findViewById(ViewIds.resolution_select_show_iv);
        this.selectedResolutionText=findViewById(ViewIds.selected_resolution_tv);
        this.resolutionIcon.setOnClickListener(clickListener);
        this.gridView = findViewById(ViewIds.vod_cache_gridView1);
        // The grid takes whatever adapter exists now. setProgramItems creates the adapter but
        // never attaches it to the grid, so it must run before the first show(), which triggers
        // onCreate.
        this.gridView.setAdapter(this.adapter);
        this.remainText = findViewById(ViewIds.remain_textView2);

        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY needs API 19, so older devices fall back to the plain
        // window fullscreen flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // These flags hide the status and navigation bars. The LAYOUT_* flags keep the content
            // from being resized when the bars reappear.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY       // 黏贴式，系统有动作时会弹出，过会再自动消失
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOptions);
        }

        this.gridView.setOnItemClickListener((new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Taps are ignored until programItems has been set.
                if (programItems==null){
                    return ;
                }
                // Which definitions are available is read from the first item and applied to every
                // episode.
                Map<String, ArrayList> map =  programItems.get(0).definitionInfo.getDefinitionMap();
                // A stored value of -1 falls back to key 3.
                int defaultResolution=Prefs.getInt("resolution");
                if(defaultResolution==-1){
                    defaultResolution=3;
                }

                // The key is the decimal string, for example 3 becomes "3". A null map skips this
                // check.
                String resolutionKey=defaultResolution+"";
                if((map!=null)&&(!map.containsKey(resolutionKey))){
                    SingleToast.showToast(context,"请选择清晰度",1500);
                    return;
                }
                // Kept so that onEvent can hand the tapped view to the adapter once authorization
                // succeeds.
                currentView = view;
                selectEpisode(position);
            }

        }));
        this.bottomBar = (RelativeLayout)findViewById(ViewIds.rl_buttom_remain);
        this.bottomBar.setOnClickListener(this.clickListener);

        if (this.remainText != null) {
            this.remainText.setText(StorageInfo.formatAvailableSize(this.context));
        }
        // Listeners are registered only after the views and adapter are bound, so callbacks never
        // meet an unbound grid.
        registerCallbacks();
    }

    /**
     * Shows the dialog, sizes the root layout and builds the resolution options.
     */
    @Override
    public void show() {
        // super.show() must come first because the first show runs onCreate, which binds
        // rootLayout.
        super.show();

        // The root width uses the same formula as the window width, and its height is set from the
        // screen width.
        rootLayout.getLayoutParams().width = (BaseApplication.getScreenHeight()*21/50+48);
        rootLayout.getLayoutParams().height =BaseApplication.getScreenWidth();
        // The options are rebuilt on every show, so they follow the latest programItems.
        buildResolutionButtons();
        registerCallbacks();
    }

    /**
     * Handles auth events.
     * - "ProgramItem": refresh the episode grid
     * - "authsuccess": build download URL and start the download
     * - "authfail": show auth denial toast
     *
     * @param c      The event class.
     * @param msgWhat The message type ID.
     * @param b      Bundle data.
     * @param object Additional arguments.
     */
    @Override
    public void onCallBack(Class<?> c, int msgWhat, Bundle b,
                        String... object) {
        String type = b.getString("dataType");
        switch (msgWhat) {
            // Only this event id and 983043 are handled. Any other id is ignored.
            case 983042:
                if ("ProgramItem".equals(type)) {
                    adapter.notifyDataSetChanged ();

                } else if ("authsuccess".equals(type)) {
                    // The DRM data is appended directly to the episode URL, with no separator
                    // added.
                    String urlParameters = b.getString ( "cacheDrmData" );

                    // episodeIndex was set by selectEpisode before the request went out, so this
                    // builds the URL for the most recently tapped episode.
                    String episodeUrl = getEpisodeUrl(episodeIndex);
                    if (episodeUrl == null) {
                        break;
                    }
                    String streamUrl = episodeUrl + urlParameters;
                    DebugLog.logVerboseTagged ( "lisiCache","全新的鉴权拼凑后的 downloadUrl: "+streamUrl);

                    adapter.startDownload ( currentView,streamUrl );
                } else if ("authfail".equals(type)) {
                    ToastUtil.showIconToast("对不起,您暂时没有权限下载");
                }
                break;

            case 983043:
                if ("Login".equals(type)) {

                }
                break;

            default:
                break;
        }
    }

    /** Stores the programId for the current content set. */
    public void setProgramId(String programId) {
        this.programId = programId;
    }

    /**
     * Sets the list of program items and updates the episode grid adapter,
     * then asks the DownloadTaskManager to notify its task list listeners.
     *
     * @param items The list of program items to display.
     */
    public void setProgramItems(ArrayList<BeanProgramItem> items) {
        // The adapter is created only once. Later calls reuse it and only swap its episodes.
        if(adapter==null) {
            this.adapter = new EpisodeCacheAdapter(this.context, items);
            this.adapter.setViewStyle(0);
        }
        this.programItems = items;
        this.adapter.setEpisodes(items);
        // Every new item list resets the adapter's definition index to -1.
        this.adapter.setDefinitionIndex(-1);
        // Asking the manager to re-notify makes cacheCallback deliver the current task list, which
        // refreshes the grid against the new items.
        DownloadTaskManager.getInstance().notifyTaskListListeners();
    }

    /**
     * Resolves download URLs for an episode and returns the first one.
     *
     * @param index Episode index in the program items list.
     * @return The first download URL, or null if none is available.
     */
    public String getEpisodeUrl(int index) {

        // The bounds and urlInfo checks guard the lookup; the URL source is
        // PlayerConfig.urlKey together with sourceType.
        downloadUrls = null;
        if(programItems!=null&&programItems.size()>index&&programItems.get(index).urlInfo!=null){
            downloadUrls=programItems.get(index).urlInfo.findUrls(PlayerConfig.urlKey, sourceType);

        }


        // Only the first resolved URL is used. With no URLs, null is returned.
        if(downloadUrls!=null&&downloadUrls.length>0){
            return downloadUrls[0];
        }

        return null;

    }


    /** Rebuilds the resolution options from the first program item's definitions. */
    private void buildResolutionButtons(){
        Map<String, ArrayList> definitionUrls=null;

        // As in the grid click handler, the options come from the first item's definitions.
        if(programItems!=null){
            definitionUrls=programItems.get(0).definitionInfo.getDefinitionMap();
        }
        // The row is cleared first so that repeated show() calls do not stack duplicate options.
        resolutionLayout.removeAllViews();
        if(definitionUrls!=null){
            // Options are added from key "4" down to "0", so child 0 is always the highest
            // available definition. Each id is 0x00111111 plus the key; for example, "4" gives
            // 0x00111115.
            if(definitionUrls.containsKey("4")){
                TextView textView=new TextView(context);
                textView.setId(0x00111115);
                textView.setText("超清");

                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(14);
                textView.setTextColor(context.getResources ().getColor (R.color.white));
                textView.setPadding(DensityUtils.dpToPx(context,8.0f),0,DensityUtils.dpToPx(context,8.0f),0);
                textView.setOnClickListener(this.clickListener);
                resolutionLayout.addView(textView);
            }
            if(definitionUrls.containsKey("3")){
                TextView textView=new TextView(context);
                textView.setId(0x00111114);
                textView.setText("高清");

                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(14);
                textView.setTextColor(context.getResources ().getColor (R.color.white));
                textView.setPadding(DensityUtils.dpToPx(context,8.0f),0,DensityUtils.dpToPx(context,8.0f),0);
                textView.setOnClickListener(this.clickListener);
                resolutionLayout.addView(textView);
            }
            if(definitionUrls.containsKey("2")){
                TextView textView=new TextView(context);
                textView.setId(0x00111113);
                textView.setText("标清");

                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(14);
                textView.setTextColor(context.getResources ().getColor (R.color.white));
                textView.setPadding(DensityUtils.dpToPx(context,8.0f),0,DensityUtils.dpToPx(context,8.0f),0);
                textView.setOnClickListener(this.clickListener);
                resolutionLayout.addView(textView);
            }

            if(definitionUrls.containsKey("1")){
                TextView textView=new TextView(context);
                textView.setId(0x00111112);
                textView.setText("流畅");
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(14);
                textView.setTextColor(context.getResources ().getColor (R.color.white));
                textView.setPadding(DensityUtils.dpToPx(context,8.0f),0,DensityUtils.dpToPx(context,8.0f),0);
                textView.setOnClickListener(this.clickListener);
                resolutionLayout.addView(textView);
            }
            if(definitionUrls.containsKey("0")){
                TextView textView=new TextView(context);
                textView.setId(0x00111111);
                textView.setText("自动");

                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(14);
                textView.setTextColor(context.getResources ().getColor (R.color.white));
                textView.setPadding(DensityUtils.dpToPx(context,8.0f),0,DensityUtils.dpToPx(context,8.0f),0);
                textView.setOnClickListener(this.clickListener);
                resolutionLayout.addView(textView);
            }
        }


        // The first child, the highest definition, is highlighted and shown as the current label.
        if(resolutionLayout.getChildCount()!=0){
            Logger2.withTag ( "ZhangSan" ).debug("mllResolution.getChildCount()="+resolutionLayout.getChildCount());
            for (int i=0;i<resolutionLayout.getChildCount();i++){
                Logger2.withTag ( "ZhangSan" ).debug((""+((TextView)(resolutionLayout.getChildAt(i))).getText()));
            }
            ((TextView)resolutionLayout.getChildAt(0)).setTextColor(context.getResources().getColor(R.color.yellow));
            selectedResolutionText.setText(((TextView)resolutionLayout.getChildAt(0)).getText());
        }


        // The row stays hidden when there are zero or one options, since there is nothing to
        // choose.
        resolutionLayout.setVisibility(resolutionLayout.getChildCount()>1?View.VISIBLE:View.GONE);
    }


    public void onMessage(String arg0) {

    }

    public void onWarning(String arg0) {

    }

    /** Starts authorization for the episode at the given index. */
    private void selectEpisode(int index){
        DebugLog.logVerboseTagged ( "lisiCache","drmEpisode 鉴权episodeIndex："+index);
        episodeIndex=index;

        // Only authMode 1 sends a request. In any other mode a tap starts nothing, because
        // downloads only begin on the "authsuccess" event.
        if( PlayerConfig.authMode==1){
            // The HTTPS path authorizes the episode's contentId and URL. The other path authorizes
            // the whole program by programId and device id.
            if(PlayerConfig.useHttps) {
                String isPost = "1";
                String deviceKey = "";
                // With device keys in use, the first device's key is sent, and it stays empty when
                // no device is known. isPost is "1" in that case and "0" otherwise.
                if (PlayerConfig.useDeviceKey) {
                    isPost = "1";
                    if (DeviceManager.getInstance().getDevices() != null && DeviceManager.getInstance().getDevices().size() > 0) {
                        deviceKey = ((DeviceInfo2) DeviceManager.getInstance().getDevices().get(0)).getDeviceKey();
                    }
                } else {
                    isPost = "0";
                }
                JSONObject idJson = AuthManager.getInstance().buildAuthRequestJson(programItems.get(index).contentId, "", isPost, deviceKey, getEpisodeUrl(index), "1");
                AuthManager.getInstance().authPidJson(idJson);
            }else {
                JSONObject authReqJson = AuthManager.getInstance().buildProgramAuthJson(programId, UserSession.getInstance().getDeviceId(), null, "1");
                AuthManager.getInstance().authProgramJson(authReqJson);
            }
        }

    }

}
