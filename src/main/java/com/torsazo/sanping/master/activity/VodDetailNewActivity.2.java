package com.torsazo.sanping.master.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanComment;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfigV1;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.omc.common.ui.widget.AspectRatioView;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.LoadingView;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.VodInfomationShowLL;
import com.torsazo.sanping.master.views.VolumeControlView;
import com.umeng.socialize.UMShareListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import lib.app.ad.model.AdItem;
import lib.app.base.common.callback.ActivityCallback;
import lib.app.base.common.util.TimeUtils;
import lib.app.ui.vod.activity.BaseActivity;
import lib.app.ui.vod.activity.helper.CommentAdapter;
import lib.app.ui.vod.activity.helper.CommentLoader;
import lib.app.ui.vod.activity.helper.CommentSender;
import lib.app.ui.vod.activity.helper.EpisodeAdapter;
import lib.app.ui.vod.activity.helper.PlaybackController;
import lib.app.ui.vod.cast.device.CastDevice;
import lib.app.ui.vod.listener.PageListener;
import lib.app.ui.vod.player.AdPlayerHelper;
import lib.app.ui.vod.player.PlayerController;
import lib.app.ui.vod.util.ShowPoint;
import lib.media.sdk.core.ad.data.AdResponse;
import lib.media.sdk.core.feature.play.list.PlaylistController;
import lib.media.sdk.core.view.comment.CommentPresenter;
import lib.media.sdk.core.view.detail.DetailViewCallback;
import master.flame.danmaku.controller.IDanmakuView;
import org.cybergarage.upnp.Device;
import vendor.social.comment.sdk.core.api.request.CommentRequester;

/**
 * Detail page activity that is its own DetailViewCallback, PageListener, SensorEventListener and
 * ActivityCallback. Its state is held in public fields, and the static methods below give other
 * classes access to that state through an explicit instance argument.
 */
public class VodDetailNewActivity extends BaseActivity implements DetailViewCallback, PageListener, SensorEventListener, ActivityCallback {
    /**
     * Static, so one value is shared by every instance of this activity and lasts as long as the
     * class, not as long as one instance. fullScreenMode further down is a separate per-instance
     * flag, and nothing here keeps the two in step.
     */
    public static boolean fullScreen;
    public VideoView videoView;
    public RelativeLayout topBarLayout;
    public CommentLoader commentLoader;
    public TextView titleText;
    public CommentSender commentSender;
    public ImageView playPauseImage;
    public PlaybackController playbackController;
    public SeekBar seekBar;
    public TextView currentTimeText;
    public ArrayList<AdItem> adItems;
    public AdPlayerHelper adPlayerHelper;
    public IDanmakuView danmakuView;
    public TextView totalTimeText;
    public TextView episodeCountText;
    public PlayerController playerController;
    public ImageView fullScreenImage;
    public TextView directorText;
    public ArrayList<AdItem> moreAdItems;
    public HashMap<String, BeanTblRemindQuery> remindMap;
    public LinearLayout controlBar;
    public TextView castText;
    public TextView labelText;
    public TextView hintText;
    public RelativeLayout bufferLayout;
    public ImageView coverImage;
    public ImageView lockImage;
    public FrameLayout videoContainer;
    public ImageView shareImage;
    public ImageView backImage;
    public ListView episodeListView;
    public ImageView collectImage;
    public ImageView barrageImage;
    public CommentAdapter commentAdapter;
    public TextView commentCountText;
    public ImageView likeImage;
    public ImageView downloadImage;
    public EditText commentEdit;
    public View dividerView;
    public ImageView dislikeImage;
    public LinearLayout rightMenuLayout;
    public LinearLayout commentInputLayout;
    public View maskView;
    public LinearLayout leftMenuLayout;
    public PullToRefreshListView commentListView;
    public ImageView castStopImage;
    public EditText barrageEdit;
    public String commentTargetId;
    public float touchStartY;
    public CastDevice castDevice;
    public ImageView castPlayImage;
    public TextView barrageSendText;
    public Device dlnaDevice;
    public String barrageText;
    public Thread gifThread;
    public TextView speedText;
    /**
     * Volatile, so a write on one thread is visible to reads on another without locking. It does
     * not make read-then-write sequences atomic: two threads that each check and then change
     * adState can still interleave.
     */
    public volatile int adState;
    public TextView networkSpeedText;
    public ImageView shotImage;
    public LinearLayout relatedLayout;
    public AdResponse downloadAd;
    public ImageView volumeImage;
    public LinearLayout introLayout;
    public LoadingView loadingView;
    public int retryCount;
    public AdResponse imageAd;
    public ImageView expandImage;
    public ImageView gifImage;
    public BeanConfigV1 configBean;
    public AdResponse playerBarAd;
    public VolumeControlView volumeControl;
    public ListView recommendListView;
    public ProgressBar gifProgressBar;
    public ImageView pauseAdImage;
    public WebView webView;
    public LinearLayout gifLayout;
    public AspectRatioView aspectRatioView;
    public LinearLayout webLayout;
    public ImageView gifPreviewImage;
    public LinearLayout brightnessLayout;
    public LinearLayout volumeLayout;
    public View headerView;
    public ImageView brightnessImage;
    public TimeUtils timeUtils;
    public Runnable pendingRunnable;
    public LinearLayout episodeLayout;
    public PlayerSpeedView speedView;
    public LinearLayout bitrateLayout;
    public ImageView rotateImage;
    public LinearLayout bitrateContainer;
    public String programId;
    public ImageView nextImage;
    public LinearLayout playerBottomLayout;
    public LinearLayout descLayout;
    public BeanProgram program;
    public CustomAlertDialog alertDialog;
    public boolean barrageOpen;
    public PlaylistController playlistController;
    public TextView castDeviceText;
    public ImageView topBackImage;
    public ImageView titleBackImage;
    public TextView castStateText;
    public ImageView menuImage;
    public RelativeLayout castLayout;
    public RelativeLayout infoLayout;
    /**
     * screenHeight and screenWidth stay 0 until assigned. Code that divides by either one, or
     * scales by it, must run only after they are set.
     */
    public int screenHeight;
    public ImageButton castExitButton;
    public ImageView scaleImage;
    public TextView actorText;
    public IjkVideoView ijkVideoView;
    public int screenWidth;
    public ImageButton castVolumeButton;
    public TextView tipText;
    public TextView areaText;
    public TextView yearText;
    public TextView typeText;
    public ImageView settingImage;
    public TextView scoreText;
    public TextView introText;
    public ImageView recordImage;
    public TextView playCountText;
    public TextView updateText;
    public LinearLayout seekInfoLayout;
    public TextView languageText;
    public VodInfomationShowLL infoShowLayout;
    public TextView durationText;
    /**
     * Defaults to 0, which is also the first valid index. An unset index therefore cannot be told
     * apart from "first episode selected".
     */
    public int currentEpisodeIndex;
    public RelativeLayout playerLayout;
    /**
     * gridViews, commentList, hotComments and currentAdItems start as empty lists, so they are
     * non-null until something reassigns them. adItems, moreAdItems, remindMap, bitmapList,
     * episodeTextViews and episodeViews have no initializer and are null until assigned.
     */
    public List<GridView> gridViews = new ArrayList<>();
    public boolean adVideoPlaying = false;
    public boolean commentLoading = false;
    /**
     * Held as text, not as a number, so it must be parsed before any arithmetic. A value that does
     * not parse as a number fails at that point, not here.
     */
    public String refreshDuration = "60000";
    /**
     * Also a String; getCommentCount returns it as is, so callers get text and must parse it
     * themselves.
     */
    public String commentCount = "50";
    public boolean barrageEnabled = false;
    public ArrayList<BeanComment> commentList = new ArrayList<>();
    public ArrayList<BeanComment> hotComments = new ArrayList<>();
    public boolean loadingMore = false;
    public boolean noMoreComments = false;
    public boolean bitrateSet = false;
    public int commentPage = 0;
    public ArrayList<AdItem> currentAdItems = new ArrayList<>();
    public float touchStartX;
    public boolean fullScreenMode;
    public int gifStartProgress;
    public boolean gifRecording;
    public int gifDuration;
    public List<Bitmap> bitmapList;
    public int seekPosition;
    public String videoName;
    public boolean firstPlay;
    public boolean playCompleted;
    public boolean paused;
    public boolean userPaused;
    public boolean controlsShown;
    public boolean locked;
    public Animation fadeInAnim;
    public Animation fadeOutAnim;
    public String resourceId;
    public String playUrl;
    public String bitrateName;
    public boolean prepared;
    public BroadcastReceiver dlnaBroadcastReceiver;
    public float brightnessLevel;
    public String seriesId;
    public boolean casting;
    public int episodeCount;
    public boolean castPlaying;
    public String columnId;
    public boolean autoPlay;
    public View.OnClickListener episodeClickListener;
    public ArrayList<TextView> episodeTextViews;
    public ArrayList<View> episodeViews;
    public int playedSeconds;
    /**
     * videoPlaying and networkDialogShown are volatile for the same reason as adState, so
     * getVideoPlaying and getNetworkDialogShown see the latest write from any thread. Most other
     * flags in this class are plain fields and have no such guarantee.
     */
    public volatile boolean videoPlaying;
    public volatile boolean networkDialogShown;
    public int lastVolume;

    /**
     * Callback that receives a result code and a tip, both as strings; the implementer gets no
     * other context.
     */
    public interface OnResultListener {
        void onResult2(String code, String tip);
    }

    /**
     * Every accessor of this form dereferences the activity argument, so passing null throws
     * NullPointerException. Getters only read a field and have no side effects. The call* methods
     * run the named instance method, with whatever effects it has.
     */
    public static AdPlayerHelper getAdPlayerHelper(VodDetailNewActivity activity) {
        return activity.adPlayerHelper;
    }

    public static LinearLayout getDescLayout(VodDetailNewActivity activity) {
        return activity.descLayout;
    }

    public static int getEpisodeCount(VodDetailNewActivity activity) {
        return activity.episodeCount;
    }

    // Returns the value before the increment.
    public static int incrementRetryCount(VodDetailNewActivity activity) {
        // Post-increment: if retryCount is 2, the caller gets 2 and the field is left at 3. A
        // caller that compares the result against a limit therefore sees the count from before
        // this attempt. The field is a plain int and the update is not atomic.
        return activity.retryCount++;
    }

    public static float getBrightnessLevel(VodDetailNewActivity activity) {
        return activity.brightnessLevel;
    }

    public static CommentSender getCommentSender(VodDetailNewActivity activity) {
        return activity.commentSender;
    }

    public static TextView getCommentCountText(VodDetailNewActivity activity) {
        return activity.commentCountText;
    }

    public static boolean getPaused(VodDetailNewActivity activity) {
        return activity.paused;
    }

    public static int callGetScreenBrightness(VodDetailNewActivity activity) {
        return activity.getScreenBrightness();
    }

    public static LinearLayout getBitrateLayout(VodDetailNewActivity activity) {
        return activity.bitrateLayout;
    }

    public static int getCurrentEpisodeIndex(VodDetailNewActivity activity) {
        return activity.currentEpisodeIndex;
    }

    public static ImageView getGifPreviewImage(VodDetailNewActivity activity) {
        return activity.gifPreviewImage;
    }

    public static IjkVideoView getIjkVideoView(VodDetailNewActivity activity) {
        return activity.ijkVideoView;
    }

    public static PlaybackController getPlaybackController(VodDetailNewActivity activity) {
        return activity.playbackController;
    }

    /**
     * Raw ArrayList, so element types are not checked here and callers must cast each element. The
     * field has no initializer, so this returns null until episodeViews is assigned.
     */
    public static ArrayList getEpisodeViews(VodDetailNewActivity activity) {
        return activity.episodeViews;
    }

    public static int getGifDuration(VodDetailNewActivity activity) {
        return activity.gifDuration;
    }

    public static boolean getFullScreenMode(VodDetailNewActivity activity) {
        return activity.fullScreenMode;
    }

    public static LinearLayout getBitrateContainer(VodDetailNewActivity activity) {
        return activity.bitrateContainer;
    }

    /**
     * Raw ArrayList like getEpisodeViews. It returns null until episodeTextViews is assigned.
     */
    public static ArrayList getEpisodeTextViews(VodDetailNewActivity activity) {
        return activity.episodeTextViews;
    }

    public static LinearLayout getCommentInputLayout(VodDetailNewActivity activity) {
        return activity.commentInputLayout;
    }

    public static boolean getCastPlaying(VodDetailNewActivity activity) {
        return activity.castPlaying;
    }

    public static TextView getActorText(VodDetailNewActivity activity) {
        return activity.actorText;
    }

    public static IDanmakuView getDanmakuView(VodDetailNewActivity activity) {
        return activity.danmakuView;
    }

    public static EditText getCommentEdit(VodDetailNewActivity activity) {
        return activity.commentEdit;
    }

    public static String getColumnId(VodDetailNewActivity activity) {
        return activity.columnId;
    }

    public static TextView getIntroText(VodDetailNewActivity activity) {
        return activity.introText;
    }

    public static String getVideoName(VodDetailNewActivity activity) {
        return activity.videoName;
    }

    public static boolean getVideoPlaying(VodDetailNewActivity activity) {
        return activity.videoPlaying;
    }

    public static boolean getAutoPlay(VodDetailNewActivity activity) {
        return activity.autoPlay;
    }

    public static TextView getLabelText(VodDetailNewActivity activity) {
        return activity.labelText;
    }

    public static View.OnClickListener getEpisodeClickListener(VodDetailNewActivity activity) {
        return activity.episodeClickListener;
    }

    public static ImageView getTopBackImage(VodDetailNewActivity activity) {
        return activity.topBackImage;
    }

    public static int getScreenWidth(VodDetailNewActivity activity) {
        return activity.screenWidth;
    }

    public static TextView getCastDeviceText(VodDetailNewActivity activity) {
        return activity.castDeviceText;
    }

    public static AdResponse getPlayerBarAd(VodDetailNewActivity activity) {
        return activity.playerBarAd;
    }

    public static ImageView getDislikeImage(VodDetailNewActivity activity) {
        return activity.dislikeImage;
    }

    public static int getScreenHeight(VodDetailNewActivity activity) {
        return activity.screenHeight;
    }

    public static TextView getAreaText(VodDetailNewActivity activity) {
        return activity.areaText;
    }

    public static int getLastVolume(VodDetailNewActivity activity) {
        return activity.lastVolume;
    }

    public static ImageView getLikeImage(VodDetailNewActivity activity) {
        return activity.likeImage;
    }

    public static ShowPoint callComputeShowPoint(VodDetailNewActivity activity) {
        return activity.computeShowPoint();
    }

    public static TextView getPlayCountText(VodDetailNewActivity activity) {
        return activity.playCountText;
    }

    public static AdResponse getImageAd(VodDetailNewActivity activity) {
        return activity.imageAd;
    }

    public static ImageView getPauseAdImage(VodDetailNewActivity activity) {
        return activity.pauseAdImage;
    }

    public static View getHeaderView(VodDetailNewActivity activity) {
        return activity.headerView;
    }

    public static TextView getYearText(VodDetailNewActivity activity) {
        return activity.yearText;
    }

    public static boolean getNetworkDialogShown(VodDetailNewActivity activity) {
        return activity.networkDialogShown;
    }

    /**
     * adState is volatile, so this read sees the most recent write from any thread. A value read
     * here can still be out of date by the time the caller acts on it.
     */
    public static int getAdState(VodDetailNewActivity activity) {
        return activity.adState;
    }

    public static PlaylistController getPlaylistController(VodDetailNewActivity activity) {
        return activity.playlistController;
    }

    public static TextView getUpdateText(VodDetailNewActivity activity) {
        return activity.updateText;
    }

    public static AdResponse getDownloadAd(VodDetailNewActivity activity) {
        return activity.downloadAd;
    }

    public static VodInfomationShowLL getInfoShowLayout(VodDetailNewActivity activity) {
        return activity.infoShowLayout;
    }

    public static ImageView getTitleBackImage(VodDetailNewActivity activity) {
        return activity.titleBackImage;
    }

    public static TextView getTypeText(VodDetailNewActivity activity) {
        return activity.typeText;
    }

    public static int getPlayedSeconds(VodDetailNewActivity activity) {
        return activity.playedSeconds;
    }

    public static ImageView getCastStopImage(VodDetailNewActivity activity) {
        return activity.castStopImage;
    }

    public static ImageView getMenuImage(VodDetailNewActivity activity) {
        return activity.menuImage;
    }

    public static TextView getLanguageText(VodDetailNewActivity activity) {
        return activity.languageText;
    }

    public static AspectRatioView getAspectRatioView(VodDetailNewActivity activity) {
        return activity.aspectRatioView;
    }

    public static ImageView getCastPlayImage(VodDetailNewActivity activity) {
        return activity.castPlayImage;
    }

    public static boolean getBitrateSet(VodDetailNewActivity activity) {
        return activity.bitrateSet;
    }

    public static TextView getScoreText(VodDetailNewActivity activity) {
        return activity.scoreText;
    }

    public static TimeUtils getTimeUtils(VodDetailNewActivity activity) {
        return activity.timeUtils;
    }

    public static ImageView getVolumeImage(VodDetailNewActivity activity) {
        return activity.volumeImage;
    }

    public static void callShowTipLayer(VodDetailNewActivity activity) {
        activity.showTipLayer();
    }

    public static TextView getDurationText(VodDetailNewActivity activity) {
        return activity.durationText;
    }

    public static CustomAlertDialog getAlertDialog(VodDetailNewActivity activity) {
        return activity.alertDialog;
    }

    public static void callToggleScreenLock(VodDetailNewActivity activity) {
        activity.toggleScreenLock();
    }

    public static LinearLayout getEpisodeLayout(VodDetailNewActivity activity) {
        return activity.episodeLayout;
    }

    public static ImageButton getCastExitButton(VodDetailNewActivity activity) {
        return activity.castExitButton;
    }

    public static Device getDlnaDevice(VodDetailNewActivity activity) {
        return activity.dlnaDevice;
    }

    public static boolean getAdVideoPlaying(VodDetailNewActivity activity) {
        return activity.adVideoPlaying;
    }

    public static ImageView getBrightnessImage(VodDetailNewActivity activity) {
        return activity.brightnessImage;
    }

    public static RelativeLayout getCastLayout(VodDetailNewActivity activity) {
        return activity.castLayout;
    }

    public static CastDevice getCastDevice(VodDetailNewActivity activity) {
        return activity.castDevice;
    }

    public static RelativeLayout getBufferLayout(VodDetailNewActivity activity) {
        return activity.bufferLayout;
    }

    public static ImageView getRecordImage(VodDetailNewActivity activity) {
        return activity.recordImage;
    }

    public static TextView getCastStateText(VodDetailNewActivity activity) {
        return activity.castStateText;
    }

    public static boolean getCasting(VodDetailNewActivity activity) {
        return activity.casting;
    }

    public static FrameLayout getVideoContainer(VodDetailNewActivity activity) {
        return activity.videoContainer;
    }

    public static ImageView getScaleImage(VodDetailNewActivity activity) {
        return activity.scaleImage;
    }

    public static void callCheckPlayableAsync(VodDetailNewActivity activity) {
        activity.checkPlayableAsync();
    }

    public static void callLoadMediaDuration(VodDetailNewActivity activity) {
        activity.loadMediaDuration();
    }

    public static RelativeLayout getTopBarLayout(VodDetailNewActivity activity) {
        return activity.topBarLayout;
    }

    public static TextView getTipText(VodDetailNewActivity activity) {
        return activity.tipText;
    }

    public static ImageButton getCastVolumeButton(VodDetailNewActivity activity) {
        return activity.castVolumeButton;
    }

    public static int getSeekPosition(VodDetailNewActivity activity) {
        return activity.seekPosition;
    }

    public static Animation getFadeOutAnim(VodDetailNewActivity activity) {
        return activity.fadeOutAnim;
    }

    public static BeanProgram getProgram(VodDetailNewActivity activity) {
        return activity.program;
    }

    /**
     * Takes no activity because fullScreen is static, so it can be called even when no instance
     * exists.
     */
    public static boolean getFullScreen() {
        return fullScreen;
    }

    public static boolean getBarrageOpen(VodDetailNewActivity activity) {
        return activity.barrageOpen;
    }

    public static RelativeLayout getPlayerLayout(VodDetailNewActivity activity) {
        return activity.playerLayout;
    }

    public static String getSeriesId(VodDetailNewActivity activity) {
        return activity.seriesId;
    }

    public static RelativeLayout getInfoLayout(VodDetailNewActivity activity) {
        return activity.infoLayout;
    }

    public static void callCancelDelayedHide(VodDetailNewActivity activity) {
        activity.cancelDelayedHide();
    }

    public static LinearLayout getSeekInfoLayout(VodDetailNewActivity activity) {
        return activity.seekInfoLayout;
    }

    public static String getProgramId(VodDetailNewActivity activity) {
        return activity.programId;
    }

    public static TextView getTitleText(VodDetailNewActivity activity) {
        return activity.titleText;
    }

    public static ImageView getPlayPauseImage(VodDetailNewActivity activity) {
        return activity.playPauseImage;
    }

    public static TextView getEpisodeCountText(VodDetailNewActivity activity) {
        return activity.episodeCountText;
    }

    public static CommentPresenter getCommentPresenter(VodDetailNewActivity activity) {
        return activity.commentPresenter2;
    }

    public static ImageView getLockIcon2(VodDetailNewActivity activity) {
        return activity.lockIcon2;
    }

    public static ImageView getLockImage(VodDetailNewActivity activity) {
        return activity.lockImage;
    }

    public static boolean getBarrageEnabled(VodDetailNewActivity activity) {
        return activity.barrageEnabled;
    }

    public static void callApplyFlags(VodDetailNewActivity activity, boolean first, boolean second) {
        activity.applyFlags(first, second);
    }

    public static ImageView getDislikeButton(VodDetailNewActivity activity) {
        return activity.dislikeButton;
    }

    public static TextView getTimeText2(VodDetailNewActivity activity) {
        return activity.timeText2;
    }

    public static boolean getDownloadable(VodDetailNewActivity activity) {
        return activity.isDownloadable;
    }

    public static ImageView getDownloadImage(VodDetailNewActivity activity) {
        return activity.downloadImage;
    }

    public static ImageView getLogoImage(VodDetailNewActivity activity) {
        return activity.logoImage;
    }

    public static TextView getDislikeCountText(VodDetailNewActivity activity) {
        return activity.dislikeCountText;
    }

    public static UMShareListener getShareListener(VodDetailNewActivity activity) {
        return activity.shareListener;
    }

    /**
     * Returns the String field as it stands ("50" unless reassigned), not a parsed number.
     */
    public static String getCommentCount(VodDetailNewActivity activity) {
        return activity.commentCount;
    }

    public static ImageView getBarrageImage(VodDetailNewActivity activity) {
        return activity.barrageImage;
    }

    public static void callUpdateControlState(VodDetailNewActivity activity) {
        activity.updateControlState();
    }

    public static ImageView getArrowImage2(VodDetailNewActivity activity) {
        return activity.arrowImage2;
    }

    public static void callCancelDelayedMessage(VodDetailNewActivity activity) {
        activity.cancelDelayedMessage();
    }

    /**
     * Returns the activity's own list, not a copy, so anything the caller adds or removes changes
     * commentList itself. It is non-null unless the field has been reassigned to null.
     */
    public static ArrayList getCommentList(VodDetailNewActivity activity) {
        return activity.commentList;
    }

    public static void callToggleBarrage(VodDetailNewActivity activity) {
        activity.toggleBarrage();
    }

    public static void callRefreshPlayerLayout(VodDetailNewActivity activity) {
        activity.refreshPlayerLayout();
    }

    public static ImageView getStatusIconImage(VodDetailNewActivity activity) {
        return activity.statusIconImage;
    }

    public static boolean getAdShowing(VodDetailNewActivity activity) {
        return activity.isAdShowing;
    }

    public static PullToRefreshListView getCommentListView(VodDetailNewActivity activity) {
        return activity.commentListView;
    }

    public static TextView getBarrageSendText(VodDetailNewActivity activity) {
        return activity.barrageSendText;
    }

    public static CommentRequester getCommentRequester(VodDetailNewActivity activity) {
        return activity.commentRequester;
    }

    public static ImageView getCloseImage(VodDetailNewActivity activity) {
        return activity.closeImage;
    }

    public static RelativeLayout getBottomLayout5(VodDetailNewActivity activity) {
        return activity.bottomLayout5;
    }

    public static Context getActivityContext(VodDetailNewActivity activity) {
        return activity.context;
    }

    public static String getBarrageText(VodDetailNewActivity activity) {
        return activity.barrageText;
    }

    public static String getTopAdvCode(VodDetailNewActivity activity) {
        return activity.topAdvCode;
    }

    public static ImageView getMoreIconImage(VodDetailNewActivity activity) {
        return activity.moreIconImage;
    }

    public static RelativeLayout getHintLayout(VodDetailNewActivity activity) {
        return activity.hintLayout;
    }

    public static void callReleaseResources(VodDetailNewActivity activity) {
        activity.releaseResources();
    }

    public static EditText getBarrageEdit(VodDetailNewActivity activity) {
        return activity.barrageEdit;
    }

    public static AdvDataList getTopAdvData(VodDetailNewActivity activity) {
        return activity.topAdvData;
    }

    public static String getPlayUrl(VodDetailNewActivity activity) {
        return activity.playUrl;
    }

    public static String getChannelId(VodDetailNewActivity activity) {
        return activity.channelId;
    }

    public static void callRequestComments(VodDetailNewActivity activity) {
        activity.requestComments();
    }

    public static boolean getControlShown(VodDetailNewActivity activity) {
        return activity.isControlShown;
    }

    public static String getBottomAdvCode(VodDetailNewActivity activity) {
        return activity.bottomAdvCode;
    }

    public static String getBitrateName(VodDetailNewActivity activity) {
        return activity.bitrateName;
    }

    public static void callRefreshName(VodDetailNewActivity activity) {
        activity.refreshName();
    }

    public static LinearLayout getRightMenuLayout(VodDetailNewActivity activity) {
        return activity.rightMenuLayout;
    }

    public static ImageView getFullScreenImage(VodDetailNewActivity activity) {
        return activity.fullScreenImage;
    }

    public static AdvDataList getAdvDataList(VodDetailNewActivity activity) {
        return activity.advDataList;
    }

    public static ImageView getRotateImage(VodDetailNewActivity activity) {
        return activity.rotateImage;
    }

    public static void callResetControls(VodDetailNewActivity activity) {
        activity.resetControls();
    }

    public static boolean getReportedStart(VodDetailNewActivity activity) {
        return activity.hasReportedStart;
    }

    public static ImageView getShotImage(VodDetailNewActivity activity) {
        return activity.shotImage;
    }

    public static SeekBar getSeekBar(VodDetailNewActivity activity) {
        return activity.seekBar;
    }

    public static ImageView getImgPushHeader(VodDetailNewActivity activity) {
        return activity.imgPushHeader;
    }

    public static EpisodeAdapter getEpisodeAdapter(VodDetailNewActivity activity) {
        return activity.episodeAdapter;
    }

    public static LinearLayout getLeftMenuLayout(VodDetailNewActivity activity) {
        return activity.leftMenuLayout;
    }

    public static FrameLayout getPlayerContainer2(VodDetailNewActivity activity) {
        return activity.playerContainer2;
    }

    public static ImageView getBackImage(VodDetailNewActivity activity) {
        return activity.backImage;
    }

    public static ImageView getContentLayout(VodDetailNewActivity activity) {
        return activity.contentLayout;
    }

    /**
     * Raw List holding the same object as gridViews, so changes made by the caller show up in the
     * activity.
     */
    public static List getGridViews(VodDetailNewActivity activity) {
        return activity.gridViews;
    }

    public static VolumeControlView getVolumeControl(VodDetailNewActivity activity) {
        return activity.volumeControl;
    }

    public static LinearLayout getVolumeLayout(VodDetailNewActivity activity) {
        return activity.volumeLayout;
    }

    public static boolean getDrmFlag(VodDetailNewActivity activity) {
        return activity.drmFlag;
    }

    public static ImageView getBackwardIcon(VodDetailNewActivity activity) {
        return activity.backwardIcon;
    }

    public static void callClearFavorite(VodDetailNewActivity activity) {
        activity.clearFavorite();
    }
}
