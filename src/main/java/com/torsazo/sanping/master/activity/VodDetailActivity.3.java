/*
 * Runs a video-on-demand detail screen that hosts a player, episode tabs and casting to a
 * UPnP/DLNA renderer. onCreate reads intent extras (a local file path, program id, column id and
 * episode index), falls back to the playback manager's current source when no program id arrives,
 * then builds views, picks small or full-screen mode and loads the details. The lifecycle
 * callbacks pause and resume the player, handler messages, broadcast receivers and orientation
 * sensors in step, so what onResume registers, onPause or onStop releases. Static flags are shared
 * by every instance, and static accessors expose fields and forward calls for helper classes that
 * hold the activity. onActivityResult restarts playback after login, payment or ordering, and
 * hands playback to a renderer once a device has been chosen.
 */
package com.torsazo.sanping.master.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import app.client.base.TrackingConfig;
import app.client.base.model.BitrateInfo;
import app.client.base.tracking.TrackingHelper;
import app.client.ui.AppBootstrap;
import app.client.ui.R;
import app.client.ui.player.AppConstants;
import app.client.ui.player.activity.BaseActivity;
import app.client.ui.player.activity.detail.DetailPanel;
import app.client.ui.player.dialog.MessageHelper;
import app.client.ui.player.dialog.PopupHelper;
import app.client.ui.player.dlna.control.DlnaController;
import app.client.ui.player.dlna.session.DlnaSession;
import app.client.ui.player.dlna.upnp.DeviceManager;
import app.client.ui.player.dlna.upnp.UpnpDlnaController;
import app.client.ui.player.listener.PageListener;
import app.client.ui.player.util.TimeFormat;
import app.framework.core.media.playback.PlaybackManager;
import app.framework.core.media.playback.player.BufferTask;
import app.framework.core.media.playback.player.video.VideoPlayer;
import app.framework.core.media.playback.source.PlaybackState;
import app.framework.core.media.playback.source.vod.PlaylistController;
import app.framework.core.media.ui.data.DetailRepository;
import app.framework.core.media.ui.detail.DetailViewCallback;
import app.framework.core.settings.SettingsHelper;
import app.framework.core.settings.SettingsStore;
import app.framework.core.settings.network.NetworkStatus;
import app.framework.core.state.HandlerHolder;
import app.framework.core.state.player.ForegroundState;
import app.framework.core.util.log.AppLog;
import app.framework.core.util.text.PathUtils;
import app.framework.core.util.time.TimeUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfigV1;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.views.LoadingView;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.VolumeControlView;
import com.torsazo.sanping.master.views.manager.HandlerManager;
import java.util.ArrayList;
import org.cybergarage.upnp.Device;
import org.json.JSONException;
import org.json.JSONObject;
import logging.core.Logger;
import vendor.sdk.android.media.comment.request.client.CommentRequester;

/**
 * Receives detail-data callbacks as a DetailViewCallback, page changes as a PageListener, and
 * accelerometer and magnetic readings as a SensorEventListener.
 */
public class VodDetailActivity extends BaseActivity implements DetailViewCallback, PageListener, SensorEventListener {

    /**
     * Static, so it holds across instances; it gates initAutoLoad in onCreate, resumeAutoLoad in
     * onResume and pauseAutoLoad in onStop.
     */
    public static boolean autoLoadEnabled = true;
    /**
     * Static full-screen state, read by onBackPressed to choose between leaving full screen and
     * leaving the screen, and by onResume to re-apply landscape layout.
     */
    public static boolean fullScreenActive;
    /**
     * Set to true by onNewIntent only when it falls back to the playback manager's current source
     * instead of an explicit program id.
     */
    public static boolean restoreSelection;
    /**
     * True from onPause until the next onResume; onNewIntent stops the player when it is set, even
     * if the player is not playing.
     */
    public static boolean pausedOnInit;
    public ImageView collectIcon;
    public TextView typeText;
    public CommentRequester cacheManager;
    public LinearLayout controlBar;
    public ImageView bottomPlayIcon;
    public RelativeLayout topBar;
    public ImageView downIcon;
    public RelativeLayout bottomBar;
    public ImageView dlnaDevList;
    public ImageView backImage;
    public FrameLayout playerContainer;
    public RelativeLayout castLayout;
    public LinearLayout settingLayout;
    /**
     * Filled in onCreate from getPageIndex after the views are built.
     */
    public int pageIndex;
    /**
     * Copied from AppBootstrap before it is reset there, so only this screen sees the pending
     * value.
     */
    public int pageSize;
    public Context context;
    public MessageHelper toast;
    public TextView nameText;
    public String programId;
    /**
     * Holds the EpisodeIndex extra as text, so a missing extra becomes the string "-1".
     */
    public String channelCode;
    public BeanProgram programInfo;
    public ImageView fullscreenImage;
    public PlaylistController currentProgram;
    public DetailPanel detailPanel;
    public VolumeControlView volumeView;
    public VideoPlayer playerController;
    public LinearLayout autoLinearLayout;
    public BufferTask bufferTask;
    public ScrollView contentScroll;
    public ImageView coverImage;
    public LinearLayout episodeListLayout;
    public ImageView coverImage2;
    public ImageView lockButton;
    public ImageView backButton;
    public BeanProgram selectedProgram;
    public BeanProgramItem selectedItem;
    public ImageView dramaCloseButton;
    public Runnable delayedRunnable;
    public ImageView changeScreenButton;
    public PlayerSpeedView speedView;
    public ImageView downloadButton;
    public DlnaController dlnaController;
    public RelativeLayout headerLayout;
    public TextView durationText;
    public Device upnpDevice;
    public TextView clockText;
    public PopupHelper popupHelper;
    public ImageView shareButton;
    public TextView directorText;
    public ImageView castScreenButton;
    public TextView actorText;
    public TextView countText;
    public TextView areaText;
    public TextView dlnaHintText;
    public ImageView nextButton;
    public TextView hintText;
    public TextView yearText;
    public TextView scoreText;
    public ImageView ivSpeed;
    public ImageView aspectButton;
    public ImageView manageButton;
    public ImageView collectIcon2;
    public LinearLayout danmakuSendLayout;
    public ImageView deviceScanButton;
    public TextView episodeText;
    public ImageView expandIcon2;
    public GridView episodeGrid;
    public TextView descriptionText;
    public ImageView getReplayImage;
    public GridView episodeGrid2;
    public TextView currentTimeText;
    /**
     * Address handed to startCast when a cast resumes mid-playback.
     */
    public String castUrl;
    public SurfaceView surfaceView;
    public RelativeLayout statusBarLayout;
    public RelativeLayout floatingLayout;
    public ImageView expandIcon;
    public LoadingView loadingView;
    public SeekBar progressBar;
    public TextView bitrateText;
    public BeanConfigV1 configInfo;
    public TextView timeText;
    public TextView speedText;
    public ArrayList<BitrateInfo> bitrateList;
    /**
     * While true, onSensorChanged ignores readings, and the back key unlocks before leaving full
     * screen.
     */
    public boolean screenLocked = false;
    public String defaultDuration = "60000";
    public String commentCount = "50";
    public boolean ignoreBitrateRestore = false;
    public boolean bitrateSelected = false;
    public int selectedIndex = 0;
    /**
     * Reset to 0 in onCreate before the views are built.
     */
    public int seekPosition;
    public DetailRepository detailRepository;
    public String currentProgramId;
    /**
     * Set in onPause only when the player was actually playing; onResume restarts the player only
     * when it is set, and onDestroy clears it.
     */
    public boolean paused;
    public Animation hideAnimation;
    public String currentColumnId;
    public String columnTitle;
    public boolean fullscreenFlag;
    public BroadcastReceiver headsetReceiver;
    /**
     * Set to true in onStop.
     */
    public boolean isSeeking;
    public boolean dataLoaded;
    /**
     * Set after super.onBackPressed when the back key really leaves the screen rather than leaving
     * full screen or closing the settings panel.
     */
    public boolean exiting;
    /**
     * Value stored in SettingsStore under the program id, kept only when that stored value is not
     * empty.
     */
    public String cachedProgramId;
    /**
     * From the "path" extra; when it is not empty, onCreate builds the program, item and playlist
     * source from the other extras.
     */
    public String localPath;
    public String localProgramName;
    /**
     * Set once a renderer is chosen; while true, volume keys also set the renderer's volume and
     * onResume drops message 5177346.
     */
    public boolean castingFlag;
    /**
     * Decided in onCreate from the column name and column id.
     */
    public boolean is4K;
    public boolean isAdShown;
    /**
     * Latest accelerometer readings, kept while the sensor conditions in onSensorChanged hold.
     */
    public float[] accelerometerValues;
    /**
     * Latest magnetic-field readings, kept under the same conditions.
     */
    public float[] magneticValues;
    /**
     * When true, readings are still stored but updateOrientation is skipped.
     */
    public boolean orientationLocked;
    /**
     * Set by onBackPressed just before switchToSmallScreen.
     */
    public boolean backToSmallScreen;
    /**
     * Must be true for onSensorChanged to do anything.
     */
    public boolean isBuffering2;
    /**
     * Registered in onResume for the two Wi-Fi actions and unregistered in onPause.
     */
    public BroadcastReceiver networkStateReceiver;

    /**
     * Feeds the tab indicator from the activity's tab and page view lists; both lists must hold at
     * least getTabCount entries, or get(position) throws.
     */
    public class ProgramPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
        public ProgramPagerAdapter() {
        }

        @Override
        public int getCount() {
            // The tab count from the activity sets the number of pages and tabs shown.
            return VodDetailActivity.getTabCount(VodDetailActivity.this);
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // Returns the prebuilt page view, ignoring convertView, so pages are never recycled.
            return (View) VodDetailActivity.getPageViews(VodDetailActivity.this).get(position);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Returns the prebuilt tab view for the same position, again without recycling.
            return (View) VodDetailActivity.getTabViews(VodDetailActivity.this).get(position);
        }
    }

    /**
     * Static accessors like this one take the activity as an argument, so nested and outside
     * helper classes can read its fields without holding extra references.
     */
    public static ImageView getShareButton(VodDetailActivity activity) {
        return activity.shareButton;
    }

    public static ImageView getExpandIcon2(VodDetailActivity activity) {
        return activity.expandIcon2;
    }

    public static ImageView getManageButton(VodDetailActivity activity) {
        return activity.manageButton;
    }

    /**
     * Forwarders like this one let helper classes trigger instance methods through the same static
     * style.
     */
    public static void invokeUpdatePlayState(VodDetailActivity activity) {
        activity.updatePlayState();
    }

    public static ImageView getFullscreenImage(VodDetailActivity activity) {
        return activity.fullscreenImage;
    }

    public static PopupHelper getPopupHelper(VodDetailActivity activity) {
        return activity.popupHelper;
    }

    public static ImageView getCastScreenButton(VodDetailActivity activity) {
        return activity.castScreenButton;
    }

    public static DetailPanel getDetailPanel(VodDetailActivity activity) {
        return activity.detailPanel;
    }

    public static void invokeUnlockScreen(VodDetailActivity activity) {
        activity.unlockScreen();
    }

    public static ImageView getChangeScreenButton(VodDetailActivity activity) {
        return activity.changeScreenButton;
    }

    public static ImageView getLockButton(VodDetailActivity activity) {
        return activity.lockButton;
    }

    public static Context getActivityContext(VodDetailActivity activity) {
        return activity.context;
    }

    public static boolean isScreenLocked(VodDetailActivity activity) {
        return activity.screenLocked;
    }

    public static ImageView getDownloadButton(VodDetailActivity activity) {
        return activity.downloadButton;
    }

    public static String getCommentCount(VodDetailActivity activity) {
        return activity.commentCount;
    }

    public static DetailRepository getDetailRepository(VodDetailActivity activity) {
        return activity.detailRepository;
    }

    public static RelativeLayout getBottomBar(VodDetailActivity activity) {
        return activity.bottomBar;
    }

    public static boolean isBitrateSelected(VodDetailActivity activity) {
        return activity.bitrateSelected;
    }

    public static ImageView getBackButton(VodDetailActivity activity) {
        return activity.backButton;
    }

    public static void invokeUpdateProgress(VodDetailActivity activity) {
        activity.updateProgress();
    }

    public static RelativeLayout getTopBar(VodDetailActivity activity) {
        return activity.topBar;
    }

    public static BeanProgram getProgramInfo(VodDetailActivity activity) {
        return activity.programInfo;
    }

    public static ImageView getCoverImage2(VodDetailActivity activity) {
        return activity.coverImage2;
    }

    public static String getCurrentProgramId(VodDetailActivity activity) {
        return activity.currentProgramId;
    }

    public static FrameLayout getPlayerContainer(VodDetailActivity activity) {
        return activity.playerContainer;
    }

    public static void invokeUpdateBottomBar(VodDetailActivity activity) {
        activity.updateBottomBar();
    }

    public static ImageView getCoverImage(VodDetailActivity activity) {
        return activity.coverImage;
    }

    public static void invokeRefreshControls(VodDetailActivity activity) {
        activity.refreshControls();
    }

    public static void invokeContinuePlay(VodDetailActivity activity) {
        activity.continuePlay();
    }

    public static LinearLayout getEpisodeListLayout(VodDetailActivity activity) {
        return activity.episodeListLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.tag("VodDetailActivity").debug("onActivityResult requestCode:" + requestCode + ", resultCode:" + resultCode, new Object[0]);
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.tag("VodDetailActivity").debug("onActivityResult", new Object[0]);
        // Login and order results only resume playback on success; any other result leaves
        // playback blocked.
        if (requestCode == AppConstants.REQUEST_LOGIN) {
            if (resultCode == AppConstants.RESULT_SUCCESS) {
                setPlaybackBlocked(false);
                startPlay();
            }
        } else if (requestCode == AppConstants.REQUEST_PAY) {
            // The payment result is not checked, so playback is unblocked and restarted however
            // the payment screen ended.
            setPlaybackBlocked(false);
            startPlay();
        } else if (requestCode == AppConstants.REQUEST_ORDER) {
            if (resultCode == AppConstants.RESULT_SUCCESS) {
                setPlaybackBlocked(false);
                startPlay();
            }
        } else if (requestCode == AppConstants.REQUEST_DLNA && resultCode == -1) {
            AppLog.log("VodDetailActivity", "DLNA \u6295\u5c4f\u8fd4\u56de\u300b\u300b\u300b");
            VideoPlayer player = playerController;
            if (player != null) {
                // Local playback stops first so the video is not playing both on the device and on
                // the renderer.
                player.stop();
            }
            // Both the instance flag and the session-wide flag are raised, so other classes that
            // read DlnaSession also see that casting is on.
            castingFlag = true;
            DlnaSession.casting = true;
            castLayout.setVisibility(View.VISIBLE);
            dlnaHintText.setVisibility(View.GONE);
            // A new controller is made for each cast, and the target device is whatever
            // DeviceManager has marked as selected.
            dlnaController = new UpnpDlnaController();
            upnpDevice = DeviceManager.getInstance().getSelectedDevice();
            SeekBar seekBar = progressBar;
            int currentPos;
            if (seekBar != null) {
                // Integer division by 1000 turns the bar's value into whole seconds; for example,
                // 95400 becomes 95.
                currentPos = seekBar.getProgress() / 1000;
                AppLog.log("VodDetailActivity", "currentPos:" + currentPos + " maxPos:" + progressBar.getMax() / 1000);
            } else {
                currentPos = 0;
            }
            // The request nests type, assetID and providerID under "parameters" and is stored in
            // DlnaSession along with mode "1"; currentProgram and programInfo must already be set,
            // or this throws.
            BeanProgramItem item = currentProgram.getCurrentItem();
            JSONObject request = new JSONObject();
            JSONObject params = new JSONObject();
            try {
                params.put("type", "2");
                params.put("assetID", item.assetId);
                params.put("providerID", programInfo.providerId);
                request.putOpt("parameters", params);
                DlnaSession.setRequest(request);
                DlnaSession.mode = "1";
            } catch (JSONException e) {
            }
            // Continue on the renderer only when playback had already advanced a few seconds
            if (currentPos >= 5) {
                setPlaybackBlocked(true);
                castLayout.setVisibility(View.VISIBLE);
                handler.removeMessages(5177346);
                // Playback stays blocked locally, pending message 5177346 is dropped so it cannot
                // fire during the cast, and the renderer starts at castUrl and then seeks; with 95
                // seconds, the seek target is TimeFormat.formatSeconds(95).
                startCast(castUrl);
                seekCast(TimeFormat.formatSeconds(currentPos));
            } else {
                startPlay();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (fullScreenActive) {
            if (screenLocked) {
                unlockScreen();
            }
            Logger.tag("VodDetailActivity").info("\u5168\u5c4f\u5207\u6362\u5c0f\u5c4f~");
            backToSmallScreen = true;
            switchToSmallScreen();
            return;
        }
        LinearLayout layout = settingLayout;
        if (layout != null && layout.getVisibility() == View.VISIBLE) {
            settingLayout.setVisibility(View.GONE);
            Logger.tag("morgan").debug("back \u54cd\u5e94", new Object[0]);
            return;
        }
        // The exiting flag and the history record come after super.onBackPressed, so they apply
        // only when the screen really leaves.
        super.onBackPressed();
        exiting = true;
        recordHistory(true);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int orientation = configuration.orientation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBootstrap.register(this);
        setContentView(R.layout.vod_player_detail);
        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initStatusBar();
        context = this;
        cacheManager = CommentRequester.getInstance(getApplicationContext());
        SettingsHelper.init();
        // The mobile-network notice's play button clears the tip and the waiting flag, hides the
        // notice, and continues playback.
        findViewById(R.id.player_network_tip_click_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VodDetailActivity.setMobileNetworkTip(VodDetailActivity.this, false);
                VodDetailActivity.this.findViewById(R.id.wifi_notice_container).setVisibility(View.GONE);
                VodDetailActivity.setWaitingPlay(VodDetailActivity.this, false);
                VodDetailActivity.invokeContinuePlay(VodDetailActivity.this);
            }
        });
        // The notice's exit button marks the exit request before finishing the screen.
        findViewById(R.id.player_network_tip_click_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VodDetailActivity.setExitRequested(VodDetailActivity.this, true);
                VodDetailActivity.this.finish();
            }
        });
        TrackingHelper.start(TrackingConfig.DEFAULT);
        // With no extras at all, localPath stays null.
        if (getIntent().getExtras() != null) {
            localPath = getIntent().getExtras().getString("path");
        }

        // A local path means offline playback: the program and episode come from extras and are
        // registered as the playback manager's current source.
        if (!PathUtils.isEmpty(localPath)) {
            localProgramName = getIntent().getExtras().getString("programNameLocal");
            selectedProgram = new BeanProgram();
            selectedProgram.programId = getIntent().getExtras().getString("programID");
            selectedProgram.programName = getIntent().getExtras().getString("programName");

            selectedItem = new BeanProgramItem();
            selectedItem.episodeId = getIntent().getExtras().getString("episodeID");
            selectedItem.episodeName = getIntent().getExtras().getString("episodeName");
            currentProgram = new PlaylistController(selectedProgram, selectedItem, "0");

            PlaybackManager.getInstance().setCurrentSource(currentProgram);
        }
        AppLog.log("taylorCache", "    VodPlayer     localPlayUrl path: " + localPath);

        programId = getIntent().getStringExtra("ProgramId");
        // getIntExtra returns -1 when the extra is missing, which becomes "-1" here.
        channelCode = String.valueOf(getIntent().getIntExtra("EpisodeIndex", -1));
        currentColumnId = getIntent().getStringExtra("CurrentColumnId");
        String currentColumnName = getIntent().getStringExtra("CurrentColumnName");
        // A null column name becomes empty so that contains cannot throw.
        if (currentColumnName == null) {
            currentColumnName = "";
        }
        // For example, a column named "Movies 4K" sets is4K, as does either of the two fixed
        // column ids, whatever the name.
        if (currentColumnName.contains("4K") || "GDZX0920170526000001".equals(currentColumnId) || "GDZX0920170526000002".equals(currentColumnId)) {
            is4K = true;
        }
        else {
            is4K = false;
        }
        // Without an explicit id, the program comes from the playback manager, but only when its
        // current source is a PlaylistController; otherwise programId stays null.
        if (programId == null) {
            PlaybackState serviceProgram = PlaybackManager.getInstance().getCurrentSource();
            if (serviceProgram instanceof PlaylistController) {
                currentProgram = (PlaylistController) serviceProgram;
                programId = currentProgram.getProgramId();
            }
        }
        cacheManager.request(2);
        // The value is read twice from SettingsStore, and cachedProgramId is filled only when that
        // value is not empty.
        if (!"".equals(SettingsStore.getValue(programId))) {
            cachedProgramId = SettingsStore.getValue(programId);
        }
        seekPosition = 0;
        initViews();
        pageIndex = getPageIndex();
        pageSize = AppBootstrap.getPageSize();
        AppBootstrap.resetPageSize();
        // The starting mode follows a global default instead of the device orientation.
        if (AppConstants.DEFAULT_FULL_SCREEN) {
            switchToFullScreen();
        } else {
            switchToSmallScreen();
        }
        loadDetail();
        initListeners();
        // The handler is registered with HandlerManager under key 11, so other components can post
        // to this screen.
        HandlerManager.getInstance().register(11, handler);
        if (autoLoadEnabled) {
            initAutoLoad();
        }
        Logger.tag("VodDetailActivity").debug("vod detail onCreate", new Object[0]);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        paused =false;
        if (playerController != null) {
            playerController.stop();
        }
        recordHistory(true);
        AppBootstrap.unregister(this);
        Logger.tag("VodDetailActivity").debug("vod detail onDestroy", new Object[0]);
        // Drops the requester reference and logs the activity at level 2.
        if (cacheManager != null) {
            cacheManager = null;
            AppLog.logWithLevel(2, "morgan", this);
        }
        TrackingHelper.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != 25 && keyCode != 24) {
            return super.onKeyDown(keyCode, event);
        }
        volumeView.syncVolume();
        if (castingFlag) {
            setCastVolume(volumeView.getVolume());
        }
        // Returning false lets the system still handle the volume key.
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reportPlay("06", "" + currentProgram.getPlayPosition(), "01");
        // Only programId and currentColumnId come from the new intent; the other fields keep their
        // values from onCreate.
        programId = intent.getStringExtra("ProgramId");
        currentColumnId = intent.getStringExtra("CurrentColumnId");
        if (programId == null) {
            PlaybackState serviceProgram = PlaybackManager.getInstance().getCurrentSource();
            if (serviceProgram instanceof PlaylistController) {
                restoreSelection = true;
                currentProgram = (PlaylistController) serviceProgram;
                programId = currentProgram.getProgramId();
            }
        }
        // Stops the player when it is playing, or when the screen was paused, before loadDetail
        // starts the new program.
        if (playerController.isPlaying() || pausedOnInit) {
            playerController.stop();
        }
        loadDetail();
        Logger.tag("VodDetailActivity").debug("vod detail onNewIntent", new Object[0]);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        pausedOnInit = true;
        if (toast != null) {
            toast.dismiss();
        }
        if (playerController.isPlaying()) {
            playerController.pause();
            showPausedState();
            paused = true;
            // The bar's progress is saved as text so that playback can continue from it.
            savePlayPosition(""+progressBar.getProgress());
        }

        // When message 4664 is pending, all messages are cleared and 4664 alone is posted again
        // after 500 ms, so it survives the pause; otherwise everything is cleared.
        if (handler.hasMessages(4664)) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(4664, 500L);
        } else {
            handler.removeCallbacksAndMessages(null);
        }
        handler.removeMessages(5177346);
        handler.removeMessages(4679);
        // Tells other components that the player screen is no longer in the foreground.
        ForegroundState.inForeground = false;
        unregisterOrientationSensors();
        unregisterReceiver(networkStateReceiver);
        stopClock();
        Logger.tag("VodDetailActivity").debug("vod detail onPause", new Object[0]);
        // Reports the position at pause with the same codes used in onNewIntent.
        reportPlay("06", "" + progressBar.getProgress(), "01");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        AppLog.log("taylorCir", "onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (clockText != null) {
            clockText.setText(TimeUtils.getCurrentTime(context));
        }
        if (durationText != null) {
            durationText.setText(TimeUtils.getCurrentTime(context));
        }
        pausedOnInit = false;

        registerOrientationSensors();
        if (autoLoadEnabled) {
            resumeAutoLoad();
        }
        ForegroundState.inForeground = true;
        try {
            // Only a playback that onPause interrupted is restarted: the surface is reattached
            // first, and on a mobile network playback is not restarted.
            if (paused) {
                bufferTask.attach(surfaceView);
                if (!playerController.isPlaying()) {
                    if (NetworkStatus.onMobileNetwork) {
                        // On mobile data that was paused for the network warning, play icons are
                        // shown and message 5177346 is posted after one second; on mobile data
                        // without that flag, nothing changes.
                        if (NetworkStatus.pausedForMobile) {
                            getReplayImage.setVisibility(View.GONE);
                            expandIcon.setImageResource(R.drawable.player_play);
                            bottomPlayIcon.setImageResource(R.drawable.player_play);
                            handler.sendEmptyMessageDelayed(5177346, 1000L);
                        }
                    } else {
                        // On other networks playback restarts directly, and while casting the
                        // pending 5177346 message is dropped.
                        playerController.start();
                        if (castingFlag) {
                            handler.removeMessages(5177346);
                        }
                    }
                }
            }
        } catch (Exception localException) {
        }
        startClock();
        isAdShown = true;
        registerBatteryReceiver();
        // Publishes this screen's handler through HandlerHolder for code that posts to it without
        // a reference to the activity.
        HandlerHolder.handler = handler;
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_NETWORK_WIFI_DISABLED");
        filter.addAction("ACTION_NETWORK_WIFI_ENABLED");
        registerReceiver(networkStateReceiver, filter);
        Logger.tag("VodDetailActivity").debug("vod detail onResume", new Object[0]);
        // The requester is abandoned in onStop, so it is requested again here on return.
        if (cacheManager.isAbandoned()) {
            cacheManager.request(2);
        }
        // Full screen is restored with sensor-driven landscape orientation and the full-screen
        // layout.
        if (fullScreenActive) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            applyFullScreenLayout();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int isAutoRotated = 0;
        try {
            if (Settings.System.getInt(getContentResolver(), "accelerometer_rotation") == 1) {
                isAutoRotated = 1;
            }
        } catch (Settings.SettingNotFoundException localSettingNotFoundException) {
        }
        if (isBuffering2 && !screenLocked && isAutoRotated != 0) {
            // Sensor type 1 is the accelerometer and type 2 is the magnetic field; each event
            // refreshes only its own array.
            if (event.sensor.getType() == 1) {
                accelerometerValues = event.values;
            }
            if (event.sensor.getType() == 2) {
                magneticValues = event.values;
            }
            // With orientationLocked set, readings are stored but the orientation is left alone.
            if (orientationLocked) {
                return;
            }
            updateOrientation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterBatteryReceiver();
        if (autoLoadEnabled) {
            pauseAutoLoad();
        }
        isSeeking = true;
        Logger.tag("VodDetailActivity").debug("vod detail onStop", new Object[0]);
        // Abandoned here so that onResume can detect it with isAbandoned and request again.
        cacheManager.abandon();
        stopProgressUpdate();
        setPlaybackBlocked(true);
        handler.removeMessages(4684);
    }

    public static ImageView getDlnaDevList(VodDetailActivity activity) {
        return activity.dlnaDevList;
    }

    /**
     * These setters return the assigned value, so a caller can assign and use it in one
     * expression.
     */
    public static String setProgramId(VodDetailActivity activity, String programId) {
        activity.programId = programId;
        return programId;
    }

    public static String setCurrentColumnId(VodDetailActivity activity, String currentColumnId) {
        activity.currentColumnId = currentColumnId;
        return currentColumnId;
    }

    public static boolean setDataLoaded(VodDetailActivity activity, boolean dataLoaded) {
        activity.dataLoaded = dataLoaded;
        return dataLoaded;
    }

    /**
     * Lets helper classes show or hide the player controls through showControls.
     */
    public static void invokeShowControls(VodDetailActivity activity, boolean show) {
        activity.showControls(show);
    }
}
