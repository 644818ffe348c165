/*
 * Runs a video-on-demand detail and playback screen. It sets up a danmaku overlay and requests
 * danmaku and comments as JSON through presenters. Playback starts either directly or through a
 * DRM flow that resolves a URL before anything plays. Two background threads poll the controller
 * from getDlnaController for duration and position and pass results to the UI thread through
 * runOnUiThread and the handler; the position poll also advances to the next item near the end.
 * Static set and apply helpers let nested listeners and other code change the activity's state,
 * and volatile flags carry player and ad state between threads.
 */
package com.torsazo.sanping.master.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanComment;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.payment.PaymentActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import java.util.ArrayList;
import java.util.HashMap;
import lib.app.main.LiveIds;
import lib.app.main.LiveStringRes;
import lib.app.main.LiveStyles;
import lib.app.main.ui.base.BaseActivity;
import lib.app.main.ui.base.model.DetailModel;
import lib.app.main.ui.page.PageListener;
import lib.app.main.ui.player.PlayerController;
import lib.app.main.ui.time.DurationParser;
import lib.app.main.ui.toast.ToastHelper;
import lib.portal.core.player.drm.DrmManager;
import lib.portal.core.player.drm.callback.DrmCallback;
import lib.portal.core.player.media.playlist.controller.PlaylistController;
import lib.portal.core.player.service.comment.CommentPresenter;
import lib.portal.core.player.service.config.FeatureFlags;
import lib.portal.core.player.service.danmaku.DanmakuPresenter;
import lib.portal.core.player.service.detail.DetailViewCallback;
import lib.portal.core.player.service.report.PlayReportBuilder;
import lib.portal.core.player.service.session.SessionManager;
import lib.portal.core.settings.SettingsStore;
import lib.portal.core.settings.play.PlaySettings;
import lib.portal.core.token.DrmToken;
import lib.portal.core.token.DrmTokenStore;
import lib.portal.core.util.log.AppLog;
import lib.portal.core.util.log.ErrorLog;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import org.json.JSONException;
import org.json.JSONObject;
import logging.core.Logger;

/**
 * Implements SensorEventListener so sensorManager can deliver sensor events to this activity;
 * unregisterSensor detaches it again.
 */
public class VodDetailActivity extends BaseActivity implements DetailViewCallback, PageListener, SensorEventListener {

    /**
     * Handler message code; finishNetSpeedShow removes any queued message with this code so it
     * never reaches the handler once the net-speed display has ended.
     */
    private static final int FINISH_NET_SPEED = 4685;
    /**
     * Handler message code whose payload is the latest remote position string; startProgressThread
     * removes any queued one before sending a new one, so at most one update waits at a time.
     */
    private static final int MESSAGE_PROGRESS_UPDATE = 8195;

    public ImageView backIcon;
    public TextView titleText;
    public LinearLayout topBar;
    public TextView subtitleText;
    /**
     * Set to true by the position poll right before playNext runs near the end of an item.
     */
    public boolean isAutoPlay;
    public ImageView playIcon;
    public RelativeLayout playerContainer;
    public SensorManager sensorManager;
    public ImageView pauseIcon;
    public ImageView fullScreenIcon;
    public ImageView shareIcon;
    public LinearLayout bottomBar;
    public LinearLayout episodePanel;
    public PullToRefreshListView commentListView;
    public Context hostContext;
    public String programId;
    public BeanProgram programInfo;
    /**
     * Item chosen for playback; startPlayback copies it into currentPlayer and reads its program,
     * item and channel IDs for the DRM or plain request.
     */
    public PlaylistController currentProgram;
    public ImageView coverImage;
    public WebView webView;
    public LinearLayout ratingLayout;
    public boolean isLiveNetSpeedShown;
    public IDanmakuView danmakuView;
    public DanmakuContext danmakuContext;
    public DanmakuPresenter danmakuPresenter;
    public ImageView zoomIcon;
    public boolean isDanmakuEnabled;
    public ImageView lockIcon;
    public ImageView nextIcon;
    public ImageView prevIcon;
    public Runnable delayedRunnable;
    public ImageView collectIcon;
    public DetailModel detailModel;
    public PlayerSpeedView playerSpeedView;
    public LinearLayout loadingLayout;
    public RelativeLayout controlLayout;
    public TextView timeText;
    public FrameLayout videoFrame;
    public TextView speedText;
    public RelativeLayout errorLayout;
    public PlayerController playerController;
    public LinearLayout menuLayout;
    public TextView nameText;
    public TextView durationText;
    /**
     * Ad phase read together with isPlayerReady in checkPlayState, where the values 0, 1, 4 and 5
     * are each handled differently; volatile so a write on one thread is seen by a later read on
     * another.
     */
    public volatile int adState;
    public ImageView dlnaIcon;
    public TextView durationLabel;
    public TextView descText;
    public TextView actorText;
    public TextView directorText;
    public TextView commentCountText;
    public ImageView downloadIcon;
    public ImageView favoriteIcon;
    public ImageView likeIcon;
    public ImageView moreIcon;
    public ImageView bitrateIcon;
    public TextView bitrateText;
    public TextView yearText;
    public DrmCallback drmCallback;
    public ImageView castIcon;
    public GridView episodeGrid;
    public DrmManager drmManager;
    public ImageView volumeIcon;
    /**
     * Written only on the non-DRM path of startPlayback, just before requestRefresh runs.
     */
    public String currentChannelId;
    public SurfaceView surfaceView;
    public ImageView screenshotIcon;
    public SeekBar progressBar;
    public TextView currentTimeText;
    public String defaultDuration = "60000";
    /**
     * Sent as the count field of every comment request, so each page asks for up to this many
     * comments.
     */
    public String commentCount = "50";
    public boolean isLoadingComments = false;
    /**
     * Comments already loaded; requestComments sends firstCommentText of this list as the
     * commentID cursor of the next request.
     */
    public ArrayList<BeanComment> commentList = new ArrayList<>();
    public ArrayList<BeanComment> commentsHot = new ArrayList<>();
    public boolean isCommentPanelShown = false;
    public CommentPresenter presenter;
    public boolean isPrepared;
    public Animation hideAnimator;
    /**
     * When empty or null, getPlayUrl falls back to the program's own columnId.
     */
    public String currentColumnId;
    public boolean isSeeking;
    public boolean isBuffering;
    public boolean isCompleted;
    public boolean isPaused;
    public boolean isOrderChecked;
    public boolean isLocked;
    public boolean isCasting;
    /**
     * Player last started; startPlayback reassigns it only when it is not the same reference as
     * currentProgram.
     */
    public PlaylistController currentPlayer;
    public boolean isFirstPlay;
    public boolean isBackgroundPlay;
    public boolean hasInitDanmaku;
    /**
     * These three flags are volatile, so writes from callbacks or background threads are seen by
     * UI-thread reads such as the one in checkPlayState.
     */
    public volatile boolean isPlayerReady;
    public volatile boolean isAdPlaying;
    public volatile boolean isAdFinished;

    /**
     * Each static set helper like this one writes a field on the given activity and returns the
     * same value, so a caller such as a nested listener can set state and use the result inline.
     * The apply helpers instead forward to an instance method and return nothing.
     */
    public static boolean setCommentPanelShown(VodDetailActivity activity, boolean shown) {
        activity.isCommentPanelShown = shown;
        return shown;
    }

    public static boolean setBackgroundPlay(VodDetailActivity activity, boolean backgroundPlay) {
        activity.isBackgroundPlay = backgroundPlay;
        return backgroundPlay;
    }

    public static void applyPlayState(VodDetailActivity activity, boolean state) {
        activity.updatePlayState(state);
    }

    public static boolean setPrepared(VodDetailActivity activity, boolean prepared) {
        activity.isPrepared = prepared;
        return prepared;
    }

    public static boolean setBuffering(VodDetailActivity activity, boolean buffering) {
        activity.isBuffering = buffering;
        return buffering;
    }

    public static boolean setAdFinished(VodDetailActivity activity, boolean adFinished) {
        activity.isAdFinished = adFinished;
        return adFinished;
    }

    public static void applyControlsShown(VodDetailActivity activity, boolean shown) {
        activity.showControls(shown);
    }

    public static boolean setDanmakuInitialized(VodDetailActivity activity, boolean initialized) {
        activity.hasInitDanmaku = initialized;
        return initialized;
    }

    public static boolean setAdPlaying(VodDetailActivity activity, boolean adPlaying) {
        activity.isAdPlaying = adPlaying;
        return adPlaying;
    }

    public static boolean setLocked(VodDetailActivity activity, boolean locked) {
        activity.isLocked = locked;
        return locked;
    }

    public static void applyLoadingShown(VodDetailActivity activity, boolean shown) {
        activity.showLoadingView(shown);
    }

    public static boolean setAutoPlay(VodDetailActivity activity, boolean autoPlay) {
        activity.isAutoPlay = autoPlay;
        return autoPlay;
    }

    public static boolean setOrderChecked(VodDetailActivity activity, boolean orderChecked) {
        activity.isOrderChecked = orderChecked;
        return orderChecked;
    }

    public static boolean setPaused(VodDetailActivity activity, boolean paused) {
        activity.isPaused = paused;
        return paused;
    }

    public static boolean setLoadingComments(VodDetailActivity activity, boolean loading) {
        activity.isLoadingComments = loading;
        return loading;
    }

    public static boolean setSeeking(VodDetailActivity activity, boolean seeking) {
        activity.isSeeking = seeking;
        return seeking;
    }

    public static boolean setFirstPlay(VodDetailActivity activity, boolean firstPlay) {
        activity.isFirstPlay = firstPlay;
        return firstPlay;
    }

    public static boolean setCasting(VodDetailActivity activity, boolean casting) {
        activity.isCasting = casting;
        return casting;
    }

    public static void applyInputShown(VodDetailActivity activity, boolean shown) {
        activity.showDanmakuInput(shown);
    }

    public static void applyBitratePanelShown(VodDetailActivity activity, boolean shown) {
        activity.showBitratePanel(shown);
    }

    public static boolean setCompleted(VodDetailActivity activity, boolean completed) {
        activity.isCompleted = completed;
        return completed;
    }

    /**
     * Re-enables touch on the video frame and hides the progress bar before playback restarts;
     * isSeeking is set to true before playCurrentProgram runs, so that call already sees it.
     */
    public final void hideDanmakuPanel() {
        videoFrame.setEnabled(true);
        setProgressVisible(false);
        isSeeking = true;
        playCurrentProgram();
    }

    /**
     * Removes this activity from every sensor it was registered for through sensorManager.
     */
    public final void unregisterSensor() {
        sensorManager.unregisterListener(this);
    }

    /**
     * Starts currentProgram by one of three routes: a report request in play mode 1, a DrmManager
     * that resolves the URL in any other mode, or requestRefresh when DRM is off. If DRM is on but
     * not ready, it shows a toast and returns without playing.
     */
    public final void startPlayback() {
        PlaylistController oldProgram = currentPlayer;
        PlaylistController currentProgram = this.currentProgram;
        if (oldProgram != currentProgram) {
            this.currentPlayer = currentProgram;
        }
        // resetPlayer runs before a route is chosen, so even the DRM-not-ready path leaves the
        // player reset.
        this.resetPlayer();

        if (FeatureFlags.drmEnabled) {
            if (FeatureFlags.drmReady) {
                // Mode 1 only sends a token or user request and stops there; every other mode goes
                // through DrmManager, whose listener plays the resolved URL.
                switch (PlaySettings.mode) {
                    case 1:
                        String userToken = "";
                        String usePayPreview = "0";
                        // usePayPreview becomes "1" whenever useToken is on, even when the token
                        // store is empty and userToken stays "".
                        if (PlaySettings.useAccount) {
                            if (PlaySettings.useToken) {
                                if (DrmTokenStore.getInstance().getTokens() != null
                                        && DrmTokenStore.getInstance().getTokens().size() > 0) {
                                    // Only the first stored token is used.
                                    DrmToken drmTokenModel = (DrmToken) DrmTokenStore.getInstance().getTokens().get(0);
                                    userToken = drmTokenModel.getValue();
                                }
                                usePayPreview = "1";
                            }

                            JSONObject jo = PlayReportBuilder.getInstance().buildTokenRequest(
                                    currentProgram.getProgramItem().itemId, "", usePayPreview, userToken,
                                    currentProgram.getChannelId(), "0");
                            PlayReportBuilder.getInstance().sendTokenRequest(jo);
                        } else {
                            JSONObject jo = PlayReportBuilder.getInstance().buildUserRequest(currentProgram.getProgramId(),
                                    SessionManager.getInstance().getUserId(), null, "0");
                            PlayReportBuilder.getInstance().sendUserRequest(jo);
                        }
                        break;
                    default:
                        // The DrmManager is created once and reused by later plays; only its IDs,
                        // flag and token are refreshed each time.
                        if (drmManager == null) {
                            drmManager = new DrmManager(this);
                        }
                        drmManager.setProgramId(currentProgram.getProgramId());
                        drmManager.setChannelId(currentProgram.getChannelId());

                        // Flag "1" and the first token are used when useToken is on and at least
                        // one token exists; otherwise the flag is "0" and the token is empty.
                        if (PlaySettings.useToken && null != DrmTokenStore.getInstance().getTokens() && DrmTokenStore.getInstance().getTokens().size() > 0) {
                            drmManager.setFlag("1");
                            drmManager.setToken(((DrmToken) DrmTokenStore.getInstance().getTokens().get(0)).getValue());
                        } else {
                            drmManager.setFlag("0");
                            drmManager.setToken("");
                        }
                        DrmManager manager = this.drmManager;
                        manager.prepare();
                        // The prepared manager is also kept as drmCallback, which is given the
                        // playlist once the listener is in place.
                        this.drmCallback = manager;
                        this.drmManager.setListener(new DrmCallback.Listener() {

                            @Override
                            public void onUrlReady(String url, String extra) {
                                // On success the resolved URL is stored first, then playDrmUrl
                                // starts playback with it.
                                VodDetailActivity.setVodUrl(VodDetailActivity.this, url);
                                VodDetailActivity.playDrmUrl(VodDetailActivity.this);
                            }

                            @Override
                            public void onError(String errorCode) {
                                String errMsg;
                                // Each recognised code picks its own message resource and any
                                // other code uses drm_other; only 0671 also calls handleDrmError
                                // before the dialog is built.
                                if ("1011".equals(errorCode)) {
                                    errMsg = getString(LiveStringRes.drm_1011);
                                } else if ("0671".equals(errorCode)) {
                                    Logger.tag("alexDrm").error("onError");
                                    VodDetailActivity.handleDrmError(VodDetailActivity.this);
                                    errMsg = getString(LiveStringRes.drm_0671);
                                } else if ("0662".equals(errorCode)) {
                                    Logger.tag("alexDrm").error("onError");
                                    errMsg = getString(LiveStringRes.drm_0662);
                                } else if ("9982".equals(errorCode)) {
                                    Logger.tag("alexDrm").error("onError");
                                    errMsg = getString(LiveStringRes.drm_9982);
                                } else {
                                    errMsg = getString(LiveStringRes.drm_other);
                                }
                                final CustomAlertDialog alertDialog = new CustomAlertDialog(
                                        VodDetailActivity.getHostContext(VodDetailActivity.this), LiveStyles.MyDialog, errMsg);
                                alertDialog.setDialogListener(new CustomAlertDialog.CustomAlertDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirm on 1011 opens PaymentActivity with the program
                                        // ID as businessID, confirm on 0671, 0662 or 9982 retries
                                        // the DRM play, and any other code closes the screen.
                                        // Example: code "0662" leads to retryDrmPlay, after which
                                        // the dialog is dismissed.
                                        if ("1011".equals(errorCode)) {
                                            Intent intent = new Intent(VodDetailActivity.getHostContext(VodDetailActivity.this),
                                                    PaymentActivity.class);
                                            intent.putExtra("businessID",
                                                    VodDetailActivity.getDownloadHelper(VodDetailActivity.this).getProgramId());
                                            VodDetailActivity.getHostContext(VodDetailActivity.this).startActivity(intent);

                                        } else if ("0671".equals(errorCode)) {
                                            VodDetailActivity.retryDrmPlay(VodDetailActivity.this);
                                        } else if ("0662".equals(errorCode)) {
                                            VodDetailActivity.retryDrmPlay(VodDetailActivity.this);
                                        } else if ("9982".equals(errorCode)) {
                                            VodDetailActivity.retryDrmPlay(VodDetailActivity.this);
                                        } else {
                                            finish();
                                        }
                                        alertDialog.dismiss();

                                    }

                                    @Override
                                    public void onCancel() {
                                        alertDialog.dismiss();
                                        finish();
                                    }
                                });
                                alertDialog.show();
                            }
                        });
                        // Runs after prepare and setListener, so the listener is already attached
                        // when the playlist is handed over.
                        this.drmCallback.setPlaylist(currentProgram);
                }

            } else {
                ToastHelper.show(getResources().getString(LiveStringRes.drm_init_fault));
                return;
            }
        } else {
            // Without DRM only the channel ID is recorded here, and requestRefresh does the rest
            // of the work.
            this.currentChannelId = currentProgram.getChannelId();
            this.requestRefresh();
        }

    }

    /**
     * Maps isPlayerReady and adState to control state. Ready with 1 enables the progress bar,
     * resets the playback state, shows the controls, resumes and returns false. Not ready with 0
     * locks the controls and returns false. Ready with 4 does the same as 1 without resuming and
     * returns true. Ready with 5 resets state and controls but leaves the progress bar as it was.
     * Any other combination changes nothing and returns true.
     */
    public final boolean checkPlayState() {
        if (isPlayerReady && adState == 1) {
            progressBar.setEnabled(true);
            setPlaybackState(false, 0);
            this.updateControlVisibility(false, false, false, true);
            resumePlayback();
            return false;
        } else if (!isPlayerReady && adState == 0) {
            setControlsLocked(true);
            return false;
        } else if (isPlayerReady && adState == 4) {
            progressBar.setEnabled(true);
            this.updateControlVisibility(false, false, false, true);
            setPlaybackState(false, 0);
            return true;
        } else if (isPlayerReady && adState == 5) {
            this.updateControlVisibility(false, false, false, true);
            setPlaybackState(false, 0);
        }
        return true;
    }


    /**
     * Reads the danmaku switch from settings, defaulting to off, then builds the danmaku context
     * and hooks draw, click and tap listeners onto the danmaku view.
     */
    public void initDanmaku() {
        isDanmakuEnabled = SettingsStore.getBoolean("vodshowdanmaku", false);
        // The line-limit and overlap maps are keyed by danmaku type number: key 1 is capped at 5
        // lines, and keys 1 and 5 both get overlap prevention.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, 5);

        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);


        danmakuView = (IDanmakuView) this.findViewById(LiveIds.vod_danmaku);
        danmakuContext = DanmakuContext.create();
        // setScrollSpeedFactor is called twice in this chain, and the later value of 1.0 is the
        // one the context keeps.
        danmakuContext.setDanmakuStyle(2, 3.0f)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setMaximumVisibleSizeInScreen(40)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setScrollSpeedFactor(1.0f);

        // Listeners are attached only if the layout holds the danmaku view; without it the context
        // is still created but nothing is wired.
        if (danmakuView != null) {
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                    String text = "danmakuShown(): text=" + danmaku.text;
                }

                // When the helper exists and reports a non-zero position, the overlay starts from
                // that position, cast to long, through setDanmakuStartTime; a null helper or
                // position 0 starts the view from the beginning.
                @Override
                public void prepared() {
                    if (VodDetailActivity.getDownloadHelper(VodDetailActivity.this) != null
                            && VodDetailActivity.getDownloadHelper(VodDetailActivity.this).getPosition() != 0) {
                        VodDetailActivity activity = VodDetailActivity.this;
                        VodDetailActivity.setDanmakuStartTime(activity,
                                (long) VodDetailActivity.getDownloadHelper(activity).getPosition());
                        String text = "danmaku start  callback  "
                                + VodDetailActivity.getDownloadHelper(VodDetailActivity.this).getPosition();
                    } else {
                        VodDetailActivity.getDanmakuView(VodDetailActivity.this).start();
                    }
                }
            });
            danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
                @Override
                public void onDanmakuClick(BaseDanmaku latest) {
                    String text = "onDanmakuClick text:" + latest.text;
                }

                @Override
                public void onDanmakuClick(IDanmakus danmakus) {
                    String text = "onDanmakuClick danmakus size:" + danmakus.size();
                }
            });
            ((View) danmakuView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the tap to the shared click listener with the overlay layout as the
                    // clicked view, so tapping the danmaku acts like tapping the overlay.
                    if (VodDetailActivity.getClickListener(VodDetailActivity.this) != null) {
                        VodDetailActivity.getClickListener(VodDetailActivity.this)
                                .onClick(VodDetailActivity.getOverlayLayout(VodDetailActivity.this));
                    }

                    // In full screen a tap also closes a visible episode layout, first sending
                    // IME_ACTION_DONE to the search input; both views must be non-null for this.
                    if (VodDetailActivity.isFullScreenActive()) {
                        if (VodDetailActivity.getSearchInput(VodDetailActivity.this) != null
                                && VodDetailActivity.getEpisodeLayout(VodDetailActivity.this) != null) {
                            if (VodDetailActivity.getEpisodeLayout(VodDetailActivity.this).getVisibility() == View.VISIBLE) {
                                VodDetailActivity.getSearchInput(VodDetailActivity.this).onEditorAction(EditorInfo.IME_ACTION_DONE);
                                VodDetailActivity.getEpisodeLayout(VodDetailActivity.this).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Marks the net-speed display as finished and drops the pending FINISH_NET_SPEED message so
     * that message cannot fire later.
     */
    public final void finishNetSpeedShow() {
        Logger.tag("alexLoad").debug("Live finishNetSpeedShow", new Object[0]);
        isLiveNetSpeedShown = true;
        handler.removeMessages(FINISH_NET_SPEED);
    }

    /**
     * With the feature flag off, danmaku is disabled and its view hidden, and no request is made.
     * Otherwise it needs both currentProgram and programInfo, and it asks for the whole item by
     * sending startTime and endTime of "0". A JSONException is only logged.
     */
    public final void updateDanmakuVisibility() {
        try {
            if (!FeatureFlags.isDanmakuOn) {
                setDanmakuEnabled(false);
                if (danmakuView != null) {
                    danmakuView.setVisibility(View.GONE);
                    Logger.tag("sam").debug("danmaku gone", new Object[0]);
                }
                return;
            }
            if (currentProgram == null || programInfo == null) {
                return;
            }
            BeanProgramItem programItem = currentProgram.getProgramItem();
            JSONObject json = new JSONObject();
            json.put("assetId", programInfo.assetId);
            json.put("providerId", programInfo.providerId);
            json.put("episodeId", programItem.episodeId);
            json.put("startTime", "0");
            json.put("endTime", "0");
            danmakuPresenter.requestDanmaku(json.toString());
            Logger.tag("sam").debug("弹幕     参数     " + json.toString(), new Object[0]);
        } catch (JSONException e) {
            Logger.tag("VodDetailActivity").error("json 错  " + e.getMessage());
            Logger.logError(e);
        }
    }


    /**
     * Joins urlPrefix and a column ID with no separator, and currentColumnId wins when it is
     * non-empty. Example: with currentColumnId null the result is urlPrefix +
     * programInfo.columnId. programInfo must be non-null.
     */
    public final String getPlayUrl() {
        String playURL = "";
        if (TextUtils.isEmpty(currentColumnId)) {
            playURL = programInfo.urlPrefix + programInfo.columnId;
        } else {
            playURL = programInfo.urlPrefix + currentColumnId;
        }
        return playURL;
    }


    /**
     * synchronized covers only starting the thread; the query runs after this method returns, so
     * two calls can run two queries at the same time.
     */
    public final synchronized void startDurationThread() {
        new Thread() {
            @Override
            public void run() {
                // The blocking query runs off the UI thread, and the parsed value is stored before
                // any UI work is posted.
                final String duration = VodDetailActivity.getDlnaController(VodDetailActivity.this)
                        .queryDuration(VodDetailActivity.getPlayerEngine(VodDetailActivity.this));
                VodDetailActivity.setMediaDuration(VodDetailActivity.this, DurationParser.parseSeconds(duration));
                AppLog.debug("VodDetailActivity", (Object) ("Final >>>>> Get media duration and the value is "
                        + VodDetailActivity.getMediaDuration(VodDetailActivity.this)));
                VodDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A duration counts only if the string is non-empty, is not
                        // "NOT_IMPLEMENTED" and parses to more than 0; then both labels show
                        // "00:00:00/" plus the raw string, and the seek bar maximum becomes the
                        // parsed value.
                        if (!TextUtils.isEmpty(duration) && !"NOT_IMPLEMENTED".equals(duration)
                                && VodDetailActivity.getMediaDuration(VodDetailActivity.this) > 0) {
                            VodDetailActivity.setDurationText(VodDetailActivity.this, duration);
                            AppLog.verbose("VodDetailActivity", "mDLNASmallProgress ");
                            VodDetailActivity.getDurationText(VodDetailActivity.this).setText("00:00:00" + "/" + duration);
                            VodDetailActivity.getDurationLabel(VodDetailActivity.this).setText("00:00:00" + "/" + duration);
                            VodDetailActivity.getSeekBar(VodDetailActivity.this)
                                    .setMax(VodDetailActivity.getMediaDuration(VodDetailActivity.this));
                        } else {
                            // On failure the handler calls retryDurationThread after 1000 ms
                            // instead of updating the labels.
                            VodDetailActivity.this.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ErrorLog.error("VodDetailActivity", "Get media duration failed, retry later." + "Duration:"
                                            + duration + "intLength:" + VodDetailActivity.getMediaDuration(VodDetailActivity.this));
                                    VodDetailActivity.retryDurationThread(VodDetailActivity.this);
                                }
                            }, 1000L);
                        }
                    }
                });

            }
        }.start();
    }

    /**
     * Requests program-level comments with programItemID "-1" and releaseTime "0", taking count
     * from commentCount and the cursor from the first loaded comment. A JSONException is only
     * logged, and loadComments is then not called.
     */
    public final void requestComments() {
        JSONObject json = new JSONObject();
        try {
            json.put("programID", programId);
            json.put("programType", "2");
            json.put("programItemID", "-1");
            json.put("releaseTime", "0");
            json.put("count", commentCount);
            json.put("commentID", firstCommentText(commentList));
            presenter.loadComments(json.toString());
        } catch (JSONException e) {
            Logger.logError(e);
        }
    }



    /**
     * Polls the remote position once per call on a background thread, and ignores empty or
     * "NOT_IMPLEMENTED" answers and values outside 1 to mediaDuration.
     */
    public final synchronized void startProgressThread() {
        new Thread() {
            @Override
            public void run() {
                String pos = VodDetailActivity.getDlnaController(VodDetailActivity.this)
                        .queryPosition(VodDetailActivity.getPlayerEngine(VodDetailActivity.this));
                if (!TextUtils.isEmpty(pos) && !"NOT_IMPLEMENTED".equals(pos)) {
                    final int progress = DurationParser.parseSeconds(pos);
                    if (progress > 0 && progress <= VodDetailActivity.getMediaDuration(VodDetailActivity.this)) {
                        // Removing any older queued update before sending keeps the handler from
                        // applying a stale position after this one.
                        VodDetailActivity.this.handler.removeMessages(MESSAGE_PROGRESS_UPDATE);
                        VodDetailActivity.this.handler.obtainMessage(MESSAGE_PROGRESS_UPDATE, pos).sendToTarget();
                        VodDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Progress from 1 to 4 resets the danmaku offset to 0; progress
                                // within the last 3 units of a positive duration starts the next
                                // item. Example: duration 600 and progress 598 gives 598 >= 597,
                                // so playNext runs and setNextDelay gets (600 - 598) * 1000 =
                                // 2000.
                                if (progress > 0 && progress < 5) {
                                    VodDetailActivity.setDanmakuOffset(VodDetailActivity.this, 0L);
                                } else if (progress >= VodDetailActivity.getMediaDuration(VodDetailActivity.this) - 3
                                        && VodDetailActivity.getMediaDuration(VodDetailActivity.this) > 0) {
                                    // Close to the end: hand over to the next episode once
                                    if (VodDetailActivity.isLoadingMore(VodDetailActivity.this)) return;
                                    // autoPlay is set before playNext runs, so the next item is
                                    // started with it already true.
                                    VodDetailActivity.setAutoPlay(VodDetailActivity.this, true);
                                    ErrorLog.info("VodDetailActivity", "start auto play next video");
                                    VodDetailActivity.playNext(VodDetailActivity.this);
                                    VodDetailActivity activity = VodDetailActivity.this;
                                    VodDetailActivity.setNextDelay(activity,
                                            (long) ((VodDetailActivity.getMediaDuration(activity) - progress) * 1000));
                                }
                            }
                        });
                    }
                }

            }
        }.start();
    }



}
