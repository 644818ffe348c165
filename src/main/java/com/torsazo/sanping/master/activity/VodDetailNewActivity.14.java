package com.torsazo.sanping.master.activity;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.dalsanex.dvt4.download.BeanTableProgramInfoItem;
import com.dalsanex.dvt4.logic.portal.bean.BeanCommentInfo4GuangZhou;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDanmaku;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDanmakuList;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanComment;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanCommentList;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfigV1;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanLikeOrNot;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.manager.HandlerManager;
import com.umeng.socialize.UMShareListener;

import shared.base.common.logic.player.playlist.control.PlaylistController;
import shared.base.common.logic.portal.AccountLogic;
import shared.base.common.logic.portal.callback.DetailViewCallback;
import shared.base.common.logic.portal.config.PortalConfig;
import shared.base.common.logic.portal.favorite.FavoriteLogic;
import shared.base.common.logic.portal.favorite.FavoriteParams;
import shared.base.common.logic.portal.recommend.logic.DefaultRecommendLogic;
import shared.base.common.logic.portal.recommend.logic.InterestRecommendLogic;
import shared.base.common.logic.portal.session.SessionManager;
import shared.base.common.settings.NetworkUtil;
import shared.base.common.settings.SettingsStore;
import shared.base.common.settings.definition.UrlConfig;
import shared.base.common.util.helper.DisplayUtil;
import shared.base.common.util.helper.StringUtil;
import shared.base.common.util.log.AppLog;
import shared.base.common.util.media.PlaybackHelper;
import shared.app.device.bridge.callback.ActivityCallback;
import shared.app.download.DownloadManager;
import shared.app.download.task.DownloadTask;
import shared.app.main.R;
import shared.app.main.ScreenUtil;
import shared.app.main.ui.AuthHelpPages;
import shared.app.main.ui.activity.BaseActivity;
import shared.app.main.ui.activity.adapter.CommentAdapter;
import shared.app.main.ui.activity.adapter.DetailDownloadHelper;
import shared.app.main.ui.activity.adapter.ProgramClickListener;
import shared.app.main.ui.activity.adapter.RecommendGridAdapter;
import shared.app.main.ui.activity.adapter.RecommendListAdapter;
import shared.app.main.ui.activity.auth.AuthMessage;
import shared.app.main.ui.cast.ad.AdPlayState;
import shared.app.main.ui.cast.controller.CastController;
import shared.app.main.ui.cast.dlna.DlnaCastController;
import shared.app.main.ui.cast.dlna.DlnaManager;
import shared.app.main.ui.page.PageListener;
import app.toast.ToastUtil;
import shared.json.parser.builder.ParserBuilder;
import logging.core.Logger;
import status.report.sdk.core.api.client.impl.CommentRequester;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.cybergarage.upnp.Device;

/**
 * Detail screen for a VOD program. Portal results arrive through onDataMessage and drive playback,
 * casting, downloads, ratings, comments and danmaku.
 */
public class VodDetailNewActivity extends BaseActivity implements DetailViewCallback, PageListener,
		SensorEventListener, ActivityCallback {
	/**
	 * Static, so it is shared across instances. When set, the next episode list puts the playlist
	 * on the item currently playing, and the flag is then cleared.
	 */
	public static boolean pendingProgramSelect;
	public ImageView backButton;
	public DetailDownloadHelper downloadHelper;
	public LinearLayout controlsLayout;
	public SeekBar seekBar;
	public TextView commentCountText;
	public TextView titleText2;
	public HashMap<String, BeanTblRemindQuery> remindMap;
	public TextView comNumW;
	public FrameLayout playerContainer;
	public ImageView moreEpisodesIcon;
	public ListView commentListView2;
	public CommentAdapter commentAdapter;
	public CastController castDevice;
	public Device dlnaDevice;
	public TextView episodeHintText;
	public LinearLayout headerLayout;
	public TextView detailsText;
	public String tagString;
	public LinearLayout bottomLayout;
	public View bottomView;
	public Runnable hideControlsTask;
	public PlayerSpeedView playerSpeedView;
	public TextView infoText;
	public Context context;
	public boolean controllerShown;
	public ImageView speakerIcon;
	public TextView providerText;
	public ImageView lockIcon;
	public TextView errorText;
	public ImageView dlnaImage;
	public boolean isFullscreen;
	public ImageView headMoreImg;
	public LinearLayout nameBar;
	public ImageView arrowImage2;
	public LinearLayout commentLayout;
	/**
	 * 节目详细信息
	 */
	public BeanProgram program;
	public FrameLayout playerContainer2;
	public TextView clockText;
	public PlaylistController audioManager;
	public ImageView backIcon;
	public TextView categoryText;
	public ImageView favoriteImage;
	public TextView episodeCountText;
	public RelativeLayout topLayout;
	public TextView titleText3;
	public RelativeLayout bufferingLayout;
	public RelativeLayout bottomBar;
	public TextView nameText2;
	public ImageView favImage;
	public TextView nameText;
	public TextView playCountText;
	public TextView likeCountText2;
	public TextView favText;
	public HashMap<String, BeanTblVodFavQuery> favMap;
	public TextView durationText2;
	public TextView dislikeCountText;
	public TextView directorText2;
	public ImageView dislikeButton;
	public TextView actorText;
	public ArrayList<BeanProgramItem> mProgramList;
	public IndicatorViewPager indicatorViewPager;
	public ImageView collectIcon;
	public TextView regionText;
	public TextView castText2;
	public View coverView;
	public String likeCount;
	public ImageView collectIcon2;
	public RecommendGridAdapter channelAdapter;
	public String dislikeLabel;
	public RecommendListAdapter interestAdapter;
	public String likeScore;
	public EpisodePageAdapter pageAdapter;
	public LinearLayout linearLayout;
	public LinearLayout danmakuLayout;
	public String playCountValue;
	public ImageView backwardIcon;
	public GridView channelGrid;
	public TextView titleText;
	public GridView interestGrid;
	public boolean isControllerLocked = false;
	/**
	 * Comment refresh interval in milliseconds. PLSystemConfigV1 replaces it when the server
	 * supplies one.
	 */
	public String refreshDuration = "60000";
	/**
	 * Number of comments requested per refresh. PLSystemConfigV1 also replaces it.
	 */
	public String commentCount = "50";
	public ArrayList<BeanComment> commentList = new ArrayList<>();
	public ArrayList<BeanComment> hotComments = new ArrayList<>();
	public boolean isCommentLoading = false;
	public boolean isLoadingMore = false;
	public boolean bitrateSet = false;
	public int currentDefinition = 0;
	public String columnId;
	public UMShareListener shareListener;
	public int retryCount;
	public FavoriteLogic favoriteApi;
	public String topicShareUrl;
	public String currentProgramId;
	public String shareUrl;
	public boolean isDataLoaded;
	public boolean isAdPlaying;
	public boolean errorFlag;
	public boolean isFullscreen3;
	public String tagCollection;
	public String defaultLimit;
	public boolean isAdPlaying2;
	public boolean isPlayingAd;
	public boolean authSuccess;
	public boolean isChangingVolume;
	public boolean isAudioOnly;
	public ProgramClickListener dataProvider;
	public PlaybackHelper playbackHelper;

	/**
	 * Episode pager adapter. The ProgramItem branch sets it on the pager only after
	 * buildPageLabels and initEpisodePages have run, and getViewForPage/getViewForTab index
	 * straight into the lists returned by getPageViews/getTabViews.
	 */
	public class EpisodePageAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
		public EpisodePageAdapter() {}

		@Override
		public int getCount() {
			return VodDetailNewActivity.getPageCount(VodDetailNewActivity.this);
		}

		@Override
		public View getViewForPage(int position, View convertView, ViewGroup container) {
			return (View) VodDetailNewActivity.getPageViews(VodDetailNewActivity.this).get(position);
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			return (View) VodDetailNewActivity.getTabViews(VodDetailNewActivity.this).get(position);
		}
	}

	/**
	 * Single entry point for portal results. The "dataType" string in param picks the branch, and
	 * unknown types do nothing. The ProgramItem branch reads program, so a ProgramInfo result must
	 * have arrived first.
	 */
	public final void onDataMessage(Class<?> component, Bundle param, String... strings) {
		String dataType = param.getString("dataType");
		AppLog.debug("DetailDebug", (Object) ("getDataSuccess dataType=" + dataType));
		String errorCode;

		// The order is account logout, session clear, autologin off so the next start does not
		// sign in again, then a notice to handler -2.
		if ("Logout".equals(dataType)) {// 注销
			AccountLogic.getInstance(this, null).logout();
			SessionManager.getInstance().clear();
			AppLog.debug("test", "put");
			SettingsStore.putBoolean("autologin", false);

			Handler handler = HandlerManager.getInstance().getHandler(-2);
			Message message = Message.obtain();
			message.what = 4098;
			handler.sendMessage(message);
		} else if ("ProgramInfo".equals(dataType)) {
			ArrayList beanList = param.getParcelableArrayList("data");
			Logger.tag("DetailDebug").debug("beanList=" + beanList.size());
			if (beanList.size() > 0) {
				// Only the first bean is used. An empty list leaves the previous program and its
				// views unchanged.
				program = (BeanProgram) beanList.get(0);

				requestAdData("42");
				nameText.setText(program.name);
				titleText3.setText(program.name);


				String providerValue = program.provider;
				if (TextUtils.isEmpty(providerValue)){
					providerText.setText("");
				}else{
					providerText.setText(getString(R.string.text_provider_info, providerValue));
				}


				directorText2.setText(getResources().getString(R.string.directors) + program.director);
				actorText.setText(program.actor);
				// A null region shows the label alone instead of appending "null".
				if (program.region==null){
					regionText.setText(getResources().getString(R.string.region));
				}else {
					regionText.setText(getResources().getString(R.string.region) + program.region);
				}

				// An empty category shows nothing. Otherwise a middle-dot separator is appended,
				// e.g. "Movie" becomes "Movie · ".
				categoryText.setText("".equals(program.category) ? "" : program.category + " \u00b7 ");
				castText2.setText(getResources().getString(R.string.description) + "\n" + program.description);

				durationText2.setText(program.name);

				// The favorite icons follow favMap, keyed by the play URL. If favMap has not
				// loaded yet, the icons are left as they are.
				if (favMap != null && program != null) {
					String collectSubject = getPlayUrl();
					if (favMap.containsKey(collectSubject)) {
						arrowImage2.setImageResource(R.drawable.player_collect_largewindow_2);
						collectIcon2.setImageResource(R.drawable.player_collect_largewindow_2);

					} else {
						arrowImage2.setImageResource(R.drawable.player_collect_smallwindow);
						collectIcon2.setImageResource(R.drawable.player_collect_largewindow_more);
					}
				}
				favoriteApi.request(FavoriteParams.create(program.id).toString());

				currentProgramId = "我正在使用影视客户端看「" + program.name + "」，速来围观！http://www.video.example";

				String[] shareurls = program.urlInfo.getUrls(true, 0);
				// shareUrl changes only when at least one URL exists. Otherwise the earlier value
				// stays.
				if (null != shareurls && shareurls.length > 0) {
					shareUrl = shareurls[0];
				}
				if (!isDataLoaded) {
					isDataLoaded = true;
				}

			}

		}
		else if ("ProgramItem".equals(dataType)) {

			mProgramList = param.getParcelableArrayList("data");

			Logger.tag("DetailDebug").debug("mProgramList=" + mProgramList.size());
			String string = String.format(getResources().getString(R.string.vod_lsitsize), mProgramList.size());
			episodeCountText.setText(string);
			// Each item takes the parent program's name and type, which the download path later
			// reads through getProgramName/getProgramType.
			if (null != mProgramList && mProgramList.size() >= 1) {
				for (int i = 0; i < mProgramList.size(); i++) {
					BeanProgramItem beanProgramItem = mProgramList.get(i);
					beanProgramItem.setProgramName(program.name);
					beanProgramItem.setProgramType(program.type);
				}
			}
			String probr = program.type;


			// With several episodes, danmaku and episode controls are shown. A single item of
			// program type "1" gets controls without danmaku. Anything else hides both and clears
			// bitrateSet, which the download path reads as "download item 0 directly".
			if (null != mProgramList && mProgramList.size() > 1 ) {
				danmakuLayout.setVisibility(View.VISIBLE);

				bitrateSet = true;
				favoriteImage.setEnabled(true);
				controlsLayout.setVisibility(View.VISIBLE);
				if (null!=mProgramList && mProgramList.size()==1) {

					// INVISIBLE keeps the hint's space in the layout while isChangingVolume is
					// set; GONE collapses it.
					if(isChangingVolume) {
						episodeHintText.setVisibility(View.INVISIBLE);
					}else{
						episodeHintText.setVisibility(View.GONE);
					}

				}else {
					episodeHintText.setVisibility(View.VISIBLE);
				}

			} else if (probr != null && probr.equals("1")) {
				danmakuLayout.setVisibility(View.GONE);
				moreEpisodesIcon.setVisibility(View.GONE);
				bitrateSet = true;
				controlsLayout.setVisibility(View.VISIBLE);
				if (null!=mProgramList && mProgramList.size()==1) {

					if(isChangingVolume) {
						episodeHintText.setVisibility(View.INVISIBLE);
					}else{
						episodeHintText.setVisibility(View.GONE);
					}

				}else {
					episodeHintText.setVisibility(View.VISIBLE);
				}

			}else {
				danmakuLayout.setVisibility(View.GONE);
				moreEpisodesIcon.setVisibility(View.GONE);
				bitrateSet = false;
				controlsLayout.setVisibility(View.GONE);
				if(isChangingVolume) {
					episodeHintText.setVisibility(View.INVISIBLE);
				}else{
					episodeHintText.setVisibility(View.GONE);
				}

			}
				favoriteImage.setEnabled(true);

				if(pendingProgramSelect){
						// 定位到当前播放的节目
						BeanProgramItem mPlayingProgramItem = audioManager.getPlayingItem();
						// With no id match the playlist starts at index 0. If several items match,
						// the last one wins.
						int selectProgramOrder = 0;
						for(int i =0; i<mProgramList.size(); i++){
							if(mProgramList.get(i).id.equals(mPlayingProgramItem.id)){
								selectProgramOrder = i;
							}
						}
						audioManager.setPlaylist(mProgramList, selectProgramOrder);
						pendingProgramSelect = false;

				}

			uiHandler.sendEmptyMessage(4662);


			// Grid width is screen width minus 20dp, e.g. a 1080px screen at density 3.0 gives
			// 1080 - 60 = 1020px.
			int valueGridWidthTotal = ScreenUtil.getScreenWidth() - DisplayUtil.dip2px(context, 20.0F);

			setEpisodeColumns(valueGridWidthTotal);

			int valueGridPageValue = ScreenUtil.getScreenWidth() - DisplayUtil.dip2px(context, 20.0F);
			calculatePageIndex(valueGridPageValue);


			buildPageLabels();
			Logger.tag("VodDetailNewActivity").info("mCategory\u5e03\u5c40 \u5df2\u521d\u59cb\u5316");

			initEpisodePages();
			Logger.tag("VodDetailNewActivity").info("GridView\u6570\u7ec4 \u5df2\u521d\u59cb\u5316");

			// A new adapter is built for every episode list, so the page count matches the new
			// list.
			pageAdapter = new EpisodePageAdapter();

			indicatorViewPager.setAdapter(pageAdapter);
			indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
				@Override
				public void onIndicatorPageChange(int oldIndex, int index) {
					// The episode adapter's selected page is updated before that page's grid is
					// redrawn.
					getEpisodeAdapter(VodDetailNewActivity.this).setSelectedPage(index);
					updateEpisodeGrid((GridView) getEpisodeGrids(VodDetailNewActivity.this).get(index), index);
					getEpisodeAdapter(VodDetailNewActivity.this).notifyDataSetChanged();

				}
			});

		}	else if ("RCMProgram".equals(dataType)) {
			// Both recommenders report "RCMProgram". The sending component's class name decides
			// which grid is filled.
			if (component.getName().equals(DefaultRecommendLogic.class.getName())) {
				ArrayList defaultList = param.getParcelableArrayList("data");
				// Each adapter is created once and reused. Later results only replace its data.
				if (channelAdapter == null) {
					channelAdapter = new RecommendGridAdapter(context, dataProvider);
					channelGrid.setAdapter(channelAdapter);
				}
				channelGrid.setNumColumns(3);
				channelAdapter.setData(defaultList);
				channelAdapter.setRemindMap(remindMap);
				channelAdapter.notifyDataSetChanged();
			} else if (component.getName().equals(InterestRecommendLogic.class.getName())) {
				ArrayList userRemmandList = param.getParcelableArrayList("data");
				if (interestAdapter == null) {
					interestAdapter = new RecommendListAdapter(context, dataProvider, PortalConfig.recommendMode);
					interestGrid.setAdapter(interestAdapter);
				}

				interestGrid.setNumColumns(3);
				interestAdapter.setData(userRemmandList);
				interestAdapter.notifyDataSetChanged();
			}
		}
		 else if ("authsuccess".equals(dataType)) {
			// 请求认证返回

			authSuccess = true;
			errorText.setVisibility(View.GONE);
			showControls(false);
			String playingUri = param.getString("playUrl");
			Logger.tag("vod auth").debug("--checkDrmType: other");
			// When isAudioOnly is set, this auth result starts a download from cachePlayUrl
			// instead of playback. It is cleared so the next success plays normally.
			if (isAudioOnly) {
				String cachePlayUrl = param.getString("cachePlayUrl");
				AppLog.debug("devtraceCache", (Object) ("1111剧集鉴权成功 开始下载！鉴权拼凑后的 cachePlayUrl: " + cachePlayUrl));

				isAudioOnly = false;
				boolean isPorpInfo = bitrateSet;
				// With bitrateSet false, the only candidate is mProgramList.get(0), so the list
				// must not be empty. Otherwise downloadHelper handles the download.
				if (!isPorpInfo) {
					DownloadManager vodDownManager = DownloadManager.getInstance();
					BeanProgramItem pi = new BeanTableProgramInfoItem(mProgramList.get(0));
					DownloadTask mProvodTask = vodDownManager.findTask(pi.getProgramId(), pi.getItemId());
					if (mProvodTask != null) {
						// Status "2" only reports completion, "0" or "1" pauses the task, and "3"
						// or "4" starts it again. Any other status does nothing.
						if (mProvodTask.getStatus().equals("2")) {
							//文件已存在，不需要下载
							String tips = getText(R.string.download_finished) + pi.getItemName();
							ToastUtil.show(tips);
						} else if (mProvodTask.getStatus().equals("0") || mProvodTask.getStatus().equals("1")) {
							//下载暂停
							ToastUtil.show(getText(R.string.download_paused) + pi.getItemName());
							vodDownManager.pause(mProvodTask.getTaskId());
						} else if (mProvodTask.getStatus().equals("3") || mProvodTask.getStatus().equals("4")) {
							ToastUtil.show(getText(R.string.download_started) + pi.getItemName());
							vodDownManager.start(mProvodTask);
						}
					} else {
						//当前任务不存在，需要创建一个任务下载
						DownloadTask mnproTask = new DownloadTask();
						// The task id is programId and itemId concatenated, e.g. "p1" + "i2" gives
						// "p1i2".
						mnproTask.setTaskId(pi.getProgramId() + pi.getItemId());
						mnproTask.setProgramId(pi.getProgramId());
						mnproTask.setProgramName(pi.getProgramName());
						AppLog.debug("devtraceCache", (Object) ("proInfoName " + pi.getProgramName()));
						mnproTask.setItemId(pi.getItemId());
						mnproTask.setItemName(pi.getItemName());
						mnproTask.setCachePlayUrl(cachePlayUrl);
						// 去掉"?"之后的参数
						String localPlayUrl = cachePlayUrl.substring(0, cachePlayUrl.lastIndexOf("?"));
						AppLog.info("-devtraceCache", "localPlayUrl "+localPlayUrl);
						mnproTask.setLocalPlayUrl(localPlayUrl);
						mnproTask.setProgress(0);
						mnproTask.setCreateTime("" + System.currentTimeMillis());
						mnproTask.setMovieUrl(pi.getUrlInfo().getUrls(false, currentDefinition)[0]);
						// The definition is stored as a string and parsed back on the next step,
						// so the asset id matches the same definition as the movie URL.
						mnproTask.setDefinition("" + currentDefinition);
						mnproTask.setImage(pi.image);
						mnproTask.setMovieAssetId(pi.rateInfo.getUrls(UrlConfig.downloadFlag, Integer.valueOf(mnproTask.getDefinition()).intValue())[0]);
						AppLog.debug("-devtraceCache", (Object) ("  单集节目开始下载： 分辨率 " + mnproTask.getDefinition() + "   movieAssertID: " + mnproTask.getMovieAssetId() + "  MovieUrl: " + mnproTask.getMovieUrl() + "   下载地址： " + mnproTask.getDownloadUrl()));
						// The program type defaults to "1" when the item has none.
						if (pi.getProgramType() != null) {
							mnproTask.setProgramType(pi.getProgramType());
						} else {
							mnproTask.setProgramType("1");
						}
						AppLog.debug("devtraceCache", (Object) (getText(R.string.download_started) + mnproTask.getTaskId()));
						// 网络下载开关
						if (NetworkUtil.isWifi()) {
							ToastUtil.show(getText(R.string.download_started) + pi.getItemName());
							vodDownManager.start(mnproTask);
						} else if (NetworkUtil.isMobile()) {
							if (SettingsStore.getBoolean("mobile_download", false)) {
								ToastUtil.show(getText(R.string.download_started) + pi.getItemName());
								vodDownManager.start(mnproTask);
							} else {
								ToastUtil.show((String) getText(R.string.download_not_allowded_mobile));
								vodDownManager.addTask(mnproTask);
							}
						}
					}
				} else {
					downloadHelper.download(coverView, cachePlayUrl);
				}
			} else {
				tagString = playingUri;
				AppLog.debug("test", "playingUri: " + tagString);
				// A pending ad is consumed once: it becomes playing, and pending is reset so a
				// later auth success does not trigger it again.
				if (AdPlayState.pending) {
					isAdPlaying2 = true;
					AdPlayState.playing = true;
					isPlayingAd = true;
					AdPlayState.pending = false;
				}


				if (isAdPlaying2) {
					showControls(true);
					topLayout.setVisibility(View.VISIBLE);
					uiHandler.removeMessages(5177346);
					if (isPlayingAd) {
						isPlayingAd = false;
						// The cast controller and device are created lazily and then reused. The
						// device is whichever one DlnaManager currently holds.
						if (null == castDevice) {
							castDevice = new DlnaCastController();
						}
						if (null == dlnaDevice) {
							dlnaDevice = DlnaManager.getInstance().getCurrentDevice();
						}
						// 先停止 再播放
						stopCastPlay();
						startCastPlay();
					} else {
						playStream(tagString);
					}
				} else {
					startPlayback(false);
				}
			}
		} else if ("authfail".equals(dataType)) {
			// 请求认证返回
			authSuccess = false;
			errorCode = param.getString("originalErrorCode");
			AppLog.debug("test", "errorCode; " + errorCode);

			// Every failure code is reported with status "02", before any dialog decision.
			CommentRequester.getInstance(context).reportStatus("02", errorCode);

			Logger.tag("VodDetailNewActivity").info("getDataSuccess: errorCode = " + errorCode);
			String authMsg = param.getString("auth_message");
			Logger.tag("VodDetailNewActivity").info("getDataSuccess: auth_message = " + authMsg);
			String errorMsg = null;
			AuthMessage msg = null;
			// auth_message is URL-safe Base64 of AuthMessage JSON. Bad Base64 or bad JSON is only
			// logged, and the text falls back to drm_other.
			if (!TextUtils.isEmpty(authMsg)) {
				try {
					String base64DecodeStr = new String(Base64.decode(authMsg, Base64.URL_SAFE));
					msg = (AuthMessage) new ParserBuilder().build().adapter(AuthMessage.class).fromJson(base64DecodeStr);
					Logger.tag("VodDetailNewActivity").info("getDataSuccess: authMessage = " + msg);
				} catch (IllegalArgumentException e) {
					Logger.tag("VodDetailNewActivity").error(e, "Decode authMessage failed");
				} catch (IOException e) {
					Logger.tag("VodDetailNewActivity").error(e, "Parse authMessage failed");
				}
			}

			if (msg != null) {
				errorMsg = msg.message;
			} else {
				errorMsg = getString(R.string.drm_other);
			}
			errorText.setText(errorMsg);
			errorText.setVisibility(View.VISIBLE);
			showControls(true);
			Runnable yesTask = null;
			Runnable noTask = null;
			// Only these codes stop the player and show a dialog. 0693 and 0671 offer login with a
			// no-op cancel; 0662 and 9982 open a help page or finish; 0702 opens help or requests
			// DRM again. Any other code only shows errorText.
			if ("0693".equals(errorCode)) {
				stopPlayer();
				yesTask = () -> startLogin();
				noTask = () -> {
				};
			} else if ("0671".equals(errorCode))
			{
				stopPlayer();
				yesTask = () -> startLogin();
				noTask = () -> {
				};
			} else if ("0662".equals(errorCode)) {
				stopPlayer();
				yesTask = () -> handleAuthAction(AuthHelpPages.CODE_0662);
				noTask = () -> finish();
			} else if ("0702".equals(errorCode)) {
				stopPlayer();
				yesTask = () -> handleAuthAction(AuthHelpPages.CODE_0702);
				noTask = () -> {
					requestDrm();
					AppLog.debug("test", "drm()");
				};
			} else if ("9982".equals(errorCode)) {
				stopPlayer();
				yesTask = () -> handleAuthAction(AuthHelpPages.CODE_9982);
				noTask = () -> finish();
			}


			if(yesTask != null && noTask != null) {
				final CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.MyDialog, errorMsg);
				final Runnable confirmTask = yesTask;
				final Runnable cancelTask = noTask;

				dialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
					@Override
					public void onConfirm() {
						// Each button closes the dialog before its task runs, including a task
						// that finishes the activity.
						dialog.dismiss();
						confirmTask.run();
					}

					@Override
					public void onCancel() {
						dialog.dismiss();
						cancelTask.run();
					}
				});
				dialog.show();
			}

		} else if ("PLSystemLikeOrNot".equals(dataType))// 点赞
		{


			BeanLikeOrNot beanLikeOrNot = param.getParcelable("data");

			if (beanLikeOrNot != null) {

				likeScore = beanLikeOrNot.score;
				likeCount = beanLikeOrNot.likeCount;
				dislikeLabel = beanLikeOrNot.dislikeCount;
				defaultLimit = beanLikeOrNot.likeState;
				playCountValue = beanLikeOrNot.playCount;



				// A score of "-1" is shown as zero points.
				if (likeScore.equals("-1")){


					String favStr = "0分";
					// When the name view is 250px wide or less, three leading spaces are added
					// before the score.
					if (nameText.getWidth() <=250) {
					favStr = "   " + "0分";
					}else {
						favStr = "0分";
					}
						favText.setText(favStr);

				}else {

					String favStr=likeScore;
					if (nameText.getWidth()<=250) {

						favStr = "   " + likeScore + "分";
					}else {
						favStr = likeScore + "分";
					}
					favText.setText(favStr);

				}


				// playCount must be a decimal integer string; anything else throws
				// NumberFormatException here.
				int play_num = Integer.parseInt(playCountValue);

				String fourthTagStr = getResources().getString(R.string.vod_title_play_count);//播放次数

				if("".equals(play_num)){
					program.playCount="0";
				}
				fourthTagStr = String.format(fourthTagStr, String.valueOf(play_num));
				nameText2.setText(fourthTagStr);




				String fifthTagStr = getResources().getString(R.string.vod_play_count);//播放次数

				if("".equals(play_num)){
					program.playCount="0";
				}
				fifthTagStr = String.format(fifthTagStr, String.valueOf(play_num));
				playCountText.setText(fifthTagStr);


				// Counts of 10000 or more are shown in units of ten thousand with one decimal plus
				// the "万人" suffix, e.g. 123456 gives "12.3" and 10000 gives "1.0".
				if (play_num<10000) {
					titleText2.setText(playCountValue);
				}else {
					double num = ((double) play_num);
					DecimalFormat df = new DecimalFormat(".0");
					String st = df.format((num/10000));
					titleText2.setText(st);

					comNumW.setText("万人");
				}

				// likeState "1" highlights like, "2" highlights dislike, and any other value
				// highlights neither.
				if (defaultLimit.equals("1")) {
					favImage.setImageResource(R.drawable.common_estimate_up_2);
					dislikeButton.setImageResource(R.drawable.common_estimate_down);

					likeCountText2.setText(likeCount);
					likeCountText2.setTextColor(context.getResources().getColor(R.color.like_or_not));

					dislikeCountText.setText(dislikeLabel);
					dislikeCountText.setTextColor(context.getResources().getColor(R.color.color1));

				} else if (defaultLimit.equals("2")) {
					favImage.setImageResource(R.drawable.common_estimate_up);
					dislikeButton.setImageResource(R.drawable.common_estimate_down_2);

					likeCountText2.setText(likeCount);
					likeCountText2.setTextColor(context.getResources().getColor(R.color.color1));
					dislikeCountText.setText(dislikeLabel);
					dislikeCountText.setTextColor(context.getResources().getColor(R.color.like_or_not));

				}else {
					favImage.setImageResource(R.drawable.common_estimate_up);
					dislikeButton.setImageResource(R.drawable.common_estimate_down);

					likeCountText2.setText(likeCount);
					likeCountText2.setTextColor(context.getResources().getColor(R.color.color1));

					dislikeCountText.setText(dislikeLabel);
					dislikeCountText.setTextColor(context.getResources().getColor(R.color.color1));
				}
			}

		} else if ("PLSystemCommentList".equals(dataType)) {
			Logger.tag("VodDetailNewActivity").log("commentlist：成功获取到评论列表信息!!!");
			BeanCommentList beanCommentList = param.getParcelable("data");
			if (beanCommentList != null) {
				Logger.tag("VodDetailNewActivity").log("beanCommentList不为空！");
				int count = beanCommentList.count;
				int peopleCount = beanCommentList.peopleCount;
				int hostCount = beanCommentList.commentTotal;
				commentCountText.setText(hostCount + (String) getText(R.string.comments_lable));
				ArrayList<BeanComment> newList = beanCommentList.comments;

				if (newList != null && newList.size() > 0) {
					if (commentAdapter == null) {
						commentAdapter = new CommentAdapter(context, commentList);

						commentListView2.setAdapter(commentAdapter);
					}

					// If the new page's highest floor exceeds the current list's, a new comment
					// has arrived. This is what confirms a pending post below.
					int listMaxFloor = getMaxCommentFloor(commentList);
					int commentMaxFloor = getMaxCommentFloor(newList);
					boolean isFindNewComments = false;
					if (commentMaxFloor > listMaxFloor) {
						isFindNewComments = true;
					}

					if (isLoadingMore){
						Logger.tag("devtrace").log("加载点击后获取到的数据！");
						// newList is walked backwards with each entry inserted at the front, so
						// new comments land on top in newList's order. Ids already present are
						// skipped, e.g. list [c,d] plus newList [a,b,c] gives [a,b,c,d].
						for (int i = newList.size() - 1; i >= 0; i--) {
							BeanComment sta = newList.get(i);
							boolean isSame = false;
							for (int j = 0; j < commentList.size(); j++) {
								BeanComment st = commentList.get(j);
								if (st.id.equals(newList.get(i).id)) {
									isSame = true;
									break;
								}
							}
							// 已存在的评论不重复添加
							if (!isSame) {
								commentList.add(0, sta);
							}
						}
					} else {
						// A normal refresh replaces the list reference outright. The adapter is
						// then given hotComments below rather than this list.
						commentList = newList;
					}


						// hotComments is a reversed copy of commentList, and it is what the
						// adapter shows.
						hotComments.clear();
						for (int i = 0; i <commentList.size(); i++) {
							Logger.tag("devtraceVod").log("----commentList----orgin"+commentList.get(i).id);
							hotComments.add(commentList.get(i));
						}

						Collections.reverse(hotComments);

						for (int i = 0; i <commentList.size(); i++) {
							Logger.tag("devtraceVod").log("----commentList----"+commentList.get(i).id);
						}
						for (int i = 0; i <hotComments.size(); i++) {
							Logger.tag("devtraceVod").log("----commentListReverse----"+hotComments.get(i).id);
						}

					if (hotComments.size() > 0) {
						for (BeanComment comment : hotComments) {
							AppLog.info("VodDetailNewActivity", "评论发布时间:" + comment.publishTime);
						}
					}

					// After a post, every refresh scrolls to the top. isCommentLoading stays set
					// until a refresh actually contains a higher floor.
					if (isCommentLoading) {
						commentListView2.setSelection(0);
						if (isFindNewComments) {
							isCommentLoading = false;
							Logger.tag("VodDetailNewActivity").log("更改发送状态");
						} else {
							Logger.tag("VodDetailNewActivity").log("不更改发送状态");
						}
					}
				} else {
					Logger.tag("VodDetailNewActivity").log("commentList为null~count: " + count + ", peopleCount: " + peopleCount);
				}
			} else {
				Logger.tag("VodDetailNewActivity").log("beanCommentList为null~");
			}
			// 刷新列表
			commentAdapter.setData(hotComments);
			commentAdapter.notifyDataSetChanged();
		} else if ("PLSystemAppendComment".equals(dataType))// 发送评论
		{
			// 成功之后自动刷新
			requestCommentList(commentCount);
			isCommentLoading = true;

		} else if ("PLSystemConfigV1".equals(dataType)) {
			Logger.tag("VodDetailNewActivity").log("CONFIG_V1获取数据成功~");

			BeanConfigV1 beanConfigV1 = param.getParcelable("data");
			if (beanConfigV1 != null) {

				BeanCommentInfo4GuangZhou beanCommentInfo4GuangZhou = beanConfigV1.commentInfo;
				// Both fields are required. If either is missing, the earlier values (by default
				// 60000 ms and 50) stay.
				if (beanCommentInfo4GuangZhou == null || StringUtil.isEmpty(beanCommentInfo4GuangZhou.refreshDuration)
						|| StringUtil.isEmpty(beanCommentInfo4GuangZhou.commentCount)) {
					return;
				}

				// 秒转换为毫秒
				refreshDuration = String.valueOf(Integer.parseInt(beanCommentInfo4GuangZhou.refreshDuration) * 1000);
				commentCount = beanCommentInfo4GuangZhou.commentCount;
				Logger.tag("VodDetailNewActivity").info("网络获取：refreshDuration:" + refreshDuration + ", commentCount" + commentCount);
			}
		} else if ("getDanmaku".equals(dataType)) {
			BeanDanmakuList beanDanmakuList = param.getParcelable("data");

			// A missing or empty list still calls startDanmaku, with null.
			if (beanDanmakuList != null) {
				ArrayList<BeanDanmaku> list = beanDanmakuList.danmakuList;
				if (list != null && list.size() > 0) {
					startDanmaku(danmakuListToJson(beanDanmakuList.danmakuList));
				} else {
					startDanmaku((String) null);
				}
			} else {
				startDanmaku((String) null);
			}
		}
	}


}
