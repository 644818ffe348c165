/*
 * Drives the overlay controls of an inline video player. It fetches a program's item list and
 * details, gets an authorized play URL, starts playback, and mirrors the player's state into the
 * loading, seek, brightness, volume, lock and full-screen widgets. A tap on the centre start view
 * calls getProgramItems and getProgramInfo, whose replies come back through programInfoCallback;
 * that picks the first item's URL and passes it to fetchAuthorizedUrl, which either restarts the
 * player on a granted URL or shows the auth message and a dialog. The player reports back through
 * onPlayStateChanged, onPlayModeChanged and the gesture callbacks, while two eight-second
 * CountDownTimers hide the bars and the lock icon. Screenshot and GIF capture feed a share panel
 * whose callbacks end in finishShare, and actions such as pause, seek, speed and share are logged
 * as play events through reportEvent.
 */
package com.torsazo.omc.recommend.player.nicevideoplayer;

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

import com.squareup.moshi.Moshi;
import app.log.DebugLog;
import app.util.DensityUtils;
import app.util.AppState;
import app.util.Prefs;
import app.player.config.PlayerConfig;
import app.media.logic.service.util.PlayerAnimations;
import app.ui.util.NetworkStatusUtils;
import h.y.d.b.web.SearchResultListener;
import h.y.d.b.web.WebEventListener;
import com.torsazo.sanping.gudou.R;
import app.home.vod.DrawableIds;
import com.torsazo.omc.app.common.player.nicevideoplayer.NiceVideoPlayer;
import app.home.vod.StringRes;
import app.main.BaseApplication;
import app.home.vod.ViewIds;
import video.player.control.BaseVideoController;
import video.player.control.MeasuredTextureView;
import video.player.control.PlayerManager;
import video.player.control.PlayerUtils;
import video.player.control.VideoPlayerControl;
import app.media.cache.model.AuthMessage;
import app.ui.dialog.PlayerQualityDialog;
import app.epg.callback.ItemCallback;
import app.media.main.ui.dialog.share.ScreenshotHelper;
import app.media.main.ui.dialog.share.ScreenshotDialogBuilder;
import app.ui.gesture.MotionCallback;
import app.ui.gesture.RefreshCallback;
import app.ui.gesture.TextActionCallback;
import app.portal.util2.BitmapUtil;
import app.portal.util2.GifRecorder;
import app.portal.util2.IntPair;
import app.portal.util2.PlaybackHelper;
import app.toast.ToastUtil;
import android.support.v4.app.FragmentActivity;
import app.report.util.Logger2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * One click listener serves every button and the controller itself, and the class is also the seek
 * bar's change listener. setNiceVideoPlayer must run before any of these callbacks, because
 * handlers such as onClick, updateProgress and onPlayStateChanged dereference player without a
 * null check.
 */
public class TxVideoPlayerController extends BaseVideoController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public ImageView centerStartImage;
    public ImageView posterImage;
    public LinearLayout topLayout;
    public ImageView backButton;
    public RightMenuView rightMenuView;
    public TextView titleText;
    public LinearLayout bottomLayout;
    public LinearLayout bottomLeftLayout;
    public LinearLayout bottomRightLayout;
    public TextView mListTitle;
    public TextView mViewNumber;
    public TextView mLength;
    public ImageView restartOrPause;
    public TextView positionText;
    public TextView durationText;
    public ImageView mNetworkBack;
    public SeekBar seekBar;
    public ImageView fullScreenButton;
    public LinearLayout fullScreenBottom;
    public ImageView fullScreenPlayPause;
    public TextView fullScreenPosition;
    public TextView fullScreenDuration;
    public TextView fullScreenClarity;
    public LinearLayout loadingLayout;
    public TextView loadText;
    public LinearLayout changePositionLayout;
    public TextView changePositionCurrent;
    public ProgressBar changePositionProgress;
    public FrameLayout changeBrightnessLayout;
    public ProgressBar changeBrightnessProgress;
    public FrameLayout changeVolumeLayout;
    public ProgressBar changeVolumeProgress;
    public LinearLayout completedOrErrorLayout;
    public RelativeLayout mNotNetwork;
    public LinearLayout mLLWifiRemind;
    public LinearLayout mLLCenterRight;
    public RelativeLayout mListBottom;
    public RelativeLayout mRlHelpLock;
    public ImageView mLock;
    public ImageView mVptRecordGif;

    /**
     * Whether the top and bottom bars are shown. A tap on the controller flips it through
     * setTopBottomVisible, and the hide timer's finish sets it back to false.
     */
    public boolean topBottomVisible;
    /**
     * Hidden again by lockHideTimer eight seconds after it is shown, unless playback is paused.
     */
    public boolean lockVisible;//锁屏的显示
    /**
     * Created lazily by startHideTimer and reused after that; when it finishes it hides the bars.
     */
    public CountDownTimer topBottomHideTimer;
    /**
     * Created lazily by startLockTimer and reused after that; when it finishes it hides the lock
     * icon.
     */
    public CountDownTimer lockHideTimer;
    /**
     * Obtained in initViews and switched to business 2 there; reportEvent hands each play event to
     * it through restoreVodRecord.
     */
    public CollectionManager statisticsManager;
    /**
     * Built on the first showMoreDialog call and reused after that, so its dismiss and cancel
     * listeners are attached only once.
     */
    public PlayerQualityDialog moreDialog;
    /**
     * Keeps networkReceiver registered at most once: checkWifiAndRegister sets it and hideControls
     * clears it when it unregisters.
     */
    public boolean wifiReceiverRegistered;
    public TextView mReplayOrError;

    /**
     * The last aspect choice from onState (0, 1 or 2). syncRightMenuState pushes it back into the
     * menu each time playback starts.
     */
    public int whScale;
    public TextView mAuthMessage;
    // 用户选择接着播放
    public boolean continuePlayed;
    /**
     * Set by toggleLockScreen. While it is true, a tap on the controller toggles only the lock
     * icon and leaves the bars alone.
     */
    public boolean locked;
    /**
     * Set by setContentInfo. It identifies the program for both fetches, for the recommend-card
     * report and for the menu.
     */
    public String contentId = "";
    public String contentType = "";
    public RightMenuView.ActionCallback rightMenuListener;

    /**
     * Passed to PlayerManager.setPlayerType when the start button starts a load.
     */
    public int sourceIndex;

    /**
     * The first entry of programItems after a successful fetch. It is null until then, so
     * showMoreDialog and replay do nothing and reportEvent sends nothing.
     */
    public BeanProgramItem currentItem;
    /**
     * The not-yet-authorized URL chosen for the item's bitrate. It goes to fetchAuthorizedUrl as
     * that method's type argument.
     */
    public String playUrl;
    public ArrayList<BeanProgramItem> programItems;
    /**
     * Set from onSearchMore. Its programId goes into every play event, and fetchAuthorizedUrl
     * hands it to setDataSource.
     */
    public BeanProgram currentProgram;
    /**
     * Filled in by onEncoded; it is the file shared when shareType is 0.
     */
    public String gifPath = "";
    public ImageView mScreenshots;
    public LinearLayout mGifStartRecordMain;
    public LinearLayout mGifRecordToast;
    public LinearLayout mShareWechatCircle;
    public RelativeLayout mGifRecordEndMain;
    public ProgressBar mGifRecordSeek;
    public ImageView mGifBrowseImg;
    // 分享类型：0 为 GIF 录制，1 为截图
    public int shareType = 0;
    /**
     * Set when a screenshot is written. It is shared when shareType is 1, and shareWechatCircle
     * always shares it.
     */
    public String screenshotPath = "";
    /**
     * Created and bound to the texture view only on the first granted URL; later URLs, such as a
     * bitrate change, reuse the same recorder.
     */
    public GifRecorder gifRecorder = null;
    public ScreenshotHelper screenshotHelper;
    /**
     * Frame cursor for startGifPreviewAnim. It wraps to 0 past the last frame and is reset to 0
     * when a frame is missing.
     */
    public int gifIndex = 0;
    /**
     * Seek-bar percent captured when GIF recording starts; applySavedSeek seeks back to it. For
     * example, 40 on a 300000 ms video seeks to 120000 ms.
     */
    public int pendingSeekPercent = 0;
    /**
     * The constructor's context. It is cast to Activity for sharing and window brightness, and to
     * FragmentActivity for the screenshot dialog.
     */
    public Context context2;
    /** The player set through setNiceVideoPlayer, as the inline player it always is. */
    public NiceVideoPlayer player;

    /**
     * context2 is assigned before initViews because initViews inflates the layout and reads
     * resources through it.
     */
    public TxVideoPlayerController(Context context) {
        super(context);
        context2 = context;
        initViews();
    }

    /**
     * Once registered by checkWifiAndRegister, it handles connectivity broadcasts. With no network
     * it pauses the player; on a network other than Wi-Fi it shows the Wi-Fi prompt, which also
     * pauses playback.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                DebugLog.logDebugTagged("test", "checkNetworkStatus: " + NetworkStatusUtils.isNetworkConnected(context2));
                if (!(AppState.isNetworkConnected())) {
                    if (player != null) {
                        player.pause();
                    }
                } else if (!(AppState.isWifiConnected())) {
                    DebugLog.logDebugTagged("test", "checkNetworkWifi");
                    showWifiRemind();
                }
            }
        }
    };
    /**
     * Shared by the subscriptions in getProgramItems and getProgramInfo. onSearchResult takes a
     * list of items and onSearchMore takes a list of program details.
     */
    public SearchResultListener programInfoCallback = new SearchResultListener() {

        @Override
        public void onSearchResult(ArrayList arrayList, Bundle bundle) {
            programItems = arrayList;
            DebugLog.logDebugTagged("test", "responseVideoItem");
            // A null or empty list ends the load with a toast. currentItem keeps whatever value it
            // had before.
            if (programItems == null || programItems.size() == 0) {
                DebugLog.logDebugTagged("test", "获取视频列表信息信息失败");
                showLoading(false);
                ToastUtil.showToastLong("获取视频列表信息失败");
                return;
            } else {
                DebugLog.logDebugTagged("test", "mProgramList: " + programItems.size());
                currentItem = programItems.get(0);
                // Asks the item's URL info for its URLs using the configured order and the default
                // bitrate. A default that is not a number reaches selectUrls as -1 through
                // parseIntOrDefault.
                String[] bitrateUrls = currentItem.playUrlInfo.selectUrls(PlayerConfig.preferAscending, parseIntOrDefault(PlayerConfig.defaultBitrate));
                setBitrateText(currentItem.playUrlInfo.currentKey);
                // Only the first URL is used. A null result becomes an empty string, which is
                // still sent for authorization.
                playUrl = (bitrateUrls != null) ? bitrateUrls[0] : "";
                fetchAuthorizedUrl(currentItem.sourceKey, playUrl);
            }
        }

        @Override
        public void onSearchMore(ArrayList arrayList, Bundle bundle) {
            if (arrayList != null && arrayList.size() > 0) {
                DebugLog.logDebugTagged("test", "responseVideoInfo");
                // Only the first entry is used. It feeds the menu's program info, the menu action
                // listener, the content id and the title text.
                currentProgram = (BeanProgram) arrayList.get(0);
                rightMenuView.setProgramInfo((BeanProgram) arrayList.get(0));
                rightMenuView.setPlayerBarMoreClickListener(playerControlListener);
                rightMenuView.setContentId(contentId);
                setTitle(((BeanProgram) arrayList.get(0)).title);
            } else {
                showLoading(false);
                ToastUtil.showToastLong("获取视频信息失败");
            }
        }

    };
    /**
     * Receives callbacks from the GifRecorder. Every callback except onEncoded posts its view
     * changes through post, so the views are changed from the UI queue.
     */
    public GifRecorder.GifRecordListener gifRecordListener = new GifRecorder.GifRecordListener() {
        @Override
        public void onRecordStart() {
            // Saves the seek-bar percent at the moment recording starts, so that finishShare can
            // later seek back to it.
            pendingSeekPercent = seekBar.getProgress();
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
        public void onProgress(final int progress) {
            post(new Runnable() {
                @Override
                public void run() {
                    mGifRecordSeek.setProgress(progress);
                }
            });
        }

        @Override
        public void onDurationLimit() {
        }

        // Stores the output path without posting. ShaeWechat and ShaerQQ read it when shareType is
        // 0.
        @Override
        public void onEncoded(long processedTimeMs, String filePath) {
            gifPath = filePath;
        }

        // Whether recording was stopped by hand or by its limit, this opens the end panel with a
        // looping frame preview. The circle share button is hidden here and shown only on the
        // screenshot path.
        @Override
        public void onStopped(boolean manuallyStopped) {
            post(new Runnable() {
                @Override
                public void run() {
                    reportEventFromPlayer(player, currentItem, "0a");
                    mGifStartRecordMain.setVisibility(GONE);
                    mGifRecordSeek.setProgress(0);
                    startGifPreviewAnim();
                    mShareWechatCircle.setVisibility(GONE);
                    mGifRecordEndMain.setVisibility(VISIBLE);
                }
            });
        }
    };

    /**
     * Each share outcome ends in finishShare. A result or a cancel closes the panel and restores
     * playback, while an error leaves the panel open so the user can try again.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            finishShare(true, true);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            finishShare(false, false);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            finishShare(false, true);
        }
    };
    /**
     * Receives the right menu's actions; onSearchMore hands it to the menu through
     * setPlayerBarMoreClickListener.
     */
    public MotionCallback playerControlListener = new MotionCallback() {
        @Override
        public void onStart() {

        }

        // Maps the aspect choice to a height/width ratio read from dimension resources. Choice 1
        // reads aspect_4_3 and choice 2 reads aspect_16_9. Choice 0 keeps -1 and only changes the
        // label, and any other value also passes -1 and leaves the label unchanged.
        @Override
        public void onState(int size) {
            reportEventFromPlayer(player, currentItem, "10");
            DebugLog.logDebugTagged("test", "size:" + size);
            whScale = size;
            // player is already declared as NiceVideoPlayer, so this test only skips the resize
            // while player is null.
            if (player instanceof NiceVideoPlayer) {
                float hwScale = -1;
                TypedValue aspectRatio = new TypedValue();
                if (size == 1) {
                    context2.getResources().getValue(R.dimen.aspect_4_3, aspectRatio, true);
                    hwScale = aspectRatio.getFloat();
                    fullScreenClarity.setText(getResources().getString(StringRes.wh_scale_1));
                } else if (size == 0) {
                    fullScreenClarity.setText(getResources().getString(StringRes.wh_scale_default));
                } else if (size == 2) {
                    context2.getResources().getValue(R.dimen.aspect_16_9, aspectRatio, true);
                    hwScale = aspectRatio.getFloat();
                    fullScreenClarity.setText(getResources().getString(StringRes.wh_scale_2));
                }
                player.setPlayerSize(hwScale);
            }
            rightMenuView.setWhScale(size);
        }

        // The value is treated as a playback speed and applied to both the menu and the player.
        @Override
        public void onOffset(float size) {
            reportEventFromPlayer(player, currentItem, "0b");
            rightMenuView.setPlaySpeed(size);
            player.setSpeed(size);
        }

        // Takes a 0–100 percent and scales it to the 0–255 range that setBrightness expects. For
        // example, 50 becomes 127.5, which setBrightness turns into a window brightness of about
        // 0.5.
        @Override
        public void onScale(float progress) {
            DebugLog.logDebugTagged("test", "progress: " + progress);
            setBrightness(255 * progress / 100);
            DebugLog.logDebugTagged("test", "progress*255/100: " + 255f * progress / 100);
            DebugLog.logDebugTagged("test", "newBrightnessProgress: " + PlayerUtils.getActivity(context2).getWindow().getAttributes().screenBrightness);
            rightMenuView.setBrightness(progress);
            changeBrightnessProgress.setProgress((int) progress);
        }

        // Turns a percent into a share of the player's maximum volume, truncated to an int. For
        // example, with a maximum of 15, a value of 50 gives 7.5 and sets volume 7.
        @Override
        public void onRotate(float progress) {
            DebugLog.logDebugTagged("test", "progress: " + progress + "  progress*20/3: " + 20 * progress / 3);
            float newVolume = player.getMaxVolume() * progress / 100;
            DebugLog.logDebugTagged("test", "newVolume: " + newVolume);
            player.setVolume((int) newVolume);
            rightMenuView.setVolume((int) progress);
        }

        @Override
        public void onStop() {

        }

        @Override
        public void onReset() {

        }

        // The tapped view must be an ImageView, because the menu toggles it as the collect button.
        @Override
        public void onView(View view) {
            reportEventFromPlayer(player, currentItem, "08");
            rightMenuView.toggleCollect((ImageView) view);
        }
    };

    /**
     * Shows the loading state first. The program details requested here come back through
     * programInfoCallback.
     */
    private void getProgramInfo() {
        showLoading(true);
        PlaybackHelper.getInstance().subscribeProgramInfo(programInfoCallback, contentId);
    }

    /**
     * Keeps only one controller active in PlayerManager. The previous one is reset to its idle
     * controls before this one replaces it, and only then is the item list requested.
     */
    private void getProgramItems() {
        DebugLog.logDebugTagged("test", "getVideoPlayerController: " + PlayerManager.getInstance().getTxController());
        if (PlayerManager.getInstance().getTxController() != null) {
            PlayerManager.getInstance().getTxController().resetControls();
        }
        DebugLog.logDebugTagged("test", "this: " + this);
        PlayerManager.getInstance().setTxController(this);
        PlaybackHelper.getInstance().subscribeProgramItem(programInfoCallback, contentId);
    }

    /**
     * Reads the system brightness setting, which is on the 0–255 scale. If the read fails, the
     * error is logged and 0 is returned.
     */
    private int getScreenBrightness() {
        int value = 0;
        ContentResolver cr = context2.getContentResolver();
        try {
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return value;
    }

    /**
     * Computes the screenshot preview position relative to the video centre, using the left edge
     * of the centre-right column and the top of its parent. Example: width 1920, height 1080,
     * column left 1800, parent top 0 and screenshot height 200 give x = 960 - 120 - 50 - 120 = 670
     * and y = 540 - 0 - 100 = 440, returned as 670, -440.
     */
    private IntPair getShowPoint() {
        IntPair points = new IntPair();
        int parentBtn_X = 0;
        int parentBtn_Y = 0;
        parentBtn_X = mLLCenterRight.getLeft();
        // If the column has no View parent, the Y offset stays 0.
        if (mLLCenterRight.getParent() instanceof View) {
            parentBtn_Y = ((View) mLLCenterRight.getParent()).getTop();
        }
        DebugLog.logDebugTagged("test", "parentBtn_X: " + parentBtn_X + "  parentBtn_Y: " + parentBtn_Y);
        int video_width = player.getTextureView().getWidth();
        int video_height = player.getTextureView().getHeight();
        DebugLog.logDebugTagged("test", "video_width: " + video_width + "  video_height: " + video_height);

        int show_pointX = (video_width / 2) - (video_width - parentBtn_X) - 50 - video_width / 16;
        int show_pointY = (video_height / 2) - parentBtn_Y - mScreenshots.getHeight() / 2;
        DebugLog.logDebugTagged("test", "mScreenshots: " + mScreenshots.getHeight() / 2);
        DebugLog.logDebugTagged("test", "show_point:( " + show_pointX + "," + show_pointY + " )");
        points.setFirst(show_pointX);
        points.setSecond(show_pointY * -1);
        return points;
    }

    /**
     * Sets the clarity label for keys "0" through "5". Null, empty or any other key leaves the
     * label as it was.
     */
    private void setBitrateText(String indexString) {
        if (TextUtils.isEmpty(indexString)) {
            return;
        }
        if (indexString.equals("0")) {
            fullScreenClarity.setText(getResources().getString(StringRes.resolution0));
        } else if (indexString.equals("1")) {
            fullScreenClarity.setText(getResources().getString(StringRes.resolution1));
        } else if (indexString.equals("2")) {
            fullScreenClarity.setText(getResources().getString(StringRes.resolution2));
        } else if (indexString.equals("3")) {
            fullScreenClarity.setText(getResources().getString(StringRes.resolution3));
        } else if (indexString.equals("4")) {
            fullScreenClarity.setText(getResources().getString(StringRes.resolution4));
        } else if (indexString.equals("5")) {
            fullScreenClarity.setText(getResources().getString(StringRes.resolution5));
        }
    }

    /**
     * Takes a 0–255 value and stores it times 1/255 as the window brightness, which Android reads
     * on a 0 to 1 scale. For example, 255 gives 1.0 and 127.5 gives about 0.5.
     */
    private void setBrightness(float brightness) {
        WindowManager.LayoutParams lp = PlayerUtils.getActivity(context2).getWindow().getAttributes();
        lp.screenBrightness = Float.valueOf(brightness) * 0.003921569F;
        PlayerUtils.getActivity(context2).getWindow().setAttributes(lp);
        DebugLog.logDebugTagged("test", "brightness:   lp.screenBrightness: " + lp.screenBrightness);
    }

    /**
     * The lock icon is animated and shown or hidden only in full screen, but the flag is updated
     * in every mode. Showing it starts the auto-hide timer unless the player is paused or able to
     * resume.
     */
    private void setLockVisible(boolean lockVisible) {
        if (player.isFullScreen()) {
            mLock.setAnimation(lockVisible ? PlayerAnimations.lockIn() : PlayerAnimations.lockOut());
            mLock.setVisibility(lockVisible ? VISIBLE : INVISIBLE);
        }
        this.lockVisible = lockVisible;
        if (lockVisible) {
            if (!player.isPaused() && !player.canResume()) {
                startLockTimer();
            }
        }
    }

    /**
     * The top bar is left as it is while the player is in error. In full screen the bars and
     * centre-right column animate; otherwise the small-screen left and right groups switch
     * instead.
     */
    private void setTopBottomVisible(boolean visible) {
        {
            DebugLog.logDebugTagged("test","setTopBottomVisible: "+visible);
            if (!player.isError()){
                topLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (player.isFullScreen()) {
                bottomLayout.setAnimation(visible ? PlayerAnimations.bottomIn() : PlayerAnimations.bottomOut());
                mLLCenterRight.setAnimation(visible ? PlayerAnimations.centerRightIn() : PlayerAnimations.centerRightOut());
                topLayout.setAnimation(visible ? PlayerAnimations.topIn() : PlayerAnimations.topOut());
                fullScreenBottom.setVisibility(visible ? View.VISIBLE : GONE);
                mLLCenterRight.setVisibility(visible ? VISIBLE : INVISIBLE);
            } else {
                bottomLeftLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                bottomRightLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            topBottomVisible = visible;
            // Showing the bars starts the eight-second hide timer, except while paused, so that
            // paused controls stay on screen.
            if (visible) {
                if (!player.isPaused() && !player.canResume()) {
                    startHideTimer();
                }
            }
        }

    }

    /**
     * Shows the formatted visitor count only when isVisit is true; otherwise the count view is
     * removed from the layout.
     */
    public void setViewNumber(String visitors, boolean isVisit) {
        if (isVisit) {
            mViewNumber.setText(context2.getString(StringRes.mic_play_count, visitors));
            mViewNumber.setVisibility(VISIBLE);
        } else {
            mViewNumber.setVisibility(GONE);
        }


    }

    /**
     * Must be called before the start button is tapped, because onClick reads all three values.
     */
    public void setContentInfo(String contentId, String contentType, int sourceIndex) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.sourceIndex = sourceIndex;
    }


    public void setRightMenuContent(String contentID, String strIsContinue) {
        DebugLog.logDebugTagged("test", "contentID: " + contentID + " strIsContinue: " + strIsContinue);
        // Skips the update while there is no menu view.
        if (rightMenuView != null) {
            rightMenuView.onLikeCountChanged(contentID, strIsContinue);
        }
    }

    /**
     * Accepts playing without Wi-Fi. The flag stops later prompts and receiver registration in
     * checkWifiAndRegister; the prompt is then hidden and the resume is reported.
     */
    public void continuePlay() {
        continuePlayed = true;
        mLLWifiRemind.setVisibility(GONE);
        player.resume();
        reportResume();
    }

    /**
     * Always shares the screenshot, never the GIF, to the WEIXIN_CIRCLE platform. The outcome
     * arrives in shareListener.
     */
    public void shareWechatCircle() {
        UMEmoji wechatCircleImg = new UMEmoji(context2.getApplicationContext(), new File(screenshotPath));
        ShareAction shareAction = new ShareAction((Activity) context2).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia((UMImage) wechatCircleImg).setCallback(shareListener);
        shareAction.share();
    }

    /**
     * Picks the GIF or the screenshot file according to shareType, and attaches the launcher icon
     * as the thumbnail.
     */
    public void ShaeWechat() {
        File file = null;
        if (shareType == 0) {
            file = new File(gifPath);
        } else if (shareType == 1) {
            file = new File(screenshotPath);
        }
        UMEmoji wechatShareImg = new UMEmoji(context2.getApplicationContext(), file);
        UMImage thumb = new UMImage(context2, R.drawable.ic_launcher);
        wechatShareImg.setThumb(thumb);
        new ShareAction((Activity) context2).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(wechatShareImg).setCallback(shareListener).share();
    }


    /**
     * Shares nothing when shareType is neither 0 nor 1, because no file is chosen in that case.
     */
    public void ShaerQQ() {
        UMImage imageqq = null;
        File file = null;
        if (shareType == 0) {
            file = new File(gifPath);
        } else if (shareType == 1) {
            file = new File(screenshotPath);
        }
        if (file != null) {
            imageqq = new UMImage(context2.getApplicationContext(), file);
            ShareAction shareAction = new ShareAction((Activity) context2).setPlatform(SHARE_MEDIA.QQ).withMedia(imageqq).setCallback(shareListener);
            shareAction.share();
        }
    }

    /**
     * Behaves like a cancelled share: the frames are cleared, the panel closes and playback is
     * restored.
     */
    public void GifRecordCancel() {
        finishShare(false, true);
    }

    /**
     * When back is true, it clears the recorder's frames, hides the end panel and restores
     * playback through applySavedSeek. When back is false, nothing changes on screen.
     */
    public final void finishShare(boolean success, boolean back) {
        if (back) {
            if (gifRecorder != null) {
                gifRecorder.clearBuffer();
            }
            mGifRecordEndMain.setVisibility(GONE);
            applySavedSeek();
        }
    }

    /**
     * Marks the share as a screenshot, sets full-screen window flags and grabs the current frame.
     * On success it opens a preview dialog at getShowPoint with a thumbnail one ninth of the
     * screen height and one tenth of its width.
     */
    public void shareScreenshots() {
        shareType = 1;
        PlayerUtils.setFullScreen(true, context2);
        takeScreenshot(player.getTextureView(),new TextActionCallback(){
            @Override
            public void onConfirm(String path) {
                screenshotPath = path;
                DebugLog.logDebugTagged("test", "截图成功,已保存至 " + path);
                screenshotHelper = ScreenshotDialogBuilder.create((Activity) context2,
                        ((FragmentActivity) context2).getSupportFragmentManager(),
                        BitmapUtil.decodeThumbnail(path, BaseApplication.getScreenHeight() / 9, BaseApplication.getScreenWidth() / 10), true,
                        getShowPoint(),
                        new ScreenshotHelper.OnCancelListener() {
                            @Override
                            public void onCancel() {
                                // Cancelling the preview undoes the full-screen window flags set
                                // at the start of this method.
                                PlayerUtils.hideActionBar(context2);
                                PlayerUtils.setFullScreen(false, context2);
                            }
                        }, new RefreshCallback() {
                            @Override
                            public void onRefresh() {
                                // Refreshing pauses playback, opens the share panel with the saved
                                // image and the circle button, and closes the preview.
                                player.pause();
                                mGifBrowseImg.setImageURI(Uri.fromFile(new File(path)));
                                mGifRecordEndMain.setVisibility(VISIBLE);
                                mShareWechatCircle.setVisibility(VISIBLE);
                                screenshotHelper.close();
                            }
                        }
                );

            }
            @Override
            public void onCancel() {
                ToastUtil.showIconToast("截图失败了( \u02c7\u02cd\u02c7 )");
            }
        });

    }

    /**
     * Writes the texture view's current frame as a PNG named after the current time, in
     * yyyyMMddHHmmss form, into a folder on external storage. It then reports the path through
     * onConfirm; only a FileNotFoundException sends onCancel.
     */
    public void takeScreenshot(android.view.TextureView textureView,TextActionCallback textActionCallback) {
        reportEventFromPlayer(player, currentItem, "11");
        File file = createFile(Environment.getExternalStorageDirectory().toString() + "/GoodoShot/",
                new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + ".png");
        Bitmap bitmap = textureView.
                getBitmap();
        if (bitmap == null) {
            DebugLog.logDebugTagged("test", "bitmap is null");
        }
        try {
            BitmapUtil.compressAndWrite(bitmap, new FileOutputStream(file));
            textActionCallback.onConfirm(file.getPath());
        } catch (FileNotFoundException e) {
            DebugLog.logDebugTagged("test", "FileNotFoundException");
            Logger2.logError(e);
            textActionCallback.onCancel();
        }
    }

    /**
     * Returns -1 for null or non-numeric text, since Integer.parseInt throws NumberFormatException
     * for both. For example, "3" gives 3.
     */
    public int parseIntOrDefault(String str) {
        int prefer = -1;
        try {
            prefer = Integer.parseInt(str);
        } catch (NumberFormatException e) {
        }
        return prefer;
    }

    /**
     * Mode 11 is the full-screen layout, as its log line shows: title, lock, full-screen bar, side
     * column, back button and menu appear, and the lock help may show. Mode 10 restores the small
     * layout with the list title, mode 12 only shows the back button and menu, and any other value
     * changes nothing.
     */
    @Override
    public void onPlayModeChanged(int playMode) {
        switch (playMode) {
            case 11:
                titleText.setVisibility(VISIBLE);
                mLock.setVisibility(VISIBLE);
                fullScreenBottom.setVisibility(VISIBLE);
                mLLCenterRight.setVisibility(VISIBLE);
                backButton.setVisibility(VISIBLE);
                rightMenuView.setVisibility(VISIBLE);
                bottomLeftLayout.setVisibility(GONE);
                bottomRightLayout.setVisibility(GONE);
                mListTitle.setVisibility(GONE);
                showLockHelp();
                DebugLog.logDebugTagged("test", "MODE_FULL_SCREEN");
                break;
            case 10:
                backButton.setVisibility(GONE);
                rightMenuView.setVisibility(GONE);
                fullScreenBottom.setVisibility(GONE);
                mLLCenterRight.setVisibility(GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                bottomLeftLayout.setVisibility(View.VISIBLE);
                bottomRightLayout.setVisibility(View.VISIBLE);
                mLock.setVisibility(GONE);
                mRlHelpLock.setVisibility(GONE);
                titleText.setVisibility(GONE);
                mListTitle.setVisibility(VISIBLE);
                break;
            case 12:
                backButton.setVisibility(VISIBLE);
                rightMenuView.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Sends action "05" at the given position rather than the player's current one, because the
     * seek may not have landed yet.
     */
    public final void reportSeekPosition(long position) {
        reportEventAtPosition(player, currentItem, "05", position);
    }

    /**
     * newPosition is a percent of the duration. For example, 25 of 200000 ms shows 50000 ms in the
     * overlay and in both position labels, and moves the seek bar to 25.
     */
    @Override
    public void onSeekProgress(long duration, int newPosition) {
        changePositionLayout.setVisibility(VISIBLE);
        long newPositionProgress = (long) (newPosition * duration / 100f);
        changePositionCurrent.setText(PlayerUtils.formatTime(newPositionProgress));
        changePositionProgress.setProgress(newPosition);
        seekBar.setProgress(newPosition);
        positionText.setText(PlayerUtils.formatTime(newPositionProgress));
        fullScreenPosition.setText(PlayerUtils.formatTime(newPositionProgress));
    }

    /**
     * Builds one play event from the item's source key, id and code, the program id (empty when no
     * program is loaded), the action code, and the position and duration as strings. Nothing is
     * sent when data is null or the statistics manager is missing.
     */
    public final void reportEvent(BeanProgramItem data, String action, long position, long duration) {
        if (data != null) {
            String sourcekey = data.sourceKey;
            String programId = "";
            if (currentProgram != null) {
                programId = currentProgram.programId;
            }
            PlayEventInfo recordInfo = new PlayEventInfo(sourcekey, data.itemId, data.getItemCode(), programId, action, String.valueOf(position), "01", String.valueOf(duration));
            if (statisticsManager != null) {
                statisticsManager.restoreVodRecord(recordInfo);
            }
        }
    }

    /**
     * Uses the controller's live position and duration, and skips the event when there is no
     * controller.
     */
    public final void reportEventFromPlayer(VideoPlayerControl controller, BeanProgramItem data, String action) {
        if (controller != null) {
            reportEvent(data, action, controller.getCurrentPosition(), controller.getDuration());
        }
    }

    /**
     * Unlike reportEventFromPlayer, this also checks data before calling reportEvent.
     */
    public final void reportEventAtPosition(VideoPlayerControl controller, BeanProgramItem data, String action, long position) {
        if (data != null && controller != null) {
            reportEvent(data, action, position, controller.getDuration());
        }
    }

    /**
     * Asks for a playable URL for the given source key and candidate URL. An empty answer means
     * refusal: the error code and a URL-safe Base64 JSON auth message are read from args, the
     * message is shown in place of the start button, and for four listed codes a dialog also
     * appears. A non-empty URL restarts the player.
     */
    public final void fetchAuthorizedUrl(String sourcekey, String type) {
        PlaybackHelper.getInstance().authorizeProgramItem(context2, new WebEventListener() {
            @Override
            public void onEvent(String url, Bundle args) {
                DebugLog.logDebugTagged("test", "url: " + url);
                Runnable btn1Listener = null;
                Runnable btn2Listener = null;
                if (TextUtils.isEmpty(url)) {
                    DebugLog.logDebugTagged("test", "鉴权失败");
                    String errorCode = args.getString("originalErrorCode");
                    Logger2.forTag("TxVideoPlayerController").info("getDataSuccess: errorCode = " + errorCode);
                    String authMessageStr = args.getString("auth_message");
                    Logger2.forTag("TxVideoPlayerController").info("getDataSuccess: auth_message = " + authMessageStr);
                    AuthMessage authMessage = null;
                    if (!TextUtils.isEmpty(authMessageStr)) {
                        try {
                            // Decoding or parsing failures are logged and leave authMessage null,
                            // so the generic drm_other string is shown instead.
                            String decodeJson = new String(Base64.decode(authMessageStr, Base64.URL_SAFE));
                            authMessage = new Moshi.Builder().build().adapter(AuthMessage.class).fromJson(decodeJson);
                            Logger2.forTag("TxVideoPlayerController").info("getDataSuccess: authMessage = " + authMessage);
                        } catch (IllegalArgumentException e) {
                            Logger2.forTag("TxVideoPlayerController").error(e, "Decode authMessage failed");
                        } catch (IOException e) {
                            Logger2.forTag("TxVideoPlayerController").error(e, "Parse authMessage failed");
                        }
                    }
                    String mesage = null;
                    if (authMessage != null) {
                        mesage = authMessage.errorCodeMessage;
                    } else {
                        mesage = getContext().getString(R.string.drm_other);
                    }
                    // Each listed code pairs login with an action for the second button. That
                    // action is empty for three codes, and for 0702 it repeats this same request.
                    if ("0671".equals(errorCode)) {
                        btn1Listener = () -> openLoginActivity();
                        btn2Listener = () -> {
                        };
                    } else if ("0662".equals(errorCode)) {
                        btn1Listener = () -> openLoginActivity();
                        btn2Listener = () -> {
                        };
                    } else if ("0702".equals(errorCode)) {
                        btn1Listener = () -> openLoginActivity();
                        btn2Listener = () -> fetchAuthorizedUrl(sourcekey, type);
                    } else if ("9982".equals(errorCode)) {
                        btn1Listener = () -> openLoginActivity();
                        btn2Listener = () -> {
                        };
                    }
                    // A dialog needs both actions, so codes that are not listed get only the
                    // inline message.
                    if (btn1Listener != null && btn2Listener != null) {
                        CustomAlertDialog authDialog = new CustomAlertDialog(getContext(), R.style.MyDialog, mesage);
                        Runnable confirmAction = btn1Listener;
                        Runnable cancelAction = btn2Listener;
                        authDialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
                            @Override
                            public void onConfirm() {
                                authDialog.dismiss();
                                confirmAction.run();
                            }

                            @Override
                            public void onCancel2() {
                                authDialog.dismiss();
                                cancelAction.run();
                            }
                        });
                        authDialog.show();
                    }

                    showLoading(false);
                    mAuthMessage.setVisibility(VISIBLE);
                    centerStartImage.setVisibility(GONE);
                    mAuthMessage.setText(mesage);
                } else {
                    // The position is read before release so the new source starts from the same
                    // point. This is how a bitrate change continues playback rather than starting
                    // over.
                    long currentPos = player.getCurrentPosition();
                    player.release();
                    player.setDataSource(url, null, currentProgram);
                    player.start(currentPos);
                    reportPlay();
                    // The recorder is bound to this player's texture view only once, on the first
                    // granted URL.
                    if (gifRecorder == null) {
                        gifRecorder = new GifRecorder();
                        gifRecorder.bindView(mVptRecordGif, player.getTextureView(), gifRecordListener);
                        gifRecorder.setClearOnFinish(false);
                    }
                }
            }
        }, sourcekey, type);
    }

    /** The player's buffering progress, shown as the seek bar's secondary progress. */
    @Override
    public void onBufferChanged(int progress) {
        seekBar.setSecondaryProgress(progress);
    }

    /**
     * Converts the position to a seek-bar percent. For example, 30000 ms of 120000 ms gives 25,
     * while the buffer percentage fills the secondary progress.
     */
    @Override
    public void updateProgress() {
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        int bufferPercentage = player.getBufferPercentage();
        seekBar.setSecondaryProgress(bufferPercentage);
        int progress = (int) (100f * position / duration);
        seekBar.setProgress(progress);
        positionText.setText(PlayerUtils.formatTime(position));
        fullScreenPosition.setText(PlayerUtils.formatTime(position));
        durationText.setText(PlayerUtils.formatTime(duration));
        fullScreenDuration.setText(PlayerUtils.formatTime(duration));
    }

    /**
     * States 3 and 5 restart both hide timers; states 4 and 6 cancel only the bar timer. States -1
     * and 7 call cancelTimers and hide the bars and lock before showing the replay panel, and
     * state 7 also leaves full screen.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        DebugLog.logDebugTagged("test", "playState: " + playState);
        DebugLog.logDebugTagged("test", "dur: " + player.getDuration());
        switch (playState) {
            case 0: // 空闲
                titleText.setVisibility(GONE);
                break;
            case 1: // 准备中
                posterImage.setVisibility(GONE);
                loadingLayout.setVisibility(VISIBLE);
                loadText.setText("正在准备...");
                completedOrErrorLayout.setVisibility(GONE);
                topLayout.setVisibility(GONE);
                titleText.setVisibility(VISIBLE);
                bottomLayout.setVisibility(GONE);
                bottomLeftLayout.setVisibility(GONE);
                bottomRightLayout.setVisibility(GONE);
                fullScreenBottom.setVisibility(GONE);
                mNotNetwork.setVisibility(GONE);
                mLLCenterRight.setVisibility(GONE);
                centerStartImage.setVisibility(GONE);
                mLength.setVisibility(GONE);
                mViewNumber.setVisibility(GONE);
                mListTitle.setVisibility(GONE);
                break;
            case 2: // 准备完成
                // Progress polling starts as soon as preparation is done, before playback is
                // reported.
                startProgressTimer();
                break;
            case 3: // 播放中
                loadingLayout.setVisibility(GONE);
                restartOrPause.setImageResource(DrawableIds.icon_suspend);
                fullScreenPlayPause.setImageResource(DrawableIds.icon_suspend);
                startHideTimer();
                startLockTimer();
                // Runs each time playback enters the playing state; wifiReceiverRegistered keeps
                // the receiver from being registered twice.
                checkWifiAndRegister();
                syncRightMenuState();
                break;
            case 4: // 暂停
                loadingLayout.setVisibility(GONE);
                restartOrPause.setImageResource(DrawableIds.icon_play2);
                fullScreenPlayPause.setImageResource(DrawableIds.icon_play2);
                cancelHideTimer();
                break;
            case 5: // 缓冲中（播放）
                loadingLayout.setVisibility(View.VISIBLE);
                restartOrPause.setImageResource(DrawableIds.icon_suspend);
                fullScreenPlayPause.setImageResource(DrawableIds.icon_suspend);
                loadText.setText("正在缓冲...");
                mListTitle.setVisibility(GONE);
                startHideTimer();
                startLockTimer();
                break;
            case 6: // 缓冲中（暂停）
                DebugLog.logDebugTagged("test", "mobileConn: " + AppState.isNetworkConnected());
                loadingLayout.setVisibility(View.VISIBLE);
                restartOrPause.setImageResource(DrawableIds.icon_play2);
                fullScreenPlayPause.setImageResource(DrawableIds.icon_play2);
                loadText.setText("正在缓冲...");
                cancelHideTimer();
                break;
            case -1: // 出错
                cancelTimers();
                setTopBottomVisible(false);
                setLockVisible(false);
                // The top bar is shown again after setTopBottomVisible(false) hid it just above.
                topLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(GONE);
                completedOrErrorLayout.setVisibility(View.VISIBLE);
                mReplayOrError.setText(StringRes.replay_error);
                break;
            case 7: // 播放完成
                cancelTimers();
                setTopBottomVisible(false);
                setLockVisible(false);
                posterImage.setVisibility(View.VISIBLE);
                completedOrErrorLayout.setVisibility(View.VISIBLE);
                mReplayOrError.setText(StringRes.replay);
                if (player.isFullScreen()) {
                    player.exitFullScreen();
                }
                break;
        }
    }

    /**
     * Ends the seek overlay that onSeekProgress showed.
     */
    @Override
    public void onSeekGestureEnd() {
        changePositionLayout.setVisibility(GONE);
    }
    /**
     * Mirrors a brightness gesture value into the menu and the brightness overlay;
     * onBrightnessGestureEnd hides that overlay.
     */
    @Override
    public void onBrightnessChanged(int newBrightnessProgress) {
        DebugLog.logDebugTagged("test", "newBrightnessProgress: " + newBrightnessProgress);
        rightMenuView.setBrightness(newBrightnessProgress);
        changeBrightnessLayout.setVisibility(View.VISIBLE);
        changeBrightnessProgress.setProgress(newBrightnessProgress);
    }

    @Override
    public void onVolumeGestureEnd() {
        changeVolumeLayout.setVisibility(GONE);
    }

    /**
     * Mirrors a volume gesture value into the menu and the volume overlay; onVolumeGestureEnd
     * hides that overlay.
     */
    @Override
    public void onVolumeChanged(int newVolumeProgress) {
        DebugLog.logDebugTagged("test", "newVolumeProgress: " + newVolumeProgress);
        rightMenuView.setVolume(newVolumeProgress);
        changeVolumeLayout.setVisibility(View.VISIBLE);
        changeVolumeProgress.setProgress(newVolumeProgress);
    }

    @Override
    public void onBrightnessGestureEnd() {
        changeBrightnessLayout.setVisibility(GONE);
    }

    /**
     * Returns the controller to its idle look: timers stopped, progress cleared, bars and menu
     * hidden, length and view count shown. The network receiver is unregistered only if this
     * controller registered it.
     */
    @Override
    public void hideControls() {
        topBottomVisible = false;
        cancelTimers();
        cancelHideTimer();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        bottomLayout.setVisibility(View.GONE);
        bottomLeftLayout.setVisibility(GONE);
        bottomRightLayout.setVisibility(GONE);
        fullScreenBottom.setVisibility(GONE);
        mLLCenterRight.setVisibility(GONE);
        mLLWifiRemind.setVisibility(GONE);
        fullScreenButton.setImageResource(DrawableIds.large_window);
        mLength.setVisibility(VISIBLE);
        mViewNumber.setVisibility(VISIBLE);
        showLoading(false);
        backButton.setVisibility(GONE);
        rightMenuView.setVisibility(GONE);
        completedOrErrorLayout.setVisibility(GONE);
        if (wifiReceiverRegistered) {
            context2.unregisterReceiver(networkReceiver);
            wifiReceiverRegistered = false;
        }
    }

    /**
     * Passing true hides the start button, poster and list views behind the loading text. Passing
     * false restores them and also hides and clears the auth message that fetchAuthorizedUrl may
     * have shown.
     */
    public void showLoading(boolean show) {
        if (show) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadText.setVisibility(View.VISIBLE);
            loadText.setText("正在准备...");
            centerStartImage.setVisibility(GONE);
            posterImage.setVisibility(GONE);
            mListTitle.setVisibility(GONE);
            mListBottom.setVisibility(GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            loadText.setVisibility(VISIBLE);
            centerStartImage.setVisibility(View.VISIBLE);
            posterImage.setVisibility(View.VISIBLE);
            mListTitle.setVisibility(VISIBLE);
            titleText.setVisibility(GONE);
            mListBottom.setVisibility(View.VISIBLE);

            mAuthMessage.setVisibility(GONE);
            mAuthMessage.setText("");
        }
    }

    public final void cancelHideTimer() {
        if (topBottomHideTimer != null) {
            topBottomHideTimer.cancel();
        }
    }

    /**
     * Cancels and then restarts the single eight-second countdown. The tick interval equals the
     * length, so only onFinish does anything.
     */
    public final void startHideTimer() {
        cancelHideTimer();
        if (topBottomHideTimer == null) {
            topBottomHideTimer = new CountDownTimer(8000L, 8000L) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    setTopBottomVisible(false);
                }
            };
        }
        topBottomHideTimer.start();
    }

    public final void cancelLockTimer() {
        if (lockHideTimer != null) {
            lockHideTimer.cancel();
        }
    }

    /**
     * Works like startHideTimer, but its finish hides the lock icon instead of the bars.
     */
    public final void startLockTimer() {
        cancelLockTimer();
        if (lockHideTimer == null) {
            lockHideTimer = new CountDownTimer(8000L, 8000L) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    setLockVisible(false);
                }
            };
        }
        lockHideTimer.start();
    }

    /**
     * Routes every click. The start button starts both fetches only when connected, but reports
     * the recommend card either way. Both play/pause buttons pause when playing or pausable and
     * otherwise resume. The clarity button hides the bars and lock, then opens the quality dialog.
     */
    @Override
    public void onClick(View v) {
        if (v == centerStartImage) {
            if (NetworkStatusUtils.isNetworkConnected(context2)) {
                getProgramItems();
                getProgramInfo();
                PlayerManager.getInstance().setPlayerType(sourceIndex);
            }
            statisticsManager.sendRecommendCard(contentId, contentType);
        } else if (v == backButton) {
            DebugLog.logDebugTagged("test", "mBack");
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else if (player.isTinyWindow()) {
                player.exitTinyWindow();
            }
        } else if (v == restartOrPause) {
            if (player.isPlaying() || player.canPause()) {
                player.pause();
                reportPause();
            } else if (player.isPaused() || player.canResume()) {
                player.resume();
                reportResume();
            }
        } else if (v == fullScreenPlayPause) {
            if (player.isPlaying() || player.canPause()) {
                player.pause();
                reportPause();
            } else if (player.isPaused() || player.canResume()) {
                player.resume();
                reportResume();
            }
        } else if (v == fullScreenButton) {
            // Full screen is entered only from the normal or tiny-window mode.
            if (player.isNormal() || player.isTinyWindow()) {
                player.enterFullScreen();
            }
        } else if (v == fullScreenClarity) {
            setTopBottomVisible(false);
            setLockVisible(false);
            showMoreDialog();
        } else if (v == this) {
            // A tap on the controller counts only while playing or paused, or when the player can
            // pause or resume. The bars toggle unless the screen is locked, and the lock icon
            // always toggles.
            if (player.isPlaying() || player.isPaused() || player.canPause() || player.canResume()) {
                if (!locked) {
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

    /**
     * Previews the time for the dragged percent without seeking. For example, 50 of 600000 ms
     * shows 300000 ms. A user drag calls cancelTimers so the bars stay up during the drag.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser){
            cancelTimers();
        }
        long duration = player.getDuration();
        long newPosition = (long) (duration * progress / 100f);
        positionText.setText(PlayerUtils.formatTime(newPosition));
        fullScreenPosition.setText(PlayerUtils.formatTime(newPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Resumes a paused player first, then seeks to the dropped percent and reports it. Finally it
     * restarts progress polling and both hide timers.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player.canResume() || player.isPaused()) {
            player.resume();
        }
        long duration = player.getDuration();
        long newPosition = (long) (duration * seekBar.getProgress() / 100f);
        player.seekTo(newPosition);
        reportSeekPosition(newPosition);
        startProgressTimer();
        startHideTimer();
        startLockTimer();
    }

    /**
     * Called on the previously active controller by getProgramItems. It hides the same views as
     * hideControls and also the no-network view, but leaves timers, progress and the receiver
     * untouched.
     */
    public void resetControls() {
        bottomLayout.setVisibility(View.GONE);
        bottomLeftLayout.setVisibility(GONE);
        bottomRightLayout.setVisibility(GONE);
        fullScreenBottom.setVisibility(GONE);
        mLLCenterRight.setVisibility(GONE);
        mLLWifiRemind.setVisibility(GONE);
        fullScreenButton.setImageResource(DrawableIds.large_window);
        mLength.setVisibility(VISIBLE);
        mViewNumber.setVisibility(VISIBLE);
        showLoading(false);
        backButton.setVisibility(GONE);
        rightMenuView.setVisibility(GONE);
        completedOrErrorLayout.setVisibility(GONE);
        mNotNetwork.setVisibility(GONE);
    }

    /**
     * Inflates the layout into this view and looks up the widgets it drives. All click targets
     * route to onClick, and the menu's share, like and dislike callbacks only report events.
     */
    public final void initViews() {
        LayoutInflater.from(context2).inflate(R.layout.tx_video_palyer_controller_rec, this, true);
        ButterKnife.bind(this);
        centerStartImage = (ImageView) findViewById(ViewIds.center_start);
        posterImage = (ImageView) findViewById(ViewIds.image);
        topLayout = (LinearLayout) findViewById(ViewIds.top);
        backButton = (ImageView) findViewById(ViewIds.back);
        rightMenuView = (RightMenuView) findViewById(ViewIds.menuview);
        titleText = (TextView) findViewById(ViewIds.title);
        bottomLayout = (LinearLayout) findViewById(ViewIds.bottom);
        bottomLeftLayout = (LinearLayout) findViewById(ViewIds.bottom_left);
        bottomRightLayout = (LinearLayout) findViewById(ViewIds.bottom_right);
        restartOrPause = (ImageView) findViewById(ViewIds.restart_or_pause);
        positionText = (TextView) findViewById(ViewIds.position);
        durationText = (TextView) findViewById(ViewIds.duration);
        seekBar = (SeekBar) findViewById(ViewIds.seek);
        fullScreenButton = (ImageView) findViewById(ViewIds.full_screen);
        fullScreenBottom = (LinearLayout) findViewById(ViewIds.fullscreen_bottom);
        fullScreenPlayPause = (ImageView) findViewById(ViewIds.full_screen_restart_or_pause);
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
        completedOrErrorLayout = (LinearLayout) findViewById(ViewIds.completed_or_error);
        centerStartImage.setOnClickListener(this);
        backButton.setOnClickListener(this);
        restartOrPause.setOnClickListener(this);
        fullScreenPlayPause.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        fullScreenClarity.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        this.setOnClickListener(this);
        rightMenuView.setActionCollectionCallback(rightMenuListener = new RightMenuView.ActionCallback() {
            @Override
            public void onShare() {
                reportEventFromPlayer(player, currentItem, "0e");
            }

            @Override
            public void onLike3() {
                reportEventFromPlayer(player, currentItem, "09");
            }

            @Override
            public void onDislike() {
                reportEventFromPlayer(player, currentItem, "0d");
            }


        });
        // The statistics manager is switched to business 2 here, before any event can be reported.
        statisticsManager = CollectionManager.obtain(getContext());
        statisticsManager.switchBusiness(2);
    }

    /**
     * When the window has no brightness override (-1), it applies the system value (0–255) and
     * shows it as a percent; for example, 128 shows about 50.2. Otherwise the window value (0–1)
     * times 100 is shown. Volume is shown as a percent of the maximum, and speed is reset to 1 in
     * the menu only.
     */
    public final void syncRightMenuState() {
        rightMenuView.setWhScale(whScale);
        DebugLog.logDebugTagged("test", "getScreenBrightness(): " + getScreenBrightness());
        if (PlayerUtils.getActivity(context2).getWindow().getAttributes().screenBrightness == -1) {
            float screenBrightness = getScreenBrightness();
            setBrightness(screenBrightness);
            rightMenuView.setBrightness(screenBrightness * 100f / 255);
            DebugLog.logDebugTagged("test", "screenBrightness*100f/255: " + screenBrightness * 100f / 255);
        } else {
            float screenBrightness = PlayerUtils.getActivity(context2).getWindow().getAttributes().screenBrightness;
            rightMenuView.setBrightness(screenBrightness * 100f);
            DebugLog.logDebugTagged("test", "100f*screenBrightness: " + screenBrightness * 100f);
        }
        int currentVolume = (int) (player.getVolume() * 100f / player.getMaxVolume());
        DebugLog.logDebugTagged("test", "volume*20/3: " + currentVolume * 20 / 3);
        rightMenuView.setVolume(currentVolume);
        rightMenuView.setPlaySpeed(1f);
    }

    /**
     * Does nothing once the user has chosen to continue. Otherwise it prompts when not on Wi-Fi,
     * hides the prompt when on Wi-Fi, and registers the receiver once.
     */
    public final void checkWifiAndRegister() {
        if (!continuePlayed) {
            if (!AppState.isWifiConnected()) {
                DebugLog.logDebugTagged("test", "checkNetworkWifi");
                showWifiRemind();
            } else {
                mLLWifiRemind.setVisibility(GONE);
            }
            if (!wifiReceiverRegistered) {
                DebugLog.logDebugTagged("test", "hasRegisterWiFiReceiver: " + wifiReceiverRegistered);
                context2.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                wifiReceiverRegistered = true;
            }
        }
    }

    /**
     * Each of these three reporters sends one event with the player's current position and
     * duration under its own action code.
     */
    public final void reportPlay() {
        reportEventFromPlayer(player, currentItem, "01");
    }

    public final void reportPause() {
        reportEventFromPlayer(player, currentItem, "03");
    }

    public final void reportResume() {
        reportEventFromPlayer(player, currentItem, "04");
    }

    /**
     * Tags the login screen with the from extra set to player.
     */
    public final void openLoginActivity() {
        Intent intent = new Intent(getContext(), MyLoginActivity.class);
        intent.putExtra("from", "player");
        getContext().startActivity(intent);
    }

    /**
     * From idle, it chooses the current item's URL again and re-authorizes it; with no item
     * loaded, idle does nothing. After completion, it resets the saved position to 0 before
     * resuming.
     */
    public void replay() {
        if (player.isIdle()) {
            if (currentItem != null) {
                String[] bitrateUrls = currentItem.playUrlInfo.selectUrls(PlayerConfig.preferAscending, parseIntOrDefault(PlayerConfig.defaultBitrate));
                setBitrateText(currentItem.playUrlInfo.currentKey);
                String playUrl = (bitrateUrls != null) ? bitrateUrls[0] : "";
                fetchAuthorizedUrl(currentItem.sourceKey, playUrl);
            }
        } else if (player.isCompleted()) {
            PlayerUtils.savePosition(context2, currentProgram, 0);
            player.resume();
        }
    }

    public void tryRefresh() {
    }

    /**
     * Locking hides the bars, stops their timer and reports action "0c". Unlocking shows the bars
     * and restarts the lock icon timer. The player is told the new state either way.
     */
    public void toggleLockScreen() {
        locked = !locked;
        if (locked) {
            mLock.setImageResource(DrawableIds.player_lock_largewindow_2);
            setTopBottomVisible(false);
            cancelHideTimer();
            reportEventFromPlayer(player, currentItem, "0c");
        } else {
            mLock.setImageResource(DrawableIds.player_lock_largewindow);
            setTopBottomVisible(true);
            startLockTimer();
        }
        player.setLock(locked);
    }

    /**
     * Needs a loaded item. Dismissing and cancelling the dialog both undo the full-screen window
     * flags set just before it is shown.
     */
    public final void showMoreDialog() {
        if (currentItem == null) return;
        if (moreDialog == null) {
            moreDialog = new PlayerQualityDialog(context2, R.style.dialog, bitrateSelectListener);
            moreDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    PlayerUtils.hideActionBar(context2);
                    PlayerUtils.setFullScreen(false, context2);
                }
            });
            moreDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    PlayerUtils.hideActionBar(context2);
                    PlayerUtils.setFullScreen(false, context2);
                }
            });
        }
        moreDialog.setPlayUrl(currentItem.playUrlInfo);
        moreDialog.setCanceledOnTouchOutside(true);
        // The height is read before the full-screen flags apply, and it becomes the dialog's
        // height next to a fixed width of 192 dp.
        int anchorY = getHeight();
        PlayerUtils.setFullScreen(true, context2);
        moreDialog.show();
        moreDialog.setContainerSize(DensityUtils.dpToPx(context2, 192.0F),
                anchorY);
    }

    /**
     * Every selection is reported first. Choosing the current bitrate, or having no item or URL
     * info, just closes the dialog.
     */
    public ItemCallback bitrateSelectListener = new ItemCallback() {

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemIndex(int index) {
            reportEventFromPlayer(player, currentItem, "0f");
            if (currentItem == null || currentItem.playUrlInfo == null || index == parseIntOrDefault(currentItem.playUrlInfo.currentKey)) {
                if (moreDialog != null) {
                    moreDialog.dismiss();
                }
                return;
            }
            // Another index becomes the current key and updates the label; its first URL is then
            // re-authorized, which restarts playback at the same position.
            currentItem.playUrlInfo.setCurrentKey("" + index);
            setBitrateText(index + "");
            String[] bitrateUrls = currentItem.playUrlInfo.selectUrls(PlayerConfig.preferAscending, index);
            String playUrl = (bitrateUrls != null) ? bitrateUrls[0] : "";
            fetchAuthorizedUrl(currentItem.sourceKey, playUrl);
        }

        @Override
        public void onItemRemoved(int index) {
        }
    };

    @Override
    public void setLenght(String strLenght) {
        mLength.setText(strLenght);
    }

    /**
     * Setting the list title also hides and clears any auth message left from an earlier load.
     */
    public void setListTitle(String listTitle) {
        mListTitle.setText(listTitle);
        mAuthMessage.setVisibility(GONE);
        mAuthMessage.setText("");
    }

    @Override
    public void setImage(int resId) {
        posterImage.setImageResource(resId);
    }

    /**
     * Shows the prompt and pauses playback; continuePlay is the way back.
     */
    public void showWifiRemind() {
        mLLWifiRemind.setVisibility(VISIBLE);
        player.pause();
    }

    /**
     * Stays on screen until the user taps it once. The tap stores false under help_player_micro,
     * so later full-screen entries skip it.
     */
    public final void showLockHelp() {
        boolean showHelp = Prefs.getBoolean("help_player_micro", true);
        if (showHelp) {
            mRlHelpLock.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Prefs.putBoolean("help_player_micro", false);
                    mRlHelpLock.setVisibility(GONE);
                }
            });
            mRlHelpLock.setVisibility(VISIBLE);
        }
    }

    /**
     * Creates the folder, then an empty file. strFolder must end with a separator because the two
     * names are joined directly. Creation errors are logged and the File object is still returned.
     */
    public File createFile(String strFolder,
                            String file) {
        createDirectory(strFolder);
        File retFile = null;
        try {
            retFile = new File(strFolder + file);
            if (!retFile.exists()) {
                retFile.createNewFile();
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return retFile;
    }

    /**
     * mkdir creates only the last level, so the parent folder must already exist. Errors are
     * logged at debug level.
     */
    public void createDirectory(String strFolder) {
        try {
            File file = new File(strFolder);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            Logger2.forTag("error:").debug("" + e);
        }
    }

    /**
     * The cast means any VideoPlayerControl other than a NiceVideoPlayer fails here with
     * ClassCastException.
     */
    @Override
    public void setNiceVideoPlayer(VideoPlayerControl player) {
        super.setNiceVideoPlayer(player);
        this.player = (NiceVideoPlayer) player;
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    public ImageView getPosterImage() {
        return posterImage;
    }

    /**
     * Loops the recorded frames in the preview image every 120 ms, wrapping at the end of the
     * list. An empty list, or a null or recycled frame, ends the loop and blanks the image.
     */
    public final void startGifPreviewAnim() {
        if (gifRecorder != null && gifRecorder.getFrameList() != null) {
            mGifBrowseImg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (gifIndex > gifRecorder.getFrameList().size() - 1) {
                        gifIndex = 0;
                    }
                    if (gifRecorder.getFrameList() != null && gifRecorder.getFrameList().size() > 0) {
                        Bitmap bitmap = gifRecorder.getFrameList().get(gifIndex);
                        if (bitmap == null || bitmap.isRecycled()) {
                            gifIndex = 0;
                            mGifBrowseImg.setImageResource(R.color.transparent);
                            return;
                        }
                        mGifBrowseImg.setImageBitmap(bitmap);
                        gifIndex++;
                        mGifBrowseImg.postDelayed(this, 120L);
                    } else {
                        gifIndex = 0;
                        mGifBrowseImg.setImageResource(R.color.transparent);
                    }
                }
            }, 120L);
        }
    }

    /**
     * Runs later on the UI queue. After a GIF share, it seeks to the percent saved at recording
     * start and moves the seek bar there; after a screenshot share, it just resumes playback.
     */
    public final void applySavedSeek() {
        post(new Runnable() {
            @Override
            public void run() {
                if (shareType == 0) {
                    long position = (long) (player.getDuration() * pendingSeekPercent / 100f);
                    DebugLog.logDebugTagged("test", "position: " + position);
                    player.seekTo(position);
                    seekBar.setProgress(pendingSeekPercent);
                } else {
                    player.resume();
                }
            }
        });
    }
}
