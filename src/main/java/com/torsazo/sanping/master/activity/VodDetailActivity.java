/*
 * Holds the state and view references of a video-on-demand detail screen: the player area, an ad
 * frame, a danmaku overlay, comment and barrage input, and tabbed panels. Most state lives in
 * public mutable fields that the methods below read and write directly. Danmaku methods act only
 * when FeatureFlags.danmakuEnabled is set and a danmaku view exists. Comment and barrage text is
 * turned into a CommentRequest built from programInfo and the current playlist item. isPlayerReady
 * is shared state: setPlayerReady writes it and resizeAdFrame reads it to decide whether to resize
 * the ad frame.
 */
package com.torsazo.sanping.master.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.VideoView;
import app.image.loader.core.DisplayOptions;
import app.image.loader.core.listener.ImageLoadListener;
import app.player.sdk.module.adv.AdvCallback;
import app.player.sdk.module.adv.StatisticsReporter;
import app.player.sdk.module.adv.response.AdResponse;
import app.player.sdk.module.detail.comment.CommentPresenter;
import app.player.sdk.module.detail.danmaku.DanmakuPresenter;
import app.player.sdk.module.detail.douban.DoubanComment;
import app.player.sdk.module.detail.session.PlaybackSession;
import app.player.sdk.module.detail.state.PlayStateHelper;
import app.player.sdk.module.detail.view.DetailViewCallback;
import app.player.sdk.module.drm.DrmManager;
import app.player.sdk.module.drm.callback.DrmCallback;
import app.player.sdk.module.playback.engine.BufferTask;
import app.player.sdk.module.playback.engine.video.VideoPlayer;
import app.player.sdk.module.playback.list.control.PlaylistController;
import app.player.sdk.sensor.gesture.GestureHandler;
import app.portal.cache.CacheListener;
import app.portal.cache.CacheStateListener;
import app.portal.cache.item.BitrateItem;
import app.portal.ui.screen.base.BaseActivity;
import app.portal.ui.screen.base.adapter.CommentAdapter;
import app.portal.ui.screen.base.adapter.CommentListAdapter;
import app.portal.ui.screen.base.adapter.DataManager;
import app.portal.ui.screen.base.adapter.EpisodeAdapter;
import app.portal.ui.screen.base.adapter.EpisodeGridAdapter;
import app.portal.ui.screen.base.adapter.RecommendAdapter;
import app.portal.ui.screen.base.adapter.RelatedAdapter;
import app.portal.ui.screen.base.adapter.ReplyAdapter;
import app.portal.ui.screen.base.adapter.ViewConfig;
import app.portal.ui.screen.helper.PlayerHelper;
import app.portal.ui.screen.listener.PageListener;
import app.portal.ui.screen.media.cast.DlnaManager;
import app.portal.ui.screen.player.CastController;
import app.portal.ui.screen.player.CommentLoader;
import app.portal.ui.screen.player.FavoriteController;
import app.portal.ui.screen.player.HistoryController;
import app.portal.ui.screen.player.PlayerController;
import app.portal.ui.screen.player.ProgramLoader;
import app.portal.ui.screen.player.config.PlayerConfig;
import app.portal.ui.screen.player.config.StreamConfig;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanComment;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfigV1;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.LoadingView;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.VolumeControlView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import org.cybergarage.upnp.Device;
import vendor.stream.sdk.core.net.client.session.SessionHandler;
import android.os.Bundle;
import barrage.client.core.net.api.service.comment.CommentRequester;
import barrage.client.core.net.api.service.comment.model.CommentRequest;
import app.common.base.media.view.config.FeatureFlags;
import app.common.base.media.view.callback.DetailViewCallback;
import app.common.base.media.player.vod.playlist.PlaylistController;
import app.common.base.prefs.SettingsStore;
import app.client.main.ui.activity.BaseActivity;
import app.client.main.ui.player.PlayerController;
import app.client.main.ui.listener.PageListener;
import logging.core.Logger;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Activity for one program's detail page; it also receives sensor events, with separate
 * accelerometer and magnetic sensor fields and value arrays kept for them. The inner pager adapter
 * reads tabTexts and tabViews through the private static accessors, so both lists must be filled
 * before the pager first asks for its count or views.
 */
public class VodDetailActivity extends BaseActivity implements DetailViewCallback, PageListener, SensorEventListener {

	// Supplies the tab and page views of the program pager
	public class ProgramPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
		/**
		 * The tab count is the smaller of the two list sizes, so any position the pager passes is
		 * a valid index into both lists.
		 */
		@Override
		public int getCount() {
			// With 3 tab texts and 2 tab views, this returns 2, and position 2 is never requested
			// from either list.
			return VodDetailActivity.getTabCount(VodDetailActivity.this);
		}

		/**
		 * convertView is ignored; the same View instance stored for a position is returned each
		 * time, so pages are reused rather than inflated again.
		 */
		@Override
		public View getViewForPage(int position, View convertView, ViewGroup container) {
			// The cast is redundant for an ArrayList<View>, but the element must already exist at
			// this position.
			return (View) VodDetailActivity.getTabViews(VodDetailActivity.this).get(position);
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// Tab headers come from tabTexts at the same index as their pages, so the two lists
			// must be kept in matching order.
			return (View) VodDetailActivity.getTabTexts(VodDetailActivity.this).get(position);
		}
	}

	/**
	 * Message codes; each constant has a distinct value, so a handler can tell the messages apart
	 * by comparing with these names.
	 */
	public final static int ADV_REMAIN_TIME_UPDATE = 0x1345;
	public final static int ADV_SHOW_VIEW = 0x1346;
	public static boolean autoPlayEnabled = true;// 是否自动播放下一个节目
	public final static int MSG_CACHE_NOTIF = 0x1300;
	public final static int MSG_TIMER_NET = 0x124D;
	/**
	 * These static flags are shared by every instance of the activity and keep their values after
	 * an instance is destroyed.
	 */
	public static boolean sensorListening;
	public static boolean fullScreenMode;
	public static boolean needRefreshDetail;
	public ImageView backImage;
	public TextView directorText;
	public SessionHandler sessionHandler;
	public LinearLayout titleBarLayout;
	public TextView actorText;
	public ArrayList<BitrateItem> bitrateItems;
	public boolean sessionStarted;
	public ImageView shareImage;
	public RelativeLayout introLayout;
	public TextView bitrateText;
	public SensorManager sensorManager;
	public TextView castDeviceText;
	public ImageView favoriteImage;
	public RelativeLayout episodeLayout;
	public ImageView bitrateArrowImage;
	public Sensor accelerometerSensor;
	public TextView castStatusText;
	public ImageView downloadImage;
	public FrameLayout danmakuContainer;
	public ImageView bitratePrevImage;
	public Sensor magneticSensor;
	public RelativeLayout castLayout;
	public ImageView remindImage;
	public ListView commentListView;
	public ImageView bitrateNextImage;
	public ImageButton castPlayButton;
	public LinearLayout controlLayout;
	public CommentListAdapter commentListAdapter;
	public TextView speedText;
	public CustomAlertDialog alertDialog;
	public ImageButton castStopButton;
	public EditText commentEdit;
	public View bitrateDivider;
	public RelativeLayout adLayout;
	public LinearLayout castControlLayout;
	public LinearLayout bottomBarLayout;
	public LinearLayout commentInputLayout;
	public View speedDivider;
	public RelativeLayout adCountdownLayout;
	public EditText danmakuEdit;
	public PullToRefreshListView commentRefreshList;
	public int screenWidth;
	public TextView currentTimeText;
	public String commentText;
	public int screenHeight;
	public IndicatorViewPager indicatorPager;
	public String danmakuText;
	public Context context;
	public ScrollIndicatorView episodeIndicator;
	public CastController castController;
	public TextView totalTimeText;
	public String programId;
	public CommentLoader commentLoader;
	public ViewPager episodePager;
	public TextView titleView;
	public String categoryId;
	public LayoutInflater layoutInflater;
	public ImageView playImage;
	public BeanProgram programInfo;
	public String sourceUrl;
	public ProgramPagerAdapter pagerAdapter;
	public ImageView fullScreenImage;
	public LinearLayout hotCommentLayout;
	public PlaylistController mPlayerController;
	public String channelCode;
	public ViewConfig viewConfig;
	public VolumeControlView volumeControlView;
	public LinearLayout latestCommentLayout;
	public String currentProgramId;
	public int selectedPage;
	public ImageView commentEmptyImage;
	public VideoPlayer playerController;
	public int lastPage;
	public LinearLayout volumeLayout;
	public ListView recommendListView;
	public String cachedProgramId;
	public int indicatorWidth;
	public LinearLayout brightnessLayout;
	public WebView introWebView;
	public BufferTask bufferTask;
	public long lastTime;
	public LinearLayout seekLayout;
	public LinearLayout relatedLayout;
	public HashMap<String, BeanTblVodFavQuery> favoriteMap;
	public long startTime;
	public ScrollView detailScrollView;
	public ImageView relatedMoreImage;
	public HashMap<String, ArrayList<BeanTblHistoryQuery>> historyMap;
	public String lastProgressText;
	public ImageView brightnessImage;
	public GridView relatedGrid;
	public ArrayList<BeanProgramItem> programItems;
	public boolean hasHistory;
	public IDanmakuView danmakuView;
	public LinearLayout lockLayout;
	public GridView episodeGrid;
	public PlaybackSession playbackSession;
	public DanmakuContext danmakuContext;
	public TextView seekTimeText;
	public LinearLayout episodeMoreLayout;
	public ProgramLoader programLoader;
	public BaseDanmakuParser danmakuParser;
	public ImageView lockImage;
	public ImageView episodeMoreImage;
	public EpisodeAdapter episodeAdapter;
	public DanmakuPresenter danmakuPresenter;
	public ImageView danmakuSwitchImage;
	public GridView seriesGrid;
	public RecommendAdapter recommendAdapter;
	public boolean danmakuPrepared;
	public ImageView danmakuSendImage;
	public LinearLayout seriesLayout;
	public RelatedAdapter relatedAdapter;
	public BeanProgram nextProgram;
	public ImageView castImage;
	public LinearLayout recommendLayout;
	public PlayerController playbackController;
	public BeanProgramItem currentProgramItem;
	public FrameLayout adImageContainer;
	public ImageView speedImage;
	public ImageView recommendMoreImage;
	public List<DoubanComment> commentItems;
	public ImageView adImage;
	public Runnable hideControlRunnable;
	public ImageView bitrateImage;
	public ImageView seriesMoreImage;
	public EpisodeGridAdapter episodeGridAdapter;
	public ImageView adCloseImage;
	public PlayerSpeedView playerSpeedView;
	public ImageView nextEpisodeImage;
	public LinearLayout scoreLayout;
	public ReplyAdapter replyAdapter;
	public DlnaManager dlnaManager;
	public TextView adCountdownText;
	public LinearLayout speedLayout;
	public RelativeLayout playerLayout;
	public TextView scoreText;
	public CommentAdapter commentAdapter;
	public Device upnpDevice;
	public ImageView adDetailImage;
	public FrameLayout playerFrame;
	public TextView programNameText;
	public TextView playCountText;
	public HistoryController historyController;
	public ImageView adMuteImage;
	public ImageView loadingImage;
	public TextView typeText;
	public RelativeLayout favoriteLayout;
	public FavoriteController favoriteController;
	public ImageView coverImage;
	public LinearLayout loadingLayout;
	public TextView areaText;
	public RelativeLayout shareLayout;
	public HashMap<String, BeanTblRemindQuery> remindMap;
	public TextView loadingText;
	public TextView yearText;
	public TextView favoriteText;
	public TextView emptyTipText;
	/**
	 * volatile, so a write on one thread is seen by reads on another; setPlayerReady(false) resets
	 * it to 0.
	 */
	public volatile int adState;
	public ImageView errorImage;
	public TextView durationText;
	public TextView shareText;
	public AdvCallback advCallback;
	public TextView errorText;
	public TextView languageText;
	public TextView downloadText;
	public AdResponse preAdResponse;
	public TextView networkSpeedText;
	public TextView descriptionText;
	public TextView remindText;
	public AdResponse pauseAdResponse;
	public ImageView topBackImage;
	public ImageView descriptionExpandImage;
	public TextView commentCountText;
	public AdResponse cornerAdResponse;
	public ImageView menuImage;
	public ImageView posterImage;
	public View commentDivider;
	public StringBuffer adTextBuffer;
	public ImageView moreImage;
	public GridView tagGrid;
	public TextView hotCommentTitle;
	public ImageView settingImage;
	public LinearLayout tagLayout;
	public TextView latestCommentTitle;
	public ImageView screenshotImage;
	public TextView tagTitle;
	public TextView relatedTitle;
	public DrmCallback drmCallback;
	public ImageView playPrevImage;
	public GridView actorGrid;
	public TextView recommendTitle;
	public DrmManager drmManager;
	public ImageView playNextImage;
	public GridView relatedProgramGrid;
	public TextView seriesTitle;
	public String drmToken;
	public SurfaceView surfaceView;
	public RelativeLayout playerTopLayout;
	public VideoView videoView;
	public RelativeLayout playerBottomLayout;
	public ImageView thumbnailImage;
	public LoadingView loadingView;
	public BeanRecommendProgram recommendProgram;
	public SeekBar seekBar;
	public TextView scoreValueText;
	public BeanConfigV1 configInfo;
	public TextView speedTipText;
	public TextView categoryText;
	public ArrayList<BitrateItem> bitrateList;
	public boolean isPaused = false;
	/**
	 * Kept as a String, so any arithmetic use needs parsing first.
	 */
	public String heartbeatInterval = "60000";
	public String pageSize = "50";
	public boolean commentLoading = false;
	/**
	 * Created eagerly, so code can add to these lists without a null check.
	 */
	public ArrayList<BeanComment> commentList = new ArrayList<BeanComment>();
	public ArrayList<BeanComment> commentsHot = new ArrayList<BeanComment>();
	public boolean hotCommentLoaded = false;
	public boolean latestCommentLoaded = false;
	public boolean bitrateShown = false;
	public int bitrateIndex = 0;
	public ArrayList<BitrateItem> availableBitrates = new ArrayList<BitrateItem>();
	public float brightness;
	public int volume;
	public PlayStateHelper playStateHelper;
	public CommentPresenter commentPresenter;
	public String currentColumnName;
	public boolean isFavorite;
	public boolean isReminded;
	public boolean isLocked;
	public boolean isFullScreen;
	public boolean isControlShown;
	public boolean isSeeking;
	public Animation showAnimation;
	public Animation hideAnimation;
	public String singleFilmId;
	public String categoryVersion;
	public boolean receiverRegistered;
	public BroadcastReceiver networkReceiver;
	public boolean isPrepared;
	public boolean isCompleted;
	public boolean isError;
	public boolean isBuffering;
	public boolean isPlaying;
	public boolean isStopped;
	public boolean needInitPlayer;
	public int errorCode;
	public String localProgramName;
	public String likeState;
	public boolean historyRequested;
	public String scoreValue;
	public String viewCount;
	public boolean isCasting;
	public boolean castConnected;
	public int castVolume;
	public String castUrl;
	public boolean isDanmakuEnabled;
	public boolean danmakuShown;
	public boolean danmakuPaused;
	public PlayerHelper playerHelper;
	public View.OnClickListener onClickListener;
	public CacheListener cacheListener;
	public CacheStateListener cacheStateListener;
	public SeekBar.OnSeekBarChangeListener seekBarChangeListener;
	public boolean recommendLoaded;
	public PlaylistController castPlaylistController;
	public DataManager dataManager;
	public PlayerConfig playerConfig;
	public StreamConfig streamConfig;
	public GestureHandler gestureHandler;
	public float[] accelerometerValues;
	public float[] magneticValues;
	public boolean sensorRegistered;
	public boolean isLandscape;
	public boolean orientationChanged;
	public ArrayList<TextView> tabTexts;// 节目tab的Text
	public ArrayList<View> tabViews;// 节目tab页面View
	public BroadcastReceiver dataReceiver;
	public boolean adShowing;
	public int adIndex;
	/**
	 * volatile like adState; resizeAdFrame only resizes the ad frame while this is true.
	 */
	public volatile boolean isPlayerReady;
	public volatile boolean adLoaded;
	public volatile boolean adFinished;
	public volatile boolean adSkipped;
	public int adCountdown;
	public int adDuration;
	public DisplayOptions displayOptions;
	public ImageLoadListener imageLoadListener;
	public StatisticsReporter statisticsReporter;
	public boolean statisticsReported;
	public TextWatcher commentWatcher;
	public String sessionId;
	public long sessionStartTime;
	public long sessionDuration;

	/**
	 * Taking the minimum keeps the count within both lists even when one has more entries than the
	 * other.
	 */
	private static int getTabCount(VodDetailActivity activity) {
		return Math.min(activity.tabTexts.size(), activity.tabViews.size());
	}

	private static ArrayList<View> getTabViews(VodDetailActivity activity) {
		return activity.tabViews;
	}

	private static ArrayList<TextView> getTabTexts(VodDetailActivity activity) {
		return activity.tabTexts;
	}

	/**
	 * Requests built by submitComment are sent through this field; while it is null they are
	 * dropped.
	 */
	public CommentRequester cacheManager;
	public PullToRefreshListView commentListView2;
	public LinearLayout bottomPanel;
	/**
	 * Source of the current item whose content code can override the program's own code in
	 * submitComment.
	 */
	public PlaylistController currentProgram;
	public LinearLayout commentLayout;
	public LinearLayout dramaLayout;
	public ScrollView scrollView;
	public ImageView bookmarkIcon;
	public LinearLayout downloadLayout;
	public LinearLayout headerLayout;
	public FrameLayout advFrame;
	public Runnable delayedRunnable;
	public ImageView downloadButton;
	public PlayerSpeedView speedView;
	public RelativeLayout detailControllerLayout;
	public FrameLayout flVideoContainer;
	public PlayerController playerController;
	public TextView castingView;
	public ImageView barrageToggle;
	public ImageView playIcon;
	public Animation fadeInAnim;
	public int adRemainingSeconds;
	/**
	 * When set, the next dispatchResult call clears it and calls the list's j() method once.
	 */
	public boolean castingFlag2;

	/**
	 * Controls are hidden by the first call before the ready flag changes. When ready is true, the
	 * ad countdown, remaining seconds and ad index go back to 0 and status "6" is reported. When
	 * ready is false, only adState is cleared, and the countdown fields keep their values.
	 */
	public final void setPlayerReady(boolean ready) {
		this.updateControlVisibility(false, false, false, false);
		this.isPlayerReady = ready;
		if (ready) {
			this.adRemainingSeconds = 0;
			this.adCountdown = 0;
			this.adIndex = 0;
			this.reportPlayStatus("6");
		} else {
			this.adState = 0;
		}

	}

	/**
	 * Does nothing unless the feature flag is on and the danmaku view exists and is prepared, so
	 * an early call changes neither the view nor the stored preference.
	 */
	public final void setDetailVisible(boolean visible) {
		if (FeatureFlags.danmakuEnabled) {
			if (this.danmakuView != null && this.danmakuView.isPrepared()) {
				if (visible) {
					this.danmakuView.show();
					Logger.tag("").debug("danmaku show", new Object[0]);
				} else {
					this.danmakuView.hide();
					Logger.tag("").debug("danmaku hide", new Object[0]);
				}

				// Saved only after the show or hide call ran, so the stored "vodshowdanmaku" value
				// always matches a state that was actually applied.
				SettingsStore.putBoolean("vodshowdanmaku", visible);
			}
		}

	}

	/**
	 * Unlike setDetailVisible, this does not check whether the view is prepared; it only needs the
	 * flag and a non-null view.
	 */
	public final void seekDanmaku(long time) {
		if (FeatureFlags.danmakuEnabled && this.danmakuView != null) {
			this.danmakuView.seekTo(time);
			String message = "danmaku seek  time  " + this.danmakuView.getCurrentTime() + "" + time;
		}

	}

	/**
	 * A positive time starts the overlay at that position. Zero or a negative value uses the
	 * no-argument start, so start(0) and start(-5) behave the same.
	 */
	public final void startDanmaku(long time) {
		if (!FeatureFlags.danmakuEnabled) {
			return;
		}

		if (this.danmakuView != null) {
			if (time > 0L) {
				this.danmakuView.start(time);
			} else {
				this.danmakuView.start();
			}

			String message = "danmaku start time  " + this.danmakuView.getCurrentTime() + "" + time;
		}

	}

	/**
	 * Does nothing unless both the playlist and programInfo are set. The content code defaults to
	 * the program's own code and is replaced by the current item's code only when that item and
	 * its code are non-null. The other request fields always come from programInfo.
	 */
	public final void submitComment(String text, String color, String time) {
		if (this.currentProgram != null && this.programInfo != null) {
			BeanProgramItem item = this.currentProgram.getCurrentItem();
			String contentCode = this.programInfo.contentCode;
			if (item != null) {
				if (item.contentCode != null) {
					contentCode = item.contentCode;
				}
			}

			CommentRequest request = new CommentRequest(contentCode, this.programInfo.programId, this.programInfo.programName, this.programInfo.programType, text, color, this.programInfo.playBillId, time);
			// Without a requester, the built request is discarded and the caller gets no signal.
			if (this.cacheManager != null) {
				this.cacheManager.send(request);
			}
		}

	}

	// Returns the highest id among the comments written by the current user, or 0.
	public final int findMaxCommentId(ArrayList<BeanComment> comments) {
		// Two passes follow: the first collects the ids of the matching user's comments, and the
		// second picks the largest.
		String userIdentifier = this.getUserIdentifier();
		ArrayList<Integer> ownIds = new ArrayList<>();
		if (comments != null && comments.size() > 0) {
			for (int i = 0; i < comments.size(); ++i) {
				BeanComment comment = comments.get(i);
				// Each comment's userId must be non-null. An id that is not a decimal integer
				// makes parseInt throw NumberFormatException out of this method.
				if (comment.userId.equals(userIdentifier)) {
					ownIds.add(Integer.parseInt(comment.commentId));
				}
			}

			if (ownIds.size() > 0) {
				// Starting from 0 means a list whose own ids are all negative also yields 0. Own
				// ids [12, 40, 7] yield 40.
				int maxId = 0;
				for (int i = 0; i < ownIds.size(); ++i) {
					if (ownIds.get(i) > maxId) {
						maxId = ownIds.get(i);
					}
				}

				return maxId;
			}
		}

		return 0;
	}

	/**
	 * The danmaku is created before any other check, so danmakuContext must already be set. Null
	 * text returns without adding anything, and empty text becomes "....". The item is shown
	 * locally and then passed to sendBarrage.
	 */
	public final void addBarrage(String text) {
		BaseDanmaku danmaku = this.danmakuContext.mDanmakuFactory.createDanmaku(1);
		if (danmaku != null && this.danmakuView != null) {
			if (text == null) {
				return;
			}

			if (text.equals("")) {
				text = "....";
			}

			danmaku.text = text;
			danmaku.padding = 5;
			danmaku.priority = 0;
			// Scheduled 5 time units after the overlay's current time, so the new item appears
			// just ahead of the present playback position rather than at a point already passed.
			danmaku.time = this.danmakuView.getCurrentTime() + 5L;
			// Text size scales with display density minus 0.6. Density 2.0 gives 16 × 1.4 = 22.4,
			// and density 1.0 gives 6.4.
			danmaku.textSize = 16.0F * (this.danmakuParser.getDisplayer().getDensity() - 0.6F);
			// Android colour ints: -1 is opaque white, used for text and shadow, and -16711936 is
			// opaque green for the border.
			danmaku.textColor = -1;
			danmaku.textShadowColor = -1;
			danmaku.borderColor = -16711936;
			this.danmakuView.addDanmaku(danmaku);
			// The colour string matches the white text set above. The time goes out as the decimal
			// form of the scheduled time.
			this.sendBarrage(text, "FFFFFF", "" + danmaku.time);
		}

	}

	/**
	 * Acts only while isPlayerReady is true; otherwise the ad frame keeps its current size.
	 */
	public final void resizeAdFrame(boolean small) {
		ViewGroup.LayoutParams layoutParams = this.advFrame.getLayoutParams();
		if (this.isPlayerReady) {
			if (small) {
				// Integer division truncates. A 900×540 container gives a 300×180 ad frame, and
				// 1000×500 gives 333×166.
				layoutParams.height = this.flVideoContainer.getHeight() / 3;
				layoutParams.width = this.flVideoContainer.getWidth() / 3;
			} else {
				layoutParams.height = this.flVideoContainer.getHeight();
				layoutParams.width = this.flVideoContainer.getWidth();
			}

			// The layout params object is changed in place, which does not trigger a relayout by
			// itself, so one is requested here.
			this.advFrame.requestLayout();
		}

	}

	/**
	 * Shows exactly one of three panels: downloadButton shows downloadLayout, bookmarkIcon shows
	 * commentLayout, and barrageToggle shows dramaLayout. A view matching none of these ids leaves
	 * the panels unchanged, but the scroll view is still hidden and the bottom panel still shown.
	 */
	public final void onTabClick(View view) {
		if (view.getId() == this.downloadButton.getId()) {
			this.commentLayout.setVisibility(View.GONE);
			this.dramaLayout.setVisibility(View.GONE);
			this.downloadLayout.setVisibility(View.VISIBLE);
		} else if (view.getId() == this.bookmarkIcon.getId()) {
			this.commentLayout.setVisibility(View.VISIBLE);
			this.dramaLayout.setVisibility(View.GONE);
			this.downloadLayout.setVisibility(View.GONE);
		} else if (view.getId() == this.barrageToggle.getId()) {
			this.commentLayout.setVisibility(View.GONE);
			this.dramaLayout.setVisibility(View.VISIBLE);
			this.downloadLayout.setVisibility(View.GONE);
		}

		// Each animation starts before the visibility change on its view, so the scroll view plays
		// hideAnimation as it is set to GONE and the bottom panel plays fadeInAnim as it appears.
		this.scrollView.startAnimation(this.hideAnimation);
		this.bottomPanel.startAnimation(this.fadeInAnim);
		this.scrollView.setVisibility(View.GONE);
		this.bottomPanel.setVisibility(View.VISIBLE);
	}

	@Override
	public void dispatchResult(Class<?> resultClass, int resultCode, Bundle bundle, String... extras) {
		switch (resultCode) {
			case 983042:
				this.dispatchResult(resultClass, bundle, extras);
				break;
			case 983043:
				"getDanmaku".equals(bundle.getString("dataType"));
				break;
			default:
				break;
		}

		// Finish a pending pull-to-refresh once any result arrives.
		if (this.castingFlag2) {
			// The flag is cleared before the call, so a later result does not repeat it unless
			// castingFlag2 is set again.
			this.castingFlag2 = false;
			this.commentListView2.j();
		}
	}
}
