/*
 * Keeps the state of a video detail and playback screen in public fields (views, adapters,
 * controllers, ad responses, comment lists, playback flags and positions) and lets other classes
 * reach that state through static methods that take the activity as their argument. Most of those
 * methods return one field directly. The ones named with a call prefix forward to one instance
 * method, and callBuildPlayUrl also passes back that method's result. No accessor copies, checks
 * or lazily creates anything, so callers share the activity's live objects. Callers see null, 0 or
 * false for any field that has no initializer and has not yet been assigned. detailOpen is static,
 * so its value is shared by every instance and is read without an activity.
 */
package com.torsazo.sanping.master.activity;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanComment;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.VolumeControlView;
import ext.comment.net.api.client.request.impl.CommentRequester;
import lib.app.cache.CacheStateListener;
import lib.app.cache.bean.BitrateItem;
import lib.app.ui.vod.activity.BaseActivity;
import lib.app.ui.vod.activity.adapter.BitrateAdapter;
import lib.app.ui.vod.activity.adapter.CommentAdapter;
import lib.app.ui.vod.activity.adapter.DeviceListAdapter;
import lib.app.ui.vod.activity.adapter.DownloadEpisodeAdapter;
import lib.app.ui.vod.activity.adapter.EpisodeAdapter;
import lib.app.ui.vod.activity.adapter.RecommendAdapter;
import lib.app.ui.vod.activity.adapter.SpeedAdapter;
import lib.app.ui.vod.dlna.control.DlnaController;
import lib.app.ui.vod.listener.PageListener;
import lib.app.ui.vod.logic.CommentController;
import lib.app.ui.vod.logic.CommentLoader;
import lib.app.ui.vod.logic.EpisodeLoader;
import lib.app.ui.vod.logic.config.DetailHelper;
import lib.app.ui.vod.logic.config.PlayerConfig;
import lib.sdk.core.module.ad.bean.AdResponse;
import lib.sdk.core.module.detail.bean.DoubanComment;
import lib.sdk.core.module.detail.presenter.CommentPresenter;
import lib.sdk.core.module.detail.state.PlayStateHelper;
import lib.sdk.core.module.detail.view.DetailViewCallback;
import lib.sdk.core.module.player.engine.BufferTask;
import lib.sdk.core.module.player.engine.media.VideoPlayer;
import lib.sdk.core.module.player.list.control.PlaylistController;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import master.flame.danmaku.controller.IDanmakuView;
import org.cybergarage.upnp.Device;

/**
 * Extends BaseActivity and implements DetailViewCallback, PageListener and SensorEventListener, so
 * the same instance can be registered as the callback for each of them, and any callback method
 * can read or change the fields below.
 */
public class VodDetailActivity extends BaseActivity implements DetailViewCallback, PageListener, SensorEventListener {
    /**
     * Static, so one flag is shared by every instance of the activity and can be read through
     * isDetailOpen without holding an activity reference; it starts false until some code sets it.
     */
    public static boolean detailOpen;
    public ImageView backImage;
    public TextView introText;
    public CommentRequester commentRequester;
    public LinearLayout topBarLayout;
    public TextView actorText;
    /**
     * Starts null, unlike cachedBitrateList further down, which is created empty; code that
     * iterates this list has to handle the null case until the field is assigned.
     */
    public ArrayList<BitrateItem> bitrateList;
    public boolean isAdShowing;
    public ImageView playPauseImage;
    public RelativeLayout playerLayout;
    public TextView dlnaDeviceText;
    public ImageView fullScreenImage;
    public RelativeLayout playerControlLayout;
    public ImageView dlnaCloseImage;
    public ImageView nextEpisodeImage;
    public FrameLayout videoContainer;
    public ImageView dlnaPlayImage;
    public RelativeLayout adLayout;
    public ImageView lockImage;
    public ListView commentListView;
    public ImageView dlnaStopImage;
    public ImageButton adMuteButton;
    public LinearLayout bottomBarLayout;
    public CommentAdapter commentAdapter;
    public TextView dlnaStateText;
    public CustomAlertDialog alertDialog;
    public ImageButton adFullScreenButton;
    public EditText commentInput;
    public View shadeView;
    public RelativeLayout pauseAdLayout;
    public LinearLayout danmakuInputLayout;
    public LinearLayout commentLayout;
    public View dividerView;
    public EditText danmakuInput;
    public PullToRefreshListView commentRefreshList;
    /**
     * screenWidth and screenHeight are ints that start at 0 and stay 0 until assigned, so any size
     * derived from them before then, such as half the width, is also 0.
     */
    public int screenWidth;
    public TextView danmakuSendText;
    public String commentContent;
    public int screenHeight;
    public String danmakuContent;
    public Context context;
    public TextView currentTimeText;
    public String programId;
    public TextView totalTimeText;
    public String columnId;
    public ImageView favoriteImage;
    public BeanProgram program;
    public ImageView shareImage;
    public LinearLayout commentInputLayout;
    public PlaylistController playlistController;
    public VolumeControlView volumeControlView;
    public LinearLayout commentListLayout;
    public ImageView commentCloseImage;
    public VideoPlayer videoPlayer;
    public int tabIndex;
    public LinearLayout episodeLayout;
    public ListView deviceListView;
    public LinearLayout introLayout;
    public WebView introWebView;
    public BufferTask bufferTask;
    public LinearLayout recommendLayout;
    public LinearLayout episodeGridLayout;
    /**
     * Keyed by String and starting null; a put with a key already present replaces the stored
     * BeanTblVodFavQuery, so each key holds at most one record.
     */
    public HashMap<String, BeanTblVodFavQuery> favoriteMap;
    public ScrollView scrollView;
    public ImageView episodeCloseImage;
    /**
     * Maps each String key to a list, so unlike favoriteMap one key can hold several
     * BeanTblHistoryQuery records; the map itself starts null.
     */
    public HashMap<String, ArrayList<BeanTblHistoryQuery>> historyMap;
    public ImageView downloadImage;
    public GridView episodeGrid;
    public ArrayList<BeanProgramItem> programItems;
    public IDanmakuView danmakuView;
    public LinearLayout controlLayout;
    public GridView downloadGrid;
    public TextView scoreText;
    public LinearLayout downloadLayout;
    public CommentLoader commentLoader;
    public ImageView danmakuSwitchImage;
    public ImageView downloadCloseImage;
    public EpisodeAdapter episodeAdapter;
    public ImageView castImage;
    public GridView recommendGrid;
    public DownloadEpisodeAdapter downloadEpisodeAdapter;
    public ImageView moreImage;
    public LinearLayout bitrateLayout;
    public RecommendAdapter recommendAdapter;
    public ImageView speedImage;
    public LinearLayout speedLayout;
    public CommentController commentController;
    public ImageView bitrateImage;
    public ImageView introExpandImage;
    public List<DoubanComment> commentItems;
    public ImageView adCloseImage;
    public Runnable hideControlRunnable;
    public ImageView brightnessImage;
    public ImageView volumeImage;
    public BitrateAdapter bitrateAdapter;
    public PlayerSpeedView playerSpeedView;
    public ImageView seekImage;
    public LinearLayout dlnaLayout;
    public DeviceListAdapter deviceListAdapter;
    public DlnaController dlnaController;
    public LinearLayout gestureLayout;
    public RelativeLayout titleBarLayout;
    public TextView episodeCountText;
    public SpeedAdapter speedAdapter;
    public Device dlnaDevice;
    public FrameLayout surfaceContainer;
    public TextView titleText;
    public TextView updateInfoText;
    public RelativeLayout bitratePanel;
    public LinearLayout loadingLayout;
    public RelativeLayout speedPanel;
    public TextView directorText;
    public TextView speedText;
    public ImageView titleBackImage;
    public TextView areaText;
    public TextView videoTitleText;
    public TextView networkSpeedText;
    public TextView yearText;
    public AdResponse frontAdResponse;
    public TextView typeText;
    public AdResponse pauseAdResponse;
    public ImageView posterImage;
    public ImageView playCenterImage;
    public TextView languageText;
    public AdResponse bannerAdResponse;
    public ImageView replayImage;
    public TextView hostText;
    public TextView channelText;
    public ImageView loadingImage;
    public TextView playCountText;
    public TextView releaseDateText;
    public ImageView menuImage;
    public SurfaceView surfaceView;
    public RelativeLayout dlnaPanel;
    public RelativeLayout deviceListPanel;
    public ImageView screenshotImage;
    public TextView summaryText;
    /**
     * The explicit false matches Java's default for boolean, so isLocked and isFullScreen begin
     * false just like the unset flags further down, as do isCommentLoading and hasMoreComments.
     */
    public boolean isLocked = false;
    public boolean isFullScreen = false;
    /**
     * Created at construction, so commentList and hotCommentList are never null unless reassigned,
     * and getCommentList hands out this same list rather than a copy.
     */
    public ArrayList<BeanComment> commentList = new ArrayList<>();
    public ArrayList<BeanComment> hotCommentList = new ArrayList<>();
    public boolean isCommentLoading = false;
    public boolean hasMoreComments = false;
    /**
     * Created empty at construction, so size() returns 0 before any bitrate data arrives instead
     * of throwing, which is not so for bitrateList while that field is still null.
     */
    public ArrayList<BitrateItem> cachedBitrateList = new ArrayList<>();
    /**
     * A float defaulting to 0.0f until assigned; getBrightness returns it unchanged, with no
     * clamping to any range.
     */
    public float brightness;
    public int maxVolume;
    public PlayStateHelper playStateHelper;
    public CommentPresenter commentPresenter;
    public String playUrl;
    public boolean isFavorite;
    public Animation showAnimation;
    public Animation hideAnimation;
    public boolean isDanmakuOn;
    public boolean isPrepared;
    public boolean isCompleted;
    public String programName;
    public boolean isDlnaMode;
    public int episodeIndex;
    public String deviceName;
    public boolean isSeeking;
    public View.OnClickListener episodeClickListener;
    public CacheStateListener cacheStateListener;
    public ArrayList<TextView> tabTexts;
    public ArrayList<View> tabIndicators;
    public boolean isPaused;
    public int adDuration;
    /**
     * Volatile, so a write made on one thread is visible to a later read on another, which is what
     * isReleased(activity) reads; the other boolean flags here have no such guarantee.
     */
    public volatile boolean isReleased;
    public int playPosition;
    /**
     * seekStartTime and seekEndTime are longs defaulting to 0, so their difference is 0 until at
     * least one of them is assigned.
     */
    public long seekStartTime;
    public long seekEndTime;
    public TextView durationText;
    public TextView bufferPercentText;
    public RelativeLayout networkTipPanel;
    public SeekBar progressSeekBar;
    public String adUrl;
    public EpisodeLoader episodeLoader;
    public PlayerConfig playerConfig;
    public int bitrateIndex;
    public boolean isPlaying;
    public String categoryId;
    public DetailHelper detailHelper;

    // Static accessors used by the inner and helper classes of this activity.
    public static ImageView getCommentCloseImage(VodDetailActivity activity) {
        return activity.commentCloseImage;
    }

    /**
     * Returns the stored width as is; it is 0 until assigned, and nothing here converts units or
     * rereads the display.
     */
    public static int getScreenWidth(VodDetailActivity activity) {
        return activity.screenWidth;
    }

    public static RelativeLayout getDeviceListPanel(VodDetailActivity activity) {
        return activity.deviceListPanel;
    }

    public static ImageView getDownloadImage(VodDetailActivity activity) {
        return activity.downloadImage;
    }

    /**
     * Returns the single Animation instance held in the field, not a new one, so every caller
     * shares its state; getHideAnimation below works the same way.
     */
    public static Animation getShowAnimation(VodDetailActivity activity) {
        return activity.showAnimation;
    }

    public static int getScreenHeight(VodDetailActivity activity) {
        return activity.screenHeight;
    }

    public static Animation getHideAnimation(VodDetailActivity activity) {
        return activity.hideAnimation;
    }

    public static ImageView getReplayImage(VodDetailActivity activity) {
        return activity.replayImage;
    }

    public static ScrollView getScrollView(VodDetailActivity activity) {
        return activity.scrollView;
    }

    /**
     * Unlike the other accessors this takes no activity, because it reads the static detailOpen
     * field that all instances share.
     */
    public static boolean isDetailOpen() {
        return detailOpen;
    }

    public static RelativeLayout getDlnaPanel(VodDetailActivity activity) {
        return activity.dlnaPanel;
    }

    public static LinearLayout getCommentInputLayout(VodDetailActivity activity) {
        return activity.commentInputLayout;
    }

    public static View getDividerView(VodDetailActivity activity) {
        return activity.dividerView;
    }

    public static TextView getSummaryText(VodDetailActivity activity) {
        return activity.summaryText;
    }

    public static ImageView getIntroExpandImage(VodDetailActivity activity) {
        return activity.introExpandImage;
    }

    public static View getShadeView(VodDetailActivity activity) {
        return activity.shadeView;
    }

    /**
     * Reads the flag that is initialised to false, so it reports false until the field is changed
     * somewhere.
     */
    public static boolean isFullScreen(VodDetailActivity activity) {
        return activity.isFullScreen;
    }

    public static LinearLayout getGestureLayout(VodDetailActivity activity) {
        return activity.gestureLayout;
    }

    public static ImageView getDlnaPlayImage(VodDetailActivity activity) {
        return activity.dlnaPlayImage;
    }

    public static ImageView getLockImage(VodDetailActivity activity) {
        return activity.lockImage;
    }

    public static RelativeLayout getTitleBarLayout(VodDetailActivity activity) {
        return activity.titleBarLayout;
    }

    public static float getBrightness(VodDetailActivity activity) {
        return activity.brightness;
    }

    public static ImageView getNextEpisodeImage(VodDetailActivity activity) {
        return activity.nextEpisodeImage;
    }

    public static CacheStateListener getCacheStateListener(VodDetailActivity activity) {
        return activity.cacheStateListener;
    }

    public static ImageView getDlnaStopImage(VodDetailActivity activity) {
        return activity.dlnaStopImage;
    }

    /**
     * Forwards to loadEpisodes on the given activity and returns nothing; any exception thrown
     * there reaches the caller unchanged, and a null activity throws NullPointerException before
     * the call.
     */
    public static void callLoadEpisodes(VodDetailActivity activity) {
        activity.loadEpisodes();
    }

    public static ImageView getVolumeImage(VodDetailActivity activity) {
        return activity.volumeImage;
    }

    public static long getSeekStartTime(VodDetailActivity activity) {
        return activity.seekStartTime;
    }

    public static TextView getDanmakuSendText(VodDetailActivity activity) {
        return activity.danmakuSendText;
    }

    public static LinearLayout getDlnaLayout(VodDetailActivity activity) {
        return activity.dlnaLayout;
    }

    public static LinearLayout getBottomBarLayout(VodDetailActivity activity) {
        return activity.bottomBarLayout;
    }

    public static String getDanmakuContent(VodDetailActivity activity) {
        return activity.danmakuContent;
    }

    public static DeviceListAdapter getDeviceListAdapter(VodDetailActivity activity) {
        return activity.deviceListAdapter;
    }

    public static String getDeviceName(VodDetailActivity activity) {
        return activity.deviceName;
    }

    /**
     * isDanmakuOn has no initializer, so this returns false until the field is assigned.
     */
    public static boolean isDanmakuOn(VodDetailActivity activity) {
        return activity.isDanmakuOn;
    }

    public static LinearLayout getBitrateLayout(VodDetailActivity activity) {
        return activity.bitrateLayout;
    }

    public static long getSeekEndTime(VodDetailActivity activity) {
        return activity.seekEndTime;
    }

    public static EditText getDanmakuInput(VodDetailActivity activity) {
        return activity.danmakuInput;
    }

    public static SpeedAdapter getSpeedAdapter(VodDetailActivity activity) {
        return activity.speedAdapter;
    }

    /**
     * Returns the raw int, which defaults to 0, so a caller cannot tell an index that was never
     * set from one deliberately set to 0.
     */
    public static int getEpisodeIndex(VodDetailActivity activity) {
        return activity.episodeIndex;
    }

    public static ImageView getBackImage(VodDetailActivity activity) {
        return activity.backImage;
    }

    public static LinearLayout getSpeedLayout(VodDetailActivity activity) {
        return activity.speedLayout;
    }

    public static TextView getDlnaStateText(VodDetailActivity activity) {
        return activity.dlnaStateText;
    }

    public static ImageView getFavoriteImage(VodDetailActivity activity) {
        return activity.favoriteImage;
    }

    public static TextView getDirectorText(VodDetailActivity activity) {
        return activity.directorText;
    }

    /**
     * Has the same default of 0 as episodeIndex; nothing here checks it against the number of
     * entries in tabTexts or tabIndicators.
     */
    public static int getTabIndex(VodDetailActivity activity) {
        return activity.tabIndex;
    }

    public static FrameLayout getSurfaceContainer(VodDetailActivity activity) {
        return activity.surfaceContainer;
    }

    public static TextView getHostText(VodDetailActivity activity) {
        return activity.hostText;
    }

    /**
     * Declared with the raw ArrayList type, so callers receive elements as Object and must cast
     * them back to View; the list returned is the activity's own and is null until assigned.
     */
    public static ArrayList getTabIndicators(VodDetailActivity activity) {
        return activity.tabIndicators;
    }

    public static LinearLayout getRecommendLayout(VodDetailActivity activity) {
        return activity.recommendLayout;
    }

    public static TextView getDlnaDeviceText(VodDetailActivity activity) {
        return activity.dlnaDeviceText;
    }

    /**
     * Raw type like getTabIndicators: elements come back as Object and need a cast to TextView.
     */
    public static ArrayList getTabTexts(VodDetailActivity activity) {
        return activity.tabTexts;
    }

    public static LinearLayout getEpisodeLayout(VodDetailActivity activity) {
        return activity.episodeLayout;
    }

    public static TextView getAreaText(VodDetailActivity activity) {
        return activity.areaText;
    }

    public static IDanmakuView getDanmakuView(VodDetailActivity activity) {
        return activity.danmakuView;
    }

    /**
     * isSeeking and isPaused read plain, non-volatile fields, so a value written on another thread
     * is not guaranteed to be seen here, unlike isReleased.
     */
    public static boolean isSeeking(VodDetailActivity activity) {
        return activity.isSeeking;
    }

    public static TextView getChannelText(VodDetailActivity activity) {
        return activity.channelText;
    }

    public static boolean isPaused(VodDetailActivity activity) {
        return activity.isPaused;
    }

    public static LinearLayout getIntroLayout(VodDetailActivity activity) {
        return activity.introLayout;
    }

    public static TextView getYearText(VodDetailActivity activity) {
        return activity.yearText;
    }

    public static View.OnClickListener getEpisodeClickListener(VodDetailActivity activity) {
        return activity.episodeClickListener;
    }

    public static PlayerSpeedView getPlayerSpeedView(VodDetailActivity activity) {
        return activity.playerSpeedView;
    }

    public static TextView getPlayCountText(VodDetailActivity activity) {
        return activity.playCountText;
    }

    /**
     * This is one of three separate AdResponse fields, the others being pauseAdResponse and
     * frontAdResponse; each getter returns only its own field, and returns null when that response
     * has not been stored.
     */
    public static AdResponse getBannerAdResponse(VodDetailActivity activity) {
        return activity.bannerAdResponse;
    }

    public static ImageView getPlayCenterImage(VodDetailActivity activity) {
        return activity.playCenterImage;
    }

    public static TextView getTypeText(VodDetailActivity activity) {
        return activity.typeText;
    }

    /**
     * playPosition is an int defaulting to 0, returned as stored with no clamping against any
     * duration.
     */
    public static int getPlayPosition(VodDetailActivity activity) {
        return activity.playPosition;
    }

    public static boolean isFavorite(VodDetailActivity activity) {
        return activity.isFavorite;
    }

    public static TextView getReleaseDateText(VodDetailActivity activity) {
        return activity.releaseDateText;
    }

    public static AdResponse getPauseAdResponse(VodDetailActivity activity) {
        return activity.pauseAdResponse;
    }

    public static ImageView getScreenshotImage(VodDetailActivity activity) {
        return activity.screenshotImage;
    }

    public static TextView getLanguageText(VodDetailActivity activity) {
        return activity.languageText;
    }

    /**
     * Reads the volatile isReleased field, so it sees the latest value written by any thread.
     */
    public static boolean isReleased(VodDetailActivity activity) {
        return activity.isReleased;
    }

    public static ImageView getPlayPauseImage(VodDetailActivity activity) {
        return activity.playPauseImage;
    }

    /**
     * Returns the list created at construction, with a raw type, so it is never null unless
     * reassigned; adding or removing through it changes the activity's own comment list.
     */
    public static ArrayList getCommentList(VodDetailActivity activity) {
        return activity.commentList;
    }

    public static ImageView getAdCloseImage(VodDetailActivity activity) {
        return activity.adCloseImage;
    }

    public static ImageView getMenuImage(VodDetailActivity activity) {
        return activity.menuImage;
    }

    public static TextView getDurationText(VodDetailActivity activity) {
        return activity.durationText;
    }

    public static AdResponse getFrontAdResponse(VodDetailActivity activity) {
        return activity.frontAdResponse;
    }

    /**
     * Performs no check of isReleased or isPlaying first; it calls updateProgress whatever the
     * current state.
     */
    public static void callUpdateProgress(VodDetailActivity activity) {
        activity.updateProgress();
    }

    /**
     * Calls loadComments directly without consulting isCommentLoading or hasMoreComments, so each
     * of two quick calls reaches loadComments.
     */
    public static void callLoadComments(VodDetailActivity activity) {
        activity.loadComments();
    }

    public static ImageButton getAdMuteButton(VodDetailActivity activity) {
        return activity.adMuteButton;
    }

    /**
     * adDuration defaults to 0 until assigned and is returned without any conversion.
     */
    public static int getAdDuration(VodDetailActivity activity) {
        return activity.adDuration;
    }

    /**
     * Returns the activity's own VideoPlayer reference, so calls made through it act on the same
     * player the activity uses; it is null until assigned.
     */
    public static VideoPlayer getVideoPlayer(VodDetailActivity activity) {
        return activity.videoPlayer;
    }

    public static BufferTask getBufferTask(VodDetailActivity activity) {
        return activity.bufferTask;
    }

    public static RelativeLayout getAdLayout(VodDetailActivity activity) {
        return activity.adLayout;
    }

    public static LinearLayout getDanmakuInputLayout(VodDetailActivity activity) {
        return activity.danmakuInputLayout;
    }

    /**
     * Forwards to hideControls and adds no state of its own, like the other call methods.
     */
    public static void callHideControls(VodDetailActivity activity) {
        activity.hideControls();
    }

    public static ImageView getTitleBackImage(VodDetailActivity activity) {
        return activity.titleBackImage;
    }

    /**
     * Forwards to stopPlayback and returns nothing; a null activity throws NullPointerException
     * before the call is made.
     */
    public static void callStopPlayback(VodDetailActivity activity) {
        activity.stopPlayback();
    }

    public static CustomAlertDialog getAlertDialog(VodDetailActivity activity) {
        return activity.alertDialog;
    }

    public static CommentRequester getCommentRequester(VodDetailActivity activity) {
        return activity.commentRequester;
    }

    public static TextView getVideoTitleText(VodDetailActivity activity) {
        return activity.videoTitleText;
    }

    /**
     * Forwards to toggleFullScreen without reading or writing isFullScreen itself, so the flag
     * changes only if that method changes it.
     */
    public static void callToggleFullScreen(VodDetailActivity activity) {
        activity.toggleFullScreen();
    }

    /**
     * Returns the UPnP Device from the Cybergarage library as stored; it is null until assigned.
     */
    public static Device getDlnaDevice(VodDetailActivity activity) {
        return activity.dlnaDevice;
    }

    public static ImageView getFullScreenImage(VodDetailActivity activity) {
        return activity.fullScreenImage;
    }

    public static String getProgramName(VodDetailActivity activity) {
        return activity.programName;
    }

    public static ImageButton getAdFullScreenButton(VodDetailActivity activity) {
        return activity.adFullScreenButton;
    }

    /**
     * Returns the DlnaController reference itself, so changes made through it affect the
     * activity's controller; null until assigned.
     */
    public static DlnaController getDlnaController(VodDetailActivity activity) {
        return activity.dlnaController;
    }

    public static PlaylistController getPlaylistController(VodDetailActivity activity) {
        return activity.playlistController;
    }

    public static String getProgramId(VodDetailActivity activity) {
        return activity.programId;
    }

    public static RelativeLayout getBitratePanel(VodDetailActivity activity) {
        return activity.bitratePanel;
    }

    /**
     * isDlnaMode has no initializer, so this reports false until the field is set.
     */
    public static boolean isDlnaMode(VodDetailActivity activity) {
        return activity.isDlnaMode;
    }

    /**
     * Forwards to releaseAd; isAdShowing is neither read nor changed here.
     */
    public static void callReleaseAd(VodDetailActivity activity) {
        activity.releaseAd();
    }

    public static CommentPresenter getCommentPresenter(VodDetailActivity activity) {
        return activity.commentPresenter;
    }

    public static RelativeLayout getSpeedPanel(VodDetailActivity activity) {
        return activity.speedPanel;
    }

    /**
     * Forwards to refreshPlayState, so one call here means exactly one call there, with no
     * batching or delay.
     */
    public static void callRefreshPlayState(VodDetailActivity activity) {
        activity.refreshPlayState();
    }

    public static void callResetPlayer(VodDetailActivity activity) {
        activity.resetPlayer();
    }

    public static ImageView getPosterImage(VodDetailActivity activity) {
        return activity.posterImage;
    }

    public static RelativeLayout getPauseAdLayout(VodDetailActivity activity) {
        return activity.pauseAdLayout;
    }

    /**
     * isAdShowing starts false and is returned as stored.
     */
    public static boolean isAdShowing(VodDetailActivity activity) {
        return activity.isAdShowing;
    }

    public static TextView getSpeedText(VodDetailActivity activity) {
        return activity.speedText;
    }

    public static TextView getBufferPercentText(VodDetailActivity activity) {
        return activity.bufferPercentText;
    }

    public static RelativeLayout getNetworkTipPanel(VodDetailActivity activity) {
        return activity.networkTipPanel;
    }

    /**
     * Forwards to startDlna without reading isDlnaMode or dlnaDevice first, so the call happens
     * whatever those fields hold.
     */
    public static void callStartDlna(VodDetailActivity activity) {
        activity.startDlna();
    }

    public static SeekBar getProgressSeekBar(VodDetailActivity activity) {
        return activity.progressSeekBar;
    }

    public static ImageView getSpeedImage(VodDetailActivity activity) {
        return activity.speedImage;
    }

    public static String getAdUrl(VodDetailActivity activity) {
        return activity.adUrl;
    }

    public static boolean isDownloaded(VodDetailActivity activity) {
        return activity.isDownloaded;
    }

    public static EpisodeLoader getEpisodeLoader(VodDetailActivity activity) {
        return activity.episodeLoader;
    }

    public static ImageView getSkipImage(VodDetailActivity activity) {
        return activity.skipImage;
    }

    public static TextView getAdCountdownText(VodDetailActivity activity) {
        return activity.adCountdownText;
    }

    public static VolumeControlView getVolumeControlView(VodDetailActivity activity) {
        return activity.volumeControlView;
    }

    public static PlayerConfig getPlayerConfig(VodDetailActivity activity) {
        return activity.playerConfig;
    }

    /**
     * Raw HashMap return, so keys and values come back as Object; the map is the activity's own
     * and starts null.
     */
    public static HashMap getFavoriteMap(VodDetailActivity activity) {
        return activity.favoriteMap;
    }

    public static TextView getAdSkipText(VodDetailActivity activity) {
        return activity.adSkipText;
    }

    public static LinearLayout getCommentLayout(VodDetailActivity activity) {
        return activity.commentLayout;
    }

    /**
     * bitrateIndex defaults to 0 and is not checked here against the size of bitrateList or
     * cachedBitrateList.
     */
    public static int getBitrateIndex(VodDetailActivity activity) {
        return activity.bitrateIndex;
    }

    public static boolean isBuffering(VodDetailActivity activity) {
        return activity.isBuffering;
    }

    /**
     * Forwards to showSpeedPanel; speedPanel and speedAdapter are not touched here.
     */
    public static void callShowSpeedPanel(VodDetailActivity activity) {
        activity.showSpeedPanel();
    }

    public static EditText getCommentInput(VodDetailActivity activity) {
        return activity.commentInput;
    }

    public static TextView getCurrentTimeText(VodDetailActivity activity) {
        return activity.currentTimeText;
    }

    /**
     * Calls buildPlayUrl on every invocation and returns its String; the result is neither cached
     * nor written to playUrl here, so two calls run buildPlayUrl twice.
     */
    public static String callBuildPlayUrl(VodDetailActivity activity) {
        return activity.buildPlayUrl();
    }

    /**
     * Forwards to showBitratePanel; bitrateIndex and bitrateList are not read here.
     */
    public static void callShowBitratePanel(VodDetailActivity activity) {
        activity.showBitratePanel();
    }

    /**
     * isPlaying has no initializer and is a plain field, so this returns false until assigned and
     * gives no cross-thread visibility guarantee.
     */
    public static boolean isPlaying(VodDetailActivity activity) {
        return activity.isPlaying;
    }

    public static CommentLoader getCommentLoader(VodDetailActivity activity) {
        return activity.commentLoader;
    }

    public static String getCategoryId(VodDetailActivity activity) {
        return activity.categoryId;
    }

    public static PullToRefreshListView getCommentRefreshList(VodDetailActivity activity) {
        return activity.commentRefreshList;
    }

    public static ImageView getPauseAdCloseImage(VodDetailActivity activity) {
        return activity.pauseAdCloseImage;
    }

    public static TextView getTotalTimeText(VodDetailActivity activity) {
        return activity.totalTimeText;
    }

    public static ImageView getBitrateImage(VodDetailActivity activity) {
        return activity.bitrateImage;
    }

    /**
     * Returns currentBitrate as stored, with no lookup in bitrateList or use of bitrateIndex.
     */
    public static String getCurrentBitrate(VodDetailActivity activity) {
        return activity.currentBitrate;
    }

    public static ImageView getAdImage(VodDetailActivity activity) {
        return activity.adImage;
    }

    public static CommentController getCommentController(VodDetailActivity activity) {
        return activity.commentController;
    }

    public static ImageView getLoadingImage(VodDetailActivity activity) {
        return activity.loadingImage;
    }

    /**
     * maxVolume is an int returned as stored; it is 0 until assigned.
     */
    public static int getMaxVolume(VodDetailActivity activity) {
        return activity.maxVolume;
    }

    public static int getAdCountdown(VodDetailActivity activity) {
        return activity.adCountdown;
    }

    public static DetailHelper getDetailHelper(VodDetailActivity activity) {
        return activity.detailHelper;
    }

    public static String getPosterUrl(VodDetailActivity activity) {
        return activity.posterUrl;
    }

    public static String getEpisodeId(VodDetailActivity activity) {
        return activity.episodeId;
    }

    public static ImageView getPauseAdImage(VodDetailActivity activity) {
        return activity.pauseAdImage;
    }

    /**
     * Returns the BeanProgramItem list under a raw type; the field starts null, so callers have to
     * handle null and cast each element.
     */
    public static ArrayList getProgramItems(VodDetailActivity activity) {
        return activity.programItems;
    }

    public static ImageView getDanmakuSwitchImage(VodDetailActivity activity) {
        return activity.danmakuSwitchImage;
    }

    /**
     * Forwards to showControls, the counterpart of callHideControls; neither method touches
     * hideControlRunnable itself.
     */
    public static void callShowControls(VodDetailActivity activity) {
        activity.showControls();
    }
}
