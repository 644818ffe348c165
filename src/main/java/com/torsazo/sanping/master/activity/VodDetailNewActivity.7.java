package com.torsazo.sanping.master.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.omc.common.ui.widget.AspectRatioView;
import com.torsazo.sanping.master.views.LoadingView;
import com.torsazo.sanping.master.views.PlayerCtrlView;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.VolumeControlView;
import com.torsazo.sanping.master.views.WrapContentHeightViewPager;
import com.umeng.socialize.UMShareListener;

import app.base.lib.player.core.control.manager.PlayerManager;
import app.base.lib.player.core.data.playlist.PlaylistController;
import app.base.lib.player.view.callback.DetailViewCallback;
import app.base.lib.player.view.config.DanmakuConfig;
import app.base.lib.prefs.PreferenceUtil;
import app.tv.client.base.util.DensityUtil;
import app.base.lib.util.common.TextUtil;
import app.base.lib.util.gesture.GestureListener;
import app.base.lib.util.gesture.GestureManager;
import app.core.base.util.log.LogUtil;
import app.client.main.DeviceInfo;
import app.client.main.R;
import app.client.main.ui.AppConfig;
import app.client.main.ui.activity.BaseActivity;
import app.client.main.ui.activity.adapter.CommentAdapter;
import app.client.main.ui.activity.presenter.AdPresenter;
import app.client.main.ui.listener.PageListener;
import app.client.main.ui.util.TimeUtils;
import app.client.sdk.core.callback.ActivityCallback;
import logging.core.Logger;
import playback.settings.PlaybackSettings;

public class VodDetailNewActivity extends BaseActivity implements DetailViewCallback, PageListener,
        SensorEventListener, ActivityCallback {
    public VideoView vvPlayer;
    public RelativeLayout rlCloseNotDrama;
    public LinearLayout headerVodDetail;
    public TextView tvReport;
    public ImageView imgCtrlSmallPlay;
    public SeekBar progressSeekBar;
    public TextView tvCommentCount;
    public TextView tvProgress;
    public TextView tvEnterChat;
    public ImageView imgExpand;
    public TextView tvViewNum;
    public LinearLayout llLargeCtrl;
    public TextView tvCommentNumW;
    public TextView tvCacheResolution;
    public TextView tvSetWidthHeight;
    public RelativeLayout rlCloseComment;
    public ImageView operationBg;
    public boolean showDanmaku;
    public ImageView imgCtrlLargePlay;
    public FrameLayout flVodPlayer;
    public ImageView operationPercent;
    public ImageView imgNext;
    public ListView commentListView;
    public ImageView gestureIvProgress;
    public FrameLayout fraVodAdv;
    public ImageView imgShowDanmaku;
    public CommentAdapter commentAdapter;
    public TextView gestureTvProgressTime;
    public ImageView imgVodAdv;
    public ImageView imgSendDanmaku;
    public EditText editComment;
    public View operationVolumeBrightness;
    public RelativeLayout rlNotNetwork;
    public ImageView imgAdvBackVod;
    public LinearLayout llDanmakuSend;
    public LinearLayout llCleanBtn;
    public View gestureProgressLayout;
    public TextView tvTryRefresh;
    public TextView textVodAdvTime;
    public LinearLayout llDanmakuEdit;
    public PullToRefreshListView refreshCommentListView;
    public ImageView ivNetworkBack;
    public ImageView imgCloseAdv;
    public EditText editDanmaku;
    public ImageView imgChangeScreen;
    public TextView textDanmakuSend;
    public FrameLayout flContent;
    public LinearLayout llNetworkError;
    public TextView textSetting;
    public ImageView imgPushHeaderSmall;
    public TextView textEpisode;
    public ImageView imgUnexpand;
    public LinearLayout llVodDetailContainer;
    public ImageView imgLockVod;
    public LinearLayout llComment;
    public LoadingView loadingView;
    public ImageView ivCommentClose;
    public ImageView stateIcon;
    public VolumeControlView volumeControlView;
    public ListView commentListView1;
    public ImageView ivBanner;
    public WebView webView1;
    public AspectRatioView adContainer;
    public LinearLayout llDrama;
    public ImageView coverImage;
    public LinearLayout llVodBuy;
    public LinearLayout llPlayerHeader;
    public ImageView ivDramaClose;
    public ImageView maskImage;
    public TextView tvVodBuy;
    public AdPresenter adPresenter;
    public LinearLayout headerSmallShowLl;
    public GridView dramaGridView;
    public TextView hintText;
    public LinearLayout llCtrlContainer;
    public GridView vodCacheGridView;
    public View dividerView;
    public LinearLayout llScrollContent;
    public LinearLayout llDownload;
    public ImageView imgEnterComment;
    public ImageView ivDownloadClose;
    public Runnable hideControlsTask;
    public LinearLayout llEnterComment;
    public GridView downloadGridView;
    public PlayerSpeedView playerSpeedView;
    public TextView tvCommentNum;
    public LinearLayout llBitrateContainer;
    public Context context;
    public boolean isPaused;
    public ImageView imgPushVod;
    public LinearLayout llBitrate;
    public String programId;
    public TextView tvProviderInfo;
    public ImageView imgPullVod;
    public ImageView ivCacheBack;
    public String categoryId;
    public TextView tvAuthMessage;
    public ImageView imgPullHeaderVod;
    public ImageView ivCacheResolution;
    public boolean keyboardShown;
    public LinearLayout llWholePlayerContainer;
    public ImageView imgFav;
    public LinearLayout llCacheBitrateContainer;
    public BeanProgram program;
    public FrameLayout flPlayerContainer;
    public ImageView imgShare;
    public TextView tvRemain;
    public PlaylistController playlistController;
    public RelativeLayout rlHelpVodPull;
    public TextView tvProgressSmall;
    public ImageView imgBackHeader;
    public ImageView imgDownload;
    public TextView tvNotDramaRemain;
    public RelativeLayout rlHelpVodLock;
    public TextView tvProgressLarge;
    public LinearLayout headerLargeShowLl;
    public ImageView imgEnterVodCache;
    public RelativeLayout rlBottomRemain;
    public PlayerManager playerManager;
    public RelativeLayout rlDlnaPlayFlag;
    public TextView tvProgramNameHeader;
    public RelativeLayout rlWholeVodCache;
    public RelativeLayout rlNotDramaRemain;
    public ImageButton btnExit;
    public ImageView imgLike;
    public TextView tvInfo;
    public TextView tvResolution4;
    public IjkVideoView ijkVideoView;
    public ImageButton btnExchange;
    public TextView textLike;
    public TextView tvScore;
    public TextView tvResolution3;
    public TextView textLikeNot;
    public TextView tvResolution2;
    public ImageView imgLikeNot;
    public TextView tvResolution1;
    public IndicatorViewPager indicatorViewPager;
    public ImageView imgPullHeader;
    public TextView tvResolution0;
    public ScrollIndicatorView epIndicator;
    public ImageView imgPushHeader;
    public WrapContentHeightViewPager epViewPager;
    public ImageView imgFavHeader;
    public ImageView imgInfoMore;
    public TextView tvNResolution4;
    public LayoutInflater inflater;
    public ImageView imgShareHeader;
    public ImageView headerImageView;
    public TextView tvNResolution3;
    public ImageView imgDownloadHeader;
    public GridView gridView1;
    public TextView tvNResolution2;
    public LinearLayout llBottom;
    public LinearLayout llVodDrama;
    public TextView tvNResolution1;
    public ImageView imgPlayFlag;
    public GridView gridView2;
    public TextView tvNResolution0;
    public SurfaceView ffPlayer;
    public GridView gridView3;
    public RelativeLayout rlNotDramaWhole;
    public String commentPageKey;
    public UMShareListener shareListener;
    public int episodeIndex;
    public String likeState;
    public String localPlayPath;
    public String programName;
    public boolean extraEpisodeMargin;
    public View.OnClickListener clickListener;
    public GestureListener gestureListener;

    public interface ResultCallback {
        void onResult(String first, String second);
    }

    /**
     * Looks up every view, registers listeners and sets the starting visibility of the detail
     * screen. The content view must already be set, or findViewById returns null and the first
     * dereference throws. context, likeState and programName are read here, and clickListener and
     * gestureListener are registered with their current values, so all of them must be assigned
     * before this runs. A null listener leaves those views without handling, and a null likeState
     * throws at the first equals call.
     */
    public void initViews() {
        tvProgressSmall = (TextView) findViewById(R.id.tv_progress_small);
        tvProgressLarge = (TextView) findViewById(R.id.tv_progress_large);
        rlDlnaPlayFlag = (RelativeLayout) findViewById(R.id.RL_DLNA_play_flag);
        btnExit = (ImageButton) findViewById(R.id.btnExit);
        btnExit.setOnClickListener(clickListener);
        btnExchange = (ImageButton) findViewById(R.id.btnExchange);
        btnExchange.setOnClickListener(clickListener);
        tvCacheResolution = (TextView) findViewById(R.id.tv_cache_resolution);
        loadingView = (LoadingView) findViewById(R.id.LoadingView);
        llWholePlayerContainer = (LinearLayout) findViewById(R.id.ll_whole_player_container);
        flPlayerContainer = (FrameLayout) findViewById(R.id.fl_player_container);
        // Making the container focusable in touch mode and requesting focus sends key events to
        // the player area from the start.
        flPlayerContainer.setFocusable(true);
        flPlayerContainer.setFocusableInTouchMode(true);
        flPlayerContainer.requestFocus();
        imgBackHeader = (ImageView) findViewById(R.id.img_back_header);
        imgBackHeader.setOnClickListener(clickListener);
        headerLargeShowLl = (LinearLayout) findViewById(R.id.header_large_show_ll);
        tvProgramNameHeader = (TextView) findViewById(R.id.tv_program_name_header);
        // The name is set only when non-empty; otherwise the text from the layout stays.
        if (!TextUtil.isEmpty(programName)) {
            tvProgramNameHeader.setText(programName);
        }
        fraVodAdv = (FrameLayout) findViewById(R.id.fra_vod_adv);
        imgVodAdv = (ImageView) findViewById(R.id.img_vod_adv);
        imgVodAdv.setOnClickListener(clickListener);
        imgAdvBackVod = (ImageView) findViewById(R.id.img_adv_back_vod);
        imgCloseAdv = (ImageView) findViewById(R.id.img_colse_adv);
        imgChangeScreen = (ImageView) findViewById(R.id.img_change_screen);
        textVodAdvTime = (TextView) findViewById(R.id.text_vod_adv_time);
        // swallow clicks on the ad countdown label
        textVodAdvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });
        imgAdvBackVod.setOnClickListener(clickListener);
        imgCloseAdv.setOnClickListener(clickListener);
        imgChangeScreen.setOnClickListener(clickListener);
        // These run before the remaining views below are looked up, so only the fields assigned
        // above this line are set at that point.
        setControlsState(false, 0);
        setPanelState(false, false, false, false);
        Logger.tag("dev").print("\u63a7\u4ef6\u5df2\u7ecf\u521d\u59cb\u5316\u597d", new Object[0]);
        tvSetWidthHeight = (TextView) findViewById(R.id.tv_set_w_h);
        tvSetWidthHeight.setOnClickListener(clickListener);
        imgLike = (ImageView) findViewById(R.id.img_like);
        textLike = (TextView) findViewById(R.id.text_like);
        // likeState "1" marks the up button and "2" (checked below) marks the down button. Any
        // other value leaves both with the default drawables and text colors.
        if (likeState.equals("1")) {
            imgLike.setImageResource(R.drawable.common_estimate_up_2);
            textLike.setTextColor(context.getResources().getColor(R.color.like_or_not));
        } else {
            imgLike.setImageResource(R.drawable.common_estimate_up);
        }
        imgLike.setOnClickListener(clickListener);
        textLike.setOnClickListener(clickListener);
        imgLikeNot = (ImageView) findViewById(R.id.img_like_not);
        textLikeNot = (TextView) findViewById(R.id.text_like_not);
        if (likeState.equals("2")) {
            imgLikeNot.setImageResource(R.drawable.common_estimate_down_2);
            textLikeNot.setTextColor(context.getResources().getColor(R.color.like_or_not));
        } else {
            imgLikeNot.setImageResource(R.drawable.common_estimate_down);
        }
        imgLikeNot.setOnClickListener(clickListener);
        textLikeNot.setOnClickListener(clickListener);
        imgPullHeader = (ImageView) findViewById(R.id.img_pull_header);
        imgPullHeader.setOnClickListener(clickListener);
        imgPushHeader = (ImageView) findViewById(R.id.img_push_header);
        imgPushHeader.setOnClickListener(clickListener);
        imgPushHeaderSmall = (ImageView) findViewById(R.id.img_push_header_small);
        imgPushHeaderSmall.setOnClickListener(clickListener);
        imgFavHeader = (ImageView) findViewById(R.id.img_fav_header);
        imgFavHeader.setOnClickListener(clickListener);
        imgShareHeader = (ImageView) findViewById(R.id.img_share_header);
        imgShareHeader.setOnClickListener(clickListener);
        imgDownloadHeader = (ImageView) findViewById(R.id.img_download_header);
        imgDownloadHeader.setOnClickListener(clickListener);
        // Exactly one download entry stays visible. showDownloadInDetail true hides this header
        // button; false hides imgDownload further down.
        if (AppConfig.showDownloadInDetail) {
            imgDownloadHeader.setVisibility(View.GONE);
        }
        imgLockVod = (ImageView) findViewById(R.id.img_lock_vod);
        imgLockVod.setOnClickListener(clickListener);
        playerSpeedView = (PlayerSpeedView) findViewById(R.id.player_speed);
        playerSpeedView.setOnSpeedChangeListener(new PlayerSpeedView.OnSpeedChangeListener() {
            @Override
            public void onSpeedChange(double speed) {
                // The new speed goes to the video view as a float first. applySpeed then receives
                // the playlist, the vod info and the current playback settings state.
                VodDetailNewActivity.getVideoView(VodDetailNewActivity.this).setSpeed((float) speed);
                VodDetailNewActivity activity = VodDetailNewActivity.this;
                VodDetailNewActivity.applySpeed(activity, VodDetailNewActivity.getPlaylistController(activity),
                        VodDetailNewActivity.getVodInfo(VodDetailNewActivity.this), PlaybackSettings.instance.getState());
            }
        });
        imgPlayFlag = (ImageView) findViewById(R.id.img_play_flag);
        imgPlayFlag.setOnClickListener(clickListener);
        // The play flag starts hidden here regardless of state.
        imgPlayFlag.setVisibility(View.GONE);
        imgCtrlSmallPlay = (ImageView) findViewById(R.id.img_ctrl_small_play);
        imgCtrlSmallPlay.setOnClickListener(clickListener);
        progressSeekBar = (SeekBar) findViewById(R.id.progress);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // while casting, the bar only previews the remote position
                if (VodDetailNewActivity.isCasting(VodDetailNewActivity.this)) {
                    // Queued 5177346 messages are dropped while the bar previews the remote
                    // position. The same code is queued again 1000 ms after a local seek below.
                    VodDetailNewActivity.this.handler.removeMessages(5177346);
                    VodDetailNewActivity.getProgressText(VodDetailNewActivity.this)
                            .setText(TimeUtils.formatTime(progress) + "/"
                                    + VodDetailNewActivity.getDurationString(VodDetailNewActivity.this));
                    VodDetailNewActivity.getProgressTextLarge(VodDetailNewActivity.this)
                            .setText(TimeUtils.formatTime(progress) + "/"
                                    + VodDetailNewActivity.getDurationString(VodDetailNewActivity.this));
                    // Only a user drag cancels the auto-hide of the controls; progress set from
                    // code leaves the timer running.
                    if (fromUser) {
                        VodDetailNewActivity.cancelHideControls(VodDetailNewActivity.this);
                    }
                    return;
                }
                // When not casting, only user drags reach the player, so progress set from code
                // never feeds back into onProgressDrag.
                if (fromUser) {
                    LogUtil.d("test", "progress: " + progress);
                    VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).onProgressDrag(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Casting cancels the auto-hide; otherwise the queued 5177346 messages are dropped
                // for the length of the drag.
                if (VodDetailNewActivity.isCasting(VodDetailNewActivity.this)) {
                    VodDetailNewActivity.cancelHideControls(VodDetailNewActivity.this);
                    return;
                }
                VodDetailNewActivity.this.handler.removeMessages(5177346);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Both flags are cleared before any branch, so the cast path and the early returns
                // below still leave them reset.
                VodDetailNewActivity.setPlayingLocal(VodDetailNewActivity.this, false);
                VodDetailNewActivity.setSeeking(VodDetailNewActivity.this, false);
                LogUtil.d("test", "onStopTrackingTouch");
                // When casting, the remote device is seeked to the formatted bar position. The
                // local player is left alone, and the return skips the "05" report at the end.
                if (VodDetailNewActivity.isCasting(VodDetailNewActivity.this)) {
                    LogUtil.log("VodDetailNewActivity", (Object) "onStopTrackingTouch<<");
                    VodDetailNewActivity.resumeCastProgress(VodDetailNewActivity.this);
                    int progress = seekBar.getProgress();
                    VodDetailNewActivity.seekCast(VodDetailNewActivity.this, TimeUtils.formatTime(progress));
                    LogUtil.log("VodDetailNewActivity",
                            (Object) ("mDurationStr:" + progress + " " + TimeUtils.formatTime(progress)));
                    return;
                }
                // The branch depends on the local player. Playing leads to a restart and/or seek,
                // paused leads to a resume plus seek, and a null player does nothing except the
                // report below.
                if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this) != null
                        && VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).isPlaying()) {
                    // The playing-local flag is set only when a local path is present; an empty
                    // path keeps it false.
                    if (TextUtil.isEmpty(VodDetailNewActivity.getLocalPath(VodDetailNewActivity.this))) {
                        VodDetailNewActivity.setPlayingLocal(VodDetailNewActivity.this, false);
                    } else {
                        VodDetailNewActivity.setPlayingLocal(VodDetailNewActivity.this, true);
                    }
                    LogUtil.d("test", "mController != null && mController.isPlaying()");
                    VodDetailNewActivity.this.handler.sendEmptyMessage(4683);
                    // A restart needs a url type, a current item, its urlInfo and urlInfo.type,
                    // all non-null. After that, any one of the three sources being "5" is enough.
                    // The player is stopped and reset before startPlayAt, so playback reopens
                    // rather than seeking within the current stream.
                    if (VodDetailNewActivity.getUrlType(VodDetailNewActivity.this) != null
                            && VodDetailNewActivity.getPlaylistController(VodDetailNewActivity.this).getCurrentItem() != null
                            && VodDetailNewActivity.getPlaylistController(VodDetailNewActivity.this).getCurrentItem().urlInfo != null
                            && VodDetailNewActivity.getPlaylistController(VodDetailNewActivity.this).getCurrentItem().urlInfo.type != null
                            && ("5".equals(VodDetailNewActivity.getUrlType(VodDetailNewActivity.this))
                            || VodDetailNewActivity.getPlaylistController(VodDetailNewActivity.this).getPlayType() == 5
                            || "5".equals(VodDetailNewActivity.getPlaylistController(VodDetailNewActivity.this)
                            .getCurrentItem().urlInfo.type))) {
                        LogUtil.d("test", "mCurrentUrlIndex");
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).stop();
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).reset();
                        // resumeMode "1" restarts at the playlist's history position. "0" and
                        // every other value restart at 0. resumeMode must be non-null here.
                        if (VodDetailNewActivity.getVodInfo(VodDetailNewActivity.this).resumeMode.equals("0")) {
                            VodDetailNewActivity.startPlayAt(VodDetailNewActivity.this, 0);
                        } else if (VodDetailNewActivity.getVodInfo(VodDetailNewActivity.this).resumeMode.equals("1")) {
                            VodDetailNewActivity activity = VodDetailNewActivity.this;
                            VodDetailNewActivity.startPlayAt(activity,
                                    VodDetailNewActivity.getPlaylistController(activity).getHistoryPosition());
                        } else {
                            VodDetailNewActivity.startPlayAt(VodDetailNewActivity.this, 0);
                        }
                    }
                    // Play type 5 is never seeked here. Every other type seeks to the bar value,
                    // which uses the same units as the bar, and queues 5177346 again after 1000
                    // ms.
                    if (VodDetailNewActivity.getPlaylistController(VodDetailNewActivity.this).getPlayType() != 5) {
                        LogUtil.d("test", "mVodDTO.getBitrare(): " + seekBar.getProgress());
                        VodDetailNewActivity.getVideoView(VodDetailNewActivity.this).seekTo(seekBar.getProgress());
                        VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(5177346, 1000L);
                    }
                } else if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this) != null) {
                    // Play state 1 returns before the resume. Url type "5" asks adPresenter for
                    // play authorization, any other type only logs, and neither path sends the
                    // "05" report.
                    if (VodDetailNewActivity.getPlayState(VodDetailNewActivity.this) == 1) {
                        if ("5".equals(VodDetailNewActivity.getUrlType(VodDetailNewActivity.this))) {
                            VodDetailNewActivity.this.adPresenter.requestPlayAuth();
                        } else {
                            Logger.tag("tester")
                                    .debug("\u5904\u7406\u4e0b\u64ad\u653e\u5b8c\u7684\u95ee\u9898,ip\u7801\u7387 \u53bb\u9274\u6743\u4e86");
                        }
                        return;
                    }
                    // Resume comes before the seek, so the seek acts on a running player. Both
                    // play buttons then show the pause icon to match.
                    VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).resume();
                    LogUtil.d("test", "seekBar.getProgress(): " + seekBar.getProgress());
                    VodDetailNewActivity.getVideoView(VodDetailNewActivity.this).seekTo(seekBar.getProgress());
                    VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(5177346, 1000L);
                    VodDetailNewActivity.getSmallPlayButton(VodDetailNewActivity.this).setImageResource(R.drawable.player_pause);
                    VodDetailNewActivity.getLargePlayButton(VodDetailNewActivity.this).setImageResource(R.drawable.player_pause);
                }
                // Every non-cast release that reaches this point is reported as "05" with the bar
                // position and "01".
                if (VodDetailNewActivity.getSeekBar(VodDetailNewActivity.this) != null) {
                    VodDetailNewActivity.reportAction(VodDetailNewActivity.this, "05",
                            "" + VodDetailNewActivity.getSeekBar(VodDetailNewActivity.this).getProgress(), "01");
                }
            }
        });
        // tvProgress is bound to the same tv_progress_small view as tvProgressSmall.
        tvProgress = (TextView) findViewById(R.id.tv_progress_small);
        imgExpand = (ImageView) findViewById(R.id.img_expand);
        imgExpand.setOnClickListener(clickListener);
        llLargeCtrl = (LinearLayout) findViewById(R.id.ll_large_ctrl);
        imgCtrlLargePlay = (ImageView) findViewById(R.id.img_ctrl_large_play);
        imgCtrlLargePlay.setOnClickListener(clickListener);
        imgNext = (ImageView) findViewById(R.id.img_next);
        imgNext.setOnClickListener(clickListener);
        textSetting = (TextView) findViewById(R.id.text_setting);
        textSetting.setOnClickListener(clickListener);
        // Settings are hidden whenever a local play path is set.
        if (!TextUtil.isEmpty(localPlayPath)) {
            textSetting.setVisibility(View.GONE);
        }
        textEpisode = (TextView) findViewById(R.id.text_episode);
        // The episode label gets a 48 dp right margin, converted to pixels by DensityUtil, only
        // when extraEpisodeMargin is set.
        if (extraEpisodeMargin) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textEpisode.getLayoutParams();
            layoutParams.rightMargin = DensityUtil.dp2px(this, 48.0F);
            textEpisode.setLayoutParams(layoutParams);
        }
        textEpisode.setOnClickListener(clickListener);
        imgUnexpand = (ImageView) findViewById(R.id.img_unexpand);
        imgUnexpand.setOnClickListener(clickListener);
        llPlayerHeader = (LinearLayout) findViewById(R.id.ll_player_header);
        llCtrlContainer = (LinearLayout) findViewById(R.id.ll_ctrl_container);
        headerSmallShowLl = (LinearLayout) findViewById(R.id.header_small_show_ll);
        imgEnterComment = (ImageView) findViewById(R.id.enter_comment);
        imgEnterComment.setOnClickListener(clickListener);
        llEnterComment = (LinearLayout) findViewById(R.id.ll_enter_comment);
        llEnterComment.setOnClickListener(clickListener);
        tvCommentNum = (TextView) findViewById(R.id.comment_num);
        imgDownload = (ImageView) findViewById(R.id.img_download);
        imgDownload.setOnClickListener(clickListener);
        if (!AppConfig.showDownloadInDetail) {
            imgDownload.setVisibility(View.GONE);
        }
        imgEnterVodCache = (ImageView) findViewById(R.id.img_enter_vod_cache);
        imgEnterVodCache.setOnClickListener(clickListener);
        // The cache entry starts disabled here, and it is hidden altogether when vodCacheEnabled
        // is false.
        imgEnterVodCache.setEnabled(false);
        rlWholeVodCache = (RelativeLayout) findViewById(R.id.whole_vod_cache);
        if (!AppConfig.vodCacheEnabled) {
            imgEnterVodCache.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE, so the cache panel keeps its place in the layout while
        // hidden.
        rlWholeVodCache.setVisibility(View.INVISIBLE);
        TextView chatNumView = (TextView) findViewById(R.id.chat_num);
        // tvCommentCount is bound to the same comment_num view as tvCommentNum.
        tvCommentCount = (TextView) findViewById(R.id.comment_num);
        tvViewNum = (TextView) findViewById(R.id.view_num);
        tvCommentNumW = (TextView) findViewById(R.id.com_num_w);
        tvEnterChat = (TextView) findViewById(R.id.enter_chat);
        tvEnterChat.setOnClickListener(clickListener);
        rlCloseComment = (RelativeLayout) findViewById(R.id.rl_close_comment);
        rlCloseComment.setOnClickListener(clickListener);
        flVodPlayer = (FrameLayout) findViewById(R.id.fl_vod_player);
        LinearLayout appendLayout = (LinearLayout) findViewById(R.id.appendLL);
        editComment = (EditText) findViewById(R.id.edit_comment);
        llCleanBtn = (LinearLayout) findViewById(R.id.ll_clean_btn);
        llCleanBtn.setOnClickListener(clickListener);
        refreshCommentListView = (PullToRefreshListView) findViewById(R.id.refresh_commentlistview);
        // The header is inflated without a parent and added to the list, so its children are
        // looked up on headerVodDetail rather than through the activity's findViewById.
        headerVodDetail = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.header_vod_detail, null);
        // The adapter starts without comment data; comments are loaded later through the refresh
        // callbacks.
        commentAdapter = new CommentAdapter(this, null);
        refreshCommentListView.setAdapter(commentAdapter);
        refreshCommentListView.getRefreshableView().addHeaderView(headerVodDetail);
        tvInfo = (TextView) headerVodDetail.findViewById(R.id.tv_info);
        tvScore = (TextView) headerVodDetail.findViewById(R.id.tv_score);
        imgInfoMore = (ImageView) headerVodDetail.findViewById(R.id.img_info_more);
        headerImageView = (ImageView) headerVodDetail.findViewById(R.id.imageView1);
        epIndicator = (ScrollIndicatorView) headerVodDetail.findViewById(R.id.ep_indicator);
        epViewPager = (WrapContentHeightViewPager) headerVodDetail.findViewById(R.id.ep_viewPager);
        gridView1 = (GridView) headerVodDetail.findViewById(R.id.gridView1);
        tvRemain = (TextView) headerVodDetail.findViewById(R.id.remain_textView2);
        gridView2 = (GridView) headerVodDetail.findViewById(R.id.gridView2);
        llVodDrama = (LinearLayout) headerVodDetail.findViewById(R.id.vod_drama_ll);
        llScrollContent = (LinearLayout) headerVodDetail.findViewById(R.id.scrollView1);
        adContainer = (AspectRatioView) headerVodDetail.findViewById(R.id.rl_ad);
        // The ad area and the buy row (below) start hidden.
        adContainer.setVisibility(View.GONE);
        ivBanner = (ImageView) headerVodDetail.findViewById(R.id.iv_banner);
        ivBanner.setOnClickListener(clickListener);
        tvReport = (TextView) findViewById(R.id.tv_report);
        tvReport.setOnClickListener(clickListener);
        llVodBuy = (LinearLayout) findViewById(R.id.ll_vod_buy);
        llVodBuy.setVisibility(View.GONE);
        tvVodBuy = (TextView) findViewById(R.id.tv_vod_buy);
        tvVodBuy.setOnClickListener(clickListener);
        // Proxy (true, false) labels the start-side loading layout and (false, true) the end side.
        refreshCommentListView.getLoadingLayoutProxy(true, false)
                .setPullLabel(getResources().getString(R.string.drop_down_to_refresh));
        refreshCommentListView.getLoadingLayoutProxy(true, false)
                .setReleaseLabel(getResources().getString(R.string.release_can_refresh));
        refreshCommentListView.getLoadingLayoutProxy(true, false)
                .setRefreshingLabel(getResources().getString(R.string.desperately_refreshing));
        refreshCommentListView.getLoadingLayoutProxy(false, true)
                .setPullLabel(getResources().getString(R.string.pull_load_more));
        refreshCommentListView.getLoadingLayoutProxy(false, true)
                .setReleaseLabel(getResources().getString(R.string.releaseof_load_more));
        refreshCommentListView.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel(getResources().getString(R.string.desperately_load));
        // Only pulling from the end is enabled, so only the end-side labels and the callback that
        // loads the next page are reached by a pull.
        refreshCommentListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // commentListView is the ListView inside refreshCommentListView, the same one
        // headerVodDetail was added to.
        commentListView = refreshCommentListView.getRefreshableView();
        refreshCommentListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void a(PullToRefreshBase<ListView> base) {
                VodDetailNewActivity.setRefreshing(VodDetailNewActivity.this, true);
                VodDetailNewActivity activity = VodDetailNewActivity.this;
                if (VodDetailNewActivity.getNextPage(activity, VodDetailNewActivity.getCommentPageKey(activity)) == null) {
                    if (VodDetailNewActivity.hasCommentData(VodDetailNewActivity.this)) {
                        Logger.tag("VodDetailNewActivity").info("\u9690\u85cf\u5237\u65b0\u52a8\u753b~");
                        VodDetailNewActivity.getCommentListView(VodDetailNewActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                VodDetailNewActivity.getCommentListView(VodDetailNewActivity.this).j();
                            }
                        }, 500L);
                        VodDetailNewActivity.setRefreshing(VodDetailNewActivity.this, false);
                        Toast.makeText(VodDetailNewActivity.getActivityContext(VodDetailNewActivity.this),
                                "\u6ca1\u6709\u66f4\u591a\u8bc4\u8bba\u4e86", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                VodDetailNewActivity.setLoadingMore(VodDetailNewActivity.this, true);
                VodDetailNewActivity.loadMoreComments(VodDetailNewActivity.this);
            }

            @Override
            public void b(PullToRefreshBase<ListView> base) {
                VodDetailNewActivity.setRefreshing(VodDetailNewActivity.this, true);
                VodDetailNewActivity activity = VodDetailNewActivity.this;
                VodDetailNewActivity.refreshComments(activity, VodDetailNewActivity.getFirstPageKey(activity));
                VodDetailNewActivity.setLoadingMore(VodDetailNewActivity.this, false);
            }
        });
        imgPushVod = (ImageView) findViewById(R.id.img_push_vod);
        imgPushVod.setOnClickListener(clickListener);
        imgPullVod = (ImageView) findViewById(R.id.img_pull_vod);
        imgPullVod.setOnClickListener(clickListener);
        imgPullHeaderVod = (ImageView) findViewById(R.id.img_pull_header_vod);
        imgPullHeaderVod.setOnClickListener(clickListener);
        imgFav = (ImageView) findViewById(R.id.img_fav);
        imgFav.setOnClickListener(clickListener);
        imgShare = (ImageView) findViewById(R.id.img_share);
        imgShare.setOnClickListener(clickListener);
        if (!TextUtil.isEmpty(programName)) {
            tvInfo.setText(programName);
        }
        imgInfoMore.setOnClickListener(clickListener);
        headerImageView.setOnClickListener(clickListener);
        gridView3 = (GridView) findViewById(R.id.gridView3);
        llVodDetailContainer = (LinearLayout) findViewById(R.id.vod_detail_container);
        llComment = (LinearLayout) findViewById(R.id.comment_ll);
        ivCommentClose = (ImageView) findViewById(R.id.iv_comment_close);
        ivCommentClose.setOnClickListener(clickListener);
        commentListView1 = (ListView) findViewById(R.id.comment_listView1);
        webView1 = (WebView) findViewById(R.id.webView1);
        llDrama = (LinearLayout) findViewById(R.id.drama_ll);
        ivDramaClose = (ImageView) findViewById(R.id.iv_drama_close);
        ivDramaClose.setOnClickListener(clickListener);
        dramaGridView = (GridView) findViewById(R.id.drama_gridView1);
        llDownload = (LinearLayout) findViewById(R.id.download_ll);
        llBitrateContainer = (LinearLayout) findViewById(R.id.bitrate_container);
        llBitrate = (LinearLayout) findViewById(R.id.ll_bitrate);
        ivDownloadClose = (ImageView) findViewById(R.id.iv_download_close);
        ivDownloadClose.setOnClickListener(clickListener);
        tvResolution4 = (TextView) findViewById(R.id.tv_resolution4);
        tvResolution3 = (TextView) findViewById(R.id.tv_resolution3);
        tvResolution2 = (TextView) findViewById(R.id.tv_resolution2);
        tvResolution1 = (TextView) findViewById(R.id.tv_resolution1);
        tvResolution0 = (TextView) findViewById(R.id.tv_resolution0);
        tvResolution4.setOnClickListener(clickListener);
        tvResolution3.setOnClickListener(clickListener);
        tvResolution2.setOnClickListener(clickListener);
        tvResolution1.setOnClickListener(clickListener);
        tvResolution0.setOnClickListener(clickListener);
        tvNResolution4 = (TextView) findViewById(R.id.tv_Nresolution4);
        tvNResolution3 = (TextView) findViewById(R.id.tv_Nresolution3);
        tvNResolution2 = (TextView) findViewById(R.id.tv_Nresolution2);
        tvNResolution1 = (TextView) findViewById(R.id.tv_Nresolution1);
        tvNResolution0 = (TextView) findViewById(R.id.tv_Nresolution0);
        tvNResolution4.setOnClickListener(clickListener);
        tvNResolution3.setOnClickListener(clickListener);
        tvNResolution2.setOnClickListener(clickListener);
        tvNResolution1.setOnClickListener(clickListener);
        tvNResolution0.setOnClickListener(clickListener);
        rlNotDramaWhole = (RelativeLayout) findViewById(R.id.rl_not_drama_whole);
        rlCloseNotDrama = (RelativeLayout) findViewById(R.id.rl_close_not_drama);
        rlCloseNotDrama.setOnClickListener(clickListener);
        ivCacheBack = (ImageView) findViewById(R.id.iv_cache_back);
        ivCacheBack.setOnClickListener(clickListener);
        ivCacheResolution = (ImageView) findViewById(R.id.iv_cache_resolution);
        ivCacheResolution.setOnClickListener(clickListener);
        llCacheBitrateContainer = (LinearLayout) findViewById(R.id.rl_cache_bitrate_container);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tvNotDramaRemain = (TextView) findViewById(R.id.remain_NtextView2);
        rlNotDramaRemain = (RelativeLayout) findViewById(R.id.not_drama_remain);
        rlBottomRemain = (RelativeLayout) findViewById(R.id.rl_buttom_remain);
        rlNotDramaRemain.setOnClickListener(clickListener);
        rlBottomRemain.setOnClickListener(clickListener);
        downloadGridView = (GridView) findViewById(R.id.download_gridView1);
        vodCacheGridView = (GridView) findViewById(R.id.vod_cache_gridView1);
        operationVolumeBrightness = findViewById(R.id.operation_volume_brightness);
        gestureProgressLayout = findViewById(R.id.gesture_progress_layout);
        operationBg = (ImageView) findViewById(R.id.operation_bg);
        operationPercent = (ImageView) findViewById(R.id.operation_percent);
        gestureIvProgress = (ImageView) findViewById(R.id.gesture_iv_progress);
        gestureTvProgressTime = (TextView) findViewById(R.id.geture_tv_progress_time);
        ffPlayer = (SurfaceView) findViewById(R.id.ffplayer);
        vvPlayer = (VideoView) findViewById(R.id.vvplayer);
        rlNotNetwork = (RelativeLayout) findViewById(R.id.rl_not_network);
        tvTryRefresh = (TextView) findViewById(R.id.try_refresh);
        ivNetworkBack = (ImageView) findViewById(R.id.network_back);
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        llNetworkError = (LinearLayout) findViewById(R.id.ll_network_error);
        ivNetworkBack.setOnClickListener(clickListener);
        // Every touch on the player container is handed to the GestureManager bound to this
        // activity. If its onTouchEvent returns true, the view's own onTouchEvent does not run, so
        // the click listener set at 663 does not fire for that gesture.
        GestureManager.getInstance(this).setGestureListener(gestureListener);
        flPlayerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return GestureManager.getInstance(VodDetailNewActivity.this).onTouchEvent(event);
            }
        });
        tvTryRefresh.setOnClickListener(clickListener);
        flPlayerContainer.setOnClickListener(clickListener);
        int sdkInt = Build.VERSION.SDK_INT;
        Logger.tag("VodDetailNewActivity").debug("android version:" + sdkInt);
        // The player is created in code from the context field, so that field must be set before
        // this runs. It is added at wrap_content size, centered horizontally in flPlayerContainer.
        ijkVideoView = new IjkVideoView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        ijkVideoView.attachTo(flPlayerContainer, params);
        // The SurfaceView and VideoView from the layout are hidden; playback runs through
        // ijkVideoView, which playerManager drives using handler.
        ffPlayer.setVisibility(View.GONE);
        vvPlayer.setVisibility(View.GONE);
        playerManager = PlayerManager.create(handler);
        playerManager.setVideoView(ijkVideoView);
        PlayerCtrlView ctrlView = new PlayerCtrlView(this);
        playerManager.setControllerView(ctrlView);
        epIndicator.setScrollBar(new ColorBar(this, getResources().getColor(R.color.color9), 5));
        int color9 = R.color.color9;
        int color7 = R.color.color7;
        // color9 marks the selected episode tab and color7 the others, matching the color9 scroll
        // bar above.
        epIndicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, color9, color7));
        // Two pages on each side of the current episode page are kept alive.
        epViewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(epIndicator, epViewPager);
        inflater = LayoutInflater.from(getApplicationContext());
        // Tabs keep their own widths instead of being split evenly across the indicator.
        epIndicator.setSplitAuto(false);
        rlHelpVodPull = (RelativeLayout) findViewById(R.id.rl_help_vodpull);
        rlHelpVodLock = (RelativeLayout) findViewById(R.id.rl_help_vodlock);
        initHelpViews();
        imgSendDanmaku = (ImageView) findViewById(R.id.vod_img_send_danmaku);
        imgSendDanmaku.setOnClickListener(clickListener);
        imgShowDanmaku = (ImageView) findViewById(R.id.vod_img_show_danmaku);
        imgShowDanmaku.setOnClickListener(clickListener);
        llDanmakuSend = (LinearLayout) findViewById(R.id.ll_danmaku_send_vod);
        llDanmakuEdit = (LinearLayout) findViewById(R.id.ll_danmaku_edit);
        llDanmakuSend.setVisibility(View.GONE);
        // move the danmaku input bar above the soft keyboard and back when it closes
        llDanmakuSend.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                VodDetailNewActivity.getRootLayout(VodDetailNewActivity.this).getWindowVisibleDisplayFrame(rect);
                // The keyboard height is the root view height minus the visible window frame. For
                // example, a root of 1080 with a visible frame from 0 to 600 gives 1080 - 600 =
                // 480.
                int keyboardHeight = VodDetailNewActivity.getRootLayout(VodDetailNewActivity.this).getRootView().getHeight()
                        - (rect.bottom - rect.top);
                // The input bar is moved only in landscape; in portrait this listener has no
                // effect.
                if (VodDetailNewActivity.isLandscape()) {
                    // Above 150 the keyboard counts as open. keyboardShown makes the bar move up
                    // once per opening rather than on every layout pass. The target y is y -
                    // keyboardHeight + height / 2; with y 1000, keyboard 480 and bar height 100
                    // that is 570.
                    if (!VodDetailNewActivity.isKeyboardShown(VodDetailNewActivity.this) && keyboardHeight > 150) {
                        String debugInfo = "y" + VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this).getY() + "    "
                                + VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this).getHeight();
                        ObjectAnimator.ofFloat(VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this), "y",
                                new float[]{VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this).getY(),
                                VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this).getY() - keyboardHeight
                                + VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this).getHeight() / 2}).setDuration(50L)
                                .start();
                        VodDetailNewActivity.setKeyboardShown(VodDetailNewActivity.this, true);
                        String keyboardInfo = "\u8f6f\u952e\u76d8\u7684\u9ad8\u5ea6                 " + keyboardHeight + "   "
                                + DeviceInfo.getScreenHeight() + "   "
                                + VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this).getY();
                    } else if (keyboardHeight < 150) {
                        if (VodDetailNewActivity.isKeyboardShown(VodDetailNewActivity.this)) {
                            ObjectAnimator.ofFloat(VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this), "y",
                                    new float[]{VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this).getY(),
                                    DeviceInfo.getScreenHeight() - VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this).getHeight()})
                                    .setDuration(50L).start();
                        }
                        VodDetailNewActivity.setKeyboardShown(VodDetailNewActivity.this, false);
                        String debugInfo = "\u952e\u76d8\u53d8\u5c0f  mIsKeyBaord"
                                + VodDetailNewActivity.isKeyboardShown(VodDetailNewActivity.this) + "   "
                                + VodDetailNewActivity.getRootLayout(VodDetailNewActivity.this).getY();
                    }
                }
            }
        });
        editDanmaku = (EditText) findViewById(R.id.edit_danmaku_vod);
        editDanmaku.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // DONE hides the keyboard, if the input method is active, and consumes the action.
                // Every other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Logger.tag("dev")
                            .print("\u5b8c\u6210" + VodDetailNewActivity.isKeyboardShown(VodDetailNewActivity.this), new Object[0]);
                    InputMethodManager systemService = (InputMethodManager) view.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (systemService.isActive()) {
                        systemService.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
        textDanmakuSend = (TextView) findViewById(R.id.text_danmaku_send_vod);
        textDanmakuSend.setOnClickListener(clickListener);
        // With danmaku disabled, both buttons are hidden. When it is enabled, the toggle is always
        // shown, while the send button and the "on" icon follow the "vodshowdanmaku" preference,
        // which defaults to false.
        if (!DanmakuConfig.enabled) {
            imgSendDanmaku.setVisibility(View.GONE);
            imgShowDanmaku.setVisibility(View.GONE);
        } else {
            imgSendDanmaku.setVisibility(View.GONE);
            imgShowDanmaku.setVisibility(View.VISIBLE);
            showDanmaku = PreferenceUtil.getBoolean("vodshowdanmaku", false);
            if (showDanmaku) {
                imgSendDanmaku.setVisibility(View.VISIBLE);
                imgShowDanmaku.setVisibility(View.VISIBLE);
                imgShowDanmaku.setImageResource(R.drawable.player_barrage_on);
            } else {
                imgSendDanmaku.setVisibility(View.GONE);
                imgShowDanmaku.setVisibility(View.VISIBLE);
                imgShowDanmaku.setImageResource(R.drawable.player_barrage_off);
            }
        }
        volumeControlView = (VolumeControlView) findViewById(R.id.view_volume_control);
        volumeControlView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // only the cast device takes its volume from this control
                if (VodDetailNewActivity.isCasting(VodDetailNewActivity.this)) {
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    VodDetailNewActivity.setCastVolume(activity, VodDetailNewActivity.getVolumeControl(activity).getVolume());
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
        });
        // Danmaku and the extra views are set up after everything above, and tvAuthMessage and
        // tvProviderInfo are assigned only after both calls return.
        initDanmaku();
        initExtraViews();
        tvAuthMessage = (TextView) findViewById(R.id.auth_message);
        tvProviderInfo = (TextView) findViewById(R.id.provider_info);
    }
}
