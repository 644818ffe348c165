/*
 * Drives a video-on-demand detail screen: it loads a program or a local file into the player,
 * wires up comment, bullet-comment, play-state and cache services, and switches between a portrait
 * detail layout and a landscape full-screen player. initData must run first because it creates the
 * service objects that registerListeners then registers with. checkOrientation reads the stored
 * sensor values and posts a handler message when the device posture disagrees with the current
 * full-screen state. enterFullscreen and exitFullscreen flip the shared full-screen flags and the
 * view visibilities, and both size the video surface. The static helpers let nested and anonymous
 * classes set fields or call methods on the activity.
 */
package com.torsazo.sanping.master.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.dalsanex.dvt4.logic.portal.bean.BeanCommentInfo4GuangZhou;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfigV1;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.VolumeControlView;
import app.client.cache.CacheListener;
import app.client.cache.CacheManager;
import app.client.cache.CacheStateListener;
import app.client.cache.entity.CacheItem;
import app.client.ui.LiveDrawableRes;
import app.client.ui.LiveStringRes;
import app.client.ui.ScreenInfo;
import app.client.ui.player.PlayerFlags;
import app.client.ui.player.base.BaseActivity;
import app.client.ui.player.dialog.CommentController;
import app.client.ui.player.dialog.EpisodeDialog;
import app.client.ui.player.dialog.OptionsDialog;
import app.client.ui.player.dialog.PlayerController;
import app.client.ui.player.dialog.PlayerListener;
import app.client.ui.player.page.PageListener;
import app.client.ui.player.page.PageListenerHub;
import app.sdk.core.logic.ad.AdService;
import app.sdk.core.logic.player.data.program.PlaylistController;
import app.sdk.core.logic.player.view.AdTask;
import app.sdk.core.logic.player.view.engine.VideoPlayer;
import app.sdk.core.logic.service.DetailHelper;
import app.sdk.core.logic.service.callback.DataCallback;
import app.sdk.core.logic.service.comment.CommentPresenter;
import app.sdk.core.logic.service.comment.UserSession;
import app.sdk.core.logic.service.danmaku.DanmakuPresenter;
import app.sdk.core.logic.service.message.MessageCenter;
import app.sdk.core.logic.service.play.PlayStateHelper;
import app.sdk.core.logic.service.play.UrlBuilder;
import app.sdk.core.logic.service.report.DataReporter;
import app.sdk.core.logic.service.review.DoubanComment;
import app.sdk.core.logic.service.session.PlaybackSessionFactory;
import app.sdk.core.logic.service.session.SessionManager;
import app.sdk.core.settings.AppInit;
import app.sdk.core.settings.SettingsStore;
import app.tv.client.base.util.DensityUtil;
import app.collection.StringUtils;
import app.sdk.core.util.display.DisplayState;
import app.sdk.core.util.log.ErrorLog;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import logging.core.Logger;

/**
 * 点播详情页
 */
public class VodDetailActivity extends BaseActivity implements DataCallback, PageListener, SensorEventListener {
    /**
     * Static, so the full-screen state is shared by every instance of this activity;
     * checkOrientation reads it to decide whether a posture change should post a message.
     */
    public static boolean fullScreenActive;
    public ImageView coverImage;
    public LinearLayout controlBar;
    public ImageView bottomPlayIcon;
    public ImageView nextButton;
    public LinearLayout mLLTips;
    public RelativeLayout mRlHelpPullIcon;
    public RelativeLayout mRlHelpLockIcon;
    /**
     * Used in enterFullscreen as the horizontal extent when sizing the video: the width in scale
     * mode 0, and the value compared against 640 or 1280 in modes 1 and 2.
     */
    public int pageIndex;
    /**
     * Used in enterFullscreen as the vertical extent that is compared against 480 or 720 when
     * choosing the fit scale.
     */
    public int pageSize;
    public String contentId;
    public Context context;
    public PlayerListener playerListener;
    public String programId;
    public EpisodeDialog episodeLoader;
    public ViewPager episodePager;
    public ImageView mIvLock;
    public ImageView iv_onlock;
    public LinearLayout bottomPanel;
    public PlaylistController currentProgram;
    public VolumeControlView mVolume;
    /**
     * Episodes shown per pager page; set by updateGridColumns to five rows times the column count,
     * or 10 in the single-column case.
     */
    public int itemsPerPage;
    public VideoPlayer playerController;
    /**
     * After updateGridColumns runs, this holds the number of episode pages, e.g. 23 items at 20
     * per page gives 2.
     */
    public int seekPosition;
    public LinearLayout headerLayout;
    public int columnCount;
    public LinearLayout episodeLayout;
    public AdTask bufferTask;
    public long startTime;
    public LinearLayout bottomControls;
    public long lastTime;
    public ScrollView scrollView;
    public GridView dramaGrid;
    public ArrayList<BeanProgramItem> programItems;
    public PlaybackSessionFactory playbackSession;
    public CommentController commentController;
    public DanmakuPresenter danmakuPresenter;
    public ImageView recommendButton;
    public ImageView barrageButton;
    public PlayerController danmakuService;
    public List<DoubanComment> commentItems;
    public ImageView downloadButton;
    public Runnable delayedRunnable;
    public ImageView downIcon;
    public PlayerSpeedView mRlSpeed;
    public LinearLayout progressLayout;
    public RelativeLayout mRlPreview;
    public FrameLayout flVideoContainer;
    public TextView nameText;
    public ImageView changeScreenButton;
    public TextView scoreText;
    public OptionsDialog optionsDialog;
    public ImageView mIvSwitch;
    public LinearLayout controlBarRelative;
    public TextView currentTime;
    public ImageView autoChangeScreen;
    public AdService adService;
    public TextView totalTime;
    public TextView typeText;
    public ImageView mIvDecodeLabel;
    public GridView episodeGrid4;
    public TextView notLikeText;
    public ImageView praiseImage;
    public LinearLayout todayText;
    public TextView notLikeImage;
    public ImageView commentImage;
    public TextView bitrateItem2;
    public ImageView shareImage;
    public TextView bitrateItem4;
    public ImageView getReplayImage;
    public GridView recommendGrid;
    public TextView bitrateItem0;
    public SurfaceView surfaceView;
    public ImageView expandIcon;
    public SeekBar progressBar;
    public BeanConfigV1 configInfo;
    public TextView getYearView;
    public ArrayList<CacheItem> bitrateInfoList;
    /**
     * Comment refresh interval in milliseconds, kept as text; initData replaces it with the
     * configured seconds times 1000 when the config supplies both comment fields.
     */
    public String defaultDuration = "60000";
    /**
     * Number of comments to request; the config value from initData replaces this default only
     * when both comment fields are non-empty.
     */
    public String commentCount = "50";
    public boolean historyRecord = false;
    public ArrayList<CacheItem> downloadedList = new ArrayList<>();
    public PlayStateHelper playStateHelper;
    public CommentPresenter commentPresenter;
    /**
     * Selects how enterFullscreen sizes the video: 0 fills screen height, 1 fits a 640x480 box, 2
     * fits a 1280x720 box; any other value leaves the size unchanged.
     */
    public int scaleMode;
    /**
     * When non-empty, initData plays this path through the player before any network binding takes
     * place.
     */
    public String localPath;
    public boolean castingFlag;
    public int currentEpisodeIndex;
    public CacheListener cacheListener;
    public CacheStateListener cacheStateListener;
    /**
     * Latest accelerometer reading; checkOrientation combines it with magneticValues, so both must
     * hold readings before that method runs.
     */
    public float[] accelerometerValues;
    public float[] magneticValues;
    /**
     * Set when a mode change should wait for the device posture to match the current state;
     * checkOrientation clears it once the posture agrees, then resumes normal switching.
     */
    public boolean fullscreenFlag;
    public boolean isBuffering2;
    public int retryCount;
    public int switchCount;
    public String extraInfo;
    public long lastRxBytes;
    public long lastSpeedTime;

    /**
     * Feeds the indicator pager: the page count comes from getSeekPosition, and each position maps
     * to the matching entry of the tab view and tab text lists, so those lists need at least that
     * many entries.
     */
    public class ProgramPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
        public ProgramPagerAdapter() {}

        @Override
        public int getCount() {
            return VodDetailActivity.getSeekPosition(VodDetailActivity.this);
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            return (View) VodDetailActivity.getTabViews(VodDetailActivity.this).get(position);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            return (View) VodDetailActivity.getTabTexts(VodDetailActivity.this).get(position);
        }
    }

    @Override
    public void initData() {
        // The local-file branch restarts a playing player so the new URI does not overlap the old
        // stream; only the restart path guards the URI setup with a try block that logs a failure.
        if (!StringUtils.isEmpty(localPath)) {
            if (playerController.isPlaying()) {
                playerController.stop();
                playerController.reset();
                try {
                    Uri video = Uri.parse(localPath);
                    playerController.setProgram(currentProgram);
                    playerController.setVideoUri(video);
                } catch (Exception e) {
                    ErrorLog.error("No program url!");
                }
            } else {
                Uri video = Uri.parse(localPath);
                playerController.setProgram(currentProgram);
                playerController.setVideoUri(video);
            }
        }
        AppInit.init();
        playbackSession = PlaybackSessionFactory.create();
        playStateHelper = PlayStateHelper.get();
        adService = AdService.get();

        commentPresenter = CommentPresenter.get();
        commentPresenter.register(this);

        danmakuPresenter = DanmakuPresenter.get();
        if (programId != null) {
            String userType = SessionManager.get().getUserType();
            // Only a known, non-"freeuser" user type binds the program for the detail helper; a
            // null or free user type unbinds instead. Either way the program is then bound with
            // true.
            if (userType != null && !userType.equals("freeuser")) {
                DetailHelper.get(this, handler).bindProgram(programId);
            } else {
                DetailHelper.get(this, handler).unbind();
            }
            DetailHelper.get(this, handler).bind(programId, true);
        } else {
            // With no program id, any earlier binding is dropped and the helper is bound to null
            // with false before it starts.
            DetailHelper.get(this, handler).unbind();
            DetailHelper.get(this, handler).bind(null, false);
        }
        DetailHelper.get(this, handler).start();

        if (programId != null) {
            playStateHelper.play(UrlBuilder.build(programId).toString(), new String[0]);
            // Sends the presenter a JSON message with operateType "3" and this program id; a
            // JSONException is only logged, so playback setup continues.
            JSONObject remuseObject = new JSONObject();
            try {
                remuseObject.put("operateType", "3");
                remuseObject.put("programID", programId);
                commentPresenter.sendMessage(remuseObject.toString());
            } catch (JSONException e) {
                Logger.error(e);
            }
            hideDanmakuPanel();
        }
        // The start position and wall-clock time are captured just before startPlayback, so they
        // reflect the moment playback begins.
        startTime = getPlayerPosition();
        lastTime = System.currentTimeMillis();
        startPlayback();

        configInfo = UserSession.getInstance().getConfig();
        if (null != configInfo && configInfo.commentInfo != null) {
            Logger.tag("VodDetailActivity").info("获取到配置信息V1~");
            BeanCommentInfo4GuangZhou commentInfo4GuangZhou = configInfo.commentInfo;
            // If either comment field is empty, the method returns here and the defaults "60000"
            // and "50" stay in place.
            if (StringUtils.isEmpty(commentInfo4GuangZhou.refreshDuration) || StringUtils.isEmpty(commentInfo4GuangZhou.commentCount)) {
                return;
            }
            // Converts seconds to milliseconds, e.g. "30" becomes "30000"; non-numeric text makes
            // Integer.parseInt throw NumberFormatException out of initData.
            defaultDuration = String.valueOf(Integer.parseInt(commentInfo4GuangZhou.refreshDuration) * 1000);
            commentCount = commentInfo4GuangZhou.commentCount;
            Logger.tag("VodDetailActivity").info("refreshDuration:" + defaultDuration + ", commentCount" + commentCount);
        } else {
            // With no comment config cached, asks the presenter for it using a one-key JSON object
            // whose key and value are both the comment-info bean name.
            JSONObject commentInfo = new JSONObject();
            try {
                commentInfo.put("commentInfo4GuangZhou", "commentInfo4GuangZhou");
                commentPresenter.requestConfig(commentInfo.toString());
            } catch (JSONException e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Relies on playStateHelper, commentPresenter, danmakuPresenter and playbackSession that
     * initData creates, so it must run after initData. It registers the activity with seven
     * services, then the two cache listeners.
     */
    public final void registerListeners() {
        playStateHelper.register(this);
        DataReporter.get().register(this);
        PageListenerHub.get().register(this);
        MessageCenter.get().register(this);
        commentPresenter.register(this);
        danmakuPresenter.register(this);
        playbackSession.register(this);
        CacheManager.get().registerCacheListener(cacheListener);
        CacheManager.get().registerStateListener(cacheStateListener);
    }

    /**
     * 上报历史纪录
     */
    public final void reportHistory() {
        BeanTblHistoryQuery vodHistory = new BeanTblHistoryQuery();

        // Without a current program nothing is saved; the query object built above is simply
        // discarded.
        if (currentProgram == null) {
            return;
        }
        vodHistory.programId = currentProgram.getProgramId();
        // Episode "0" is stored as is; any other episode is wrapped in the localized prefix and
        // suffix strings.
        if ("0".equals(currentProgram.getEpisode())) {
            vodHistory.episodeLabel = currentProgram.getEpisode();
        } else {
            vodHistory.episodeLabel = getResources().getString(LiveStringRes.vod_telenum) + currentProgram.getEpisode()
                    + getResources().getString(LiveStringRes.vod_teledw);
        }

        vodHistory.programName = currentProgram.getProgramName();
        // The episode number is recorded only while the episode section is visible; otherwise it
        // is stored as an empty string.
        if (todayText.getVisibility() == View.VISIBLE) {
            vodHistory.episodeNumber = currentProgram.getEpisode();
        } else {
            vodHistory.episodeNumber = "";
        }
        // Within 10 seconds of the end, the program counts as finished with breakpoint 0. For
        // example, at position 5,395,000 ms of 5,400,000 ms, 5,405,000 >= 5,400,000, so isFinished
        // is "1".
        if (playerController.getCurrentPosition() + 10 * 1000 >= playerController.getDuration()) {
            vodHistory.breakPoint = String.valueOf(0);
            vodHistory.isFinished = "1";
        } else {
            vodHistory.breakPoint = String.valueOf(playerController.getCurrentPosition());
            vodHistory.isFinished = "0";
        }
        vodHistory.posterUrl = currentProgram.getPosterUrl();
        vodHistory.programType = currentProgram.getProgramType();
        vodHistory.recordType = "0";
        vodHistory.columnId = currentProgram.getColumn().id;
        vodHistory.columnName = currentProgram.getColumn().name;

        DetailHelper.get(context, handler).saveHistory(vodHistory);
    }

    /**
     * 检测横竖屏
     */
    public final void checkOrientation() {
        float[] values = new float[3];
        float[] R = new float[9];
        // Builds the rotation matrix from the two stored sensor readings; getOrientation then
        // fills azimuth, pitch and roll in radians, which are converted to degrees below.
        SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticValues);
        SensorManager.getOrientation(R, values);
        values[0] = (float) Math.toDegrees(values[0]);
        values[1] = (float) Math.toDegrees(values[1]);
        values[2] = (float) Math.toDegrees(values[2]);

        // A pitch above 45 degrees means an upright hold. With the flag clear, this posts 4665
        // only while full screen is active.
        if (Math.abs(values[1]) > 45) {
            if (fullscreenFlag) {
                if (fullScreenActive) {
                    return;
                }
                // Clears the flag once the posture matches the current state, here upright while
                // not full screen; the next check can then switch modes.
                fullscreenFlag = false;
            }
            if (!fullScreenActive) {
                return;
            }
            handler.sendEmptyMessage(4665);
        } else if (Math.abs(values[2]) > 45) {
            if (fullscreenFlag) {
                if (!fullScreenActive) {
                    return;
                }
                fullscreenFlag = false;
            }
            if (fullScreenActive) {
                return;
            }
            handler.sendEmptyMessage(4665);
        }
    }

    public void enterFullscreen() {
        hideSystemUi();
        if (playerListener != null) {
            playerListener.close();
        }
        // Three separate full-screen flags are set together, so code that reads any of them sees
        // the same state.
        fullScreenActive = true;
        PlayerFlags.isFullScreen = true;
        DisplayState.get(this).fullScreen = true;

        //设置视频窗口为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // The height is changed on the container's existing layout params object, so the container
        // fills the screen vertically.
        ViewGroup.LayoutParams playerLayout = flVideoContainer.getLayoutParams();
        playerLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
        expandIcon.setVisibility(View.GONE);
        getYearView.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        controlBar.setVisibility(View.VISIBLE);
        controlBarRelative.setVisibility(View.VISIBLE);
        episodeLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        changeScreenButton.setImageResource(LiveDrawableRes.player_banner_largewindow);
        iv_onlock.setVisibility(View.VISIBLE);
        mRlSpeed.setVisibility(View.VISIBLE);
        mVolume.setVisibility(View.VISIBLE);

        handler.sendEmptyMessage(4672);
        updateColumnCountLayout();

        int mScreenHeight = ScreenInfo.getHeight();
        if (scaleMode == 0) {
            bufferTask.setVideoSize(pageIndex, mScreenHeight);
        } else if (scaleMode == 1) {
            // 按 640x480 比例缩放到屏幕内
            double widthScale = 1.0d * pageSize / 480d;
            double heightScale = 1.0d * pageIndex / 640d;
            double scale = widthScale > heightScale ? heightScale : widthScale;
            int windowWidth = (int) (scale * 640);
            int windowHeight = (int) (scale * 480);
            bufferTask.setVideoSize(windowWidth, windowHeight);

        } else if (scaleMode == 2) {
            // 按 1280x720 比例缩放到屏幕内
            double widthScale = 1.0d * pageSize / 720d;
            double heightScale = 1.0d * pageIndex / 1280d;
            double scale = widthScale > heightScale ? heightScale : widthScale;
            int windowWidth = (int) (scale * 1280);
            int windowHeight = (int) (scale * 720);
            bufferTask.setVideoSize(windowWidth, windowHeight);

        }

        if (episodeLoader != null) {
            episodeLoader.dismiss();
        }
        String s = "mPlayerContainer.getLayoutParams().width:" + ScreenInfo.getWidth() + "\n" + "  mPlayerContainer.getLayoutParams().height:" + ScreenInfo.getHeight();
        // The help overlay appears until the user taps the pull icon, which stores false under
        // "help_player"; the setting defaults to true, so the first full-screen entry shows it.
        if (SettingsStore.getBoolean("help_player", true)) {

            isBuffering2 = false;
            headerLayout.setVisibility(View.VISIBLE);
            bottomControls.setVisibility(View.VISIBLE);
            iv_onlock.setVisibility(View.VISIBLE);
            mVolume.setVisibility(View.VISIBLE);
            // Drops any pending 4660 message while the help overlay is up; tapping the lock help
            // icon schedules it again 8 seconds later.
            handler.removeMessages(4660);
            mRlHelpPullIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingsStore.putBoolean("help_player", false);
                    VodDetailActivity.getHelpPullIcon(VodDetailActivity.this).setVisibility(View.GONE);
                    VodDetailActivity.getHelpLightIcon(VodDetailActivity.this).setVisibility(View.VISIBLE);

                }
            });
            mRlHelpLockIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VodDetailActivity.setLocked(VodDetailActivity.this, true);
                    VodDetailActivity.getHelpLightIcon(VodDetailActivity.this).setVisibility(View.GONE);
                    VodDetailActivity.this.handler.sendEmptyMessageDelayed(4660, 8 * 1000L);
                }
            });
            mRlHelpPullIcon.setVisibility(View.VISIBLE);
        }
        sendDelayedMessage(4934, 6, 200L);
    }

    /**
     * Reverses enterFullscreen: it clears the three shared flags, returns to sensor portrait,
     * closes any open comment, episode or bullet-comment dialog, and restores the system UI.
     */
    public void exitFullscreen() {
        showControlBar();

        setFullscreenFlags(false);
        if (playerListener != null) {
            playerListener.close();
        }
        fullScreenActive = false;
        PlayerFlags.isFullScreen = false;
        DisplayState.get(this).fullScreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        ViewGroup.LayoutParams playerLayout = flVideoContainer.getLayoutParams();
        // Dividing before multiplying keeps the math in integers, e.g. 1920 / 16 * 9 = 120 * 9 =
        // 1080.
        playerLayout.height = ScreenInfo.getHeight() / 16 * 9;
        controlBar.setVisibility(View.GONE);
        controlBarRelative.setVisibility(View.INVISIBLE);
        episodeLayout.setVisibility(View.VISIBLE);
        expandIcon.setVisibility(View.VISIBLE);
        getYearView.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        bottomPanel.setVisibility(View.GONE);
        changeScreenButton.setImageResource(LiveDrawableRes.player_banner_smallwindow);
        iv_onlock.setVisibility(View.GONE);
        mRlSpeed.setVisibility(View.GONE);
        mVolume.setVisibility(View.GONE);
        if (mLLTips.getVisibility() == View.VISIBLE) {
            mLLTips.setVisibility(View.GONE);
        }
        Dialog dialog = commentController;
        if (dialog != null && dialog.isShowing()) {
            commentController.dismiss();
        }
        Dialog dialog1 = episodeLoader;
        if (dialog1 != null && dialog1.isShowing()) {
            episodeLoader.dismiss();
        }
        Dialog dialog2 = danmakuService;
        if (dialog2 != null && dialog2.isShowing()) {
            danmakuService.dismiss();
        }
        // Below API 19 the mask is FLAG_FULLSCREEN and the value has that bit clear, so the call
        // turns off full-screen mode; newer versions set sticky immersive flags instead.
        if (Build.VERSION.SDK_INT < 19) {
            getWindow().setFlags(~WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
        // Sizes the video with the screen height as its width and a 16:9 height from that value,
        // matching the container height set above.
        bufferTask.setVideoSize(ScreenInfo.getHeight(), ScreenInfo.getHeight() / 16 * 9);
        String s = "mPlayerContainer.getLayoutParams().width:" + ScreenInfo.getHeight() + "\n" + "  mPlayerContainer.getLayoutParams().height:" + ScreenInfo.getHeight() / 16 * 9;
        sendDelayedMessage(4934, 6, 200L);

    }

    /**
     * Static bridges like this one let nested and anonymous classes call into the activity; each
     * set-style bridge returns the value it stored so it can be used inline.
     */
    public static void callHandleViewClick(VodDetailActivity activity, View view, int position) {
        activity.handleViewClick(view, position);
    }

    public static ArrayList setBitrateInfoList(VodDetailActivity activity, ArrayList list) {
        activity.bitrateInfoList = list;
        return list;
    }

    public static ArrayList setDownloadedList(VodDetailActivity activity, ArrayList list) {
        activity.downloadedList = list;
        return list;
    }

    public static String setExtraInfo(VodDetailActivity activity, String text) {
        activity.extraInfo = text;
        return text;
    }

    public static void callUpdateTotalTime(VodDetailActivity activity, long time) {
        activity.updateTotalTime(time);
    }

    public static int setSwitchCount(VodDetailActivity activity, int switchCount) {
        activity.switchCount = switchCount;
        return switchCount;
    }

    public static void callUpdateBufferedTime(VodDetailActivity activity, long time) {
        activity.updateBufferedTime(time);
    }

    public static String setContentId(VodDetailActivity activity, String contentId) {
        activity.contentId = contentId;
        return contentId;
    }

    public static int setScaleMode(VodDetailActivity activity, int scaleMode) {
        activity.scaleMode = scaleMode;
        return scaleMode;
    }

    /**
     * Enables or disables the two not-like views and the three bitrate items together.
     */
    public final void setTabsEnabled(boolean enable) {
        notLikeText.setEnabled(enable);
        notLikeImage.setEnabled(enable);
        bitrateItem2.setEnabled(enable);
        bitrateItem4.setEnabled(enable);
        bitrateItem0.setEnabled(enable);
    }

    public final void sendReportByCode(String pageCode) {
        // Wraps the page code between the fixed codes "03" and "01" for reportPageAction.
        reportPageAction("03", pageCode, "01");
    }

    /**
     * True puts the player_play drawable on both the centre and the bottom icon; false puts
     * player_pause on both.
     */
    public final void setPlayIcons(boolean showPause) {
        if (showPause) {
            expandIcon.setImageResource(LiveDrawableRes.player_play);
            bottomPlayIcon.setImageResource(LiveDrawableRes.player_play);
        } else {
            expandIcon.setImageResource(LiveDrawableRes.player_pause);
            bottomPlayIcon.setImageResource(LiveDrawableRes.player_pause);
        }
    }

    public static String callBuildCommentText(VodDetailActivity activity, ArrayList list) {
        return activity.buildCommentText(list);
    }

    public static void callSelectEpisode(VodDetailActivity activity, int index) {
        activity.selectEpisode(index);
    }

    public static void callSwitchBitrate(VodDetailActivity activity, int index) {
        activity.switchBitrate(index);
    }

    public static int setCurrentEpisodeIndex(VodDetailActivity activity, int currentEpisodeIndex) {
        activity.currentEpisodeIndex = currentEpisodeIndex;
        return currentEpisodeIndex;
    }

    public static int setRetryCount(VodDetailActivity activity, int retryCount) {
        activity.retryCount = retryCount;
        return retryCount;
    }

    public static void callUpdateCurrentTime(VodDetailActivity activity, long time) {
        activity.updateCurrentTime(time);
    }

    public static void callUpdatePage(VodDetailActivity activity, int page) {
        activity.updatePage(page);
    }

    public void updateGridColumns(int gridWidth) {
        // Columns equal grid width divided by item width, clamped to 1..5. At width 1000, an item
        // width of 180 gives 5, an item width of 150 gives 6 and is clamped to 5, and an item
        // width of 1200 gives 0 and becomes 1. A zero item width keeps 5.
        int columnWidth = measureListWidth(programItems);
        int columnCount = 5;
        if (columnWidth != 0) {
            columnCount = gridWidth / columnWidth;
            if (columnCount > 5 || columnCount <= 0) {
                if (columnCount == 0) {
                    columnCount = 1;
                } else {
                    columnCount = 5;
                }
            }
        }
        // A single column gets a fixed 524dp pager height and 10 items per page instead of 1 * 5.
        if (columnCount == 1) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, DensityUtil.dp2px(context, 524.0F));
            episodePager.setLayoutParams(linearParams);
            itemsPerPage = 2 * 5;
        } else {
            itemsPerPage = columnCount * 5;
        }
        this.columnCount = columnCount;
        // Rounds the page count up, e.g. 23 items at 20 per page gives 2. An empty list gives 0
        // pages, and itemsPerPage is never zero because the column count is at least 1.
        if (programItems.size() % itemsPerPage == 0) {
            seekPosition = programItems.size() / itemsPerPage;
        } else {
            seekPosition = (programItems.size() / itemsPerPage + 1);
        }
        episodeGrid4.setNumColumns(columnCount);
        dramaGrid.setNumColumns(columnCount);
    }

    public final int parseColor(String temp) {
        // Expects hex digits without the leading hash, e.g. "FF0000" gives opaque red; text that
        // Color.parseColor cannot read makes it throw IllegalArgumentException.
        return Color.parseColor("#" + temp);
    }

    /**
     * Each view is null-checked, so this can run before the layout is bound. The replay image is
     * hidden in both cases, and only the play style also shows loading.
     */
    public final void setPlaybackVisualState(boolean showPlayStyle) {
        if (showPlayStyle) {
            if (getReplayImage != null) {
                getReplayImage.setVisibility(View.GONE);
            }
            if (expandIcon != null) {
                expandIcon.setImageResource(LiveDrawableRes.player_play);
            }
            if (bottomPlayIcon != null) {
                bottomPlayIcon.setImageResource(LiveDrawableRes.player_play);
            }
            setLoadingVisible(true);
        } else {
            if (getReplayImage != null) {
                getReplayImage.setVisibility(View.GONE);
            }
            if (expandIcon != null) {
                expandIcon.setImageResource(LiveDrawableRes.player_pause);
            }
            if (bottomPlayIcon != null) {
                bottomPlayIcon.setImageResource(LiveDrawableRes.player_pause);
            }
        }
    }

    public static void callSeekToPosition(VodDetailActivity activity, long position) {
        activity.seekToPosition(position);
    }

    public static long setLastRxBytes(VodDetailActivity activity, long lastRxBytes) {
        activity.lastRxBytes = lastRxBytes;
        return lastRxBytes;
    }

    public static long setLastSpeedTime(VodDetailActivity activity, long lastSpeedTime) {
        activity.lastSpeedTime = lastSpeedTime;
        return lastSpeedTime;
    }

    public static String callFormatDuration(VodDetailActivity activity, long time) {
        return activity.formatDuration(time);
    }

    public final void requestLoginForResult(int requestCode) {
        // The request code goes into the intent extras and is also used as the result code, so the
        // login screen and onActivityResult can both tell which action asked for login.
        Intent intent = new Intent(context, MyLoginActivity.class);
        intent.putExtra("from", "player");
        intent.putExtra("login_request", requestCode);
        startActivityForResult(intent, requestCode);
    }
}
