package com.torsazo.sanping.master.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanComment;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfigV1;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.omc.common.ui.widget.AspectRatioView;
import com.torsazo.sanping.master.activity.data.PlayerMoreBean;
import com.torsazo.sanping.master.activity.share.ShareActivity;
import com.torsazo.sanping.master.activity.usercenter.MyBufferCenterActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.dlna.CastTVActivity;
import com.torsazo.sanping.master.download.DownloadDramaActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.LoadingView;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.VolumeControlView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;

import app.R;
import app.ui.activity.BaseActivity;
import app.ui.activity.adapter.CommentListAdapter;
import app.ui.activity.adapter.EpisodeGridAdapter;
import app.ui.activity.adapter.RecommendClickListener;
import app.ui.activity.adapter.RecommendGridAdapter;
import app.ui.dialog.DownloadDialog;
import app.ui.dialog.QualityDialog;
import app.ui.player.PlayerHost;
import app.ui.util.AccessChecker;
import app.ui.util.BitmapUtil;
import app.ui.util.TimeText;
import core.common.util.AnimUtil;
import core.common.util.LinkOpener;
import core.common.util.NetSpeedProbe;
import media.sdk.player.account.AccountManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail and player page for one on-demand program. It covers episodes, ads, comments, chat,
 * capture and share, casting and gestures, and hands most UI steps to handler messages by code.
 * 4660 hides the player controls, and 4673 is posted 5 s after the lock button is shown.
 */
public class VodDetailNewActivity extends BaseActivity implements media.sdk.player.event.PlayerEventHandler, PlayerHost, SensorEventListener, core.common.observer.StateObserver {
    public VideoView videoView;
    public RelativeLayout gestureLayout;
    public TextView titleView;
    public EpisodeGridAdapter episodeGridAdapter;
    public ImageView favoriteIcon;
    public ImageView coverImage;
    public SeekBar seekBar;
    public TextView directorText;
    public TextView timeText;
    public TextView actorText;
    public app.ui.dialog.DeviceDialog deviceDialog;
    public ImageView playIcon;
    public TextView areaText;
    public HashMap<String, BeanTblRemindQuery> reminders;
    public LinearLayout controlLayout;
    public TextView yearText;
    public TextView scoreText;
    public TextView typeText;
    public app.ui.dialog.sheet.BottomSheet moreSheet;
    public RelativeLayout infoLayout;
    public app.ui.dialog.sheet.BottomSheet captureSheet;
    public ImageView backIcon;
    public ImageView shareIcon;
    public ImageView menuIcon;
    public ListView commentList;
    public ImageView downloadIcon;
    public ImageView nextIcon;
    public CommentListAdapter commentAdapter;
    public TextView downloadText;
    public ImageView lockIcon;
    public EditText commentEdit;
    public View divider;
    public LinearLayout topLayout;
    public LinearLayout commentInputLayout;
    public View shadowView;
    public LinearLayout bottomLayout;
    public PullToRefreshListView refreshList;
    public EditText chatEdit;
    public String commentContent;
    public TextView chatSend;
    public String programName;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public ImageView fullScreenIcon;
    public ImageView exitFullScreenIcon;
    public LinearLayout emptyLayout;
    public LoadingView loadingView;
    public ImageView emptyIcon;
    public BeanConfigV1 config;
    public VolumeControlView volumeControl;
    public ListView chatList;
    public ImageView adImageView;
    public WebView webView;
    public AspectRatioView playerFrame;
    public LinearLayout webLayout;
    public ImageView likeIcon;
    public LinearLayout likeLayout;
    public app.report.ProgramReporter reporter;
    public LinearLayout speedLayout;
    public ImageView dislikeIcon;
    public ImageView collectIcon;
    public TextView reportText;
    public app.ui.activity.controller.PlayerController playerController;
    public LinearLayout episodeLayout;
    public GridView episodeGrid;
    public TextView episodeCount;
    public int currentTab;
    public LinearLayout recommendLayout;
    public GridView recommendGrid;
    public View introView;
    public boolean introExpanded;
    public LinearLayout relatedLayout;
    public LinearLayout tagLayout;
    public ImageView closeIcon;
    public LinkOpener linkOpener;
    public Runnable hideTask;
    public PlayerSpeedView speedView;
    public TextView descText;
    public Context context;
    public boolean controllerShown;
    public ImageView qualityIcon;
    public ImageView scaleIcon;
    public String currentUrl;
    public ImageView settingIcon;
    public boolean urlReady;
    public ImageView moreIcon;
    public LinearLayout titleLayout;
    public CustomAlertDialog alertDialog;
    public ImageView captureIcon;
    public FrameLayout playerContainer;
    public ImageView episodeIcon;
    public media.sdk.model.vod.entity.ProgramDetail programDetail;
    public RelativeLayout detailLayout;
    public TextView favoriteLabel;
    public ImageView fullBackIcon;
    public RelativeLayout chatLayout;
    public ImageView cacheIcon;
    public RelativeLayout adLayout;
    public int videoWidth;
    public TextView speedText;
    public RelativeLayout qualityLayout;
    public RelativeLayout dlnaLayout;
    public int videoHeight;
    public ImageView netIcon;
    public TextView qualityLabel;
    public int statusBarHeight;
    public TextView episodeLabel;
    public HashMap<String, BeanTblVodFavQuery> favorites;
    public TextView scaleLabel;
    public TextView adCountdown;
    public TextView dlnaDeviceName;
    public TextView dlnaState;
    public ImageView playPauseIcon;
    public TextView dlnaExitText;
    public TextView dlnaSwitchText;
    public LinearLayout sideBar;
    public TextView introTitle;
    public View gestureBar;
    public LinearLayout leftBar;
    public ImageView pauseAdImage;
    public ImageView pauseAdClose;
    public TextView gestureText;
    public ImageView startAdImage;
    public ImageView startAdClose;
    public TextView adSkipText;
    public LinearLayout favoriteLayout;
    public GridView tabGrid;
    public TextView netSpeedText;
    public RecommendGridAdapter recommendAdapter;
    public LinearLayout netLayout;
    public LinearLayout tabLayout;
    public TextView bufferText;
    public app.ui.activity.adapter.RelatedGridAdapter relatedAdapter;
    public ImageView gestureIcon;
    public GridView relatedGrid;
    public TextView gestureTime;
    public SurfaceView surfaceView;
    public GridView subTabGrid;
    public RelativeLayout gestureSeekLayout;
    public LinearLayout captureLayout;
    public List<GridView> gridViews = new ArrayList<>();
    public boolean favoriteLoaded = false;
    public boolean remindLoaded = false;
    public String refreshInterval = "60000";
    public String pageSize = "50";
    public boolean commentLoading = false;
    public ArrayList<BeanComment> comments = new ArrayList<>();
    public ArrayList<BeanComment> newComments = new ArrayList<>();
    public boolean commentEnd = false;
    public boolean chatEnd = false;
    public boolean isRefreshing = false;
    public float brightness;
    public boolean brightnessChanged;
    public int touchCount;
    public boolean touching;
    public int retryTimes;
    public List<Bitmap> frames;
    public String sharePath;
    public UMShareListener shareListener;
    public int shareCount;
    public media.sdk.player.request.RequestTask detailTask;
    public media.sdk.player.data.DataLoader dataLoader;
    public String praiseCount;
    public boolean adLoaded;
    public boolean adPlaying;
    public boolean adClosed;
    public boolean pauseAdLoaded;
    public boolean startAdLoaded;
    public boolean dlnaConnected;
    public Animation showAnimation;
    public Animation hideAnimation;
    public String adUrl;
    public String adLink;
    public String adId;
    public boolean receiverRegistered;
    public BroadcastReceiver receiver;
    public boolean firstPlay;
    public boolean historyLoaded;
    public boolean activityPaused;
    public boolean surfaceReady;
    public boolean episodeSwitched;
    public boolean completed;

    /**
     * Sets field defaults and builds every listener up front. Each anonymous listener keeps a
     * reference to this activity for as long as it is registered.
     */
    public VodDetailNewActivity() {
        new ArrayList<>();
        brightness = -1.0F;
        brightnessChanged = false;
        touchCount = 0;
        touching = false;
        retryTimes = 0;
        frames = new ArrayList<>();
        sharePath = "";
        // The first flag is true only for a result. The second flag is false only for an error, so
        // a cancel passes (false, true). A start is ignored.
        shareListener = new UMShareListener() {
            @Override
            public void onCancel(SHARE_MEDIA media) {
                VodDetailNewActivity.handleShareResult(VodDetailNewActivity.this, false, true);
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable error) {
                VodDetailNewActivity.handleShareResult(VodDetailNewActivity.this, false, false);
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                VodDetailNewActivity.handleShareResult(VodDetailNewActivity.this, true, true);
            }

            @Override
            public void onStart(SHARE_MEDIA media) {}
        };
        shareCount = 0;
        detailTask = null;
        dataLoader = null;
        praiseCount = "0";
        adLoaded = false;
        adPlaying = false;
        adClosed = false;
        pauseAdLoaded = false;
        startAdLoaded = false;
        dlnaConnected = false;
        showAnimation = null;
        hideAnimation = null;
        adUrl = "";
        adLink = "";
        adId = "";
        receiverRegistered = false;
        receiver = null;
        firstPlay = false;
        historyLoaded = false;
        activityPaused = false;
        surfaceReady = false;
        episodeSwitched = false;
        completed = false;
        autoNext = true;
        playState = 0;
        playSpeed = 1.0F;
        collectCount = "0";
        // "3" is the only like state in which the like and dislike controls submit a vote.
        likeState = "3";
        seekLocked = false;
        columnId = "";
        categoryId = "";
        isVip = false;
        isCharged = false;
        errorCount = 0;
        payUrl = "";
        orderChecked = false;
        showComment = true;
        commentSending = false;
        canComment = true;
        commentPage = 0;
        searchKey = "";
        searchShown = false;
        moreBean = null;
        sensorLocked = false;
        sensorEnabled = true;
        // Confirm seeks only when seeking is allowed: it pauses a playing player and resumes from
        // the seek bar's progress. The confirm-showing flag is cleared on confirm and on cancel
        // alike.
        confirmListener = new app.ui.listener.ConfirmListener() {
            @Override
            public void onCancel() {
                VodDetailNewActivity.setConfirmShowing(VodDetailNewActivity.this, false);
            }

            @Override
            public void onConfirm() {
                if (!VodDetailNewActivity.isSeekDisabled(VodDetailNewActivity.this)) {
                    if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this) != null
                            && VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).isPlaying()) {
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).pause();
                    }
                    VodDetailNewActivity.resumeAt(VodDetailNewActivity.this,
                            "" + VodDetailNewActivity.getSeekBar(VodDetailNewActivity.this).getProgress());
                }
                VodDetailNewActivity.setConfirmShowing(VodDetailNewActivity.this, false);
            }
        };
        new Runnable() {
            @Override
            public void run() {}
        };
        // One listener serves every clickable view of the page, so it dispatches on view identity
        // or id. Its checks are not a single else-chain. The blocks near the top (clear, keyboard,
        // panel, chat, comment, ad), the main dispatch below, and the share and episode-list
        // checks at the end can all run for the same click, unless an earlier return stops it.
        clickListener = new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View view) {
                // This runs before the ad gate, so the clear button still empties the input while
                // an ad is showing.
                if (view == VodDetailNewActivity.getClearButton(VodDetailNewActivity.this)) {
                    VodDetailNewActivity.getClearableInput(VodDetailNewActivity.this).setText("");
                }
                // While an ad is shown only the ad controls and the back buttons react
                if (VodDetailNewActivity.isAdShowing(VodDetailNewActivity.this)
                        && view.getId() != VodDetailNewActivity.getPlayerBackButton(VodDetailNewActivity.this).getId()
                        && view.getId() != VodDetailNewActivity.getTitleBackButton(VodDetailNewActivity.this).getId()
                        && view.getId() != VodDetailNewActivity.getAdImage(VodDetailNewActivity.this).getId()
                        && view.getId() != VodDetailNewActivity.getStartAdImage(VodDetailNewActivity.this).getId()
                        && VodDetailNewActivity.getAdType(VodDetailNewActivity.this) != 2
                        && view.getId() != VodDetailNewActivity.getAdCloseButton(VodDetailNewActivity.this).getId()
                        && view.getId() != VodDetailNewActivity.getAdFullScreenButton(VodDetailNewActivity.this).getId()) {
                    // A type 2 ad never reaches this return, so every control reacts while it is
                    // shown. For any other ad type, a view not listed above is ignored.
                    return;
                }
                // The lock button must be handled before the locked check below, or a locked
                // player could never be unlocked again.
                if (view == VodDetailNewActivity.getLockButton(VodDetailNewActivity.this)) {
                    VodDetailNewActivity.toggleLock(VodDetailNewActivity.this);
                    return;
                }
                boolean locked = VodDetailNewActivity.isLocked(VodDetailNewActivity.this);
                // index is the start of the tab colour loops further down and must still be 0 when
                // they run.
                int index = 0;
                // While locked, every other click is swallowed. It only brings the lock button
                // back and restarts the 5 s timer for 4673; the old message is removed first, so
                // only one is queued. Visibility values used in this file are 0 VISIBLE, 4
                // INVISIBLE and 8 GONE.
                if (locked) {
                    if (VodDetailNewActivity.getLockButton(VodDetailNewActivity.this).getVisibility() != 0) {
                        VodDetailNewActivity.getLockButton(VodDetailNewActivity.this).setVisibility(0);
                    }
                    VodDetailNewActivity.this.handler.removeMessages(4673);
                    VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(4673, 5000L);
                    return;
                }
                // This is not part of the else-chain: hiding the keyboard does not stop the click
                // from being dispatched further below. "input_method" is the input method service,
                // and flag 0 means no extra hide flags.
                if (view.getId() == VodDetailNewActivity.getKeyboardCloser(VodDetailNewActivity.this).getId()) {
                    ((InputMethodManager) VodDetailNewActivity.this.getSystemService("input_method"))
                            .hideSoftInputFromWindow(VodDetailNewActivity.getCommentInput(VodDetailNewActivity.this).getWindowToken(),
                            0);
                }
                // Closing the side panel also shows the button that opens it again and hides the
                // keyboard of the comment input.
                if (view.getId() == VodDetailNewActivity.getPanelCloseButton(VodDetailNewActivity.this).getId()) {
                    VodDetailNewActivity.getSidePanel(VodDetailNewActivity.this)
                            .startAnimation(VodDetailNewActivity.getPanelOutAnimation(VodDetailNewActivity.this));
                    VodDetailNewActivity.getSidePanel(VodDetailNewActivity.this).setVisibility(8);
                    VodDetailNewActivity.getPanelOpenButton(VodDetailNewActivity.this).setVisibility(0);
                    media.sdk.common.log.Logger.debug("test", "VISIBLE");
                    ((InputMethodManager) VodDetailNewActivity.this.getSystemService("input_method"))
                            .hideSoftInputFromWindow(VodDetailNewActivity.getCommentInput(VodDetailNewActivity.this).getWindowToken(),
                            0);
                }
                // The button text and the chat flag change together, and the emoji panel is hidden
                // both when entering and when leaving chat.
                if (view.getId() == VodDetailNewActivity.getChatButton(VodDetailNewActivity.this).getId()) {
                    if (!VodDetailNewActivity.isChatting(VodDetailNewActivity.this)) {
                        VodDetailNewActivity.getChatButton(VodDetailNewActivity.this)
                                .setText(VodDetailNewActivity.this.getResources().getString(R.string.exit_chat));
                        VodDetailNewActivity.setEmojiShown(VodDetailNewActivity.this, false);
                        VodDetailNewActivity.setChatting(VodDetailNewActivity.this, true);
                    } else {
                        VodDetailNewActivity.getChatButton(VodDetailNewActivity.this)
                                .setText(VodDetailNewActivity.this.getResources().getString(R.string.enter_chat));
                        VodDetailNewActivity.setEmojiShown(VodDetailNewActivity.this, false);
                        VodDetailNewActivity.setChatting(VodDetailNewActivity.this, false);
                    }
                } else if (view.getId() == VodDetailNewActivity.getCommentBarButton(VodDetailNewActivity.this).getId()) {
                    if (VodDetailNewActivity.getCommentBar(VodDetailNewActivity.this) != null) {
                        VodDetailNewActivity.getCommentBar(VodDetailNewActivity.this).setVisibility(0);
                    }
                } else if (view.getId() == VodDetailNewActivity.getCommentListButton(VodDetailNewActivity.this).getId()) {
                    VodDetailNewActivity.showCommentList(VodDetailNewActivity.this);
                } else if (view.getId() == VodDetailNewActivity.getSendButton(VodDetailNewActivity.this).getId()) {
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    // The text is trimmed before the empty check, so input made only of spaces
                    // counts as empty. In that case the input is left as typed, a toast is shown
                    // and nothing is sent.
                    VodDetailNewActivity.setCommentText(activity, VodDetailNewActivity.getCommentEdit(activity).getText().toString().trim());
                    if (VodDetailNewActivity.getCommentText(VodDetailNewActivity.this) == null) {
                        VodDetailNewActivity.setCommentText(VodDetailNewActivity.this, "");
                    }
                    if (VodDetailNewActivity.getCommentText(VodDetailNewActivity.this).equals("")) {
                        VodDetailNewActivity toastContext = VodDetailNewActivity.this;
                        Toast.makeText(toastContext, toastContext.getResources().getString(R.string.comment_cannot_be_empty), 0).show();
                        return;
                    }
                    // The input is cleared before sendComment; the trimmed text stored just above
                    // is what gets sent.
                    VodDetailNewActivity.getCommentEdit(VodDetailNewActivity.this).setText("");
                    VodDetailNewActivity activity1 = VodDetailNewActivity.this;
                    VodDetailNewActivity.sendComment(activity1, VodDetailNewActivity.getCommentText(activity1));
                    // The comment bar is closed only after a send attempt, and only when it exists
                    // and is visible.
                    if (VodDetailNewActivity.getCommentBar(VodDetailNewActivity.this) != null
                            && VodDetailNewActivity.getCommentBar(VodDetailNewActivity.this).getVisibility() == 0) {
                        VodDetailNewActivity.getCommentBar(VodDetailNewActivity.this).setVisibility(8);
                    }
                } else if (view.getId() == VodDetailNewActivity.getAdCloseButton(VodDetailNewActivity.this).getId()) {
                    // Closing the ad hides it and resets all four ad layout flags to false.
                    VodDetailNewActivity.showAd(VodDetailNewActivity.this, false, 0);
                    VodDetailNewActivity.updateAdLayout(VodDetailNewActivity.this, false, false, false, false);
                } else if (view.getId() == VodDetailNewActivity.getAdFullScreenButton(VodDetailNewActivity.this).getId()) {
                    // The ad full-screen button does nothing unless an ad is showing.
                    if (!VodDetailNewActivity.isAdShowing(VodDetailNewActivity.this)) {
                        return;
                    }
                    // Every user-driven full-screen change sets orientation-by-user to true first.
                    // The full-screen buttons, the back buttons and the full-screen gestures
                    // follow the same order.
                    if (VodDetailNewActivity.isFullScreen()) {
                        VodDetailNewActivity.setOrientationByUser(VodDetailNewActivity.this, true);
                        VodDetailNewActivity.this.exitFullScreen();
                    } else {
                        VodDetailNewActivity.setOrientationByUser(VodDetailNewActivity.this, true);
                        VodDetailNewActivity.this.enterFullScreen();
                    }
                }
                // The two back buttons skip the whole dispatch below and land in the else branch
                // near the end. There they leave full screen first, and call onBackPressed only
                // when already in the small window.
                if (view.getId() != VodDetailNewActivity.getPlayerBackButton(VodDetailNewActivity.this).getId()
                        && view.getId() != VodDetailNewActivity.getTitleBackButton(VodDetailNewActivity.this).getId()) {
                    if (view.getId() == VodDetailNewActivity.getFullScreenButton(VodDetailNewActivity.this).getId()) {
                        VodDetailNewActivity.setOrientationByUser(VodDetailNewActivity.this, true);
                        VodDetailNewActivity.this.enterFullScreen();
                    } else if (view.getId() == VodDetailNewActivity.getExitFullScreenButton(VodDetailNewActivity.this).getId()) {
                        VodDetailNewActivity.setOrientationByUser(VodDetailNewActivity.this, true);
                        VodDetailNewActivity.this.exitFullScreen();
                    } else if (view.getId() == VodDetailNewActivity.getVideoContainer(VodDetailNewActivity.this).getId()) {
                        // Tapping the video shows or hides the player controls
                        if (VodDetailNewActivity.getBottomBar(VodDetailNewActivity.this).getVisibility() == 0) {
                            // A visible bottom bar means the controls are up, so 4660, the hide
                            // step, is sent at once.
                            VodDetailNewActivity.this.handler.sendEmptyMessage(4660);
                        } else if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                            // When locked, a tap on the video only toggles the side bar and lock
                            // button, and 4673 is posted again for 5 s later.
                            if (VodDetailNewActivity.getLockButton(VodDetailNewActivity.this).getVisibility() == 0) {
                                VodDetailNewActivity.this.sideBar.setVisibility(4);
                                VodDetailNewActivity.this.sideBar.setAnimation(AnimUtil.rightOut());
                            } else {
                                VodDetailNewActivity.this.sideBar.setVisibility(0);
                                VodDetailNewActivity.getLockButton(VodDetailNewActivity.this).setVisibility(0);
                                VodDetailNewActivity.this.sideBar.setAnimation(AnimUtil.rightIn());
                            }
                            VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(4673, 5000L);
                        } else {
                            VodDetailNewActivity.getBottomBar(VodDetailNewActivity.this).setVisibility(0);
                            VodDetailNewActivity.getTopBar(VodDetailNewActivity.this).setVisibility(0);
                            // Showing the controls also puts the system bars into full-screen mode
                            // through the bar config.
                            ui.bars.SystemBars.Config barConfig = ui.bars.SystemBars.config();
                            barConfig.setFullScreen(true);
                            barConfig.attach(VodDetailNewActivity.this).apply();
                            // The lock, capture, title and both side bars are shown only in full
                            // screen. In the small window the portrait bar is left as it is.
                            if (VodDetailNewActivity.isFullScreen()) {
                                VodDetailNewActivity.getPlayerBackButton(VodDetailNewActivity.this)
                                        .setImageResource(R.drawable.player_back_largewindow);
                                VodDetailNewActivity.getTopBar(VodDetailNewActivity.this).setVisibility(0);
                                VodDetailNewActivity.getPortraitBar(VodDetailNewActivity.this).setVisibility(8);
                                VodDetailNewActivity.getLockButton(VodDetailNewActivity.this).setVisibility(0);
                                VodDetailNewActivity.getFullScreenTitle(VodDetailNewActivity.this).setVisibility(0);
                                VodDetailNewActivity.this.captureIcon.setVisibility(0);
                                VodDetailNewActivity.this.sideBar.setVisibility(0);
                                VodDetailNewActivity.this.leftBar.setVisibility(0);
                            }
                            VodDetailNewActivity.getTopBar(VodDetailNewActivity.this).setAnimation(AnimUtil.topIn());
                            // The side bar animates in only when it is not marked hidden.
                            if (!VodDetailNewActivity.isSideBarHidden(VodDetailNewActivity.this)) {
                                VodDetailNewActivity.this.sideBar.setAnimation(AnimUtil.rightIn());
                            }
                            VodDetailNewActivity.this.leftBar.setAnimation(AnimUtil.leftIn());
                            VodDetailNewActivity.getBottomBar(VodDetailNewActivity.this).setAnimation(AnimUtil.bottomIn());
                            // Any queued 4660 is dropped first, so every tap restarts the full 8 s
                            // before the controls hide again.
                            VodDetailNewActivity.this.handler.removeMessages(4660);
                            VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(4660, 8000L);
                        }
                    } else if (view.getId() != VodDetailNewActivity.getFavoriteButton(VodDetailNewActivity.this).getId()
                            && view.getId() != VodDetailNewActivity.this.favoriteLabel.getId()
                            && view.getId() != VodDetailNewActivity.this.favoriteLayout.getId()
                            && view.getId() != VodDetailNewActivity.this.favoriteIcon.getId()) {
                        // The three play buttons share one toggle in the branch near the end:
                        // pause when playing, otherwise resume.
                        if (view.getId() != VodDetailNewActivity.getPlayButton(VodDetailNewActivity.this).getId()
                                && view.getId() != VodDetailNewActivity.getFullPlayButton(VodDetailNewActivity.this).getId()
                                && view.getId() != VodDetailNewActivity.getCenterPlayButton(VodDetailNewActivity.this).getId()) {
                            if (VodDetailNewActivity.getStartAdImage(VodDetailNewActivity.this).getId() == view.getId()) {
                                // An ad image click opens its link only when one is set. The
                                // parameters carry the ad id, the program code and "2".
                                if (!TextUtils.isEmpty(VodDetailNewActivity.getStartAdLink(VodDetailNewActivity.this))) {
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    activity.linkOpener.open(activity, VodDetailNewActivity.getStartAdLink(activity),
                                            app.ui.util.ParamBuilder.build(VodDetailNewActivity.getStartAdId(VodDetailNewActivity.this), "",
                                            VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getProgramCode(), "2", ""));
                                }
                            } else if (VodDetailNewActivity.getAdImage(VodDetailNewActivity.this).getId() == view.getId()) {
                                if (!TextUtils.isEmpty(VodDetailNewActivity.getAdLink(VodDetailNewActivity.this))) {
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    activity.linkOpener.open(activity, VodDetailNewActivity.getAdLink(activity),
                                            app.ui.util.ParamBuilder.build(VodDetailNewActivity.getAdId(VodDetailNewActivity.this), "",
                                            VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getProgramCode(), "2", ""));
                                }
                            } else if (view.getId() == VodDetailNewActivity.getNextButton(VodDetailNewActivity.this).getId()) {
                                // The switching flag is set before the next-episode check is made.
                                VodDetailNewActivity.setSwitching(VodDetailNewActivity.this, true);
                                if (VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this) != null
                                        && VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).hasNext()) {
                                    // Both the "06" play report and saveHistory use the current
                                    // index and position. They must run before moveNext moves the
                                    // playlist to the next episode.
                                    VodDetailNewActivity.reportPlay(VodDetailNewActivity.this, "06",
                                            "" + VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getIndex(), "01");
                                    VodDetailNewActivity.saveHistory(VodDetailNewActivity.this);
                                    VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).moveNext();
                                    if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this) != null
                                            && VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).isPlaying()) {
                                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).stop();
                                    }
                                    if (VodDetailNewActivity.getPlayType(VodDetailNewActivity.this) == "5") {
                                        if (VodDetailNewActivity.getPlayingList(VodDetailNewActivity.this)
                                                != VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this)) {
                                            VodDetailNewActivity activity = VodDetailNewActivity.this;
                                            VodDetailNewActivity.setPlayingList(activity, VodDetailNewActivity.getPlaylist(activity));
                                        }
                                        VodDetailNewActivity activity = VodDetailNewActivity.this;
                                        VodDetailNewActivity.startPlay(activity, VodDetailNewActivity.getPlaylist(activity).getStartPosition());
                                    } else {
                                        VodDetailNewActivity.startDrmPlay(VodDetailNewActivity.this);
                                        media.sdk.common.log.Logger.debug("test", "drm()!");
                                    }
                                    // The tip reads the playlist name after moveNext, so it names
                                    // the episode about to start.
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    activity.showPlayTip(VodDetailNewActivity.getContext(activity), "\u5373\u5c06\u64ad\u653e\uff1a",
                                            VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getName());
                                    app.ui.toast.ToastHelper.show(VodDetailNewActivity.this.getResources()
                                            .getString(R.string.under_the_upcoming_episode));
                                } else {
                                    // On the last episode nothing is stopped, reported or saved;
                                    // only a toast is shown.
                                    app.ui.toast.ToastHelper.show(VodDetailNewActivity.this.getResources()
                                            .getString(R.string.current_program_is_he_lastepisode));
                                }
                            } else if (view == VodDetailNewActivity.getScaleButton(VodDetailNewActivity.this)) {
                                // Controls are hidden before any option dialog opens over the
                                // player.
                                VodDetailNewActivity.this.handler.sendEmptyMessage(4660);
                                // Each option dialog is built once on first use and then kept. Its
                                // dismiss and cancel listeners are attached only at that moment,
                                // so they are never added twice.
                                if (VodDetailNewActivity.getScaleDialog(VodDetailNewActivity.this) == null) {
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    VodDetailNewActivity.setScaleDialog(activity,
                                            new app.ui.dialog.ScaleDialog(VodDetailNewActivity.getContext(activity),
                                            R.style.settingdialog, VodDetailNewActivity.getOptionListener(VodDetailNewActivity.this)));
                                    VodDetailNewActivity.getScaleDialog(VodDetailNewActivity.this)
                                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            VodDetailNewActivity.isFullScreen();
                                        }
                                    });
                                    VodDetailNewActivity.getScaleDialog(VodDetailNewActivity.this)
                                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            VodDetailNewActivity.isFullScreen();
                                        }
                                    });
                                }
                                VodDetailNewActivity.getScaleDialog(VodDetailNewActivity.this)
                                        .setScale(VodDetailNewActivity.getScaleMode(VodDetailNewActivity.this));
                                VodDetailNewActivity.getScaleDialog(VodDetailNewActivity.this).setCanceledOnTouchOutside(true);
                                // The video container height is read before show() and the size is
                                // applied after it. The width is 192 dp and the height is the
                                // container's height.
                                int height = VodDetailNewActivity.getVideoContainer(VodDetailNewActivity.this).getHeight();
                                VodDetailNewActivity.getScaleDialog(VodDetailNewActivity.this).show();
                                VodDetailNewActivity.getScaleDialog(VodDetailNewActivity.this)
                                        .setSize(media.sdk.common.util.DensityUtil.dp2px(VodDetailNewActivity.getContext(VodDetailNewActivity.this), 192.0F),
                                        height);
                            } else if (view.getId() == VodDetailNewActivity.getQualityButton(VodDetailNewActivity.this).getId()) {
                                VodDetailNewActivity.this.handler.sendEmptyMessage(4660);
                                if (VodDetailNewActivity.getQualityDialog(VodDetailNewActivity.this) == null) {
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    VodDetailNewActivity.setQualityDialog(activity,
                                            new QualityDialog(VodDetailNewActivity.getContext(activity), R.style.settingdialog,
                                            VodDetailNewActivity.getOptionListener(VodDetailNewActivity.this)));
                                    VodDetailNewActivity.getQualityDialog(VodDetailNewActivity.this)
                                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            VodDetailNewActivity.isFullScreen();
                                        }
                                    });
                                    VodDetailNewActivity.getQualityDialog(VodDetailNewActivity.this)
                                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            VodDetailNewActivity.isFullScreen();
                                        }
                                    });
                                }
                                // The quality list is handed over only when a playlist and the
                                // current item's quality map exist; otherwise the dialog keeps
                                // whatever list it held before.
                                if (VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this) != null
                                        && VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getCurrentItem().qualities != null) {
                                    // The quality that is playing now is not offered again
                                    if (VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getCurrentItem().qualities.asMap()
                                            .containsKey(String.valueOf(VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this)
                                            .getQuality()))) {
                                        VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getCurrentItem().qualities
                                                .remove(String.valueOf(VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getQuality()));
                                    }
                                    VodDetailNewActivity.getQualityDialog(VodDetailNewActivity.this)
                                            .setQualities(VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getCurrentItem().qualities);
                                }
                                VodDetailNewActivity.getQualityDialog(VodDetailNewActivity.this).setCanceledOnTouchOutside(true);
                                VodDetailNewActivity.getVideoContainer(VodDetailNewActivity.this).getHeight();
                                VodDetailNewActivity.getQualityDialog(VodDetailNewActivity.this).show();
                                // Unlike the scale dialog, the quality dialog takes the screen
                                // height rather than the video container's.
                                VodDetailNewActivity.getQualityDialog(VodDetailNewActivity.this)
                                        .setSize(media.sdk.common.util.DensityUtil.dp2px(VodDetailNewActivity.getContext(VodDetailNewActivity.this), 192.0F),
                                        app.ScreenMetrics.height());
                            } else if (view.getId() == VodDetailNewActivity.getEpisodeButton(VodDetailNewActivity.this).getId()) {
                                VodDetailNewActivity.this.handler.sendEmptyMessage(4660);
                                if (VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this) == null) {
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    VodDetailNewActivity.setEpisodeDialog(activity,
                                            new app.ui.dialog.EpisodeDialog(VodDetailNewActivity.getContext(activity),
                                            R.style.settingdialog, VodDetailNewActivity.getEpisodePickListener(VodDetailNewActivity.this)));
                                    VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this)
                                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            VodDetailNewActivity.isFullScreen();
                                        }
                                    });
                                    VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this)
                                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            VodDetailNewActivity.isFullScreen();
                                        }
                                    });
                                }
                                // The episode list is passed each time the dialog opens, so it
                                // shows the list as it is at the moment of the click.
                                VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this)
                                        .setEpisodes(VodDetailNewActivity.getEpisodes(VodDetailNewActivity.this));
                                VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this).setCanceledOnTouchOutside(true);
                                VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this).show();
                            } else if (view.getId() == VodDetailNewActivity.getDownloadButton(VodDetailNewActivity.this).getId()) {
                                VodDetailNewActivity.this.handler.sendEmptyMessage(4660);
                                if (VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this) == null) {
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    VodDetailNewActivity.setDownloadDialog(activity,
                                            new DownloadDialog(VodDetailNewActivity.getContext(activity), R.style.settingdialog));
                                }
                                // The download dialog takes id, name and type from the current
                                // detail on every open, so the detail must not be null when this
                                // button is pressed.
                                VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                        .setProgramId(VodDetailNewActivity.getDetail(VodDetailNewActivity.this).id);
                                VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                        .setProgramName(VodDetailNewActivity.getDetail(VodDetailNewActivity.this).name);
                                VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                        .setProgramType(VodDetailNewActivity.getDetail(VodDetailNewActivity.this).type);
                                VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                        .setEpisodes(VodDetailNewActivity.getEpisodes(VodDetailNewActivity.this));
                                VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this).setCanceledOnTouchOutside(true);
                                VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this).show();
                            } else if (view.getId() == VodDetailNewActivity.this.moreIcon.getId()) {
                                VodDetailNewActivity.this.handler.sendEmptyMessage(4660);
                                VodDetailNewActivity activity = VodDetailNewActivity.this;
                                // moreBean is created on first use and refilled on every open, so
                                // the sheet always starts from the current brightness, volume,
                                // scale, favourite and speed.
                                if (activity.moreBean == null) {
                                    activity.moreBean = new PlayerMoreBean();
                                }
                                media.sdk.common.log.Logger.trace("KaiRowan",
                                        "PlayerMoreBean whScale="
                                        + VodDetailNewActivity.getScaleMode(VodDetailNewActivity.this));
                                media.sdk.common.log.Logger.trace("KaiRowan",
                                        "PlayerMoreBean player_speed="
                                        + VodDetailNewActivity.getSpeed(VodDetailNewActivity.this));
                                // A window brightness of -1 means the window follows the system
                                // setting. The system value is then applied to the window and
                                // converted from its 0-255 scale to a percent: 128 gives 128 × 100
                                // / 255 ≈ 50.2. Otherwise the window value in 0..1 is scaled
                                // directly: 0.4 gives 40.
                                if (VodDetailNewActivity.this.getWindow().getAttributes().screenBrightness == -1.0F) {
                                    float systemBrightness = VodDetailNewActivity.getSystemBrightness(VodDetailNewActivity.this);
                                    VodDetailNewActivity.applyBrightness(VodDetailNewActivity.this, systemBrightness);
                                    PlayerMoreBean bean = VodDetailNewActivity.this.moreBean;
                                    float percent = systemBrightness * 100.0F / 255.0F;
                                    bean.setBrightness(percent);
                                    media.sdk.common.log.Logger.debug("test", "screenBrightness*100f/255: " + percent);
                                } else {
                                    float screenBrightness = VodDetailNewActivity.this.getWindow().getAttributes().screenBrightness;
                                    PlayerMoreBean bean = VodDetailNewActivity.this.moreBean;
                                    float percent = screenBrightness * 100.0F;
                                    bean.setBrightness(percent);
                                    media.sdk.common.log.Logger.debug("test", "100f*screenBrightness: " + percent);
                                }
                                media.sdk.common.log.Logger.debug("test",
                                        "mVolumeController.getVolume(): "
                                        + VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this).getVolume());
                                VodDetailNewActivity activity1 = VodDetailNewActivity.this;
                                // Integer percent with the multiply first: volume 7 with max 15
                                // gives 700 / 15 = 46.
                                activity1.moreBean.setVolume(VodDetailNewActivity.getVolumeControl(activity1).getVolume() * 100
                                        / VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this).getMaxVolume());
                                VodDetailNewActivity activity2 = VodDetailNewActivity.this;
                                activity2.moreBean.setWhScale(VodDetailNewActivity.getScaleMode(activity2));
                                VodDetailNewActivity activity3 = VodDetailNewActivity.this;
                                activity3.moreBean.setFaved(VodDetailNewActivity.isFaved(activity3));
                                // The sheet is opened as neither gateway nor live, since this page
                                // plays on-demand content.
                                VodDetailNewActivity.this.moreBean.setGateWay(false);
                                VodDetailNewActivity.this.moreBean.setLive(false);
                                VodDetailNewActivity activity4 = VodDetailNewActivity.this;
                                activity4.moreBean.setPlaySpeed(VodDetailNewActivity.getSpeed(activity4));
                                VodDetailNewActivity activity5 = VodDetailNewActivity.this;
                                // The sheet is kept in a field so the download and close actions
                                // can dismiss it later.
                                activity5.moreSheet = app.ui.dialog.sheet.BottomSheets.showMore(activity5, activity5.getSupportFragmentManager(),
                                        true, new app.ui.dialog.sheet.BottomSheet.OnCancelListener() {
                                    @Override
                                    public void onCancel() {}
                                }, new app.ui.listener.MoreActionListener() {
                                    @Override
                                    public void onFavorite(View view) {
                                        VodDetailNewActivity.toggleFavorite(VodDetailNewActivity.this, (ImageView) view);
                                    }

                                    @Override
                                    public void onBrightness(float progress) {
                                        VodDetailNewActivity activity = VodDetailNewActivity.this;
                                        // The sheet reports brightness as a percent, which is
                                        // turned back into the 0-255 scale that applyBrightness
                                        // takes: 50 gives 127.5.
                                        float level = progress * 255.0F / 100.0F;
                                        VodDetailNewActivity.applyBrightness(activity, level);
                                        media.sdk.common.log.Logger.debug("test", "progress*255/100: " + level);
                                        media.sdk.common.log.Logger.debug("test",
                                                "newBrightnessProgress: "
                                                + VodDetailNewActivity.this.getWindow().getAttributes().screenBrightness);
                                    }

                                    @Override
                                    public void onVolume(float progress) {
                                        media.sdk.common.log.Logger.debug("test",
                                                "slideVolume: " + VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this)
                                                .getMaxVolume() * progress / 100.0F);
                                        // Percent to device volume, truncated by the cast: 33 % of
                                        // max 15 is 4.95 and sets 4.
                                        VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this)
                                                .setVolume((int) (progress
                                                * VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this).getMaxVolume()
                                                / 100.0F));
                                    }

                                    @Override
                                    public void onDownload() {
                                        // Downloads are gated in this order: a "freeuser" account
                                        // goes to the login page; then the download permission is
                                        // checked; then AccessChecker runs with "1", and a
                                        // non-empty message from it is shown and ends the action.
                                        // The cache button uses the same order.
                                        if (util.text.TextCompare.same(AccountManager.getInstance().getUserType(), "freeuser")) {
                                            Intent intent = new Intent(VodDetailNewActivity.this, MyLoginActivity.class);
                                            VodDetailNewActivity.this.startActivity(intent);
                                            return;
                                        }
                                        if (!VodDetailNewActivity.canDownload(VodDetailNewActivity.this)) {
                                            app.ui.toast.ToastHelper.showLong("\u5bf9\u4e0d\u8d77,\u60a8\u6682\u65f6\u6ca1\u6709\u6743\u9650\u4e0b\u8f7d");
                                            return;
                                        }
                                        String message = AccessChecker.check(VodDetailNewActivity.this, "1");
                                        if (!TextUtils.isEmpty(message)) {
                                            Toast.makeText(VodDetailNewActivity.this, message, 0).show();
                                            return;
                                        }
                                        // Controls are hidden and the sheet dismissed before the
                                        // download dialog opens.
                                        VodDetailNewActivity.this.handler.sendEmptyMessage(4660);
                                        app.ui.dialog.sheet.BottomSheet sheet = VodDetailNewActivity.this.moreSheet;
                                        if (sheet != null) {
                                            sheet.dismiss();
                                        }
                                        if (VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this) == null) {
                                            VodDetailNewActivity activity = VodDetailNewActivity.this;
                                            VodDetailNewActivity.setDownloadDialog(activity,
                                                    new DownloadDialog(VodDetailNewActivity.getContext(activity), R.style.settingdialog));
                                        }
                                        VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                                .setProgramId(VodDetailNewActivity.getDetail(VodDetailNewActivity.this).id);
                                        VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                                .setProgramName(VodDetailNewActivity.getDetail(VodDetailNewActivity.this).name);
                                        VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                                .setProgramType(VodDetailNewActivity.getDetail(VodDetailNewActivity.this).type);
                                        VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                                .setEpisodes(VodDetailNewActivity.getEpisodes(VodDetailNewActivity.this));
                                        VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                                .setCanceledOnTouchOutside(true);
                                        VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this).show();
                                    }

                                    @Override
                                    public void onClose() {
                                        app.ui.dialog.sheet.BottomSheet sheet = VodDetailNewActivity.this.moreSheet;
                                        if (sheet != null) {
                                            sheet.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onSpeed(float speed) {
                                        // The speed is stored first and then the stored value is
                                        // applied, so the player and the saved state cannot
                                        // differ. The change is reported afterwards.
                                        VodDetailNewActivity.setSpeed(VodDetailNewActivity.this, speed);
                                        VodDetailNewActivity.getVideoPlayer(VodDetailNewActivity.this)
                                                .setSpeed(VodDetailNewActivity.getSpeed(VodDetailNewActivity.this));
                                        VodDetailNewActivity activity = VodDetailNewActivity.this;
                                        VodDetailNewActivity.reportAction(activity, VodDetailNewActivity.getPlaylist(activity),
                                                VodDetailNewActivity.getDetail(VodDetailNewActivity.this),
                                                stats.ActionCodes.Vod.speed());
                                    }

                                    @Override
                                    public void onScale(int scaleMode) {
                                        // Scale follows the same rule as speed: stored first, then
                                        // applied.
                                        VodDetailNewActivity.setScaleMode(VodDetailNewActivity.this, scaleMode);
                                        VodDetailNewActivity.applyScale(VodDetailNewActivity.this, scaleMode);
                                    }

                                    @Override
                                    public void onReset() {}
                                }, VodDetailNewActivity.this.moreBean);
                            } else if (view.getId() == VodDetailNewActivity.this.captureIcon.getId()) {
                                VodDetailNewActivity activity = VodDetailNewActivity.this;
                                // captureFrame answers with a file path. Path and captured flag
                                // are stored before the sheet opens, because the share handlers
                                // read the file from that path.
                                activity.captureFrame(VodDetailNewActivity.getVideoPlayer(activity), new app.ui.listener.CaptureListener() {
                                    @Override
                                    public void onCaptured(String path) {
                                        VodDetailNewActivity.setCapturePath(VodDetailNewActivity.this, path);
                                        VodDetailNewActivity.setCaptured(VodDetailNewActivity.this, true);
                                        VodDetailNewActivity activity6 = VodDetailNewActivity.this;
                                        // The preview gets a target size of a ninth of the screen
                                        // width and a tenth of its height: a 1080 × 1920 screen
                                        // gives 120 × 192.
                                        activity6.captureSheet = app.ui.dialog.sheet.BottomSheets.showCapture(activity6,
                                                activity6.getSupportFragmentManager(),
                                                BitmapUtil.decodeScaled(path, VodDetailNewActivity.getScreenWidth(VodDetailNewActivity.this) / 9,
                                                VodDetailNewActivity.getScreenHeight(VodDetailNewActivity.this) / 10), true,
                                                VodDetailNewActivity.getCaptureShareHandler(VodDetailNewActivity.this),
                                                new app.ui.dialog.sheet.BottomSheet.OnCancelListener() {
                                            @Override
                                            public void onCancel() {}
                                        }, new app.ui.listener.CaptureActionListener() {
                                            @Override
                                            public void onEdit() {
                                                app.ui.dialog.sheet.BottomSheet sheet = VodDetailNewActivity.this.captureSheet;
                                                if (sheet != null) {
                                                    sheet.dismiss();
                                                }
                                                // Editing dismisses the sheet, pauses playback, and
                                                // shows the captured file as the preview background
                                                // together with the capture layout.
                                                VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).pause();
                                                VodDetailNewActivity.getCapturePreview(VodDetailNewActivity.this).setVisibility(0);
                                                VodDetailNewActivity.getCapturePreview(VodDetailNewActivity.this)
                                                        .setBackground(Drawable.createFromPath(path));
                                                VodDetailNewActivity.this.captureLayout.setVisibility(0);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailed() {
                                        app.ui.toast.ToastHelper.showLong("\u622a\u56fe\u5931\u8d25\u4e86( \u02c7\u02cd\u02c7 )");
                                    }
                                });
                            } else if (view.getId() == VodDetailNewActivity.getIntroTab(VodDetailNewActivity.this).getId()) {
                                VodDetailNewActivity.selectTab(VodDetailNewActivity.this, view);
                            } else if (view.getId() == VodDetailNewActivity.getCacheButton(VodDetailNewActivity.this).getId()) {
                                trace.Tracer.tag("test").d("drmStauts: " + VodDetailNewActivity.canDownload(VodDetailNewActivity.this));
                                if (util.text.TextCompare.same(AccountManager.getInstance().getUserType(), "freeuser")) {
                                    Intent intent = new Intent(VodDetailNewActivity.this, MyLoginActivity.class);
                                    VodDetailNewActivity.this.startActivity(intent);
                                    return;
                                }
                                if (!VodDetailNewActivity.canDownload(VodDetailNewActivity.this)) {
                                    app.ui.toast.ToastHelper.showLong("\u5bf9\u4e0d\u8d77,\u60a8\u6682\u65f6\u6ca1\u6709\u6743\u9650\u4e0b\u8f7d");
                                    return;
                                }
                                String message = AccessChecker.check(VodDetailNewActivity.this, "1");
                                if (!TextUtils.isEmpty(message)) {
                                    Toast.makeText(VodDetailNewActivity.this, message, 0).show();
                                    return;
                                }
                                // A series goes to the per-episode download page with "programID",
                                // "programName" and "programType" extras; anything else is cached
                                // as a single item.
                                if (VodDetailNewActivity.isSeries(VodDetailNewActivity.this)) {
                                    media.sdk.common.log.Logger.trace("-tomasCache",
                                            "\u70b9\u51fb\u4e86\u52a0\u8f7d\u66f4\u591a");
                                    Intent intent = new Intent(VodDetailNewActivity.getContext(VodDetailNewActivity.this),
                                            DownloadDramaActivity.class);
                                    intent.putExtra("programID", VodDetailNewActivity.getDetail(VodDetailNewActivity.this).id);
                                    intent.putExtra("programName", VodDetailNewActivity.getDetail(VodDetailNewActivity.this).name);
                                    intent.putExtra("programType", VodDetailNewActivity.getDetail(VodDetailNewActivity.this).type);
                                    VodDetailNewActivity.this.startActivity(intent);
                                } else {
                                    VodDetailNewActivity.cacheSingle(VodDetailNewActivity.this);
                                }
                            } else if (view.getId() != VodDetailNewActivity.getExpandButton(VodDetailNewActivity.this).getId()
                                    && view.getId() != VodDetailNewActivity.getExpandText(VodDetailNewActivity.this).getId()) {
                                if (view.getId() == VodDetailNewActivity.getCommentTab(VodDetailNewActivity.this).getId()) {
                                    VodDetailNewActivity.selectTab(VodDetailNewActivity.this, view);
                                } else if (view.getId() != VodDetailNewActivity.getLikeButton(VodDetailNewActivity.this).getId()
                                        && view.getId() != VodDetailNewActivity.getLikeText(VodDetailNewActivity.this).getId()) {
                                    if (view.getId() != VodDetailNewActivity.getDislikeButton(VodDetailNewActivity.this).getId()
                                            && view.getId()
                                            != VodDetailNewActivity.getDislikeText(VodDetailNewActivity.this).getId()) {
                                        if (view.getId() != VodDetailNewActivity.getCollectButton(VodDetailNewActivity.this).getId()
                                                && view.getId()
                                                != VodDetailNewActivity.getCollectText(VodDetailNewActivity.this).getId()) {
                                            if (view.getId()
                                                    != VodDetailNewActivity.getShareButton(VodDetailNewActivity.this).getId()
                                                    && view.getId()
                                                    != VodDetailNewActivity.getShareText(VodDetailNewActivity.this).getId()) {
                                                if (view.getId()
                                                        != VodDetailNewActivity.getTvButton(VodDetailNewActivity.this).getId()
                                                        && view.getId()
                                                        != VodDetailNewActivity.getTvText(VodDetailNewActivity.this).getId()
                                                        && view != VodDetailNewActivity.getTvIcon(VodDetailNewActivity.this)) {
                                                    if (view != VodDetailNewActivity.getPushButton(VodDetailNewActivity.this)
                                                            && view
                                                            != VodDetailNewActivity.getPushText(VodDetailNewActivity.this)) {
                                                        if (view.getId()
                                                                != VodDetailNewActivity.getQualityLabel(VodDetailNewActivity.this)
                                                                .getId() && view.getId()
                                                                != VodDetailNewActivity.getQualityArrow(VodDetailNewActivity.this)
                                                                .getId() && view.getId()
                                                                != VodDetailNewActivity.getQualityEntry(VodDetailNewActivity.this)
                                                                .getId()) {
                                                            if (view.getId()
                                                                    == VodDetailNewActivity.getSearchButton(VodDetailNewActivity.this)
                                                                    .getId()) {
                                                                // Search closes the player and clears the playing
                                                                // flag before the search layout replaces it.
                                                                // INVISIBLE keeps the player's space in the layout.
                                                                if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this)
                                                                        != null) {
                                                                    VodDetailNewActivity.getPlayer(VodDetailNewActivity.this)
                                                                            .close();
                                                                    VodDetailNewActivity.setPlaying(VodDetailNewActivity.this,
                                                                            false);
                                                                }
                                                                VodDetailNewActivity.getSearchLayout(VodDetailNewActivity.this)
                                                                        .setVisibility(0);
                                                                VodDetailNewActivity.getPlayerLayout(VodDetailNewActivity.this)
                                                                        .setVisibility(4);
                                                                catalog.CatalogService.getInstance()
                                                                        .query(VodDetailNewActivity.getSearchQuery(VodDetailNewActivity.this));
                                                            } else if (view.getId()
                                                                    == VodDetailNewActivity.getEpgToggle(VodDetailNewActivity.this)
                                                                    .getId()) {
                                                                // The EPG list toggles between VISIBLE and
                                                                // INVISIBLE, and the arrow image changes to match.
                                                                if (VodDetailNewActivity.getEpgList(VodDetailNewActivity.this)
                                                                        .getVisibility() == 0) {
                                                                    VodDetailNewActivity.getEpgList(VodDetailNewActivity.this)
                                                                            .setVisibility(4);
                                                                    VodDetailNewActivity.getEpgToggle(VodDetailNewActivity.this)
                                                                            .setImageResource(R.drawable.search_epg_touch_down);
                                                                } else {
                                                                    VodDetailNewActivity.getEpgList(VodDetailNewActivity.this)
                                                                            .setVisibility(0);
                                                                    VodDetailNewActivity.getEpgToggle(VodDetailNewActivity.this)
                                                                            .setImageResource(R.drawable.search_epg_touch_up);
                                                                }
                                                            } else if (view.getId() >= 1118481
                                                                    && view.getId() <= 1118485) {
                                                                // Tab ids run from 1118481 to 1118485 and map to
                                                                // indexes 0 to 4: 1118483 gives 2. Every tab is
                                                                // reset to the normal colour before the clicked one
                                                                // is highlighted.
                                                                int tabIndex = view.getId() - 1118481;
                                                                VodDetailNewActivity.getTabAdapter(VodDetailNewActivity.this).select(tabIndex);
                                                                for (; index
                                                                        < VodDetailNewActivity.getTabBar(VodDetailNewActivity.this)
                                                                        .getChildCount(); index++) {
                                                                    ((TextView) VodDetailNewActivity.getTabBar(VodDetailNewActivity.this)
                                                                            .getChildAt(index))
                                                                            .setTextColor(VodDetailNewActivity.this.getResources()
                                                                            .getColor(R.color.footer_text_color1));
                                                                }
                                                                ((TextView) view)
                                                                        .setTextColor(VodDetailNewActivity.this.getResources()
                                                                        .getColor(R.color.yellow));
                                                            } else if (view.getId() >= 1118481
                                                                    && view.getId() <= 1118485) {
                                                                int tabIndex = view.getId() - 1118481;
                                                                VodDetailNewActivity.getSubTabAdapter(VodDetailNewActivity.this).selectSub(tabIndex);
                                                                for (; index
                                                                        < VodDetailNewActivity.getSubTabBar(VodDetailNewActivity.this)
                                                                        .getChildCount(); index++) {
                                                                    ((TextView) VodDetailNewActivity.getSubTabBar(VodDetailNewActivity.this)
                                                                            .getChildAt(index))
                                                                            .setTextColor(VodDetailNewActivity.this.getResources()
                                                                            .getColor(R.color.gray));
                                                                }
                                                                ((TextView) view)
                                                                        .setTextColor(VodDetailNewActivity.this.getResources()
                                                                        .getColor(R.color.color9));
                                                            } else if (view
                                                                    != VodDetailNewActivity.getUltraButton(VodDetailNewActivity.this)
                                                                    && view
                                                                    != VodDetailNewActivity.getUltraText(VodDetailNewActivity.this)) {
                                                                if (view != VodDetailNewActivity.getHighButton(VodDetailNewActivity.this)
                                                                        && view
                                                                        != VodDetailNewActivity.getHighText(VodDetailNewActivity.this)) {
                                                                    if (view != VodDetailNewActivity.getStandardButton(VodDetailNewActivity.this)
                                                                            && view
                                                                            != VodDetailNewActivity.getStandardText(VodDetailNewActivity.this)) {
                                                                        if (view != VodDetailNewActivity.getSmoothButton(VodDetailNewActivity.this)
                                                                                && view
                                                                                != VodDetailNewActivity.getSmoothText(VodDetailNewActivity.this)) {
                                                                            if (view != VodDetailNewActivity.getAutoButton(VodDetailNewActivity.this)
                                                                                    && view
                                                                                    != VodDetailNewActivity.getAutoText(VodDetailNewActivity.this)) {
                                                                                if (view == VodDetailNewActivity.getDlnaExitButton(VodDetailNewActivity.this)) {
                                                                                    media.sdk.common.log.Logger.trace("VodDetailNewActivity",
                                                                                            "\u70b9\u51fb\u4e86DLNA\u9000\u51fa~~~");
                                                                                    // Leaving DLNA clears both the page flag and the
                                                                                    // global DLNA flags, hides the DLNA layout, shows
                                                                                    // the scale button again and restores local play.
                                                                                    // The local player is then paused, with the
                                                                                    // DLNA-paused flag cleared.
                                                                                    VodDetailNewActivity.setDlnaActive(VodDetailNewActivity.this,
                                                                                            false);
                                                                                    app.ui.dlna.DlnaFlags.connected = false;
                                                                                    app.ui.dlna.DlnaFlags.playing = false;
                                                                                    VodDetailNewActivity.getDlnaLayout(VodDetailNewActivity.this)
                                                                                            .setVisibility(8);
                                                                                    VodDetailNewActivity.getScaleButton(VodDetailNewActivity.this)
                                                                                            .setVisibility(0);
                                                                                    VodDetailNewActivity.restoreLocalPlay(VodDetailNewActivity.this);
                                                                                    if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this)
                                                                                            != null) {
                                                                                        VodDetailNewActivity.pausePlayer(VodDetailNewActivity.this);
                                                                                        VodDetailNewActivity.setDlnaPaused(VodDetailNewActivity.this,
                                                                                                false);
                                                                                    }
                                                                                } else if (view
                                                                                        == VodDetailNewActivity.getDlnaSwitchButton(VodDetailNewActivity.this)) {
                                                                                    media.sdk.common.log.Logger.trace("VodDetailNewActivity",
                                                                                            "\u70b9\u51fb\u4e86DLNA\u5207\u6362\u8bbe\u5907~~~");
                                                                                    // Switching device needs a playlist; without one the
                                                                                    // click does nothing.
                                                                                    if (VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this)
                                                                                            != null) {
                                                                                        CastTVActivity.start(VodDetailNewActivity.this,
                                                                                                app.ui.AppGlobals.castInfo);
                                                                                    }
                                                                                } else if (view
                                                                                        != VodDetailNewActivity.getCacheCenterButton(VodDetailNewActivity.this)
                                                                                        && view
                                                                                        != VodDetailNewActivity.getCacheCenterText(VodDetailNewActivity.this)) {
                                                                                    if (VodDetailNewActivity.getReportButton(VodDetailNewActivity.this)
                                                                                            .getId() == view.getId()) {
                                                                                        // The report button sends a program report only when
                                                                                        // a playlist exists, using the playlist's item id
                                                                                        // and name.
                                                                                        if (VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this)
                                                                                                != null) {
                                                                                            VodDetailNewActivity activity = VodDetailNewActivity.this;
                                                                                            activity.reporter.reportProgram(activity, "vod",
                                                                                                    VodDetailNewActivity.getProgramId(activity),
                                                                                                    VodDetailNewActivity.getDetail(VodDetailNewActivity.this).name,
                                                                                                    VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this)
                                                                                                    .getItemId(),
                                                                                                    VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this)
                                                                                                    .getName());
                                                                                        }
                                                                                    } else if (VodDetailNewActivity.this.reportText.getId()
                                                                                            == view.getId()) {
                                                                                        VodDetailNewActivity activity = VodDetailNewActivity.this;
                                                                                        activity.reporter.openReportPage(activity,
                                                                                                VodDetailNewActivity.getProgramId(activity), "2",
                                                                                                1231);
                                                                                    } else if (VodDetailNewActivity.getBackButton(VodDetailNewActivity.this)
                                                                                            .getId() == view.getId()) {
                                                                                        // The back button leaves full screen first and
                                                                                        // closes the page only from the small window.
                                                                                        if (VodDetailNewActivity.isFullScreen()) {
                                                                                            VodDetailNewActivity.setOrientationByUser(VodDetailNewActivity.this,
                                                                                                    true);
                                                                                            VodDetailNewActivity.this.exitFullScreen();
                                                                                        } else {
                                                                                            VodDetailNewActivity.this.onBackPressed();
                                                                                        }
                                                                                    } else if (VodDetailNewActivity.getRetryButton(VodDetailNewActivity.this)
                                                                                            .getId() == view.getId()) {
                                                                                        VodDetailNewActivity.retryLoad(VodDetailNewActivity.this,
                                                                                                true);
                                                                                    }
                                                                                } else {
                                                                                    Intent intent = new Intent(VodDetailNewActivity.getContext(VodDetailNewActivity.this),
                                                                                            MyBufferCenterActivity.class);
                                                                                    VodDetailNewActivity.getContext(VodDetailNewActivity.this)
                                                                                            .startActivity(intent);
                                                                                }
                                                                            } else {
                                                                                // Quality codes given to selectQuality are 0 for the
                                                                                // auto button, 1 smooth, 2 standard, 3 high and 4
                                                                                // ultra, and the quality text is set for each.
                                                                                VodDetailNewActivity.selectQuality(VodDetailNewActivity.this,
                                                                                        view, 0);
                                                                                VodDetailNewActivity.getQualityText(VodDetailNewActivity.this)
                                                                                        .setText("\u81ea\u52a8");
                                                                                VodDetailNewActivity.getSidePanel(VodDetailNewActivity.this)
                                                                                        .startAnimation(VodDetailNewActivity.getPanelOutAnimation(VodDetailNewActivity.this));
                                                                                VodDetailNewActivity.getSidePanel(VodDetailNewActivity.this)
                                                                                        .setVisibility(8);
                                                                            }
                                                                        } else {
                                                                            VodDetailNewActivity.selectQuality(VodDetailNewActivity.this,
                                                                                    view, 1);
                                                                            VodDetailNewActivity.getQualityText(VodDetailNewActivity.this)
                                                                                    .setText("\u6d41\u7545");
                                                                            VodDetailNewActivity.getSidePanel(VodDetailNewActivity.this)
                                                                                    .startAnimation(VodDetailNewActivity.getPanelOutAnimation(VodDetailNewActivity.this));
                                                                            VodDetailNewActivity.getSidePanel(VodDetailNewActivity.this)
                                                                                    .setVisibility(8);
                                                                        }
                                                                    } else {
                                                                        VodDetailNewActivity.selectQuality(VodDetailNewActivity.this,
                                                                                view, 2);
                                                                        VodDetailNewActivity.getQualityText(VodDetailNewActivity.this)
                                                                                .setText("\u6807\u6e05");
                                                                        VodDetailNewActivity.getSidePanel(VodDetailNewActivity.this)
                                                                                .startAnimation(VodDetailNewActivity.getPanelOutAnimation(VodDetailNewActivity.this));
                                                                        VodDetailNewActivity.getSidePanel(VodDetailNewActivity.this)
                                                                                .setVisibility(8);
                                                                    }
                                                                } else {
                                                                    VodDetailNewActivity.selectQuality(VodDetailNewActivity.this,
                                                                            view, 3);
                                                                    VodDetailNewActivity.getQualityText(VodDetailNewActivity.this)
                                                                            .setText("\u9ad8\u6e05");
                                                                }
                                                            } else {
                                                                VodDetailNewActivity.selectQuality(VodDetailNewActivity.this, view,
                                                                        4);
                                                                VodDetailNewActivity.getQualityText(VodDetailNewActivity.this)
                                                                        .setText("\u8d85\u6e05");
                                                            }
                                                        } else {
                                                            // The quality entry swaps the menu panel for the
                                                            // quality panel, with animations in and out.
                                                            VodDetailNewActivity.getQualityPanel(VodDetailNewActivity.this)
                                                                    .startAnimation(VodDetailNewActivity.getPanelInAnimation(VodDetailNewActivity.this));
                                                            VodDetailNewActivity.getMenuPanel(VodDetailNewActivity.this)
                                                                    .startAnimation(VodDetailNewActivity.getPanelOutAnimation(VodDetailNewActivity.this));
                                                            VodDetailNewActivity.getQualityPanel(VodDetailNewActivity.this)
                                                                    .setVisibility(0);
                                                            VodDetailNewActivity.getMenuPanel(VodDetailNewActivity.this)
                                                                    .setVisibility(8);
                                                        }
                                                    } else {
                                                        VodDetailNewActivity.isFullScreen();
                                                        // The push button sends up over an active link.
                                                        // Otherwise it passes the login and AccessChecker
                                                        // "3" gate and opens device search in mode 1, as the
                                                        // push gesture does without the gate.
                                                        VodDetailNewActivity.setPushing(VodDetailNewActivity.this, true);
                                                        if (media.sdk.link.state.LinkState.linked) {
                                                            media.sdk.screen.ScreenLink.getInstance().sendUp();
                                                        } else {
                                                            if (util.text.TextCompare.same(AccountManager.getInstance().getUserType(), "freeuser")) {
                                                                Intent intent = new Intent(VodDetailNewActivity.this,
                                                                        MyLoginActivity.class);
                                                                VodDetailNewActivity.this.startActivity(intent);
                                                                return;
                                                            }
                                                            String message = AccessChecker.check(VodDetailNewActivity.this, "3");
                                                            if (!TextUtils.isEmpty(message)) {
                                                                Toast.makeText(VodDetailNewActivity.this, message, 0).show();
                                                                return;
                                                            }
                                                            media.sdk.screen.DeviceSearch.getInstance().search();
                                                            VodDetailNewActivity.this.showDeviceDialog();
                                                            app.ui.dialog.DeviceDialog.mode = 1;
                                                        }
                                                    }
                                                } else {
                                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                                    // The TV button reports operation "07"/"01" first.
                                                    // With an active screen link it sends down. With
                                                    // DLNA enabled it passes the same login and
                                                    // AccessChecker gate, using "3", before the cast
                                                    // page opens. Otherwise it starts a device search
                                                    // and opens the device dialog in mode 2, as the pull
                                                    // gesture does without the gate.
                                                    VodDetailNewActivity.reportOperation(activity, VodDetailNewActivity.getPlaylist(activity),
                                                            VodDetailNewActivity.getDetail(VodDetailNewActivity.this), "07",
                                                            "01");
                                                    VodDetailNewActivity.isFullScreen();
                                                    if (media.sdk.link.state.LinkState.linked) {
                                                        media.sdk.screen.ScreenLink.getInstance().sendDown();
                                                    } else if (media.sdk.link.state.LinkState.dlnaEnabled) {
                                                        if (util.text.TextCompare.same(AccountManager.getInstance().getUserType(), "freeuser")) {
                                                            Intent intent = new Intent(VodDetailNewActivity.this,
                                                                    MyLoginActivity.class);
                                                            VodDetailNewActivity.this.startActivity(intent);
                                                            return;
                                                        }
                                                        String message = AccessChecker.check(VodDetailNewActivity.this, "3");
                                                        if (!TextUtils.isEmpty(message)) {
                                                            Toast.makeText(VodDetailNewActivity.this, message, 0).show();
                                                            return;
                                                        }
                                                        if (VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this) != null) {
                                                            CastTVActivity.start(VodDetailNewActivity.this, app.ui.AppGlobals.castInfo);
                                                        }
                                                    } else {
                                                        media.sdk.screen.DeviceSearch.getInstance().search();
                                                        VodDetailNewActivity.this.showDeviceDialog();
                                                        app.ui.dialog.DeviceDialog.mode = 2;
                                                    }
                                                }
                                            } else {
                                                VodDetailNewActivity activity = VodDetailNewActivity.this;
                                                // The share page opens and the share action is
                                                // reported at once, before any share result is
                                                // known.
                                                ShareActivity.start(activity, VodDetailNewActivity.getShareTitle(activity), false,
                                                        VodDetailNewActivity.getShareImage(VodDetailNewActivity.this));
                                                VodDetailNewActivity activity1 = VodDetailNewActivity.this;
                                                VodDetailNewActivity.reportAction(activity1, VodDetailNewActivity.getPlaylist(activity1),
                                                        VodDetailNewActivity.getDetail(VodDetailNewActivity.this),
                                                        stats.ActionCodes.Vod.share());
                                            }
                                        } else {
                                            // The collect control always passes null as the view
                                            // to toggleFavorite, whereas the more sheet passes its
                                            // own image view.
                                            VodDetailNewActivity.toggleFavorite(VodDetailNewActivity.this, null);
                                        }
                                    } else {
                                        // Dislike disables its button and text for 2 s so a burst
                                        // of taps cannot send a burst of requests. The feedback
                                        // report is sent on every tap, before the like state is
                                        // checked.
                                        VodDetailNewActivity.getDislikeButton(VodDetailNewActivity.this).setEnabled(false);
                                        VodDetailNewActivity.getDislikeText(VodDetailNewActivity.this).setEnabled(false);
                                        VodDetailNewActivity.this.handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                VodDetailNewActivity.getDislikeButton(VodDetailNewActivity.this).setEnabled(true);
                                                VodDetailNewActivity.getDislikeText(VodDetailNewActivity.this).setEnabled(true);
                                            }
                                        }, 2000L);
                                        VodDetailNewActivity activity = VodDetailNewActivity.this;
                                        VodDetailNewActivity.reportFeedback(activity, VodDetailNewActivity.getPlaylist(activity),
                                                VodDetailNewActivity.getDetail(VodDetailNewActivity.this), true,
                                                stats.ActionCodes.Vod.dislike());
                                        // A vote is submitted only while the like state is "3".
                                        // States "2" and "1" each get their own toast, and any
                                        // other value gets the request-failed toast. The body has
                                        // the form
                                        // {"operateType":"2","programID":"<id>","programItemID":"-1"}.
                                        if (VodDetailNewActivity.getLikeState(VodDetailNewActivity.this).equals("3")
                                                && VodDetailNewActivity.getDetail(VodDetailNewActivity.this) != null) {
                                            JSONObject object = new JSONObject();
                                            try {
                                                object.put("operateType", "2");
                                                object.put("programID",
                                                        VodDetailNewActivity.getProgramId(VodDetailNewActivity.this));
                                                object.put("programItemID", "-1");
                                                VodDetailNewActivity.getLikeRequest(VodDetailNewActivity.this).submit(object.toString());
                                                app.ui.toast.ToastHelper.show(VodDetailNewActivity.this.getResources()
                                                        .getString(R.string.step_on_1));
                                            } catch (JSONException error) {
                                                trace.Tracer.error(error);
                                            }
                                        } else if (VodDetailNewActivity.getLikeState(VodDetailNewActivity.this).equals("2")) {
                                            app.ui.toast.ToastHelper.showLong(VodDetailNewActivity.getContext(VodDetailNewActivity.this)
                                                    .getResources().getString(R.string.is_notlike_click_notlike));
                                        } else if (VodDetailNewActivity.getLikeState(VodDetailNewActivity.this).equals("1")) {
                                            app.ui.toast.ToastHelper.showLong(VodDetailNewActivity.getContext(VodDetailNewActivity.this)
                                                    .getResources().getString(R.string.is_like_click_like));
                                        } else {
                                            app.ui.toast.ToastHelper.show(VodDetailNewActivity.this.getResources()
                                                    .getString(R.string.thumbup_data_request_is_not_successful));
                                        }
                                    }
                                } else {
                                    // Like follows the same 2 s lock, report and state rules as
                                    // dislike, with operateType "1".
                                    VodDetailNewActivity.getLikeButton(VodDetailNewActivity.this).setEnabled(false);
                                    VodDetailNewActivity.getLikeText(VodDetailNewActivity.this).setEnabled(false);
                                    VodDetailNewActivity.this.handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            VodDetailNewActivity.getLikeButton(VodDetailNewActivity.this).setEnabled(true);
                                            VodDetailNewActivity.getLikeText(VodDetailNewActivity.this).setEnabled(true);
                                        }
                                    }, 2000L);
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    VodDetailNewActivity.reportFeedback(activity, VodDetailNewActivity.getPlaylist(activity),
                                            VodDetailNewActivity.getDetail(VodDetailNewActivity.this), true,
                                            stats.ActionCodes.Vod.like());
                                    if (VodDetailNewActivity.getLikeState(VodDetailNewActivity.this).equals("3")
                                            && VodDetailNewActivity.getDetail(VodDetailNewActivity.this) != null) {
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("operateType", "1");
                                            object.put("programID", VodDetailNewActivity.getProgramId(VodDetailNewActivity.this));
                                            object.put("programItemID", "-1");
                                            VodDetailNewActivity.getLikeRequest(VodDetailNewActivity.this).submit(object.toString());
                                            app.ui.toast.ToastHelper.show(VodDetailNewActivity.this.getResources()
                                                    .getString(R.string.praise_1));
                                        } catch (JSONException error) {
                                            trace.Tracer.error(error);
                                        }
                                    } else if (VodDetailNewActivity.getLikeState(VodDetailNewActivity.this).equals("2")) {
                                        app.ui.toast.ToastHelper.showLong(VodDetailNewActivity.getContext(VodDetailNewActivity.this)
                                                .getResources().getString(R.string.is_notlike_click_notlike));
                                    } else if (VodDetailNewActivity.getLikeState(VodDetailNewActivity.this).equals("1")) {
                                        app.ui.toast.ToastHelper.showLong(VodDetailNewActivity.getContext(VodDetailNewActivity.this)
                                                .getResources().getString(R.string.is_like_click_like));
                                    } else {
                                        app.ui.toast.ToastHelper.show(VodDetailNewActivity.this.getResources()
                                                .getString(R.string.thumbup_data_request_is_not_successful));
                                    }
                                }
                            } else {
                                VodDetailNewActivity activity = VodDetailNewActivity.this;
                                VodDetailNewActivity.toggleExpand(activity, VodDetailNewActivity.getExpandState(activity));
                            }
                        } else if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).isPlaying()) {
                            VodDetailNewActivity.pausePlayer(VodDetailNewActivity.this);
                        } else {
                            // prepareResume runs before any check, even when the player is not
                            // ready yet. A shown pause ad (type 2) is hidden on resume.
                            VodDetailNewActivity.this.playerController.prepareResume();
                            if (VodDetailNewActivity.isAdShowing(VodDetailNewActivity.this)
                                    && VodDetailNewActivity.getAdType(VodDetailNewActivity.this) == 2) {
                                trace.Tracer.tag("ko").log("\u9690\u85cf\u6682\u505c\u5e7f\u544a", new Object[0]);
                                VodDetailNewActivity.setPauseAdShown(VodDetailNewActivity.this, false);
                            }
                            // The player starts only when it exists and is prepared. A play with a
                            // history record is reported as "02" at the seek bar position; any
                            // other play is reported as a resume.
                            if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this) != null
                                    && VodDetailNewActivity.isPrepared(VodDetailNewActivity.this)) {
                                VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).start();
                                VodDetailNewActivity.markResumed(VodDetailNewActivity.this);
                                if (VodDetailNewActivity.getHistory(VodDetailNewActivity.this).hasRecord()) {
                                    VodDetailNewActivity.reportPlay(VodDetailNewActivity.this, "02",
                                            "" + VodDetailNewActivity.getSeekBar(VodDetailNewActivity.this).getProgress(), "01");
                                    media.sdk.common.log.Logger.print("vod \u8bb0\u5fc6\u64ad\u653e");
                                } else {
                                    VodDetailNewActivity.reportResume(VodDetailNewActivity.this,
                                            "" + VodDetailNewActivity.getSeekBar(VodDetailNewActivity.this).getProgress());
                                    media.sdk.common.log.Logger.print("vod \u6062\u590d\u64ad\u653e");
                                }
                            }
                            // The pause images are set whether or not start() ran above.
                            VodDetailNewActivity.getCenterPlayButton(VodDetailNewActivity.this).setVisibility(8);
                            VodDetailNewActivity.getPlayButton(VodDetailNewActivity.this).setImageResource(R.drawable.player_pause);
                            VodDetailNewActivity.getFullPlayButton(VodDetailNewActivity.this).setImageResource(R.drawable.player_pause);
                        }
                    } else if (VodDetailNewActivity.getDetail(VodDetailNewActivity.this) != null) {
                        // The favourite controls flip the stored state, and act only once the
                        // program detail is loaded.
                        if (VodDetailNewActivity.isInFavorites(VodDetailNewActivity.this)) {
                            VodDetailNewActivity.setFavorite(VodDetailNewActivity.this, false);
                        } else {
                            VodDetailNewActivity.setFavorite(VodDetailNewActivity.this, true);
                        }
                    }
                } else if (VodDetailNewActivity.isFullScreen()) {
                    VodDetailNewActivity.setOrientationByUser(VodDetailNewActivity.this, true);
                    VodDetailNewActivity.this.exitFullScreen();
                } else {
                    VodDetailNewActivity.this.onBackPressed();
                }
                // These share checks run after the main dispatch for every click that got this
                // far. A still capture is shared from the capture path; otherwise the GIF path is
                // used.
                if (view.getId() == R.id.lgs_share_qq) {
                    File file = VodDetailNewActivity.isStillCapture(VodDetailNewActivity.this)
                            ? new File(VodDetailNewActivity.getCapturePath(VodDetailNewActivity.this))
                            : new File(VodDetailNewActivity.getGifPath(VodDetailNewActivity.this));
                    UMImage image = new UMImage(VodDetailNewActivity.this.getBaseContext(), file);
                    new ShareAction(VodDetailNewActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(image)
                            .setCallback(VodDetailNewActivity.getShareCallback(VodDetailNewActivity.this)).share();
                }
                if (view.getId() == R.id.lgs_share_wechat) {
                    if (VodDetailNewActivity.isStillCapture(VodDetailNewActivity.this)) {
                        File file = new File(VodDetailNewActivity.getCapturePath(VodDetailNewActivity.this));
                        UMImage image = new UMImage(VodDetailNewActivity.this.getBaseContext(), file);
                        new ShareAction(VodDetailNewActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                                .setCallback(VodDetailNewActivity.getShareCallback(VodDetailNewActivity.this)).share();
                    } else {
                        // On WeChat a GIF is sent as an emoji with the launcher icon as thumbnail,
                        // while a still is sent as an image.
                        File file = new File(VodDetailNewActivity.getGifPath(VodDetailNewActivity.this));
                        UMEmoji emoji = new UMEmoji(VodDetailNewActivity.this.getBaseContext(), file);
                        emoji.setThumb(new UMImage(VodDetailNewActivity.this, R.drawable.ic_launcher));
                        new ShareAction(VodDetailNewActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(emoji)
                                .setCallback(VodDetailNewActivity.getShareCallback(VodDetailNewActivity.this)).share();
                    }
                }
                if (view.getId() == R.id.lgs_share_wechat_friend_circle) {
                    // Moments always uses the capture path, whether or not the capture is a still.
                    File file = new File(VodDetailNewActivity.getCapturePath(VodDetailNewActivity.this));
                    UMImage image = new UMImage(VodDetailNewActivity.this.getBaseContext(), file);
                    new ShareAction(VodDetailNewActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                            .setCallback(VodDetailNewActivity.getShareCallback(VodDetailNewActivity.this)).share();
                }
                view.getId();
                view.getId();
                // Both the episode count and the more link open the full episode page, with the
                // episode list as extra.
                if (view.getId() == R.id.tv_episode_totals || view.getId() == R.id.episodes_info_more) {
                    Intent intent = new Intent(VodDetailNewActivity.this, EpisodesAllActivity.class);
                    intent.putExtra("episode_list", VodDetailNewActivity.getEpisodes(VodDetailNewActivity.this));
                    VodDetailNewActivity.this.startActivity(intent);
                }
            }
        };
        catalogListener = new catalog.CatalogListener() {
            @Override
            public void onLoaded(ArrayList<catalog.entity.CatalogEntry> list, ArrayList<catalog.entity.CatalogEntry> list1,
                    ArrayList<catalog.entity.CatalogEntry> list2, ArrayList<catalog.entity.CatalogEntry> list3) {
                // The loaded flag and the first three lists are set before 4864 is sent.
                VodDetailNewActivity.setCatalogLoaded(VodDetailNewActivity.this, true);
                VodDetailNewActivity.setFirstEntries(VodDetailNewActivity.this, list);
                VodDetailNewActivity.setSecondEntries(VodDetailNewActivity.this, list1);
                VodDetailNewActivity.setThirdEntries(VodDetailNewActivity.this, list2);
                VodDetailNewActivity.this.handler.sendEmptyMessage(4864);
            }
        };
        catalogFailureListener = new catalog.CatalogFailureListener() {
            @Override
            public void onFailed() {
                // Failure sends the same 4864 as success, so that step runs whether or not the
                // lists arrived.
                VodDetailNewActivity.this.handler.sendEmptyMessage(4864);
            }
        };
        recommendLoaded = false;
        recommendList = null;
        recommendClickListener = new RecommendClickListener() {
            @Override
            public void onRecommendClick(BeanRecommendProgram program) {
                String contentType = program.contentType;
                // A type other than "1" is played through playRecommend, the page closes, and 4664
                // follows 500 ms later. Type "1", or a missing type, reloads this page in place.
                if (contentType != null && !"1".equals(contentType)) {
                    VodDetailNewActivity.playRecommend(VodDetailNewActivity.this, program);
                    if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).isPlaying()) {
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).pause();
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).stop();
                    } else {
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).stop();
                    }
                    VodDetailNewActivity.this.onBackPressed();
                    VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(4664, 500L);
                } else {
                    // History is saved for the old program before the id changes. The item id is
                    // emptied and the detail cleared, so the detail task loads the new program
                    // from the start.
                    VodDetailNewActivity.saveHistory(VodDetailNewActivity.this);
                    VodDetailNewActivity.setProgramId(VodDetailNewActivity.this, program.programId);
                    VodDetailNewActivity.setItemId(VodDetailNewActivity.this, "");
                    if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).isPlaying()) {
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).pause();
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).stop();
                    } else {
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).stop();
                    }
                    VodDetailNewActivity.setDetailReady(VodDetailNewActivity.this, false);
                    VodDetailNewActivity.setProgramDetail(VodDetailNewActivity.this, null);
                    VodDetailNewActivity.getDetailTask(VodDetailNewActivity.this)
                            .execute(media.sdk.player.request.RequestParams.forProgram(VodDetailNewActivity.getProgramId(VodDetailNewActivity.this)).toString(),
                            new String[0]);
                }
            }
        };
        episodePickListener = new app.ui.dialog.listener.EpisodePickListener() {
            @Override
            public void onPick(int position) {
                // Episodes can be picked during ads of type 0 and 2 only; other ad types block the
                // pick. A restricted item is ignored before any state changes.
                if (VodDetailNewActivity.isAdShowing(VodDetailNewActivity.this)
                        && VodDetailNewActivity.getAdType(VodDetailNewActivity.this) != 0
                        && VodDetailNewActivity.getAdType(VodDetailNewActivity.this) != 2) {
                    return;
                }
                BeanProgramItem item = (BeanProgramItem) VodDetailNewActivity.getEpisodes(VodDetailNewActivity.this).get(position);
                VodDetailNewActivity activity = VodDetailNewActivity.this;
                if (VodDetailNewActivity.isRestricted(activity, VodDetailNewActivity.getEpisodes(activity), item)) {
                    return;
                }
                VodDetailNewActivity.setFirstFrameWaiting(VodDetailNewActivity.this, false);
                if (VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this) != null
                        && VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this).isShowing()) {
                    VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this).dismiss();
                }
                // History resume is switched off before playEpisode runs.
                VodDetailNewActivity.setResumeHistory(VodDetailNewActivity.this, false);
                VodDetailNewActivity.playEpisode(VodDetailNewActivity.this, position);
            }

            @Override
            public void onClose() {}
        };
        optionListener = new app.ui.dialog.listener.OptionListener() {
            @Override
            public void onOption(int option) {
                VodDetailNewActivity.applyOption(VodDetailNewActivity.this, option);
            }

            @Override
            public void onScale(int scaleMode) {
                VodDetailNewActivity.applyScale(VodDetailNewActivity.this, scaleMode);
            }

            @Override
            public void onClose() {}
        };
        lastSeekPosition = 0L;
        gestureCallback = new media.sdk.common.gesture.GestureCallback() {
            // Target of a running progress slide, -1 while none is in progress
            public long pendingSeek = -1L;

            @Override
            public void onBrightnessSlide(float delta) {
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                VodDetailNewActivity.getGestureIcon(VodDetailNewActivity.this).setImageResource(R.drawable.video_brightness_bg);
                VodDetailNewActivity.getSeekTip(VodDetailNewActivity.this).setVisibility(8);
                VodDetailNewActivity.getLevelTip(VodDetailNewActivity.this).setVisibility(0);
                // A negative level means no brightness slide is active. The first event of a slide
                // seeds the level from the window's screenBrightness, and onEndGesture sets it
                // back to -1. If the window value is itself -1 (follow the system), the first sum
                // falls below 0 and the clamp below lifts it to 0.
                if (VodDetailNewActivity.getBrightnessLevel(VodDetailNewActivity.this) < 0.0F) {
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    VodDetailNewActivity.setBrightnessLevel(activity, activity.getWindow().getAttributes().screenBrightness);
                }
                VodDetailNewActivity activity = VodDetailNewActivity.this;
                VodDetailNewActivity.setBrightnessLevel(activity, VodDetailNewActivity.getBrightnessLevel(activity) + delta);
                VodDetailNewActivity activity1 = VodDetailNewActivity.this;
                // Clamped to the 0..1 range of the window brightness attribute, where 0 is
                // darkest: 0.95 + 0.1 gives 1.0, and 0.05 - 0.2 gives 0.
                VodDetailNewActivity.setBrightnessLevel(activity1, Math.max(0.0F, Math.min(VodDetailNewActivity.getBrightnessLevel(activity1), 1.0F)));
                WindowManager.LayoutParams attributes = VodDetailNewActivity.this.getWindow().getAttributes();
                attributes.screenBrightness = VodDetailNewActivity.getBrightnessLevel(VodDetailNewActivity.this);
                VodDetailNewActivity.this.getWindow().setAttributes(attributes);
                ViewGroup.LayoutParams layoutParams = VodDetailNewActivity.getLevelBar(VodDetailNewActivity.this)
                        .getLayoutParams();
                // The level bar is the full bar's layout width scaled by the brightness: a full
                // width of 300 px at 0.4 gives 120 px. This only works when that layout width is a
                // fixed pixel size, not MATCH_PARENT (-1) or WRAP_CONTENT (-2).
                layoutParams.width = (int) (VodDetailNewActivity.this.findViewById(R.id.operation_full)
                        .getLayoutParams().width * attributes.screenBrightness);
                VodDetailNewActivity.getLevelBar(VodDetailNewActivity.this).setLayoutParams(layoutParams);
            }

            @Override
            public void onVolumeSlide(int delta) {
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                VodDetailNewActivity.getGestureIcon(VodDetailNewActivity.this).setImageResource(R.drawable.video_volumn_bg);
                VodDetailNewActivity.getSeekTip(VodDetailNewActivity.this).setVisibility(8);
                VodDetailNewActivity.getLevelTip(VodDetailNewActivity.this).setVisibility(0);
                // The new volume is not clamped here; it goes to the volume control as it is. The
                // bar below is drawn from the value the control reports back afterwards.
                int volume = delta + VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this).getVolume();
                VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this).setVolume(volume);
                VodDetailNewActivity.setVolumeLevel(VodDetailNewActivity.this, (float) volume);
                media.sdk.common.log.Logger.debug("KaiRowan", "volume=" + volume);
                // In DLNA mode the same volume is also sent to the remote device.
                if (VodDetailNewActivity.isDlnaMode(VodDetailNewActivity.this)) {
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    VodDetailNewActivity.setDlnaVolume(activity, VodDetailNewActivity.getVolumeControl(activity).getVolume());
                }
                ViewGroup.LayoutParams layoutParams = VodDetailNewActivity.getLevelBar(VodDetailNewActivity.this)
                        .getLayoutParams();
                // Integer arithmetic with the multiply first: a full width of 300, volume 5 and
                // max 15 give 1500 / 15 = 100 px. Dividing first would give 0 for every volume
                // below the maximum.
                layoutParams.width = VodDetailNewActivity.this.findViewById(R.id.operation_full).getLayoutParams().width
                        * VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this).getVolume()
                        / VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this).getMaxVolume();
                VodDetailNewActivity.getLevelBar(VodDetailNewActivity.this).setLayoutParams(layoutParams);
            }

            @Override
            public void onProgressSlideEnd() {
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                // In DLNA mode the seek goes to the renderer and returns early; the local
                // pendingSeek is neither read nor reset on this path.
                if (VodDetailNewActivity.isDlnaMode(VodDetailNewActivity.this)) {
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    // The position is read again from the displayed DLNA position text, and the
                    // slide offset is added to it. The sum is clamped to 0..duration in seconds: a
                    // shown position of 600 s with an offset of +45 and a duration of 620 s seeks
                    // to 620.
                    VodDetailNewActivity.setDlnaPosition(activity, (long) TimeText.toSeconds(VodDetailNewActivity.getDlnaPositionText(activity)));
                    long target = VodDetailNewActivity.getDlnaPosition(VodDetailNewActivity.this)
                            + VodDetailNewActivity.getDlnaOffset(VodDetailNewActivity.this);
                    if (target > VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this)) {
                        target = VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this);
                    }
                    long position = target < 0L ? 0L : target;
                    VodDetailNewActivity activity1 = VodDetailNewActivity.this;
                    int seconds = (int) position;
                    VodDetailNewActivity.seekDlna(activity1, TimeText.fromSeconds(seconds));
                    media.sdk.common.log.Logger.trace("VodDetailNewActivity",
                            "onEndGesture mDurationStr:" + VodDetailNewActivity.getDurationText(VodDetailNewActivity.this)
                            + " seekPoint:" + TimeText.fromSeconds(seconds));
                    // The offset has to return to 0 after every seek, or the next slide would
                    // start from the old offset.
                    VodDetailNewActivity.setDlnaOffset(VodDetailNewActivity.this, 0L);
                    VodDetailNewActivity.refreshDlnaProgress(VodDetailNewActivity.this);
                    return;
                }
                // pendingSeek still -1 means no progress slide happened in this gesture, so the
                // gesture ends without any seek.
                if (pendingSeek != -1L) {
                    if (media.sdk.common.util.TextChecker.isEmpty(VodDetailNewActivity.getPlayUrl(VodDetailNewActivity.this))) {
                        VodDetailNewActivity.setFirstFrameWaiting(VodDetailNewActivity.this, false);
                    }
                    VodDetailNewActivity.this.handler.sendEmptyMessage(4683);
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    activity.lastSeekPosition = pendingSeek;
                    // For quality 5 the position is not moved with seekTo. Playback is stopped and
                    // started again: from 0 for detail type "0" and for any type not listed, and
                    // from the playlist's start position for type "1". lastSeekPosition is written
                    // just above, so it holds the slid-to target on both paths.
                    if (VodDetailNewActivity.getPlaylist(activity) != null
                            && VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getQuality() == 5) {
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).pause();
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).stop();
                        if (VodDetailNewActivity.getDetail(VodDetailNewActivity.this).type.equals("0")) {
                            VodDetailNewActivity.startPlay(VodDetailNewActivity.this, 0);
                        } else if (VodDetailNewActivity.getDetail(VodDetailNewActivity.this).type.equals("1")) {
                            VodDetailNewActivity activity1 = VodDetailNewActivity.this;
                            VodDetailNewActivity.startPlay(activity1, VodDetailNewActivity.getPlaylist(activity1).getStartPosition());
                        } else {
                            VodDetailNewActivity.startPlay(VodDetailNewActivity.this, 0);
                        }
                    } else {
                        VodDetailNewActivity.getVideoPlayer(VodDetailNewActivity.this).seekTo(pendingSeek);
                        // 5177346 follows 1 s after the seek. A new slide that starts within that
                        // second removes it again before it runs.
                        VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(5177346, 1000L);
                    }
                    // A paused player is started after the seek, and both play buttons switch to
                    // the pause image to match.
                    if (!VodDetailNewActivity.getVideoPlayer(VodDetailNewActivity.this).isPlaying()) {
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).start();
                        VodDetailNewActivity.getPlayButton(VodDetailNewActivity.this).setImageResource(R.drawable.player_pause);
                        VodDetailNewActivity.getFullPlayButton(VodDetailNewActivity.this).setImageResource(R.drawable.player_pause);
                    }
                    // Back to the sentinel, so the next slide starts again from the live position
                    // rather than from this target.
                    pendingSeek = -1L;
                }
                media.sdk.common.log.Logger.trace("VodDetailNewActivity", "onProgressSlideEnd ");
            }

            @Override
            public void onEnterFullScreen() {
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                VodDetailNewActivity.setOrientationByUser(VodDetailNewActivity.this, true);
                VodDetailNewActivity.this.enterFullScreen();
            }

            @Override
            public void onExitFullScreen() {
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                VodDetailNewActivity.setOrientationByUser(VodDetailNewActivity.this, true);
                VodDetailNewActivity.this.exitFullScreen();
            }

            @Override
            public void onPushGesture() {
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                if (media.sdk.link.state.LinkState.linked) {
                    media.sdk.screen.ScreenLink.getInstance().sendUp();
                } else {
                    media.sdk.screen.DeviceSearch.getInstance().search();
                    VodDetailNewActivity.this.showDeviceDialog();
                    app.ui.dialog.DeviceDialog.mode = 1;
                }
            }

            @Override
            public void onPullGesture() {
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                if (media.sdk.link.state.LinkState.linked) {
                    media.sdk.screen.ScreenLink.getInstance().sendDown();
                } else {
                    media.sdk.screen.DeviceSearch.getInstance().search();
                    VodDetailNewActivity.this.showDeviceDialog();
                    app.ui.dialog.DeviceDialog.mode = 2;
                }
            }

            @Override
            public void onProgressSlide(int delta) {
                if (VodDetailNewActivity.isDlnaMode(VodDetailNewActivity.this)) {
                    if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                        return;
                    }
                    VodDetailNewActivity.getLevelTip(VodDetailNewActivity.this).setVisibility(8);
                    VodDetailNewActivity.getSeekTip(VodDetailNewActivity.this).setVisibility(0);
                    // Only the sign of delta picks the seek icon; a delta of 0 counts as forward.
                    if (delta < 0) {
                        VodDetailNewActivity.getSeekIcon(VodDetailNewActivity.this)
                                .setImageResource(R.drawable.souhu_player_backward);
                    } else {
                        VodDetailNewActivity.getSeekIcon(VodDetailNewActivity.this)
                                .setImageResource(R.drawable.souhu_player_forward);
                    }
                    VodDetailNewActivity.stopDlnaProgress(VodDetailNewActivity.this);
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    VodDetailNewActivity.setDlnaPosition(activity, (long) TimeText.toSeconds(VodDetailNewActivity.getDlnaPositionText(activity)));
                    VodDetailNewActivity activity1 = VodDetailNewActivity.this;
                    // The slide delta is divided by 1000 before it is added, so the offset stays
                    // in the same whole seconds as the DLNA position. Integer division truncates
                    // every step on its own: a delta of 1500 adds 1 and a delta of 999 adds 0, so
                    // a run of small slide events can leave the offset unchanged.
                    VodDetailNewActivity.setDlnaOffset(activity1, VodDetailNewActivity.getDlnaOffset(activity1) + delta / 1000);
                    media.sdk.common.log.Logger.trace("VodDetailNewActivity",
                            "onProgressSlide playerCurrentPosition\uff1a"
                            + VodDetailNewActivity.getDlnaPosition(VodDetailNewActivity.this) + " int playerSeekPosition:"
                            + VodDetailNewActivity.getDlnaOffset(VodDetailNewActivity.this));
                    long target = VodDetailNewActivity.getDlnaPosition(VodDetailNewActivity.this)
                            + VodDetailNewActivity.getDlnaOffset(VodDetailNewActivity.this);
                    // Same clamp as at the end of the slide, to 0..duration in seconds, but used
                    // here only to draw the seek tip while the finger moves.
                    if (target >= VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this)) {
                        target = VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this);
                    }
                    if (target < 0L) {
                        target = 0L;
                    }
                    TextView seekText = VodDetailNewActivity.getSeekText(VodDetailNewActivity.this);
                    // formatTime is given milliseconds, so the seconds are multiplied by 1000: a
                    // target of 75 s is passed as 75000.
                    String positionText = VodDetailNewActivity.formatTime(VodDetailNewActivity.this, 1000L * target);
                    VodDetailNewActivity activity2 = VodDetailNewActivity.this;
                    seekText.setText(positionText + "/"
                            + VodDetailNewActivity.formatTime(activity2, (long) (VodDetailNewActivity.getDlnaDuration(activity2) * 1000)));
                    media.sdk.common.log.Logger.info("VodDetailNewActivity",
                            "onProgressSlide currentDLNApositonStr\uff1a"
                            + VodDetailNewActivity.getDlnaPositionText(VodDetailNewActivity.this) + " int progress:" + target
                            + " mMediaDuration:" + VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this));
                    return;
                }
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                VodDetailNewActivity.getLevelTip(VodDetailNewActivity.this).setVisibility(8);
                VodDetailNewActivity.getSeekTip(VodDetailNewActivity.this).setVisibility(0);
                if (delta < 0) {
                    VodDetailNewActivity.getSeekIcon(VodDetailNewActivity.this)
                            .setImageResource(R.drawable.souhu_player_backward);
                } else {
                    VodDetailNewActivity.getSeekIcon(VodDetailNewActivity.this).setImageResource(R.drawable.souhu_player_forward);
                }
                long current = pendingSeek;
                // The first slide event of a gesture only seeds the target from the live player
                // position, and that event's own delta is dropped. Later events add their delta
                // and clamp the result to 0..duration. Removing 5177346 here stops the delayed
                // message from an earlier seek from running while a new slide is under way.
                if (current == -1L) {
                    pendingSeek = VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).getPosition();
                    VodDetailNewActivity.this.handler.removeMessages(5177346);
                } else {
                    pendingSeek = current + delta;
                    if (pendingSeek >= VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).getDuration()) {
                        pendingSeek = VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).getDuration();
                    } else if (pendingSeek <= 0L) {
                        pendingSeek = 0L;
                    }
                }
                VodDetailNewActivity.getSeekText(VodDetailNewActivity.this)
                        .setText(media.sdk.common.util.TimeFormatter.format(pendingSeek) + "/"
                        + VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).getDurationText());
            }

            @Override
            public void onEndGesture() {
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                media.sdk.common.log.Logger.debug("test", "onEndGesture");
                // -1 makes the next brightness slide reseed from the window. Removing before
                // sending keeps only one 5177356 queued, so it runs 500 ms after the last gesture
                // ends rather than once per gesture.
                VodDetailNewActivity.setBrightnessLevel(VodDetailNewActivity.this, -1.0F);
                VodDetailNewActivity.this.handler.removeMessages(5177356);
                VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(5177356, 500L);
            }
        };
        gravityValues = new float[3];
        magneticValues = new float[3];
        landscapeLocked = false;
        portraitLocked = false;
        rotateEnabled = true;
        adImages = new ArrayList<>();
        pauseAdImages = new ArrayList<>();
        wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only the two Wi-Fi actions are forwarded: 4675 for disabled and 4676 for
                // enabled. Other actions are ignored.
                switch (action) {
                    case "ACTION_NETWORK_WIFI_DISABLED":
                        VodDetailNewActivity.this.handler.sendEmptyMessage(4675);
                        break;
                    case "ACTION_NETWORK_WIFI_ENABLED":
                        VodDetailNewActivity.this.handler.sendEmptyMessage(4676);
                        break;
                    default:
                        break;
                }
            }
        };
        wifiDialogShown = false;
        new Timer();
        wifiState = 0;
        mobileAllowed = false;
        castShown = false;
        castPending = false;
        castPlaying = false;
        castPaused = false;
        adDuration = 0;
        adElapsed = 0;
        // Ad images are decoded as RGB_565 at 2 bytes per pixel instead of 4 for ARGB_8888, so a
        // 1080 × 1920 image takes about 4.1 MB instead of 8.3 MB. IN_SAMPLE_POWER_OF_2 lets the
        // loader downsample by powers of two.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.d(false);
        builder.a(true);
        builder.b(true);
        builder.c(false);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = builder.a();
        new ImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason reason) {
                trace.Tracer.tag("ko").log("imageloader \u5931\u8d25  ", new Object[0]);
                boolean isImage = view instanceof ImageView;
                // A failed start ad (type 5) image matters here only when it is the last one, that
                // is when images.size() equals index + 1 (for example 3 images at index 2). Then
                // the index is reset, 5177351 is sent and the ad is hidden. Earlier images of
                // types 3 and 5 fail without any action here.
                if (VodDetailNewActivity.getAdType(VodDetailNewActivity.this) == 5
                        && VodDetailNewActivity.getStartAdInfo(VodDetailNewActivity.this).images != null
                        && VodDetailNewActivity.getStartAdInfo(VodDetailNewActivity.this).images.size()
                        == VodDetailNewActivity.getAdIndex(VodDetailNewActivity.this) + 1) {
                    VodDetailNewActivity.setAdIndex(VodDetailNewActivity.this, 0);
                    VodDetailNewActivity.this.handler.sendEmptyMessage(5177351);
                    VodDetailNewActivity.showAd(VodDetailNewActivity.this, false, 0);
                    return;
                }
                if (VodDetailNewActivity.getAdType(VodDetailNewActivity.this) == 3
                        && VodDetailNewActivity.getPreAdInfo(VodDetailNewActivity.this).images != null
                        && VodDetailNewActivity.getPreAdInfo(VodDetailNewActivity.this).images.size()
                        == VodDetailNewActivity.getAdIndex(VodDetailNewActivity.this) + 1) {
                    // For the type 3 ad, 7274501 is sent only while the pending flag is set, and
                    // the flag is cleared first. Removing before sending keeps a single copy
                    // queued.
                    if (VodDetailNewActivity.isPreAdPending(VodDetailNewActivity.this)) {
                        VodDetailNewActivity.setPreAdPending(VodDetailNewActivity.this, false);
                        VodDetailNewActivity.this.handler.removeMessages(7274501);
                        VodDetailNewActivity.this.handler.sendEmptyMessage(7274501);
                        trace.Tracer.tag("KaiRowan")
                                .d("mCurrentAdv == 3\u64ad\u653e\u524d\u56fe\u7247\u5e7f\u544a\u5931\u8d25\u5904\u7406");
                    }
                    VodDetailNewActivity.showAd(VodDetailNewActivity.this, false, 0);
                    return;
                }
                // A type 2 ad is hidden on any image failure, not only on its last image.
                if (VodDetailNewActivity.getAdType(VodDetailNewActivity.this) == 2) {
                    VodDetailNewActivity.showAd(VodDetailNewActivity.this, false, 0);
                }
            }

            @Override
            public void b(String imageUri, View view) {
                trace.Tracer.tag("ko").log("imageloader onLoadingCancelled  ", new Object[0]);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // The bitmap goes into the ad image for every type. Types 3 and 5 then send 4934
                // with 7. Type 2 sends 4934 with 5, and then with 2 when closeMode is "-1" or with
                // 3 for any other closeMode. Other types get no message.
                VodDetailNewActivity.getAdImage(VodDetailNewActivity.this).setImageBitmap(bitmap);
                if (VodDetailNewActivity.getAdType(VodDetailNewActivity.this) != 3
                        && VodDetailNewActivity.getAdType(VodDetailNewActivity.this) != 5) {
                    if (VodDetailNewActivity.getAdType(VodDetailNewActivity.this) == 2) {
                        VodDetailNewActivity.sendAdMessage(VodDetailNewActivity.this, 4934, 5, 0L);
                        trace.Tracer.tag("ko").log("\u6682\u505c\u5e7f\u544a\u56fe\u7247\u83b7\u53d6\u6210\u529f", new Object[0]);
                        if (VodDetailNewActivity.getPauseAdInfo(VodDetailNewActivity.this).closeMode.equals("-1")) {
                            VodDetailNewActivity.sendAdMessage(VodDetailNewActivity.this, 4934, 2, 0L);
                        } else if (VodDetailNewActivity.getPauseAdInfo(VodDetailNewActivity.this).closeMode.equals("0")) {
                            VodDetailNewActivity.sendAdMessage(VodDetailNewActivity.this, 4934, 3, 0L);
                        } else {
                            VodDetailNewActivity.sendAdMessage(VodDetailNewActivity.this, 4934, 3, 0L);
                        }
                    }
                    return;
                }
                VodDetailNewActivity.sendAdMessage(VodDetailNewActivity.this, 4934, 7, 0L);
            }

            @Override
            public void a(String imageUri, View view) {}
        };
        detailCallback = new DetailCallback(this);
        textChanged = false;
        clearWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE keeps the clear button's space while the text is empty, so the input
                // does not shift as typing starts.
                if (editable.length() > 0) {
                    VodDetailNewActivity.getClearButton(VodDetailNewActivity.this).setVisibility(0);
                } else {
                    VodDetailNewActivity.getClearButton(VodDetailNewActivity.this).setVisibility(4);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        };
        lastComment = "";
        lastCommentTime = 0L;
        lastClickTime = 0L;
        // Samples the network speed through the handler every 3 s. It posts itself again each
        // time, so it keeps running until its callbacks are removed from the handler.
        netSpeedTask = new Runnable() {
            @Override
            public void run() {
                NetSpeedProbe.sample(VodDetailNewActivity.this.handler);
                VodDetailNewActivity.this.handler.postDelayed(this, 3000L);
            }
        };
    }
}
