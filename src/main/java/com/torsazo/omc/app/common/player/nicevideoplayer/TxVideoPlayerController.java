/*
 * Overlays a video player with its controls and drives playback for one program card. Tapping the
 * centre button fetches the program's item list and details, then authorizes the url for the
 * chosen quality through the playback helper. The returned url goes to the player, whose state and
 * mode callbacks then decide which views are shown. Gestures, the seek bar and the right menu feed
 * brightness, volume, speed, aspect ratio and position back into the player and the window.
 * Screenshots and GIF recordings share one end panel, and shareType decides which saved file the
 * share methods send. Most user actions are reported as play events through the collection
 * manager, and a connectivity receiver registered while playing pauses playback when the device is
 * off Wifi.
 */
package com.torsazo.omc.app.common.player.nicevideoplayer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;

import app.collection.CollectionManager;
import app.uba.marker.PlayEventInfo;

import app.util.AppState;
import app.util.Prefs;
import app.player.config.PlayerConfig;
import app.util.DensityUtils;
import app.log.DebugLog;
import com.squareup.moshi.Moshi;
import com.torsazo.sanping.gudou.R;
import h.y.d.b.web.SearchResultListener;
import h.y.d.b.web.WebEventListener;
import app.ui.util.NetworkStatusUtils;
import app.media.logic.service.util.PlayerAnimations;
import app.di2.DrawableRes;
import app.di2.StringRes;
import app.di2.ViewIds;
import app.episodes.player.AspectTextureView;
import app.episodes.player.BaseGesturePlayer;
import app.episodes.player.VideoPlayerControl;
import app.episodes.player.VideoPlayerManager;
import app.episodes.player.VideoPlayerUtils;
import app.main.BaseApplication;
import app.main.DrawableIds;
import app.main.StringResources;
import app.ui.dialog.PlayerQualityDialog;
import app.epg.callback.ItemCallback;
import app.media.main.ui.dialog.share.ScreenshotDialogBuilder;
import app.media.main.ui.dialog.share.ScreenshotHelper;
import app.ui.gesture.MotionCallback;
import app.ui.gesture.RefreshCallback;
import app.ui.gesture.TextActionCallback;
import app.media.cache.model.AuthMessage;
import app.toast.ToastUtil;
import app.portal.util2.BitmapUtil;
import app.portal.util2.GifRecorder;
import app.portal.util2.IntPair;
import app.portal.util2.PlaybackHelper;
import android.support.v4.app.FragmentActivity;
import logging.core.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Gesture hooks such as onProgressChanged2, onBrightnessChanged and onVolumeChanged, and the
 * player field used throughout, come from BaseGesturePlayer. As a click and seek bar listener,
 * this class also handles its own buttons and the seek bar directly.
 */
public class TxVideoPlayerController extends BaseGesturePlayer
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * The context given to the constructor; it is cast to Activity and FragmentActivity for
     * sharing and dialogs, so it must be an activity.
     */
    public Context context;
    public ImageView centerStart;
    public ImageView backButton;
    public TextView titleText;
    public ImageView coverImage;
    public ImageView restartOrPause;
    public ImageView fullScreenButton;
    public ImageView fullScreenRestartOrPause;
    public SeekBar seekBar;
    public RightMenuView rightMenu;
    public TextView position;
    public TextView duration;
    public TextView fullScreenPosition;
    public TextView fullScreenDuration;
    public TextView fullScreenClarity;
    public TextView mLength;
    public TextView mViewNumber;
    public TextView mAuthMessage;
    public LinearLayout topBar;
    public LinearLayout bottomBar;
    public LinearLayout bottomLeft;
    public LinearLayout bottomRight;
    public LinearLayout fullScreenBottom;
    public LinearLayout loadingLayout;
    public TextView loadText;
    public LinearLayout changePositionLayout;
    public TextView changePositionCurrent;
    public ProgressBar changePositionProgress;
    public FrameLayout changeBrightnessLayout;
    public ProgressBar changeBrightnessProgress;
    public FrameLayout changeVolumeLayout;
    public ProgressBar changeVolumeProgress;
    public LinearLayout completedOrError;
    /**
     * Selects which capture the share methods send. 0 is set when a GIF recording starts and
     * selects screenshotPath; 1 is set by shareScreenshots and selects shareImagePath.
     * resumeAfterShare also branches on it.
     */
    public int shareType = 0;
    /**
     * True while the screen lock is on. It stops taps on the controller from toggling the top and
     * bottom bars, and toggleLockScreen mirrors it to the player through setLock.
     */
    public boolean lockedMode;
    /**
     * Current state of the top and bottom bars; taps on the controller flip it and onPlayerReset
     * sets it back to false.
     */
    public boolean topBottomVisible;
    public boolean lockVisible;
    public CountDownTimer hideTopBottomTimer;
    public CountDownTimer hideLockTimer;
    public PlayerQualityDialog qualityDialog;
    /**
     * Tracks whether networkReceiver is registered, so it is registered at most once and
     * unregistered only when registered. Unregistering a receiver that is not registered throws.
     */
    public boolean wifiReceiverRegistered;
    /**
     * Set once the user taps continue on the Wifi reminder; after that, checkWifi does nothing for
     * this controller.
     */
    public boolean userContinued;
    /**
     * Program id passed to both program lookups and to the recommend card report; setContentInfo
     * fills it before the centre button is tapped.
     */
    public String contentId = "";
    public String recommendParam = "";
    /**
     * Position of this card in its list, handed to the player manager whenever playback is
     * requested.
     */
    public int sourceIndex;
    /**
     * Whole list from the last item lookup, of which only the first entry is played.
     */
    public ArrayList<BeanProgramItem> programItems;
    /**
     * First entry of the loaded item list. Its urls, id, name and number feed playback requests,
     * the clarity dialog and every event report.
     */
    public BeanProgramItem currentItem;
    /**
     * Program details from onSearchMore. They supply the idea id in reports and the program passed
     * to player.setUp and savePlayPosition.
     */
    public BeanProgram currentProgram;
    public CollectionManager collectionManager;
    /**
     * Path of the encoded GIF, filled by onEncoded and shared when shareType is 0.
     */
    public String screenshotPath = "";
    /**
     * Seek bar percent captured when GIF recording starts, so resumeAfterShare can seek back to
     * where recording began.
     */
    public int seekPercent = 0;
    public ScreenshotHelper screenshotHelper;
    public LinearLayout mGifStartRecordMain;
    public ProgressBar mGifRecordSeek;
    public LinearLayout mGifRecordToast;
    public TextView mReplayOrError;
    /**
     * Path of the last screenshot. It is shared when shareType is 1, and shareWechatCircle always
     * uses it.
     */
    public String shareImagePath = "";
    public RelativeLayout mGifRecordEndMain;
    public ImageView mGifBrowseImg;
    /**
     * Frame index of the GIF preview loop in playGifPreview; it wraps to 0 past the last frame.
     */
    public int gifBrowseIndex;
    public ImageView mVptRecordGif;
    /**
     * Last aspect choice from the menu (0, 1 or 2 as handled by onState), replayed into the right
     * menu by initMenuState.
     */
    public int whScale;
    /**
     * Created lazily on the first successful url authorization and reused for every later
     * recording.
     */
    public GifRecorder gifRecorder;
    public LinearLayout mShareWechatCircle;

    /**
     * 用于检测Wifi状态的广播接收者
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only connectivity changes are handled. With no network the player is paused; with a
            // network other than Wifi the reminder is shown, which also pauses; on Wifi nothing
            // changes.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                DebugLog.logDebugTagged("test", "checkNetworkStatus: "
                        + NetworkStatusUtils.isNetworkAvailable(TxVideoPlayerController.this.context));
                if (!AppState.isNetworkConnected()) {
                    if (null != player) {
                        player.pause();
                    }
                } else if (!AppState.isWifiConnected()) {
                    DebugLog.logDebugTagged("test", "checkNetworkWifi");
                    showWifiRemind();
                }
            }
        }
    };

    public LinearLayout mLLWifiRemind;
    public LinearLayout mLLCenterRight;
    public ImageView mNetworkBack;
    public RelativeLayout mListBottom;
    public TextView mListTitle;
    public ImageView mLock;
    public RelativeLayout mNotNetwork;
    public ImageView mScreenshots;
    public RelativeLayout mRlHelpLock;
    /**
     * Both getProgramItems and getProgramInfo subscribe this listener. onSearchResult treats its
     * list as program items, and onSearchMore treats its first element as the program details.
     */
    public SearchResultListener searchListener = new SearchResultListener() {
        @Override
        public void onSearchResult(ArrayList list, Bundle bundle) {
            // The list is stored before the check, so a null list leaves programItems null; the
            // short-circuit keeps size() from running on null.
            programItems = list;
            DebugLog.logDebugTagged("test", "responseVideoItem");
            if (null == list || programItems.size() == 0) {
                DebugLog.logDebugTagged("test", "获取视频列表信息信息失败");
                showLoading(false);
                ToastUtil.showToastLong("获取视频列表信息失败");
            } else {
                DebugLog.logDebugTagged("test", "mProgramList: " + programItems.size());
                // Only the first item is played. Its urls are ranked by the preferred order and
                // the default bitrate, parsed by parseNumber (-1 if not numeric). The first
                // returned url is requested, or an empty string if none came back.
                currentItem = programItems.get(0);
                // The item list's parser fills the episode's urls in movieUrl.
                String[] levelWorks = currentItem.movieUrl.selectUrls(PlayerConfig.preferAscending,
                        parseNumber(PlayerConfig.defaultBitrate));
                // The key picked by selectUrls labels the clarity button before the request
                // starts.
                setBitrateText(currentItem.movieUrl.currentKey);
                currentUrl = null != levelWorks ? levelWorks[0] : "";
                requestPlayUrl(currentItem.programId, currentUrl);
            }
        }

        @Override
        public void onSearchMore(ArrayList list, Bundle bundle) {
            if (null != list && list.size() > 0) {
                DebugLog.logDebugTagged("test", "responseVideoInfo");
                // The first element becomes the program and feeds the menu's info, its click
                // listener, its content id and the title. An empty or null list hides the loading
                // state and shows a failure toast instead.
                currentProgram = (BeanProgram) list.get(0);
                rightMenu.setProgramInfo((BeanProgram) list.get(0));
                rightMenu.setPlayerBarMoreClickListener(motionCallback);
                rightMenu.setContentId(contentId);
                setTitle(((BeanProgram) list.get(0)).title);
            } else {
                showLoading(false);
                ToastUtil.showToastLong("获取视频信息失败");
            }
        }
    };
    /**
     * View changes in these callbacks are posted with View.post, so they run on the UI thread.
     */
    public GifRecorder.GifRecordListener gifListener = new GifRecorder.GifRecordListener() {
        @Override
        public void onRecordStart() {
            // Read here, before the posted block, so the percent matches the moment recording
            // started.
            seekPercent = seekBar.getProgress();
            DebugLog.logDebugTagged("test", "position: " + player.getCurrentPosition());
            post(new Runnable() {
                @Override
                public void run() {
                    shareType = 0;
                    mGifStartRecordMain.setVisibility(VISIBLE);
                }
            });

        }

        @Override
        public void onDurationLimit() {

        }

        @Override
        public void onProgress(int progress) {
            post(new Runnable() {
                @Override
                public void run() {
                    mGifRecordSeek.setProgress(progress); // 设置进度
                }
            });
        }

        @Override
        public void onEncoded(long time, String s) {
            // Only stored here; the share methods read it when shareType is 0.
            screenshotPath = s;
        }

        @Override
        public void onStopped(boolean clearList) {
            // After recording stops, the listener reports the event, hides the recording panel and
            // resets its progress. It then starts the frame preview loop and shows the end panel
            // without the moments share button.
            post(new Runnable() {
                @Override
                public void run() {
                    reportPlayerEvent(player, currentItem, "0a");
                    mGifStartRecordMain.setVisibility(GONE);
                    mGifRecordSeek.setProgress(0);
                    playGifPreview();
                    mShareWechatCircle.setVisibility(GONE);
                    mGifRecordEndMain.setVisibility(VISIBLE);
                }
            });
        }

    };
    /**
     * Url last picked by onSearchResult; retryPlay requests it again when an item is already
     * loaded.
     */
    public String currentUrl;

    /**
     * Views are inflated and bound during construction, so all view fields are set before any
     * player callback arrives.
     */
    public TxVideoPlayerController(Context context) {
        super(context);
        this.context = context;
        initViews();

    }

    /**
     * Joins filePath and fileName without a separator, so filePath must end with one. Creates the
     * directory and an empty file if they are missing. Errors are logged, and the File is still
     * returned even when creation failed.
     */
    public File createFile(String filePath, String fileName) {
        createDir(filePath);
        File file = null;
        try {
            file = new File(filePath + fileName);
            //创建文件
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return file;
    }

    /**
     * mkdir creates only the last directory, so the parent of PATH must already exist. Failures
     * are logged, not thrown.
     */
    public void createDir(String PATH) {
        try {
            File newPath = new File(PATH);
            //判断文件夹是否存在,如果不存在就创建文件夹
            if (!newPath.exists()) {
                newPath.mkdir();//创建文件夹
            }
        } catch (Exception e) {
            Logger.tag("error:").warn("" + e);
        }
    }

    public final void initViews() {
        // Inflates the layout into this view, then binds annotated fields with ButterKnife before
        // the explicit lookups below.
        LayoutInflater.from(context).inflate(R.layout.tx_video_palyer_controller, this, true);
        ButterKnife.bind(this);
        centerStart = (ImageView) findViewById(ViewIds.center_start);
        coverImage = (ImageView) findViewById(ViewIds.image);
        topBar = (LinearLayout) findViewById(ViewIds.top);
        backButton = (ImageView) findViewById(ViewIds.back);
        rightMenu = (RightMenuView) findViewById(ViewIds.menuview);
        titleText = (TextView) findViewById(ViewIds.title);
        bottomBar = (LinearLayout) findViewById(ViewIds.bottom);
        bottomLeft = (LinearLayout) findViewById(ViewIds.bottom_left);
        bottomRight = (LinearLayout) findViewById(ViewIds.bottom_right);
        restartOrPause = (ImageView) findViewById(ViewIds.restart_or_pause);
        position = (TextView) findViewById(ViewIds.position);
        duration = (TextView) findViewById(ViewIds.duration);
        seekBar = (SeekBar) findViewById(ViewIds.seek);
        fullScreenButton = (ImageView) findViewById(ViewIds.full_screen);
        fullScreenBottom = (LinearLayout) findViewById(ViewIds.fullscreen_bottom);
        fullScreenRestartOrPause = (ImageView) findViewById(ViewIds.full_screen_restart_or_pause);
        fullScreenPosition = (TextView) findViewById(ViewIds.full_screen_position);
        fullScreenDuration = (TextView) findViewById(ViewIds.full_screen_duration);
        fullScreenClarity = (TextView) findViewById(ViewIds.full_screen_clarity);
        mLength = (TextView) findViewById(ViewIds.length);
        loadingLayout = (LinearLayout) findViewById(ViewIds.loading);
        loadText = (TextView) findViewById(ViewIds.load_text);
        changePositionLayout = (LinearLayout) findViewById(ViewIds.change_position);
        changePositionCurrent = (TextView) findViewById(ViewIds.change_position_current);
        changePositionProgress = (ProgressBar) findViewById(ViewIds.change_position_progress);
        changeBrightnessLayout = (FrameLayout) findViewById(ViewIds.change_brightness);
        changeBrightnessProgress = (ProgressBar) findViewById(ViewIds.change_brightness_progress);
        changeVolumeLayout = (FrameLayout) findViewById(ViewIds.change_volume);
        changeVolumeProgress = (ProgressBar) findViewById(ViewIds.change_volume_progress);
        mNetworkBack.setVisibility(GONE);
        completedOrError = (LinearLayout) findViewById(ViewIds.completed_or_error);
        // This controller is the one click listener for all these buttons and for itself; onClick
        // tells them apart by identity.
        centerStart.setOnClickListener(this);
        backButton.setOnClickListener(this);
        restartOrPause.setOnClickListener(this);
        fullScreenRestartOrPause.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        fullScreenClarity.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        setOnClickListener(this);
        // 注册rightMenuView的回掉接口.
        rightMenu.setActionCollectionCallback(rightMenuCallback);

        // Obtains the collection manager used by reportEvent and sendRecommendCard, and switches
        // it to business 2 before first use.
        collectionManager = CollectionManager.obtain(getContext());
        collectionManager.switchBusiness(2);
    }

    /**
     * Shows the count through a formatted string resource only when asked to; otherwise hides the
     * count view.
     */
    public void setPlayCount(String playCount, boolean showMicViewPlay) {
        if (showMicViewPlay) {
            mViewNumber.setText(context.getString(StringRes.mic_play_count, playCount));
            mViewNumber.setVisibility(VISIBLE);
        } else {
            mViewNumber.setVisibility(GONE);
        }

    }

    /**
     * Maps url keys "0" to "5" to a resolution label. Empty text returns early, and any other
     * value leaves the current label unchanged: "3" shows resolution3, while "7" changes nothing.
     */
    private void setBitrateText(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        if (txt.equals("0")) {
            fullScreenClarity.setText(getResources().getString(StringRes.resolution0));
        } else if (txt.equals("1")) {
            fullScreenClarity.setText(getResources().getString(StringRes.resolution1));
        } else if (txt.equals("2")) {
            fullScreenClarity.setText(getResources().getString(StringRes.resolution2));
        } else if (txt.equals("3")) {
            fullScreenClarity.setText(getResources().getString(StringRes.resolution3));
        } else if (txt.equals("4")) {
            fullScreenClarity.setText(getResources().getString(StringRes.resolution4));
        } else if (txt.equals("5")) {
            fullScreenClarity.setText(getResources().getString(StringRes.resolution5));
        }
    }

    /**
     * 打开分享面板
     */
    public void shareScreenshots() {
        // Marks the pending share as a screenshot, puts the window in dialog mode, then captures
        // the current video frame. On success, a share dialog is built from a thumbnail (screen
        // height/9 by width/10) placed at getShowPoint. Cancelling the dialog restores the window.
        // Its refresh action pauses playback, shows the full image in the end panel with the
        // moments button, and closes the dialog. A failed capture only shows a toast.
        shareType = 1;
        VideoPlayerUtils.setDialogMode(true, context);
        takeScreenshot(((NiceVideoPlayer) player).getTextureView(), new TextActionCallback() {
            @Override
            public void onConfirm(final String path) {
                shareImagePath = path;
                DebugLog.logDebugTagged("test", "截图成功,已保存至 " + path);
                screenshotHelper = ScreenshotDialogBuilder.create((Activity) context,
                        ((FragmentActivity) context).getSupportFragmentManager(),
                        BitmapUtil.decodeThumbnail(path, BaseApplication.getScreenHeight() / 9,
                                BaseApplication.getScreenWidth() / 10),
                        true, getShowPoint(), new ScreenshotHelper.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        VideoPlayerUtils.restoreWindow(context);
                        VideoPlayerUtils.setDialogMode(false, context);

                    }
                }, new RefreshCallback() {
                    @Override
                    public void onRefresh() {
                        player.pause();
                        mGifBrowseImg.setImageURI(Uri.fromFile(new File(path)));
                        mGifRecordEndMain.setVisibility(VISIBLE);
                        mShareWechatCircle.setVisibility(VISIBLE);
                        screenshotHelper.close();
                    }
                });

            }

            @Override
            public void onCancel() {
                ToastUtil.showIconToast("截图失败了( ˇˍˇ )");
            }
        });
    }

    public void takeScreenshot(AspectTextureView textureView, TextActionCallback callback) {

        // Reports the capture, then writes the current texture frame as a PNG to a fixed folder on
        // external storage, named by the time to the second. Two captures in the same second write
        // to the same file. Success passes the saved path to onConfirm; only a missing output file
        // leads to onCancel.
        reportPlayerEvent(player, currentItem, "11");
        File file = createFile(Environment.getExternalStorageDirectory().toString() + "/GoodoShot/", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + ".png");
        Bitmap bitmap = textureView.getBitmap();
        if (null == bitmap) {
            DebugLog.logDebugTagged("test","bitmap is null");
        }
        try {
            BitmapUtil.compressAndWrite(bitmap, new FileOutputStream(file));
            callback.onConfirm(file.getPath());
        } catch (FileNotFoundException e) {
            DebugLog.logDebugTagged("test","FileNotFoundException");
            Logger.error(e);
            callback.onCancel();
        }
    }

    //设置标题
    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void replay() {
        // From an error state, a url is chosen again from playUrl at the default bitrate and
        // re-authorized. From a completed state, the saved position is reset to 0 before
        // restarting. In any other state nothing happens.
        if (player.isError()) {
            if (null != currentItem) {
                String levelWorks[] = currentItem.playUrl.selectUrls(PlayerConfig.preferAscending, parseNumber(PlayerConfig.defaultBitrate));
                setBitrateText(currentItem.playUrl.currentKey);
                String url = null != levelWorks ?levelWorks[0]:"";
                requestPlayUrl(currentItem.programId, url);
            }

        } else if (player.isCompleted()) {
            VideoPlayerUtils.savePlayPosition(context, currentProgram, 0L);
            player.restart();
        }
    }

    /**
     * Hides the Wifi reminder and resumes. Setting userContinued first makes every later checkWifi
     * call skip both the reminder and receiver registration.
     */
    public void continuePlay() {
        userContinued = true;// 用户的选择总是有效
        mLLWifiRemind.setVisibility(GONE);
        player.restart();
        reportResume();

    }

    /**
     * 微信好友分享
     */
    public void ShaeWechat() {
        // Shares to WeChat friends as an emoji, with the launcher icon as its thumbnail: the GIF
        // when shareType is 0, the screenshot when it is 1. Results go to shareListener.
        File file = null;
        if (shareType == 0) {
            file = new File(screenshotPath);
        } else if (shareType == 1) {
            file = new File(shareImagePath);
        }
        UMEmoji umImage = new UMEmoji(context.getApplicationContext(), file);
        UMImage thumb = new UMImage(context, DrawableIds.ic_launcher);
        umImage.setThumb(thumb);
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umImage).setCallback(shareListener)
                .share();
    }

    public void shareWechatCircle() {
        // Uses the screenshot path whatever shareType is, and targets the WeChat moments platform.
        File file = new File(shareImagePath);
        UMEmoji umImage = new UMEmoji(context.getApplicationContext(), file);
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia((UMImage) umImage).setCallback(shareListener)
                .share();
    }

    /**
     * QQ分享
     */
    public void ShaerQQ() {
        // Same file choice as ShaeWechat. For any other shareType no file is built and nothing is
        // shared to QQ.
        File file = null;
        if (shareType == 0) {
            file = new File(screenshotPath);
        } else if (shareType == 1) {
            file = new File(shareImagePath);
        }
        if (null != file) {
            UMImage umImage = new UMImage(context.getApplicationContext(), file);
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(umImage).setCallback(shareListener)
                    .share();
        }
    }

    @Override
    public void setImage(int resId) {
        coverImage.setImageResource(resId);
    }

    @Override
    public void onPlayModeChanged(int playerState) {
        // Mode 11 is full screen, per the comment below. Mode 10 hides the full-screen controls,
        // lock, help and title, and shows the small-window bars with the list title. Mode 12 only
        // shows back and the right menu.
        switch (playerState) {
            case 10:
                backButton.setVisibility(GONE);
                rightMenu.setVisibility(GONE);
                fullScreenBottom.setVisibility(GONE);
                mLLCenterRight.setVisibility(GONE);
                bottomBar.setVisibility(VISIBLE);
                bottomLeft.setVisibility(VISIBLE);
                bottomRight.setVisibility(VISIBLE);
                mLock.setVisibility(GONE);
                mRlHelpLock.setVisibility(GONE);
                titleText.setVisibility(GONE);
                mListTitle.setVisibility(VISIBLE);
                break;
            // 进入全屏模式
            case 11:
                titleText.setVisibility(VISIBLE);
                mLock.setVisibility(VISIBLE);
                fullScreenBottom.setVisibility(VISIBLE);
                mLLCenterRight.setVisibility(VISIBLE);
                backButton.setVisibility(VISIBLE);
                rightMenu.setVisibility(VISIBLE);
                bottomLeft.setVisibility(GONE);
                bottomRight.setVisibility(GONE);
                mListTitle.setVisibility(GONE);
                // Shows the lock help overlay, which appears only until the user first taps it
                // away.
                showHelpLock();
                DebugLog.logDebugTagged("test", "MODE_FULL_SCREEN");
                break;
            case 12:
                backButton.setVisibility(VISIBLE);
                rightMenu.setVisibility(VISIBLE);
                break;

            default:
                break;

        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        DebugLog.logDebugTagged("test", "playState: " + playState);
        DebugLog.logDebugTagged("test", "dur: " + player.getDuration());
        // Each state rewrites the play icons, the loading text and the bar timers. Playing also
        // checks Wifi and syncs the right menu; pausing unregisters the network receiver.
        switch (playState) {
            // 正在播放
            case 3:
                loadingLayout.setVisibility(GONE);
                restartOrPause.setImageResource(DrawableRes.icon_suspend);
                fullScreenRestartOrPause.setImageResource(DrawableRes.icon_suspend);
                startDismissTopBottomTimer();
                startDismissLockTimer();
                // checkWifi can pause again at once when not on Wifi and the user has not chosen
                // to continue.
                checkWifi();
                initMenuState();
                break;
            // 暂停播放
            case 4:
                loadingLayout.setVisibility(GONE);
                restartOrPause.setImageResource(DrawableRes.icon_play2);
                fullScreenRestartOrPause.setImageResource(DrawableRes.icon_play2);
                cancelDismissTopBottomTimer();
                // Guarded by the flag because unregistering a receiver that is not registered
                // throws.
                if (wifiReceiverRegistered) {
                    context.unregisterReceiver(networkReceiver);
                }
                wifiReceiverRegistered = false;
                break;
            // 正在缓冲(播放器正在播放时，缓冲区数据不足，进行缓冲，缓冲区数据足够后恢复播放)
            case 5:
                loadingLayout.setVisibility(VISIBLE);
                restartOrPause.setImageResource(DrawableRes.icon_suspend);
                fullScreenRestartOrPause.setImageResource(DrawableRes.icon_suspend);
                loadText.setText("正在缓冲...");
                mListTitle.setVisibility(GONE);
                startDismissTopBottomTimer();
                startDismissLockTimer();
                break;
            // 正在缓冲(暂停)
            case 6:
                DebugLog.logDebugTagged("test", "mobileConn: " + AppState.isNetworkConnected());
                loadingLayout.setVisibility(VISIBLE);
                restartOrPause.setImageResource(DrawableRes.icon_play2);
                fullScreenRestartOrPause.setImageResource(DrawableRes.icon_play2);
                loadText.setText("正在缓冲...");
                cancelDismissTopBottomTimer();
                break;
            // 播放错误
            case -1:
                // Stops progress updates and hides the bars, then shows the top bar again so it
                // stays visible above the error message.
                cancelProgressTimer();
                setTopBottomVisible(false);
                setLockVisible(false);
                topBar.setVisibility(VISIBLE);
                loadingLayout.setVisibility(GONE);
                completedOrError.setVisibility(VISIBLE);
                mReplayOrError.setText(StringRes.replay_error);
                break;
            // 播放完成
            case 7:
                cancelProgressTimer();
                setTopBottomVisible(false);
                setLockVisible(false);
                coverImage.setVisibility(VISIBLE);
                completedOrError.setVisibility(VISIBLE);
                mReplayOrError.setText(StringRes.replay);
                // Playback completion leaves full screen.
                if (player.isFullScreen()) {
                    player.exitFullScreen();
                }
                break;
            // 开始准备中
            case 1:
                // Preparation hides the cover, all bars and panels, the centre button and the list
                // info, leaving the loading text and title.
                coverImage.setVisibility(GONE);
                loadingLayout.setVisibility(VISIBLE);
                loadText.setText("正在准备...");
                completedOrError.setVisibility(GONE);
                topBar.setVisibility(GONE);
                titleText.setVisibility(VISIBLE);
                bottomBar.setVisibility(GONE);
                bottomLeft.setVisibility(GONE);
                bottomRight.setVisibility(GONE);
                fullScreenBottom.setVisibility(GONE);
                mNotNetwork.setVisibility(GONE);
                mLLCenterRight.setVisibility(GONE);
                centerStart.setVisibility(GONE);
                mLength.setVisibility(GONE);
                mViewNumber.setVisibility(GONE);
                mListTitle.setVisibility(GONE);
                break;
            // 正在准备中
            case 2:
                // Progress ticks start once the player reports this state; reset, error and
                // completion cancel them.
                startProgressTimer();
                break;
            // 重置播放器
            case 0:
                titleText.setVisibility(GONE);
                break;
            default:
                break;

        }
    }

    @Override
    public void onProgressChanged2(long totalDuration, int percentProgress) {
        changePositionLayout.setVisibility(View.VISIBLE);
        long newPosition = (long) (percentProgress * totalDuration / 100f);
        changePositionCurrent.setText(VideoPlayerUtils.formatTime(newPosition));
        changePositionProgress.setProgress(percentProgress);
        seekBar.setProgress(percentProgress);
        position.setText(VideoPlayerUtils.formatTime(newPosition));
        fullScreenPosition.setText(VideoPlayerUtils.formatTime(newPosition));
    }

    @Override
    public void onBrightnessEnd() {
        changeBrightnessLayout.setVisibility(View.GONE);
    }

    /**
     * 亮度变化时显示亮度进度
     */
    @Override
    public void onBrightnessChanged(int percent) {
        // Mirrors the gesture's brightness percent into the right menu and the overlay bar;
        // onBrightnessEnd hides the overlay again.
        DebugLog.logDebugTagged("test", "newBrightnessProgress: " + percent);
        rightMenu.setBrightness(percent);
        changeBrightnessLayout.setVisibility(View.VISIBLE);
        changeBrightnessProgress.setProgress(percent);
    }

    @Override
    public void onProgressEnd() {
        changePositionLayout.setVisibility(View.GONE);
    }

    /**
     * 音量变化时显示音量进度
     */
    @Override
    public void onVolumeChanged(int percent) {
        // Mirrors the gesture's volume percent into the right menu and the overlay bar;
        // onVolumeEnd hides the overlay.
        DebugLog.logDebugTagged("test", "newVolumeProgress: " + percent);
        rightMenu.setVolume(percent);
        changeVolumeLayout.setVisibility(View.VISIBLE);
        changeVolumeProgress.setProgress(percent);
    }

    @Override
    public void onVolumeEnd() {
        changeVolumeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPlayerReset() {
        // Returns the controller to its idle card. Timers are cancelled, the seek bar is cleared,
        // bars and panels are hidden, length and count are shown, and the network receiver is
        // unregistered if it was registered.
        topBottomVisible = false;
        cancelProgressTimer();
        cancelDismissTopBottomTimer();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        bottomBar.setVisibility(GONE);
        bottomLeft.setVisibility(GONE);
        bottomRight.setVisibility(GONE);
        fullScreenBottom.setVisibility(GONE);
        mLLCenterRight.setVisibility(GONE);
        mLLWifiRemind.setVisibility(GONE);
        fullScreenButton.setImageResource(DrawableRes.large_window);
        mLength.setVisibility(VISIBLE);
        mViewNumber.setVisibility(VISIBLE);
        showLoading(false);
        backButton.setVisibility(GONE);
        rightMenu.setVisibility(GONE);

        completedOrError.setVisibility(GONE);
        if (wifiReceiverRegistered) {
            context.unregisterReceiver(networkReceiver);
            wifiReceiverRegistered = false;
        }
    }

    @Override
    public void updateProgress() {
        // Called on each progress tick. The buffer percent becomes the secondary progress, and
        // position over duration the main one, e.g. 30000 of 120000 ms gives 25.
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        int bufferPercentage = player.getBufferPercentage();
        seekBar.setSecondaryProgress(bufferPercentage);
        int progress = (int) (100f * position / duration);
        seekBar.setProgress(progress);
        this.position.setText(VideoPlayerUtils.formatTime(position));
        fullScreenPosition.setText(VideoPlayerUtils.formatTime(position));
        this.duration.setText(VideoPlayerUtils.formatTime(duration));
        fullScreenDuration.setText(VideoPlayerUtils.formatTime(duration));
    }

    @Override
    public void onClick(View v) {
        // The centre button starts loading only when a network is available, but the recommend
        // card report is sent either way.
        if (v == centerStart) {
            if (NetworkStatusUtils.isNetworkAvailable(context)) {
                // getProgramItems also registers this controller with the player manager after
                // resetting the previously registered one.
                getProgramItems();
                getProgramInfo();
                VideoPlayerManager.getInstance().setPosition(sourceIndex);
            }
            collectionManager.sendRecommendCard(contentId, recommendParam);
        } else if (v == backButton) {
            DebugLog.logDebugTagged("test", "mBack");
            // Back leaves full screen first, else the tiny window; in normal mode it does nothing.
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else if (player.isTinyWindow()) {
                player.exitTinyWindow();
            }
        } else if (v == restartOrPause) {
            // Both play/pause buttons behave the same. Playing or buffering while playing pauses
            // and reports; paused or buffering while paused resumes and reports.
            if (player.isPlaying() || player.isBufferingPlaying()) {
                player.pause();
                reportPause();
            } else if (player.isPaused() || player.isBufferingPaused()) {
                player.restart();
                reportResume();
            }
        } else if (v == fullScreenRestartOrPause) {
            if (player.isPlaying() || player.isBufferingPlaying()) {
                player.pause();
                reportPause();
            } else if (player.isPaused() || player.isBufferingPaused()) {
                player.restart();
                reportResume();
            }
        } else if (v == fullScreenButton) {
            if (player.isNormal() || player.isTinyWindow()) {
                player.enterFullScreen();
            }
        } else if (v == fullScreenClarity) {
            // Hides the bars and lock before opening the quality dialog.
            setTopBottomVisible(false);
            setLockVisible(false);
            showClarityDialog();
        } else if (v == this) {
            // A tap on the controller surface in any active state toggles the lock button, but
            // toggles the bars only when not locked.
            if (player.isPlaying() || player.isPaused() || player.isBufferingPlaying() || player.isBufferingPaused()) {
                if (!lockedMode) {
                    setTopBottomVisible(!topBottomVisible);
                }
                setLockVisible(!lockVisible);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // While the user drags, progress ticks are cancelled so they don't overwrite the thumb.
        // Only the labels move here; the seek itself happens in onStopTrackingTouch. For example,
        // 40% of 300000 ms shows 120000 ms.
        if (fromUser) {
            cancelProgressTimer();
        }
        long duration = player.getDuration();
        long newPosition = (long) (duration * progress / 100f);
        position.setText(VideoPlayerUtils.formatTime(newPosition));
        fullScreenPosition.setText(VideoPlayerUtils.formatTime(newPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Resumes a paused player first, then seeks to the thumb's percent of duration. It reports
        // the seek at that position and restarts the progress and auto-hide timers.
        if (player.isBufferingPaused() || player.isPaused()) {
            player.restart();
        }
        long duration = player.getDuration();
        long position = (long) (seekBar.getProgress() * duration / 100f);
        player.seekTo(position);
        reportSeek(position);
        startProgressTimer();
        startDismissTopBottomTimer();
        startDismissLockTimer();
    }

    private void setTopBottomVisible(boolean visible) {
        DebugLog.logDebugTagged("test", "setTopBottomVisible: " + visible);
        // The top bar is left alone when the player reports it fixed.
        if (!player.isTopBarFixed()) {
            topBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        // In full screen, the bars slide with animations and the centre-right column becomes
        // INVISIBLE, which keeps the layout bounds that getShowPoint reads. In small mode, the
        // left and right bottom groups are toggled instead.
        if (player.isFullScreen()) {
            bottomBar.setAnimation(visible ? PlayerAnimations.bottomIn() : PlayerAnimations.bottomOut());
            mLLCenterRight.setAnimation(visible ? PlayerAnimations.centerRightIn() : PlayerAnimations.centerRightOut());
            topBar.setAnimation(visible ? PlayerAnimations.topIn() : PlayerAnimations.topOut());
            fullScreenBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
            mLLCenterRight.setVisibility(visible ? VISIBLE : INVISIBLE);
        } else {
            bottomLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
            bottomRight.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        topBottomVisible = visible;
        // The auto-hide timer starts only when the bars are shown while not paused, so paused
        // controls stay up.
        if (visible) {
            if (!player.isPaused() && !player.isBufferingPaused()) {
                startDismissTopBottomTimer();
            }
        }
    }



    private void setLockVisible(boolean visible) {
        // The lock view changes only in full screen, but the flag always follows, so the next tap
        // toggles from the recorded value.
        if (player.isFullScreen()) {
            mLock.setAnimation(visible ? PlayerAnimations.lockIn() : PlayerAnimations.lockOut());
            mLock.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
        lockVisible = visible;
        if (visible) {
            if (!player.isPaused() && !player.isBufferingPaused()) {
                startDismissLockTimer();
            }
        }
    }


    public void toggleLockScreen() {
        // Locking hides the bars, stops their timer and reports the lock. Unlocking shows the bars
        // and restarts the lock button's timer. Either way, the player is told the new state.
        lockedMode = !lockedMode;
        if (lockedMode) {
            mLock.setImageResource(DrawableRes.player_lock_largewindow_2);
            setTopBottomVisible(false);
            cancelDismissTopBottomTimer();
            reportPlayerEvent(player, currentItem, "0c");
        } else {
            mLock.setImageResource(DrawableRes.player_lock_largewindow);
            setTopBottomVisible(true);
            startDismissLockTimer();
        }
        player.setLock(lockedMode);
    }

    private void getProgramInfo() {
        // Shows the loading state and asks for the program details; the answer arrives in
        // searchListener.onSearchMore.
        showLoading(true);
        PlaybackHelper.getInstance().subscribeProgramInfo(searchListener, contentId);
    }

    private void getProgramItems() {
        // The controller previously registered with the player manager is reset before this one
        // takes its place, then the item list is requested.
        DebugLog.logDebugTagged("test", "getVideoPlayerController: " + VideoPlayerManager.getInstance().getController());
        if (VideoPlayerManager.getInstance().getController() != null) {
            VideoPlayerManager.getInstance().getController().resetViews();
        }
        DebugLog.logDebugTagged("test", "this: " + this);
        VideoPlayerManager.getInstance().setController(this);
        PlaybackHelper.getInstance().subscribeProgramItem(searchListener, contentId);
    }

    public void retryPlay() {
        // Acts only while the no-network panel is showing. With an item already loaded, the last
        // chosen url is requested again; otherwise the full load of the centre button runs.
        if (mNotNetwork.getVisibility() == VISIBLE) {
            mNotNetwork.setVisibility(View.GONE);
            DebugLog.logDebugTagged("test", "mBeanProgramItem: " + currentItem);
            if (null != currentItem) {
                requestPlayUrl(currentItem.programId, currentUrl);
            } else {
                getProgramItems();
                getProgramInfo();
                VideoPlayerManager.getInstance().setPosition(sourceIndex);
            }
        }
    }

    /**
     * 8秒后隐藏顶部、底部栏
     */
    public final void startDismissTopBottomTimer() {
        // The timer is created once and reused. Cancelling then starting restarts the 8-second
        // countdown, so each call pushes hiding to 8 seconds from now.
        cancelDismissTopBottomTimer();
        if (hideTopBottomTimer == null) {
            hideTopBottomTimer = new CountDownTimer(8000, 8000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    setTopBottomVisible(false);
                }
            };
        }
        hideTopBottomTimer.start();
    }

    public final void cancelDismissLockTimer() {
        if (hideLockTimer != null) {
            hideLockTimer.cancel();
        }
    }

    public final void cancelDismissTopBottomTimer() {
        if (hideTopBottomTimer != null) {
            hideTopBottomTimer.cancel();
        }
    }

    /**
     * 8秒后隐藏手势解锁按钮
     */
    public final void startDismissLockTimer() {
        // Same reuse and restart as the bars' timer, but hides only the lock button.
        cancelDismissLockTimer();
        if (hideLockTimer == null) {
            hideLockTimer = new CountDownTimer(8000, 8000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    setLockVisible(false);
                }
            };
        }
        hideLockTimer.start();
    }

    public void resetViews() {
        // Used by getProgramItems on the previously registered controller. Unlike onPlayerReset,
        // it also hides the no-network panel, but leaves the timers, the seek bar and the receiver
        // alone.
        bottomBar.setVisibility(GONE);
        bottomLeft.setVisibility(GONE);
        bottomRight.setVisibility(GONE);
        fullScreenBottom.setVisibility(GONE);
        mLLCenterRight.setVisibility(GONE);
        mLLWifiRemind.setVisibility(GONE);
        fullScreenButton.setImageResource(DrawableRes.large_window);
        mLength.setVisibility(VISIBLE);
        mViewNumber.setVisibility(VISIBLE);

        showLoading(false);
        backButton.setVisibility(GONE);
        rightMenu.setVisibility(GONE);

        completedOrError.setVisibility(GONE);
        mNotNetwork.setVisibility(GONE);
    }

    public final void reportPause() {
        // Pause and resume pass fixed op codes through reportPlayerEvent, so the player's current
        // position goes with them.
        reportPlayerEvent(player, currentItem, "03");
    }

    public final void reportResume() {
        reportPlayerEvent(player, currentItem, "04");
    }

    public final void showClarityDialog() {
        // Needs a loaded item. The dialog is built once with itemCallback and reused; dismissing
        // or cancelling it restores the window and leaves dialog mode.
        if (null == currentItem) {
            return;
        }
        if (null == qualityDialog) {
            qualityDialog = new PlayerQualityDialog(context, R.style.dialog, itemCallback);
            qualityDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    VideoPlayerUtils.restoreWindow(context);
                    VideoPlayerUtils.setDialogMode(false, context);
                }
            });
            qualityDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    VideoPlayerUtils.restoreWindow(context);
                    VideoPlayerUtils.setDialogMode(false, context);

                }
            });
        }
        qualityDialog.setPlayUrl(currentItem.playUrl);
        qualityDialog.setCanceledOnTouchOutside(true);
        // The size is applied after show: 192 dp and this controller's height.
        int likeWidth = getHeight();
        VideoPlayerUtils.setDialogMode(true, context);
        qualityDialog.show();
        qualityDialog.setContainerSize(DensityUtils.dipToPx(context, 192.0F), likeWidth);

    }

    public void tryRefresh() {

    }

    public void setContentInfo(String contentId, String recommendParam, int index) {
        // Must be called before the centre button is used: contentId drives both lookups and
        // sourceIndex sets the manager position.
        this.contentId = contentId;
        this.recommendParam = recommendParam;
        sourceIndex = index;
    }

    @Override
    public void setNiceVideoPlayer(VideoPlayerControl niceVideoPlayer) {
        super.setNiceVideoPlayer(niceVideoPlayer);
    }

    @Override
    public void setLenght(String lenght) {
        mLength.setText(lenght);
    }

    public void setListTitle(String name) {
        // Also clears any authorization message left from a failed request.
        mListTitle.setText(name);
        mAuthMessage.setVisibility(GONE);
        mAuthMessage.setText("");
    }

    public void showLoading(boolean loading) {
        // true swaps the card for the loading text. false restores the idle card (start button,
        // cover, list title and bottom) and clears the authorization message.
        if (loading) {
            loadingLayout.setVisibility(VISIBLE);
            loadText.setVisibility(VISIBLE);
            loadText.setText("正在准备...");
            centerStart.setVisibility(GONE);
            coverImage.setVisibility(GONE);
            mListTitle.setVisibility(GONE);
            mListBottom.setVisibility(GONE);
        } else {
            loadingLayout.setVisibility(GONE);
            loadText.setVisibility(VISIBLE);
            centerStart.setVisibility(VISIBLE);
            coverImage.setVisibility(VISIBLE);
            mListTitle.setVisibility(VISIBLE);
            titleText.setVisibility(GONE);
            mListBottom.setVisibility(VISIBLE);
            mAuthMessage.setVisibility(GONE);
            mAuthMessage.setText("");
        }
    }

    /**
     * 鉴权并获取视频的播放Url
     */
    public final void requestPlayUrl(final String programId, final String channelId) {
        // Asks the playback helper to authorize programId with channelId, which every caller fills
        // with the chosen url, and handles the result in onEvent.
        PlaybackHelper.getInstance().authorizeProgramItem(context, new WebEventListener() {
            @Override
            public void onEvent(String url, Bundle bundle) {
                DebugLog.logDebugTagged("test", "url: " + url);
                // An empty url means authorization failed. The bundle's error code picks a dialog,
                // and its auth_message, if present, is URL-safe Base64 JSON decoded into
                // AuthMessage with Moshi.
                if (TextUtils.isEmpty(url)) {
                    DebugLog.logDebugTagged("test", "鉴权失败");
                    String errorCode = bundle.getString("originalErrorCode");
                    Logger.tag("TxVideoPlayerController").debug("getDataSuccess: errorCode = " + errorCode);
                    String auth_message = bundle.getString("auth_message");
                    Logger.tag("TxVideoPlayerController").debug("getDataSuccess: auth_message = " + auth_message);
                    AuthMessage authMessageObj = null;
                    if (!TextUtils.isEmpty(auth_message)) {
                        try {
                            String authMessage = new String(Base64.decode(auth_message, Base64.URL_SAFE));
                            authMessageObj = new Moshi.Builder().build()
                                    .adapter(AuthMessage.class)
                                    .fromJson(authMessage);
                            Logger.tag("TxVideoPlayerController").debug("getDataSuccess: authMessage = " + authMessageObj);
                        } catch (IllegalArgumentException e) {
                            Logger.tag("TxVideoPlayerController").error(e, "Decode authMessage failed");
                        } catch (IOException e) {
                            Logger.tag("TxVideoPlayerController").error(e, "Parse authMessage failed");
                        }
                    }
                    // Falls back to a generic string resource when no message was decoded.
                    String authMsg = authMessageObj != null
                            ? authMessageObj.playbackMessage
                            : getContext().getString(StringResources.drm_other);
                    Runnable confirmAction = null;
                    Runnable cancelAction = null;
                    // Four codes get a dialog whose confirm opens the login screen. For 0702,
                    // cancel retries the same request; for the others, cancel does nothing. Any
                    // other code gets no dialog, only the inline message below.
                    if ("0671".equals(errorCode)) {
                        confirmAction = TxVideoPlayerController.this::startLoginActivity;
                        cancelAction = () -> { };
                    } else if ("0662".equals(errorCode)) {
                        confirmAction = TxVideoPlayerController.this::startLoginActivity;
                        cancelAction = () -> { };
                    } else if ("0702".equals(errorCode)) {
                        confirmAction = TxVideoPlayerController.this::startLoginActivity;
                        cancelAction = () -> requestPlayUrl(programId, channelId);
                    } else if ("9982".equals(errorCode)) {
                        confirmAction = TxVideoPlayerController.this::startLoginActivity;
                        cancelAction = () -> { };
                    }
                    if (confirmAction != null && cancelAction != null) {
                        final CustomAlertDialog dialog = new CustomAlertDialog(getContext(), R.style.MyDialog,
                                authMsg);
                        // Copied into final locals so the anonymous listener can capture them.
                        final Runnable finalConfirmAction = confirmAction;
                        final Runnable finalCancelAction = cancelAction;
                        dialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                finalConfirmAction.run();
                            }

                            @Override
                            public void onCancel2() {
                                dialog.dismiss();
                                finalCancelAction.run();
                            }
                        });
                        dialog.show();
                    }
                    // In every failure case, the idle card returns with the message shown in place
                    // of the start button.
                    showLoading(false);
                    mAuthMessage.setVisibility(VISIBLE);
                    centerStart.setVisibility(GONE);
                    mAuthMessage.setText(authMsg);
                } else {
                    // Keeps the current position across a url change: the position is read before
                    // release, then the player is set up with the new url and started there.
                    // Playing at 90000 ms and switching quality restarts at 90000 ms.
                    long position = player.getCurrentPosition();
                    player.releasePlayer();
                    player.setUp(url, null, currentProgram);
                    player.start(position);
                    reportStart();
                    // The recorder is bound to the texture view once, and later successful
                    // requests reuse it.
                    if (null == gifRecorder) {
                        gifRecorder = new GifRecorder();
                        gifRecorder.bindView(mVptRecordGif, ((NiceVideoPlayer) player).getTextureView(), gifListener);
                        gifRecorder.setClearOnFinish(false);
                    }
                }

            }
        }, programId, channelId);
    }

    public ImageView getCoverImage() {
        return coverImage;
    }

    /**
     * Returns -1 for text that is not an integer: "3" gives 3, while "hd" or null gives -1.
     */
    public int parseNumber(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void updateContinueState(String contentID, String strIsContinue) {
        // Passes like-count updates to the right menu when it exists.
        DebugLog.logDebugTagged("test", "contentID: " + contentID + " strIsContinue: " + strIsContinue);
        if (null != rightMenu) {
            rightMenu.updateLikeCount(contentID, strIsContinue);
        }
    }

    public ItemCallback itemCallback = new ItemCallback() {
        @Override
        public void onItemIndex(int index) {
            // Picking the current quality, or having no item or url set, only closes the dialog.
            // Otherwise the new key is stored and labelled, a url is chosen for that index and
            // re-authorized, and requestPlayUrl resumes at the current position.
            reportPlayerEvent(player, currentItem, "0f");
            if (null == currentItem || null == currentItem.playUrl ||
                    index == parseNumber(currentItem.playUrl.currentKey)) {
                if (null != qualityDialog) {
                    qualityDialog.dismiss();
                }

            } else {
                currentItem.playUrl.setCurrentKey(index + "");
                setBitrateText(index + "");
                String levelWorks[] = currentItem.playUrl.selectUrls(PlayerConfig.preferAscending, index);
                String url = null != levelWorks ? levelWorks[0] : "";
                requestPlayUrl(currentItem.programId, url);
            }
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemRemoved(int index) {

        }
    };
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Success and cancel close the end panel and resume; an error leaves it open.
            onShareFinished(true, true);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            onShareFinished(false, false);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            onShareFinished(false, true);
        }
    };

    public void GifRecordCancel() {
        // Handled exactly like a cancelled share.
        onShareFinished(false, true);
    }


    public final void onShareFinished(boolean success, boolean isbrower) {
        // When isbrower is true, the recorded frames are cleared, the end panel is hidden and
        // playback resumes; when false, nothing happens.
        if (isbrower) {
            if (gifRecorder != null) {
                gifRecorder.clearBuffer();
            }
            mGifRecordEndMain.setVisibility(GONE);
            resumeAfterShare();
        }

    }

    public MotionCallback motionCallback = new MotionCallback() {
        @Override
        public void onStart() {

        }

        // Converts a percent from the right menu to 0-255 and then to a window brightness
        // fraction, e.g. 50 gives 127.5 and then 0.5.
        @Override
        public void onScale(float progress) {
            DebugLog.logDebugTagged("test", "progress: " + progress);
            float brightness = 255f * progress / 100f;
            setBrightness(brightness);
            DebugLog.logDebugTagged("test", "progress*255/100: " + brightness);
            DebugLog.logDebugTagged("test", "newBrightnessProgress: " + VideoPlayerUtils.getActivity(context).getWindow().getAttributes().screenBrightness);
            rightMenu.setBrightness(progress);
            changeBrightnessProgress.setProgress((int) progress);
        }

        @Override
        public void onRotate(float progress) {
            DebugLog.logDebugTagged("test", "progress: " + progress + "  progress*20/3: " + 20f * progress / 3f);
            // Percent of the player's max volume, truncated, e.g. 40% of 15 gives 6.
            float newVolume = player.getMaxVolume() * progress / 100f;
            DebugLog.logDebugTagged("test", "newVolume: " + newVolume);
            player.setVolume((int) newVolume);
            rightMenu.setVolume((int) progress);
        }

        @Override
        public void onOffset(float progress) {
            // A speed change is reported and then applied to both the menu and the player.
            reportPlayerEvent(player, currentItem, "0b");
            rightMenu.setPlaySpeed(progress);
            player.setSpeed(progress);
        }

        @Override
        public void onView(View view) {
            reportPlayerEvent(player, currentItem, "08");
            // Reports the tap and forwards the collect toggle to the menu.
            rightMenu.toggleCollect((ImageView) view);
        }

        @Override
        public void onState(int size) {
            reportPlayerEvent(player, currentItem, "10");
            DebugLog.logDebugTagged("test", "size:" + size);
            // Stores the choice for initMenuState. On a NiceVideoPlayer, 1 and 2 read a ratio from
            // dimens and 0 keeps -1, each also relabelling the clarity text; other values pass -1
            // without relabelling.
            whScale = size;
            if (player instanceof NiceVideoPlayer) {
                // This local shadows the field and holds the ratio handed to setPlayerSize.
                float whScale = -1.0F;
                TypedValue typedValue = new TypedValue(); //分配临时内存空间
                if (size == 1) {
                    context.getResources().getValue(
                            R.dimen.aspect_4_3, typedValue, true);
                    whScale = typedValue.getFloat();
                    fullScreenClarity.setText(getResources().getString(StringRes.wh_scale_1));
                } else if (size == 0) {
                    fullScreenClarity.setText(getResources().getString(StringRes.wh_scale_default));

                } else if (size == 2) {
                    context.getResources().getValue(
                            R.dimen.aspect_16_9, typedValue, true); //获取长宽比
                    whScale = typedValue.getFloat();
                    fullScreenClarity.setText(getResources().getString(StringRes.wh_scale_2));
                }
                player.setPlayerSize(whScale);
            }
            rightMenu.setWhScale(size);

        }

        @Override
        public void onReset() {

        }

        @Override
        public void onStop() {
        }
    };
    public RightMenuView.ActionCallback rightMenuCallback = new RightMenuView.ActionCallback() {
        @Override
        public void onShare() {
            // Share, dislike and like taps are only reported here.
            reportPlayerEvent(player, currentItem, "09");

        }

        @Override
        public void onDislike() {
            reportPlayerEvent(player, currentItem, "0e");

        }

        @Override
        public void onLike2() {
            reportPlayerEvent(player, currentItem, "0d");
        }
    };

    private void setBrightness(float brightness) {
        WindowManager.LayoutParams lp = VideoPlayerUtils.getActivity(context).getWindow().getAttributes();
        // Window brightness is a 0-1 fraction, so 0-255 values are divided by 255; this changes
        // only this activity's window.
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        VideoPlayerUtils.getActivity(context).getWindow().setAttributes(lp);
        DebugLog.logDebugTagged("test", "brightness:   lp.screenBrightness: " + lp.screenBrightness);
    }

    private int getScreenBrightness() {
        // Reads the system brightness setting, returning 0 when it can't be read.
        int value = 0;
        ContentResolver cr = context.getContentResolver();
        try {
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            Logger.error(e);
        }
        return value;
    }

    /**
     * 计算截图分享框相对于视频中心的显示位置
     */
    private IntPair getShowPoint() {
        // Places the share dialog relative to the video centre, using the centre-right column's
        // position. Example: width 1920, height 1080, column left 1700, parent top 300 and button
        // height 100 give x = 960 - 220 - 50 - 120 = 570 and y = 540 - 300 - 50 = 190, stored as
        // -190.
        IntPair point = new IntPair();
        int parentX = mLLCenterRight.getLeft();
        int parentY;
        if (mLLCenterRight.getParent() instanceof View) {
            parentY = ((View) mLLCenterRight.getParent()).getTop();
        } else {
            parentY = 0;
        }
        DebugLog.logDebugTagged("test", "parentBtn_X: " + parentX + "  parentBtn_Y: " + parentY);
        int videoWidth = ((NiceVideoPlayer) player).getTextureView().getWidth();
        int videoHeight = ((NiceVideoPlayer) player).getTextureView().getHeight();
        DebugLog.logDebugTagged("test", "video_width: " + videoWidth + "  video_height: " + videoHeight);
        int x = videoWidth / 2 - (videoWidth - parentX) - 50 - videoWidth / 16;
        int y = videoHeight / 2 - parentY - mScreenshots.getHeight() / 2;
        DebugLog.logDebugTagged("test", "mScreenshots: " + mScreenshots.getHeight() / 2);
        DebugLog.logDebugTagged("test", "show_point:( " + x + "," + y + " )");
        point.setFirst(x);
        point.setSecond(y * -1);
        return point;
    }

    public final void startLoginActivity() {
        // Opens the login screen with extra "from" set to "player".
        Intent loginIntent = new Intent(getContext(), MyLoginActivity.class);
        loginIntent.putExtra("from", "player");
        getContext().startActivity(loginIntent);
    }

    public final void reportStart() {
        reportPlayerEvent(player, currentItem, "01");
    }

    /**
     * 开始拖动也或点击视频的时候统计
     */
    public final void reportSeek(long position) {
        // Reports the given target position rather than the player's current one.
        reportPlayerEventAt(player, currentItem, "05", position);
    }

    public final void reportPlayerEvent(final VideoPlayerControl player, final BeanProgramItem item, final String ops) {
        // Position and duration come from the player; the event is dropped when the player is
        // null.
        if (null != player)
            reportEvent(item, ops, player.getCurrentPosition(), player.getDuration());
    }

    public final void reportPlayerEventAt(final VideoPlayerControl player, final BeanProgramItem item, final String ops, final long position) {
        // Needs both item and player; the caller supplies the position.
        if (null != item && null != player)
            reportEvent(item, ops, position, player.getDuration());
    }

    public final void reportEvent(final BeanProgramItem item, final String ops, final long position, final long duration) {
        // Builds the event from the item's id, name and number, the program's idea id (empty
        // without a program), the op code, the position, a fixed "01" and the duration. It is
        // handed to the collection manager when one exists; without an item nothing is reported.
        if (null != item) {
            String pValue = item.programId;
            String ideaId = currentProgram != null ? currentProgram.ideaId : "";
            String contentName = item.name;
            String number = item.getNumber();
            PlayEventInfo info = new PlayEventInfo(pValue, contentName, number,
                    ideaId, ops, String.valueOf(position), "01",
                    String.valueOf(duration));
            if (collectionManager != null) {
                collectionManager.restoreVodRecord(info);
            }
        }
    }

    /**
     * 根据当前状态同步右侧菜单的画面比例、亮度、音量和倍速
     */
    public final void initMenuState() {
        rightMenu.setWhScale(whScale);
        DebugLog.logDebugTagged("test", "getScreenBrightness(): " + getScreenBrightness());
        // -1 means the window follows the system setting, so the system value is applied to the
        // window and shown as a percent, e.g. 128 gives about 50.2. Otherwise the window's
        // fraction is multiplied by 100, e.g. 0.6 gives 60.
        if (VideoPlayerUtils.getActivity(context).getWindow().getAttributes().screenBrightness == -1.0F) {
            float brightness = getScreenBrightness();
            setBrightness(brightness);
            float progress = brightness * 100f / 255f;
            rightMenu.setBrightness(progress);
            DebugLog.logDebugTagged("test", "screenBrightness*100f/255: " + progress);
        } else {
            float screenBrightness = VideoPlayerUtils.getActivity(context).getWindow().getAttributes().screenBrightness;
            float progress = screenBrightness * 100f;
            rightMenu.setBrightness(progress);
            DebugLog.logDebugTagged("test", "100f*screenBrightness: " + progress);
        }
        // Volume as a percent of max, e.g. 5 of 15 gives 33; the menu's speed is reset to 1.0.
        int volume = (int) (player.getVolume() * 100f / player.getMaxVolume());
        DebugLog.logDebugTagged("test", "volume*20/3: " + volume * 20 / 3);
        rightMenu.setVolume(volume);
        rightMenu.setPlaySpeed(1.0F);
    }

    public final void checkWifi() {
        // Skipped once the user has continued. Otherwise the reminder (which pauses) shows off
        // Wifi or hides on Wifi, and the receiver is registered once to catch later network
        // changes.
        if (!userContinued) {
            if (!AppState.isWifiConnected()) {
                DebugLog.logDebugTagged("test", "checkNetworkWifi");
                showWifiRemind();
            } else {
                mLLWifiRemind.setVisibility(GONE);
            }
            if (!wifiReceiverRegistered) {
                DebugLog.logDebugTagged("test", "hasRegisterWiFiReceiver: " + wifiReceiverRegistered);
                context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                wifiReceiverRegistered = true;
            }
        }
    }

    public void showWifiRemind() {
        // Showing the reminder always pauses the player.
        mLLWifiRemind.setVisibility(VISIBLE);
        player.pause();
    }

    public void showNotNetwork() {
        DebugLog.logDebugTagged("test", "showNotNework: ");
        // Runs only while the panel is hidden. Full screen is left before the manager releases the
        // player.
        if (mNotNetwork.getVisibility() == GONE) {
            mNotNetwork.setVisibility(View.VISIBLE);
            if (player.isFullScreen()) {
                player.exitFullScreen();
            }
            VideoPlayerManager.getInstance().releaseVideoPlayer();
        }
    }

    public final void playGifPreview() {
        // Preview loop: every 120 ms it shows the next frame, wrapping to the first past the end,
        // and reschedules itself while frames are valid. It stops on a transparent image when a
        // frame is null or recycled or the list is empty.
        if (null == gifRecorder || gifRecorder.getFrameList() == null) {
            return;
        }
        mGifBrowseImg.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The wrap check runs before reading, so an index left from a longer recording
                // can't exceed a shorter list.
                if (gifBrowseIndex > gifRecorder.getFrameList().size() - 1) {
                    gifBrowseIndex = 0;
                }
                if (gifRecorder.getFrameList() != null &&
                        gifRecorder.getFrameList().size() > 0) {
                    Bitmap b = gifRecorder.getFrameList().get(gifBrowseIndex);
                    if (null != b && !b.isRecycled()) {
                        mGifBrowseImg.setImageBitmap(b);
                    } else {
                        gifBrowseIndex = 0;
                        mGifBrowseImg.setImageResource(R.color.transparent);
                        return;
                    }
                    ++gifBrowseIndex;
                    mGifBrowseImg.postDelayed(this, 120);
                } else {
                    gifBrowseIndex = 0;
                    mGifBrowseImg.setImageResource(R.color.transparent);
                }
            }
        }, 120);
    }

    public final void resumeAfterShare() {
        // After a GIF share, the player seeks back to the percent recorded at start, e.g. 30% of
        // 120000 ms is 36000 ms. After a screenshot share, the player paused by the refresh action
        // resumes.
        post(new Runnable() {
            @Override
            public void run() {
                if (shareType == 0) {
                    long position = (long) (player.getDuration() * seekPercent / 100f);
                    DebugLog.logDebugTagged("test", "position: " + position);
                    player.seekTo(position);
                    seekBar.setProgress(seekPercent);
                } else {
                    player.restart();
                }
            }
        });
    }

    public final void showHelpLock() {
        // The preference defaults to true, so the help shows until the overlay is tapped once,
        // which stores false.
        if (!Prefs.getBoolean("help_player_micro", true)) { // 只提示一次
            return;
        }

        mRlHelpLock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Prefs.putBoolean("help_player_micro", false);
                mRlHelpLock.setVisibility(GONE);

            }
        });
        mRlHelpLock.setVisibility(View.VISIBLE);
    }

}
