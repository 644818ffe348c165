package com.torsazo.sanping.master.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.master.payment.PaymentActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.VolumeControlView;
import events.bus.core.EventHub;
import ext.media.player.screen.session.core.impl.ScreenSession;
import lib.base.core.cert.Cert;
import lib.base.core.cert.CertStore;
import lib.base.core.config.play.PlayConfig;
import lib.base.core.global.GlobalHandler;
import lib.base.core.global.state.PlayerState;
import lib.base.core.logic.auth.DrmClient;
import lib.base.core.logic.auth.base.DrmRequester;
import lib.base.core.logic.media.control.player.PlayerController;
import lib.base.core.logic.media.data.model.ProgramItem;
import lib.base.core.logic.service.barrage.BarrageService;
import lib.base.core.logic.service.callback.ServiceListener;
import lib.base.core.logic.service.client.ClientManager;
import lib.base.core.logic.service.client.ClientService;
import lib.base.core.logic.service.comment.CommentService;
import lib.base.core.logic.service.drm.DrmState;
import lib.base.core.logic.service.favorite.FavoriteService;
import lib.base.core.logic.service.license.LicenseManager;
import lib.base.core.logic.service.record.RecordService;
import lib.base.core.util.log.ErrorLog;
import app.core.base.util.log.LogUtil;
import lib.base.core.util.text.StatusText;
import lib.media.ads.AdInfoListener;
import lib.media.ads.AdManager;
import lib.media.ads.AdPlayListener;
import lib.media.ads.cache.AdCache;
import lib.media.app.ActivityRegistry;
import lib.media.app.R;
import lib.media.app.ui.base.BasePlayerActivity;
import lib.media.app.ui.notify.NotifyCenter;
import lib.media.app.ui.notify.NotifyListener;
import lib.media.app.ui.play.PlaybackHelper;
import lib.media.app.ui.toast.Toaster;
import lib.media.player.core.listener.PlayerEventListener;
import logging.tree.TreeLog;
import org.json.JSONObject;

public class VodDetailNewActivity extends BasePlayerActivity implements ServiceListener, NotifyListener, SensorEventListener, PlayerEventListener {
    public static VodDetailNewActivity instance;
    public static boolean autoPlayEnabled = true;
    public static boolean fullScreen;
    public static boolean alreadyPaused;
    public VideoView videoView;
    public TextView titleText;
    public ImageView playPauseButton;
    public SeekBar seekBar;
    public TextView actorText;
    public ImageView backButton;
    public ClientService adController;
    public BarrageService danmakuRequester;
    public boolean barrageVisible;
    public ImageView fullScreenPlayButton;
    public ImageView barrageButton;
    public ImageView barrageIcon;
    public LinearLayout headerLayout;
    public boolean isCollected;
    public LinearLayout topLayout;
    public VolumeControlView volumeControl;
    public ListView commentListView;
    public CustomAlertDialog alertDialog;
    public DrmRequester drmSession;
    public DrmClient drmHelper;
    public LinearLayout bottomLayout;
    public String channelId;
    public LinearLayout episodeLayout;
    public LinearLayout centerLayout;
    public Runnable hideControlsTask;
    public PlayerSpeedView speedView;
    public Context context;
    public boolean hasLoaded;
    public ImageView backIcon;
    public String episodeTitle;
    public ImageView collectIcon;
    public ImageView danmakuButton;
    public ScreenSession screenSession;
    public LinearLayout actionLayout;
    public boolean adMeasuring;
    public FrameLayout playerContainer;
    public TextView clockTextLarge;
    public ProgramItem audioManager;
    public ImageView lockIcon;
    public TextView clockText;
    public RelativeLayout loadingPanel;
    public PlayerController castController;
    public TextView castText;
    public ImageView iconImage;
    public TextView bitrate4Label;
    public IjkVideoView videoView2;
    public TextView bitrate3Label;
    public TextView bitrate2Label;
    public TextView commentCountText;
    public TextView bitrate1Label;
    public ImageView favImage;
    public TextView bitrate0Label;
    public PlaybackHelper playHelper2;
    public TextView definitionLabel;
    public ImageView volumeImage;
    public TextView bitrate4Hint;
    public ImageView fullScreenImage;
    public TextView bitrate3Hint;
    public TextView bitrate2Hint;
    public LinearLayout topToolsLayout;
    public TextView bitrate1Hint;
    public ImageView bigPlayIcon;
    public GridView channelGrid;
    public TextView bitrate0Hint;
    public String selectedSource;
    public SurfaceView surfaceView;
    public GridView speedGrid;
    public String selectedQuality;
    public boolean expanded = false;
    public String refreshDuration = "60000";
    public String commentCount = "50";
    public boolean controllerStarted = false;
    public boolean isDownloadable = false;
    public int currentPosition;
    public FavoriteService favoriteApi;
    public CommentService commentPresenter2;
    public String currentShareTime;
    public boolean hasReportedStart;
    public boolean pausedByLifecycle;
    public boolean isCasting;
    public boolean wasStopped;
    public boolean errorRetryFlag;
    public boolean isLoadingMore;
    public boolean isAdShowing;
    public String commentCursor;
    public boolean isAdPlaying2;
    public boolean adCountdownActive;
    public String programId;
    public boolean resumed;
    public AdInfoListener cacheEventListener;
    public AdPlayListener adListener;
    public ProgramItem currentPlayer;
    public float[] accelerometerValues;
    public float[] magnetometerValues;
    public boolean isRotating;
    public boolean isScreenLocked;
    public boolean isAutoRotate;
    public BroadcastReceiver networkReceiver;
    public boolean isFullScreenSwitch;
    /**
     * These two are volatile so that a write from another thread is seen without locking.
     */
    public volatile boolean isReady;
    public volatile boolean isPrepared;
    public boolean isAutoPlaying;
    public boolean playOnReady;
    public String collectId;
    public Runnable heartbeatRunnable;

    public interface StringPairListener {
        void onReceived(String first, String second);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public void onDestroy() {
        // Teardown runs in this order: the controller, then the player, then ad state. The static
        // instance is cleared so it no longer refers to a destroyed activity.
        super.onDestroy();
        isAutoPlaying = false;
        pausedByLifecycle = false;
        PlayerController controller = this.castController;
        if (controller != null) {
            controller.release();
        }
        releasePlayer();
        resetAdState(true);
        instance = null;
        ActivityRegistry.remove(this);
        TreeLog.tag("VodDetailNewActivity").debug("vod detail onDestroy");
        if (screenSession != null) {
            screenSession = null;
            LogUtil.logWithLevel(2, "lu", this);
        }
        // Pending messages must be removed because the handler outlives this activity and would
        // otherwise deliver them afterward.
        handler.removeMessages(9991764);
        AdCache.clear();
        EventHub.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the volume keys (24 up, 25 down) are handled here
        if (keyCode != 25 && keyCode != 24) {
            return super.onKeyDown(keyCode, event);
        }
        volumeControl.refresh();
        if (isAdPlaying2) {
            onVolumeChanged(volumeControl.getVolume());
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent restarts this screen from scratch, so nothing from the previous program is
        // carried over.
        super.onNewIntent(intent);
        finish();
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        alreadyPaused = true;
        PlaybackHelper helper = this.playHelper2;
        if (helper != null) {
            helper.cancel();
        }
        // pausedByLifecycle is set only when the player was actually playing, so onResume restarts
        // playback only in that case, never for content the user had already paused.
        if (castController.isPlaying()) {
            castController.pause();
            playPauseButton.setImageResource(R.drawable.player_play);
            fullScreenPlayButton.setImageResource(R.drawable.player_play);
            showControls();
            pausedByLifecycle = true;
            // The saved position is the seek bar's progress passed as a string.
            savePlayPosition("" + seekBar.getProgress());
        }
        // Clearing every pending message would also drop message 4664, so when one was queued it
        // is posted again with a fresh 500 ms delay and still fires after the activity pauses.
        if (handler.hasMessages(4664)) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(4664, 500L);
        } else {
            handler.removeCallbacksAndMessages(null);
        }
        handler.removeMessages(5177346);
        handler.removeMessages(4679);
        PlayerState.foreground = false;
        stopAdHelper();
        unregisterReceiver(networkReceiver);
        unregisterSensors();
        TreeLog.tag("VodDetailNewActivity").debug("vod detail onPause");
        reportPlayEvent("06", "" + seekBar.getProgress(), "01");
        handler.removeCallbacks(heartbeatRunnable);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LogUtil.logObject("robinCir", "onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView clock = clockText;
        if (clock != null) {
            clock.setText(StatusText.get(context));
        }
        TextView clockLarge = clockTextLarge;
        if (clockLarge != null) {
            clockLarge.setText(StatusText.get(context));
        }
        alreadyPaused = false;
        refreshUserState();
        if (autoPlayEnabled) {
            applySystemUi();
        }
        handler.postDelayed(heartbeatRunnable, 3000L);
        // The foreground flag is set true here and false in onPause.
        PlayerState.foreground = true;
        try {
            // Resume playback that was paused when the activity went to the background
            if (pausedByLifecycle) {
                videoView2.setRenderSurface(surfaceView);
                if (!castController.isPlaying()) {
                    // With holdOnResume set, playback stays paused. The paused controls are shown,
                    // and the progress message is posted only when showPausedOnResume is also set.
                    if (PlayConfig.holdOnResume) {
                        if (PlayConfig.showPausedOnResume) {
                            bigPlayIcon.setVisibility(8);
                            playPauseButton.setImageResource(R.drawable.player_play);
                            fullScreenPlayButton.setImageResource(R.drawable.player_play);
                            handler.sendEmptyMessageDelayed(5177346, 1000L);
                        }
                    } else {
                        castController.start();
                        bigPlayIcon.setVisibility(8);
                        playPauseButton.setImageResource(R.drawable.player_pause);
                        fullScreenPlayButton.setImageResource(R.drawable.player_pause);
                        handler.sendEmptyMessage(5177346);
                        // The progress message queued just above is withdrawn while an ad is
                        // playing, so an ad never drives the seek bar.
                        if (isAdPlaying2) {
                            handler.removeMessages(5177346);
                        }
                    }
                }
            }
        } catch (Exception e) {}
        registerSensors();
        resumed = true;
        updateProgress();
        // While this screen is in the foreground, the global handler points at its handler.
        GlobalHandler.handler = handler;
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_NETWORK_WIFI_DISABLED");
        filter.addAction("ACTION_NETWORK_WIFI_ENABLED");
        // This registration pairs with unregisterReceiver in onPause. Android throws
        // IllegalArgumentException when unregistering a receiver that isn't registered, so the two
        // calls must stay balanced.
        registerReceiver(networkReceiver, filter);
        TreeLog.tag("VodDetailNewActivity").debug("vod detail onResume");
        if (screenSession.isActive()) {
            screenSession.resume(2);
        }
        if (fullScreen) {
            // 6 is SCREEN_ORIENTATION_SENSOR_LANDSCAPE, so full screen stays landscape after a
            // resume but can still flip between the two landscape sides.
            setRequestedOrientation(6);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int autoRotate = 0;
        try {
            // The system auto-rotate setting is read on every event. A missing setting counts as
            // off, and then sensor data is ignored entirely.
            if (Settings.System.getInt(getContentResolver(), "accelerometer_rotation") == 1) {
                autoRotate = 1;
            }
        } catch (Settings.SettingNotFoundException e) {}
        if (isAutoRotate && !expanded && autoRotate != 0) {
            // 1: accelerometer, 2: magnetic field
            if (event.sensor.getType() == 1) {
                accelerometerValues = event.values;
            }
            if (event.sensor.getType() == 2) {
                magnetometerValues = event.values;
            }
            // Readings are stored even while a rotation is in progress, so the next
            // handleOrientation call works from the newest values. Only the orientation handling
            // itself is skipped.
            if (isRotating) {
                return;
            }
            handleOrientation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Listeners are removed in onStop rather than in onPause, so callbacks still arrive while
        // the screen is paused but visible.
        unregisterListeners();
        if (autoPlayEnabled) {
            stopAutoPlay();
        }
        wasStopped = true;
        TreeLog.tag("VodDetailNewActivity").debug("vod detail onStop");
        screenSession.pause();
        hideControls();
        // Playback is stopped after the screen session is paused and the controls are hidden.
        stopPlayback(true);
        handler.removeMessages(4684);
    }

    /**
     * Each of these static helpers sets one field, or calls one method, on the given activity. The
     * setters return the assigned value so that it can be used inside an expression.
     */
    public static boolean setControllerStarted(VodDetailNewActivity activity, boolean value) {
        activity.controllerStarted = value;
        return value;
    }

    public static boolean markResumed(VodDetailNewActivity activity, boolean value) {
        activity.resumed = value;
        return value;
    }

    public static boolean setScreenLocked(VodDetailNewActivity activity, boolean value) {
        activity.isScreenLocked = value;
        return value;
    }

    public static RelativeLayout getLoadingPanel(VodDetailNewActivity activity) {
        return activity.loadingPanel;
    }

    public static PlayerController getCastController(VodDetailNewActivity activity) {
        return activity.castController;
    }

    public static String setSelectedSource(VodDetailNewActivity activity, String value) {
        activity.selectedSource = value;
        return value;
    }

    public static String setSelectedQuality(VodDetailNewActivity activity, String value) {
        activity.selectedQuality = value;
        return value;
    }

    public static void callSavePlayPosition(VodDetailNewActivity activity, String position) {
        activity.savePlayPosition(position);
    }

    public static String setProgramId(VodDetailNewActivity activity, String value) {
        activity.programId = value;
        return value;
    }

    public static String setEpisodeTitle(VodDetailNewActivity activity, String value) {
        activity.episodeTitle = value;
        return value;
    }

    public static String setCollectId(VodDetailNewActivity activity, String value) {
        activity.collectId = value;
        return value;
    }

    public static void callPreparePlayback(VodDetailNewActivity activity, boolean value) {
        activity.preparePlayback(value);
    }

    public static boolean setCollected(VodDetailNewActivity activity, boolean value) {
        activity.isCollected = value;
        return value;
    }

    public static boolean setLoadingMore(VodDetailNewActivity activity, boolean value) {
        activity.isLoadingMore = value;
        return value;
    }

    public static boolean setPrepared(VodDetailNewActivity activity, boolean value) {
        activity.isPrepared = value;
        return value;
    }

    public static boolean setAutoRotate(VodDetailNewActivity activity, boolean value) {
        activity.isAutoRotate = value;
        return value;
    }

    public static void callSetControlsVisible(VodDetailNewActivity activity, boolean value) {
        activity.setControlsVisible(value);
    }

    public static void callSetLoading(VodDetailNewActivity activity, boolean value) {
        activity.setLoading(value);
    }

    public static boolean setCasting(VodDetailNewActivity activity, boolean value) {
        activity.isCasting = value;
        return value;
    }

    public static boolean setAutoPlaying(VodDetailNewActivity activity, boolean value) {
        activity.isAutoPlaying = value;
        return value;
    }

    public static boolean setReady(VodDetailNewActivity activity, boolean value) {
        activity.isReady = value;
        return value;
    }

    public static boolean setAdCountdownActive(VodDetailNewActivity activity, boolean value) {
        activity.adCountdownActive = value;
        return value;
    }

    public static void callRefreshPlayState(VodDetailNewActivity activity, boolean value) {
        activity.refreshPlayState(value);
    }

    public static boolean setAdMeasuring(VodDetailNewActivity activity, boolean value) {
        activity.adMeasuring = value;
        return value;
    }

    public static boolean setAdShowing(VodDetailNewActivity activity, boolean value) {
        activity.isAdShowing = value;
        return value;
    }

    public static boolean setPlayOnReady(VodDetailNewActivity activity, boolean value) {
        activity.playOnReady = value;
        return value;
    }

    public static boolean setDownloadable(VodDetailNewActivity activity, boolean value) {
        activity.isDownloadable = value;
        return value;
    }

    public static boolean setFullScreenSwitch(VodDetailNewActivity activity, boolean value) {
        activity.isFullScreenSwitch = value;
        return value;
    }

    public static boolean setWasStopped(VodDetailNewActivity activity, boolean value) {
        activity.wasStopped = value;
        return value;
    }

    public static boolean setHasReportedStart(VodDetailNewActivity activity, boolean value) {
        activity.hasReportedStart = value;
        return value;
    }

    /**
     * This removes this activity from every service it listens to. The ad manager listeners are
     * removed by the instances held in fields, so those fields must still hold the same objects
     * that were added.
     */
    public final void unregisterListeners() {
        favoriteApi.removeListener(this);
        RecordService.getInstance().removeListener(this);
        NotifyCenter.getInstance().removeListener(this);
        LicenseManager.getInstance().removeListener(this);
        commentPresenter2.removeListener(this);
        danmakuRequester.removeListener(this);
        adController.removeListener(this);
        AdManager.getInstance().removeInfoListener(cacheEventListener);
        AdManager.getInstance().removePlayListener(adListener);
    }

    /**
     * Every bitrate level from 0 to 4, label and hint alike, is set to the same color7.
     */
    public final void resetBitrateColors() {
        bitrate4Label.setTextColor(getResources().getColor(R.color.color7));
        bitrate3Label.setTextColor(getResources().getColor(R.color.color7));
        bitrate2Label.setTextColor(getResources().getColor(R.color.color7));
        bitrate1Label.setTextColor(getResources().getColor(R.color.color7));
        bitrate0Label.setTextColor(getResources().getColor(R.color.color7));
        bitrate4Hint.setTextColor(getResources().getColor(R.color.color7));
        bitrate3Hint.setTextColor(getResources().getColor(R.color.color7));
        bitrate2Hint.setTextColor(getResources().getColor(R.color.color7));
        bitrate1Hint.setTextColor(getResources().getColor(R.color.color7));
        bitrate0Hint.setTextColor(getResources().getColor(R.color.color7));
    }

    public final void playProgramUrl() {
        if (errorRetryFlag) {
            return;
        }
        // The flag is set before the null check, so this method runs at most once until
        // errorRetryFlag is cleared, even when this first call returns early for a missing
        // program.
        errorRetryFlag = true;
        String url = this.channelId;
        ProgramItem program = this.audioManager;
        if (program == null) {
            return;
        }
        currentShareTime = program.getDetail().shareInfo.time;
        // Any exception from parsing the address or starting playback is logged and swallowed, so
        // a bad or missing channelId never crashes the activity.
        try {
            Uri uri = Uri.parse(url);
            LogUtil.log("test", "url: " + url);
            castController.setProgram(this.audioManager);
            castController.play(uri);
        } catch (Exception e) {
            ErrorLog.write("No program url!");
        }
    }

    public final void requestDrmPlayback() {
        LogUtil.log("test", "drm");
        ProgramItem program = this.audioManager;
        // currentPlayer follows the program being requested, so both fields point at the same item
        // from here on.
        if (this.currentPlayer != program) {
            this.currentPlayer = program;
        }
        resetPlayerView();
        // There are three paths. With DRM off, the plain play URL is used. With drmMode 1, a
        // request goes through LicenseManager and its answer comes back through the listener. Any
        // other mode uses a DrmClient, which calls back below.
        if (DrmState.enabled) {
            // DRM is enabled but not ready, so the user is told and nothing is played.
            if (!DrmState.initialized) {
                Toaster.show(getResources().getString(R.string.drm_init_fault));
                return;
            }
            int drmMode = PlayConfig.drmMode;
            String empty = "";
            if (drmMode == 1) {
                if (PlayConfig.requestByVideoInfo) {
                    String licenseFlag;
                    String licenseKey;
                    if (PlayConfig.licenseEnabled) {
                        // When licensing is on, the key is the value of the first stored
                        // certificate, or empty when there are none. The flag is "1" whenever
                        // licensing is on.
                        licenseKey = CertStore.getInstance().getCerts() != null && CertStore.getInstance().getCerts().size() > 0
                                ? ((Cert) CertStore.getInstance().getCerts().get(0)).getValue() : empty;
                        licenseFlag = "1";
                    } else {
                        licenseKey = "";
                        licenseFlag = "0";
                    }
                    if (this.audioManager == null) {
                        return;
                    }
                    // The lookup by video info needs the program detail, so this branch stops when
                    // there is no current program.
                    JSONObject object = LicenseManager.getInstance().buildLicenseRequest(this.audioManager.getDetail().videoInfo, "", licenseFlag, licenseKey, this.audioManager.getPlayUrl(), "0");
                    LicenseManager.getInstance().sendLicenseRequest(object);
                } else {
                    JSONObject object = LicenseManager.getInstance().buildPlayRequest(this.audioManager.getBusinessId(), ClientManager.getInstance().getClientToken(), null, "0");
                    LicenseManager.getInstance().sendPlayRequest(object);
                }
                return;
            }
            // The DrmClient is created once and reused on later requests. Its business id, play
            // URL and license fields are set again on every call.
            if (drmHelper == null) {
                drmHelper = new DrmClient(this);
            }
            drmHelper.setBusinessId(this.audioManager.getBusinessId());
            drmHelper.setPlayUrl(this.audioManager.getPlayUrl());
            // A license flag of "1" is sent only when licensing is enabled and at least one
            // certificate is stored. Otherwise the flag is "0" and the key is empty.
            if (PlayConfig.licenseEnabled && CertStore.getInstance().getCerts() != null && CertStore.getInstance().getCerts().size() > 0) {
                drmHelper.setLicenseFlag("1");
                drmHelper.setLicenseKey(((Cert) CertStore.getInstance().getCerts().get(0)).getValue());
            } else {
                drmHelper.setLicenseFlag("0");
                drmHelper.setLicenseKey("");
            }
            DrmClient client = drmHelper;
            client.prepare();
            drmSession = client;
            // The callback is attached before request() is sent at the end of this branch.
            drmHelper.setCallback(new DrmRequester.Callback() {
                @Override
                public void onSuccess(String first, String second) {
                    // On success, the first value becomes the channel id, and playback is prepared
                    // from it.
                    VodDetailNewActivity.setChannelId(VodDetailNewActivity.this, first);
                    VodDetailNewActivity.callPreparePlayback(VodDetailNewActivity.this, false);
                }

                @Override
                public void onError(String code) {
                    TreeLog.tag("test").error(code + ":" + code);
                    String error;
                    // Known codes each get their own message. Code 0671 additionally calls
                    // onDrmUrlExpired right away, before the dialog appears.
                    if ("1011".equals(code)) {
                        error = VodDetailNewActivity.this.getString(R.string.drm_1011);
                    } else if ("0671".equals(code)) {
                        TreeLog.tag("robinDrm").info("onError");
                        VodDetailNewActivity.onDrmUrlExpired(VodDetailNewActivity.this);
                        error = VodDetailNewActivity.this.getString(R.string.drm_0671);
                    } else if ("0662".equals(code)) {
                        TreeLog.tag("robinDrm").info("onError");
                        error = VodDetailNewActivity.this.getString(R.string.drm_0662);
                    } else if ("9982".equals(code)) {
                        TreeLog.tag("robinDrm").info("onError");
                        error = VodDetailNewActivity.this.getString(R.string.drm_9982);
                    } else {
                        error = VodDetailNewActivity.this.getString(R.string.drm_other);
                    }
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    // One dialog is created lazily and reused for every error. Its message and
                    // listener are replaced each time.
                    if (activity.alertDialog == null) {
                        activity.alertDialog = new CustomAlertDialog(VodDetailNewActivity.contextOf(activity), R.style.MyDialog, "");
                    }
                    VodDetailNewActivity.this.alertDialog.setMessage(error);
                    VodDetailNewActivity.this.alertDialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
                        @Override
                        public void onConfirm() {
                            VodDetailNewActivity.this.alertDialog.dismiss();
                            VodDetailNewActivity.this.finish();
                        }

                        @Override
                        public void onCancel() {
                            // On cancel, 1011 opens payment for the current business id, 0671,
                            // 0662 and 9982 retry, and any other code finishes the activity.
                            if ("1011".equals(code)) {
                                Intent intent = new Intent(VodDetailNewActivity.contextOf(VodDetailNewActivity.this),
                                        PaymentActivity.class);
                                intent.putExtra("businessID", VodDetailNewActivity.programOf(VodDetailNewActivity.this).getBusinessId());
                                VodDetailNewActivity.contextOf(VodDetailNewActivity.this).startActivity(intent);
                            } else if ("0671".equals(code)) {
                                VodDetailNewActivity.retryAfterDrmError(VodDetailNewActivity.this);
                            } else if ("0662".equals(code)) {
                                VodDetailNewActivity.retryAfterDrmError(VodDetailNewActivity.this);
                            } else if ("9982".equals(code)) {
                                VodDetailNewActivity.retryAfterDrmError(VodDetailNewActivity.this);
                            } else {
                                VodDetailNewActivity.this.finish();
                            }
                            VodDetailNewActivity.this.alertDialog.dismiss();
                        }
                    });
                    VodDetailNewActivity.this.alertDialog.show();
                    LogUtil.log("VodDetailNewActivity", "dialog show");
                }
            });
            drmSession.request(this.audioManager);
        } else {
            // Without DRM, the program's play URL is used as-is. Nothing happens when no program
            // is loaded.
            ProgramItem current = this.audioManager;
            if (current != null) {
                channelId = current.getPlayUrl();
                preparePlayback(false);
            }
        }
    }

    public final void toggleBarrage() {
        // The flag, the barrage service state, the indicator and the button image are switched
        // together so they always agree.
        if (barrageVisible) {
            barrageVisible = false;
            setBarrageEnabled(false);
            barrageIcon.setVisibility(8);
            barrageButton.setImageResource(R.drawable.player_barrage_off);
        } else {
            barrageVisible = true;
            setBarrageEnabled(true);
            barrageIcon.setVisibility(0);
            barrageButton.setImageResource(R.drawable.player_barrage_on);
        }
    }
}
