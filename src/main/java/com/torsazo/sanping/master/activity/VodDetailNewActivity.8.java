package com.torsazo.sanping.master.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;
import com.dalsanex.dvt4.logic.portal.bean.BeanCommentInfo4GuangZhou;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfigV1;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.VolumeControlView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import org.json.JSONException;
import org.json.JSONObject;
import logging.core.Logger;
import vendor.app.cache.CacheManager;
import vendor.app.cache.InitListener;
import vendor.app.cache.SliceListener;
import vendor.app.cache.entry.CacheEntry;
import vendor.app.common.base.callback.ActivityCallback;
import vendor.app.common.base.utils.HandlerUtil;
import vendor.app.tv.AppColors;
import vendor.app.tv.AppDrawables;
import vendor.app.tv.AppStrings;
import vendor.app.tv.ad.AdManager;
import vendor.app.tv.comment.CommentDialog;
import vendor.app.tv.ui.RequestResponseCode;
import vendor.app.tv.ui.activity.BaseActivity;
import vendor.app.tv.ui.activity.adapter.DetailGridAdapter;
import vendor.app.tv.ui.activity.adapter.EpisodeAdapter;
import vendor.app.tv.ui.activity.presenter.AdPresenter;
import vendor.app.tv.ui.headset.HeadsetListener;
import vendor.app.tv.ui.listener.HeadsetReceiver;
import vendor.app.tv.ui.listener.PageListener;
import vendor.app.tv.ui.listener.VodDataProvider;
import vendor.app.tv.ui.model.VodDetailData;
import vendor.app.tv.ui.widget.ToastHelper;
import vendor.sdk.core.media.MediaInit;
import vendor.sdk.core.media.constant.MediaConstants;
import vendor.sdk.core.net.NetDispatcher;
import vendor.sdk.core.net.constant.NetConstants;
import vendor.sdk.core.net.request.BroadcastRequest;
import vendor.sdk.core.service.config.ConfigManager;
import vendor.sdk.core.service.module.ProgramDataLoader;
import vendor.sdk.core.service.module.account.AdController;
import vendor.sdk.core.service.module.account.SessionManager;
import vendor.sdk.core.service.module.callback.DetailViewCallback;
import vendor.sdk.core.service.module.comment.CommentPresenter;
import vendor.sdk.core.service.module.comment.ConfigRepository;
import vendor.sdk.core.service.module.danmaku.DanmakuRequester;
import vendor.sdk.core.service.module.device.DeviceIdProvider;
import vendor.sdk.core.service.module.favorite.FavoriteApi;
import vendor.sdk.core.service.module.favorite.FavoriteParams;
import vendor.sdk.core.service.module.flags.FeatureFlags;
import vendor.sdk.core.service.module.record.PlayRecordManager;
import vendor.sdk.core.service.module.report.DataReporter;
import vendor.sdk.core.service.player.playlist.controller.PlaylistController;
import vendor.sdk.core.service.player.video.view.VideoPlayer;
import vendor.sdk.core.util.helper.ParamHelper;
import vendor.sdk.core.util.helper.TextUtil;
import vendor.sdk.core.util.log.AppLog;
import vendor.sdk.core.util.log.ErrorLog;

public class VodDetailNewActivity extends BaseActivity implements DetailViewCallback, PageListener, SensorEventListener, ActivityCallback {
    public VideoView mVideoView;
    public TextView mCommentInputText;
    public AdvDataList mAdvDataList;
    public ImageView mBackButton;
    public EpisodeAdapter mEpisodeAdapter;
    public long mStartRx;
    public SeekBar mSeekBar;
    public VodDetailData mDetailData;
    public long mStartTime;
    public IDanmakuView mDanmakuView;
    public DanmakuContext mDanmakuContext;
    public BaseDanmakuParser mDanmakuParser;
    public AdController mAdController;
    public DanmakuRequester mDanmakuRequester;
    public ImageView mBigPlayIcon;
    public EditText mCommentEditText;
    public RelativeLayout mBufferLayout;
    public LinearLayout mControlLayout;
    public String mCommentText;
    public FrameLayout mContentFrame;
    public String mResultText;
    public LinearLayout mLiveTipLayout;
    /**
     * Volatile because it is read in pausePlayback and may be written from other threads.
     */
    public volatile int mAdState;
    public ConfigManager mConfigManager;
    public ImageView mToolbarImage;
    public BeanConfigV1 mConfigBean;
    public VolumeControlView mVolumeControl;
    public CommentDialog mCommentDialog;
    public AdPresenter mAdPresenter;
    public LinearLayout mBottomLayout;
    public TextView mCountText;
    public String mAdvTag;
    public LinearLayout mBottomLayout2;
    public GridView mEpisodeGrid2;
    public Runnable mHideControlsTask2;
    public PlayerSpeedView mSpeedView;
    public Context mContext;
    public int mSeekState;
    public boolean mFullscreen;
    public ImageView mFavImage;
    public LinearLayout mBitrateLayout;
    public String mProgramId;
    public ImageView mFavoriteImage;
    public AdManager mAdManager;
    public ImageView mDanmakuIcon;
    public LinearLayout mEpisodeLayout;
    public BeanProgram mProgram;
    public SensorManager sensorManager;
    public FrameLayout mPlayerContainer;
    public PlaylistController mPlaylistController;
    public Sensor accelSensor;
    public ImageView mCollectIcon;
    public Sensor magneticSensor;
    public ImageView mLockIcon;
    public VideoPlayer mVideoPlayer;
    public TextView mNameText;
    public ImageView mIconImage;
    public TextView mDirectorText;
    public TextView mBitrate4Label;
    public TextView mActorText;
    public TextView mBitrate3Label;
    public TextView mRegionText;
    public TextView mBitrate2Label;
    public TextView mCastText;
    public TextView mBitrate1Label;
    public ArrayList<BeanProgramItem> mProgramItems;
    public ImageView mShareImage;
    public TextView mScoreText;
    public TextView mBitrate0Label;
    public TextView mTimeText;
    public ImageView mFullscreenIcon;
    public ImageView mNextIcon;
    public TextView mBitrate4Hint;
    public ImageView mPreviewImage;
    public TextView mBitrate3Hint;
    public GridView mSpeedGrid;
    public TextView mBitrate2Hint;
    public DetailGridAdapter mEpisodeAdapter3;
    public LinearLayout mHeaderLayout;
    public LinearLayout mDanmakuLayout;
    public TextView mBitrate1Hint;
    public ImageView mBackIcon2;
    public GridView mChannelGrid;
    public TextView mBitrate0Hint;
    public SurfaceView mSurfaceView;
    public GridView mEpisodeGrid3;
    /**
     * Comment refresh interval in milliseconds as a string. 60000 is 60 s. loadProgramDetail
     * replaces it from the config.
     */
    public String mRefreshDuration = "60000";
    /**
     * Number of comments to request, as a string. loadProgramDetail replaces it from the config.
     */
    public String mCommentCount = "50";
    public boolean mBitrateSet = false;
    public List<Bitmap> mBitmapList;
    public String mChannelCode;
    public int mPlayIndex;
    public FavoriteApi mFavoriteApi;
    public CommentPresenter mCommentPresenter;
    public String mPlaySource;
    public String mCategoryId;
    public BroadcastReceiver mHeadsetReceiver;
    public boolean mControllerShown;
    public boolean mDlnaStarted;
    public String mPlayUrl;
    public boolean mHasPlayed;
    public boolean mIsLocked;
    public HeadsetListener mHeadsetListener;
    public SliceListener mSliceListener;
    public InitListener mInitListener;
    public volatile boolean mAdvPlaying;

    public interface OnResultListener {
         void onResult2(String type, String result);
    }

    // Shows the bitrate options offered by the first program item and fills the episode grid.
    public final void initVodCache() {
        AppLog.log("tracerCache", "    initVodCache");
        if (mProgramItems == null) {
            return;
        }
        AppLog.log("tracerCache", "    initVodCache11");
        // mProgramItems must hold at least one item, because only the first item's bitrate map is
        // read and get(0) throws on an empty list.
        Map audioBitrateMap = mProgramItems.get(0).mediaInfo.getBitrateMap();

        boolean firstEnable = false;
        mBitrateLayout.removeAllViews();
        // Keys are checked from "4" down to "0". firstEnable makes only the first key found get
        // the highlight colour. For a map with keys "3" and "1", label 3 is highlighted and label
        // 1 is shown in its default colour.
        if(audioBitrateMap.containsKey("4")){
            mBitrate4Label.setVisibility(View.VISIBLE);
            mBitrate4Label.setTextColor(getResources().getColor(AppColors.color9));
            mBitrate4Hint.setVisibility(View.VISIBLE);
            firstEnable=true;
        }
        if(audioBitrateMap.containsKey("3")){
            mBitrate3Label.setVisibility(View.VISIBLE);
            mBitrate3Hint.setVisibility(View.VISIBLE);
            if(!firstEnable){
                mBitrate3Label.setTextColor(getResources().getColor(AppColors.color9));
                firstEnable=true;
            }
        }
        if(audioBitrateMap.containsKey("2")) {
            mBitrate2Label.setVisibility(View.VISIBLE);
            mBitrate2Hint.setVisibility(View.VISIBLE);
            if(!firstEnable){
                mBitrate2Label.setTextColor(getResources().getColor(AppColors.color9));
                firstEnable=true;
            }
        }
        if(audioBitrateMap.containsKey("1")) {
            mBitrate1Label.setVisibility(View.VISIBLE);
            mBitrate1Hint.setVisibility(View.VISIBLE);
            if(!firstEnable){
                mBitrate1Label.setTextColor(getResources().getColor(AppColors.color9));
                firstEnable=true;
            }
        }
        if(audioBitrateMap.containsKey("0")) {
            mBitrate0Label.setVisibility(View.VISIBLE);
            mBitrate0Hint.setVisibility(View.VISIBLE);
            // "0" is checked last, so firstEnable needs no update here.
            if(!firstEnable){
                mBitrate0Label.setTextColor(getResources().getColor(AppColors.color9));
            }
        }
        // The cached bitrate is highlighted only until mBitrateSet is true. applyTextColors runs
        // before the matching hint is coloured. A cached bitrate outside "0".."4" colours no hint.
        if(!mBitrateSet) {
            CacheEntry info = CacheManager.getInstance().findCacheInfo(mPlaylistController.getProgramCode(), mPlaylistController.getEpisodeCode());
            if (info != null ){
                AppLog.log("-tracerCache", "单集 setCacheBitrate " + mPlaylistController.getProgramCode() + "  " + mPlaylistController.getEpisodeCode() + "   分辨率：" + info.getBitrate());
                String type = info.getBitrate();
                applyTextColors();
                if("4".equals(type)){
                    mBitrate4Hint.setTextColor(getResources().getColor(AppColors.color9));
                }else   if("3".equals(type)){
                    mBitrate3Hint.setTextColor(getResources().getColor(AppColors.color9));
                }else   if("2".equals(type)){
                    mBitrate2Hint.setTextColor(getResources().getColor(AppColors.color9));
                }else   if("1".equals(type)){
                    mBitrate1Hint.setTextColor(getResources().getColor(AppColors.color9));
                }else   if("0".equals(type)){
                    mBitrate0Hint.setTextColor(getResources().getColor(AppColors.color9));
                }
            }
        }
        // The bitrate panel is hidden after it has been filled.
        setBitrateLayoutVisible(false);

        // The adapter and its click listener are created once. Later calls only swap the items and
        // clear the selection (-1).
        if (mEpisodeAdapter == null) {
            mEpisodeAdapter = new EpisodeAdapter(mContext, mProgramItems);
            mEpisodeAdapter.setColumns(0);
            mEpisodeGrid2.setAdapter(mEpisodeAdapter);
            mEpisodeGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AppLog.log("tracerCache", "position: " + position + ", currentEpi: "+ getPlaylistController(VodDetailNewActivity.this).getCurrentEpisode() + ", playingUri: " + getPlayingUri(VodDetailNewActivity.this));
                    setCoverView(VodDetailNewActivity.this, view);
                    BeanProgramItem item = (BeanProgramItem) getPlaylistController(VodDetailNewActivity.this).getItems().get(position);
                    setEpisodeIndex(VodDetailNewActivity.this, position);
                }
            });
        }

        // -1 clears the selected episode before the new items are shown.
        mEpisodeAdapter.setSelectedPosition(-1);
        mEpisodeAdapter.setItems(mProgramItems);
        mEpisodeAdapter.notifyDataSetChanged();
        CacheManager.getInstance().refresh();
    }

    public final void jumpToSeekBeforeRecord() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getShareButton(VodDetailNewActivity.this).setEnabled(true);
                // Mode 5 (logged as gateway playback) stops the player and restarts through
                // setPlaybackIndex instead of seeking. The other path seeks to the saved progress
                // and plays.
                if (getPlaylistController(VodDetailNewActivity.this).getPlayMode() == 5) {
                    getPlayerView(VodDetailNewActivity.this).pause();
                    getPlayerView(VodDetailNewActivity.this).stop();
                    AppLog.log("jumpToSeekBeforeRecord", "jumpToSeekBeforeRecord分享返回 当前是网关播放");
                    AppLog.logText("test", "mProgressBeforeRecord: " + getProgressBeforeRecord(VodDetailNewActivity.this));
                    getSeekBar(VodDetailNewActivity.this).setProgress(getProgressBeforeRecord(VodDetailNewActivity.this));
                    // resumeMode "1" resumes the current episode. "0" and any other value restart
                    // from index 0. resumeMode must be non-null.
                    if (getPlayConfig(VodDetailNewActivity.this).resumeMode.equals("0")) {
                        setPlaybackIndex(VodDetailNewActivity.this, 0);
                    } else if (getPlayConfig(VodDetailNewActivity.this).resumeMode.equals("1")) {
                        VodDetailNewActivity activity = VodDetailNewActivity.this;
                        setPlaybackIndex(activity, getPlaylistController(activity).getCurrentEpisode());
                    } else {
                        setPlaybackIndex(VodDetailNewActivity.this, 0);
                    }
                }else {
                    AppLog.log("jumpToSeekBeforeRecord", "jumpToSeekBeforeRecord分享返回 当前是IP播放");
                    getPlayerView(VodDetailNewActivity.this).seekTo(getProgressBeforeRecord(VodDetailNewActivity.this));
                    AppLog.logText("test", "mProgressBeforeRecord: " + getProgressBeforeRecord(VodDetailNewActivity.this));
                    getSeekBar(VodDetailNewActivity.this).setProgress(getProgressBeforeRecord(VodDetailNewActivity.this));
                    getPlayerView(VodDetailNewActivity.this).play();
                }
            }
        });
    }

    public final void openLoginPage() {
        Intent intent = new Intent(mContext, MyLoginActivity.class);
        // The "from" extra marks the login as started from the player. The result returns under
        // LOGIN_REQUEST.
        intent.putExtra("from","player");
        startActivityForResult(intent, RequestResponseCode.LOGIN_REQUEST);
    }

    public final void releaseAdManager() {
        mAdManager.release();
    }

    // Sends a broadcast request on the local network and schedules a delayed follow-up message.
    public void sendBroadcastRequest() {
        new Thread(new Runnable() {
            // This field initialiser runs when the Runnable is built, on the calling thread,
            // before the new thread starts.
            public BroadcastRequest request = new BroadcastRequest(getContext(VodDetailNewActivity.this), ParamHelper.convert(MediaConstants.REQUEST_VALUE));

            @Override
            public void run() {
                request.mode = 1;
                // Sent to the limited broadcast address, so it reaches only the local network
                // segment.
                request.address = "255.255.255.255";
                request.port = NetConstants.BROADCAST_PORT;
                NetDispatcher.send(request);
                NetDispatcher.handler = mHandler;
                // Posted one second after the send, once NetDispatcher has been given mHandler.
                mHandler.sendEmptyMessageDelayed(9371764, 1000L);
            }
        }).start();
    }

    public final void pauseDanmaku() {
        if (FeatureFlags.danmakuEnabled && mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
            Logger.tag("devtag").debug("danmku pause", new Object[0]);
        }
    }
    public final void resumeDanmaku() {
        if (FeatureFlags.danmakuEnabled && mDanmakuView != null && mDanmakuView.isPrepared()) {
            // Resume only acts on a paused view. It then re-seeks the comments to the seek bar
            // position so they line up with the video again.
            if (mDanmakuView.isPaused()) {
                mDanmakuView.resume();
                if (mSeekBar != null) {
                    seekDanmaku(mSeekBar.getProgress());
                    Logger.tag("devtag").debug("danmaku resume   " + mSeekBar.getProgress(), new Object[0]);
                }
            }
        }
    }

    public final void startDanmaku(String url){
        if (FeatureFlags.danmakuEnabled && mDanmakuView != null) {
            mDanmakuParser = createDanmakuParser(url);
            // The previous parser's state is released before preparing with the new parser. Unlike
            // pause and resume, this does not require isPrepared.
            mDanmakuView.release();
            mDanmakuView.prepare(mDanmakuParser, mDanmakuContext);
            mDanmakuView.enableDanmakuDrawingCache(true);
            Logger.tag("devtag").debug("danmaku start", new Object[0]);
        }
    }

    public final void pausePlayback() {
        mAdPresenter.onPlayerPause();
        // The pause ad is requested only when no advert is playing and mAdState is 0. Both fields
        // are volatile because they are read here on the UI thread.
        if(!mAdvPlaying&&mAdState==0) {
            requestPauseAd(true);
            Logger.tag("devtag").debug("显示暂停广告", new Object[0]);
        }
        mVideoPlayer.pause();
        pauseDanmaku();
        mBackIcon2.setVisibility(View.GONE);
        mBackButton.setImageResource(AppDrawables.player_play);
        mBigPlayIcon.setImageResource(AppDrawables.player_play);
        // The current seek bar progress is passed as a string.
        openPlayerPage("" + mSeekBar.getProgress());
    }

    public void requestCurrentAd(){
        requestAdData(mPlaylistController.getCurrentEpisode());
    }

    /**
     * Synchronized so that two concurrent calls cannot both advance the playlist. At the end of
     * the list it does nothing.
     */
    public final synchronized void playDemoNext() {
        if (mPlaylistController == null) {
            return;
        }
        if (mPlaylistController.hasNext()) {
            // The playlist is advanced before starting playback, so both the new stream and the
            // notice title refer to the next episode.
            mPlaylistController.moveToNext();
            AppLog.logText("test", "playDLNANext");
            startDrmPlayback();
            AppLog.logText("test", "drm()!");
            notifyPlayingSoon(mContext, "即将播放", mPlaylistController.getCurrentTitle());
        }
    }

    public final void showPlayerLayout() {
        // When isAvailable returns false, nothing is changed, including mSeekState.
        if (HandlerUtil.isAvailable(this)) {
            // Without a program bean the detail load starts and the content frame is shown.
            // Otherwise only the player UI is hidden.
            if (mProgram == null) {
                loadProgramDetail();
                mContentFrame.setVisibility(View.VISIBLE);
                mHeaderLayout.setVisibility(View.VISIBLE);
                AppLog.logText("test", "VISIBLE");
                mLiveTipLayout.setVisibility(View.GONE);
            } else {
                setPlayerUiVisible(false);
            }
            mSeekState = 0;
            mBufferLayout.setVisibility(View.GONE);
            showControls(false);
        }
    }
    public final void showPlayFinishedTip(){
        ToastHelper.showToast(getResources().getString(AppStrings.vod_play_finish));
    }

    public final void registerHeadsetReceiver() {
        // Each call makes a new receiver and keeps only the latest in the field, so calls should
        // be paired one-to-one with unregistering.
        mHeadsetReceiver = new HeadsetReceiver(mHeadsetListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(mHeadsetReceiver, intentFilter);
    }
    public final void registerSensors() {
        // The accelerometer is sampled at game rate and the magnetic sensor at the slower UI rate.
        sensorManager.registerListener(this, accelSensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * These static helpers give outside code access to activity members. Each setter returns the
     * value it stored, so it can be used inside an expression.
     */
    public static void callRefreshLayout(VodDetailNewActivity activity, boolean value) {
        activity.refreshLayout(value);
    }

    public static AdvDataList setAdvDataList(VodDetailNewActivity activity, AdvDataList list) {
        activity.mAdvDataList = list;
        return list;
    }

    public static boolean setLocked(VodDetailNewActivity activity, boolean value) {
        activity.mIsLocked = value;
        return value;
    }

    public static boolean setDlnaStarted(VodDetailNewActivity activity, boolean dlnaStarted) {
        activity.mDlnaStarted = dlnaStarted;
        return dlnaStarted;
    }

    public static boolean setHasPlayed(VodDetailNewActivity activity, boolean value) {
        activity.mHasPlayed = value;
        return value;
    }

    public static void callUpdatePlayState(VodDetailNewActivity activity, boolean value) {
        activity.updatePlayState(value);
    }

    public static void callShowControls(VodDetailNewActivity activity, boolean value) {
        activity.showControls(value);
    }

    public static String setAdvTag(VodDetailNewActivity activity, String advTag) {
        activity.mAdvTag = advTag;
        return advTag;
    }

    public static String setCategoryId(VodDetailNewActivity activity, String value) {
        activity.mCategoryId = value;
        return value;
    }

    public static void callHandleCommentText(VodDetailNewActivity activity, String value) {
        activity.handleCommentText(value);
    }

    public static String setPlaySource(VodDetailNewActivity activity, String playSource) {
        activity.mPlaySource = playSource;
        return playSource;
    }

    public static String setCommentText(VodDetailNewActivity activity, String value) {
        activity.mCommentText = value;
        return value;
    }

    public static void callRequestCommentList(VodDetailNewActivity activity, String value) {
        activity.requestCommentList(value);
    }

    public static String setChannelCode(VodDetailNewActivity activity, String channelCode) {
        activity.mChannelCode = channelCode;
        return channelCode;
    }

    public static String setResultText(VodDetailNewActivity activity, String value) {
        activity.mResultText = value;
        return value;
    }

    public static void callShowMessage(VodDetailNewActivity activity, String value) {
        activity.showMessage(value);
    }

    /**
     * Points every service callback at this activity and installs the cache slice and init
     * listeners.
     */
    public final void unregisterListeners2() {
        mFavoriteApi.setCallback(this);
        DataReporter.getInstance().setCallback(this);
        VodDataProvider.getInstance().setCallback(this);
        PlayRecordManager.getInstance().setCallback(this);
        mCommentPresenter.setCallback(this);
        mDanmakuRequester.setCallback(this);
        mAdController.setCallback(this);
        CacheManager.getInstance().setSliceListener(mSliceListener);
        CacheManager.getInstance().setInitListener(mInitListener);
    }

    /**
     * Each bitmap is recycled and removed, so the list is empty afterwards and none of them may be
     * drawn again. Always returns true.
     */
    public final boolean recycleBitmaps() {
        Iterator<Bitmap> iterator = mBitmapList.iterator();
        boolean success = true;
        while (iterator.hasNext()) {
            iterator.next().recycle();
            iterator.remove();
        }
        return success;
    }

    public final String getCurrentColumnId() {
        String columnId = SessionManager.getInstance().getUserId();
        // getUserId must not return null here, since equals is called on it.
        if (columnId.equals("freeuser")) {
            String deviceId = DeviceIdProvider.getDeviceId();
            // Free users get an id built from the last 8 characters of the device id, e.g.
            // "ABCDEF0123456789" gives "UID-23456789". A device id shorter than 8 characters makes
            // substring throw.
            columnId = "UID-" + deviceId.substring(deviceId.length() - 8, deviceId.length());
        }
        return columnId;
    }

    public final void enablePlayerContainer() {
        mPlayerContainer.setEnabled(true);
        updatePlayState(false);
        // mControllerShown is set before the advert request for the current episode is made.
        mControllerShown = true;
        requestCurrentAd();
    }

    // Restarts playback of the current url, wires up the services and loads program, favorite and comment data.
    @Override
    public void loadProgramDetail() {
        if (!TextUtil.isEmpty(mPlayUrl)) {
            // A playing player is paused and reset before the new data source is set. Only this
            // path catches parse and data-source exceptions.
            if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.pause();
                mVideoPlayer.reset();
                try {
                    Uri uri = Uri.parse(mPlayUrl);
                    mVideoPlayer.setPlaylist(mPlaylistController);
                    mVideoPlayer.setDataSource(uri);
                } catch (Exception e) {
                    ErrorLog.error("No program url!");
                }
            } else {
                Uri uri = Uri.parse(mPlayUrl);
                mVideoPlayer.setPlaylist(mPlaylistController);
                mVideoPlayer.setDataSource(uri);
            }
        }
        // The service singletons are fetched after the data source is set. The comment callback is
        // registered before any comment request below.
        MediaInit.init();
        mAdController = AdController.getInstance();
        mFavoriteApi = FavoriteApi.getInstance();
        mConfigManager = ConfigManager.getInstance();
        mCommentPresenter = CommentPresenter.getInstance();
        mCommentPresenter.setCallback(this);
        mDanmakuRequester = DanmakuRequester.getInstance();
        AppLog.logText("test", "mProgramId: " + mProgramId);
        if (mProgramId != null) {
            String userId = SessionManager.getInstance().getUserId();
            // A null user id is treated the same as "freeuser".
            if (userId != null && !userId.equals("freeuser")) {
                ProgramDataLoader.with(this, mHandler).loadUserState(mProgramId);
            } else {
                AppLog.logText("test", "FREE_USER");
                ProgramDataLoader.with(this, mHandler).loadFreeUserState();
            }
            ProgramDataLoader.with(this, mHandler).loadProgram(mProgramId, true);
        } else {
            ProgramDataLoader.with(this, mHandler).loadFreeUserState();
            ProgramDataLoader.with(this, mHandler).loadProgram(null, false);
        }
        // start runs after the user-state and program loads have been queued.
        ProgramDataLoader.with(this, mHandler).start();
        if (mProgramId != null) {
            AppLog.logText("test", "mProgramId: " + mProgramId);
            // The favourite query and the comment operation are sent only when a program id is
            // known.
            mFavoriteApi.request(FavoriteParams.forQuery(mProgramId).toString(), new String[0]);
            JSONObject object = new JSONObject();
            try {
                object.put("operateType", "3");
                object.put("programID", mProgramId);
                mCommentPresenter.sendOperation(object.toString());
            } catch (JSONException e) {
                Logger.error(e);
            }
            loadProgramExtras();
        }
        // The traffic and time baselines are taken here, before the play timer starts.
        mStartRx = getTrafficRxKb();
        mStartTime = System.currentTimeMillis();
        startPlayTimer();
        mConfigBean = ConfigRepository.getInstance().getConfig();
        BeanConfigV1 config = mConfigBean;
        if (config != null && config.commentInfo != null) {
            Logger.tag("VodDetailNewActivity").debug("获取到配置信息V1~", new Object[0]);
            BeanCommentInfo4GuangZhou commentInfo = mConfigBean.commentInfo;
            // This return leaves the whole method, so when either value is empty the comment list
            // request, the dialog attach and initPlayerState below are all skipped.
            if (TextUtil.isEmpty(commentInfo.refreshInterval) || TextUtil.isEmpty(commentInfo.commentCount)) {
                return;
            }
            // refreshInterval is in seconds and stored as milliseconds, so "30" becomes "30000". A
            // value that is not an integer makes parseInt throw.
            mRefreshDuration = String.valueOf(Integer.parseInt(commentInfo.refreshInterval) * 1000);
            mCommentCount = commentInfo.commentCount;
            Logger.tag("VodDetailNewActivity").debug("refreshDuration:" + mRefreshDuration + ", commentCount" + mCommentCount, new Object[0]);
        } else {
            // Without a cached config the defaults from the field initialisers stay in use for
            // this call, and the config is requested for later.
            JSONObject object = new JSONObject();
            try {
                object.put("commentInfo4GuangZhou", "commentInfo4GuangZhou");
                mCommentPresenter.requestCommentConfig(object.toString());
            } catch (JSONException e) {
                Logger.error(e);
            }
        }
        requestCommentList(mCommentCount);
        String programId = mProgramId;
        if (programId != null) {
            // The comment dialog is attached only when a program id exists.
            mCommentDialog.attach(this, mCommentInputText, "vod", programId);
        }
        initPlayerState();
    }

}
