/*
 * Drives the video-on-demand detail screen from one handler switch, where each integer message
 * code stands for one UI or playback step. A load-success message fills the page, and 4662 builds
 * a PlaylistController from watch history before startPlayback. 5177347 then starts the player and
 * queues the history seek (4663), the one-second progress loop (5177346) and the control-bar hide
 * timer (4660). 5177351 either advances to the next item or ends playback. Ad phases run on a
 * one-second countdown (4933) keyed by adState and isPlayerReady, which then hands off to 7274501
 * or 5177351. Cases share the public fields below as state, and many cases remove their own queued
 * copy before re-posting so that only one timer of each kind is pending.
 */
package com.torsazo.sanping.master.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.views.LoadingView;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.VolumeControlView;
import lib.app.live.LiveDrawableRes;
import lib.app.live.LiveStringRes;
import lib.app.live.LiveStyleRes;
import lib.app.live.ui.base.BaseActivity;
import lib.app.live.ui.base.adapter.DoubanCommentAdapter2;
import lib.app.live.ui.base.adapter.EpisodeAdapter;
import lib.app.live.ui.base.adapter.EpisodeListAdapter;
import lib.app.live.ui.base.adapter.ProgramGridAdapter;
import lib.app.live.ui.base.adapter.RemindAdapter;
import lib.app.live.ui.dialog.PlayerController;
import lib.app.live.ui.dialog.SettingDialog;
import lib.app.live.ui.dialog.config.PlayerConfig;
import lib.app.live.ui.listener.PageListener;
import lib.app.live.ui.time.TimeStringUtil;
import app.toast.ToastUtil;
import lib.sdk.core.common.log.AppLog;
import lib.sdk.core.common.util.DateUtils;
import lib.sdk.core.common.util.StringUtil;
import lib.sdk.core.config.NetworkUtil;
import lib.sdk.core.config.SettingsStore;
import lib.sdk.core.config.defaults.DefaultSettings;
import lib.sdk.core.device.StbDevice;
import lib.sdk.core.device.StbDeviceManager;
import lib.sdk.core.media.ad.data.AdResponse;
import lib.sdk.core.media.detail.comment.DoubanComment;
import lib.sdk.core.media.detail.view.DetailViewCallback;
import lib.sdk.core.media.player.PlaybackManager;
import lib.sdk.core.media.player.engine.PlayerEngine;
import lib.sdk.core.media.player.engine.control.VideoPlayer;
import lib.sdk.core.media.player.program.vod.PlaylistController;
import lib.sdk.core.share.ShareManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VodDetailActivity extends BaseActivity implements DetailViewCallback, PageListener, SensorEventListener {

	/**
	 * Static, so it is shared by every instance; 4665 toggles on it, 4672 shows the extra
	 * full-screen controls when it is set, and 5177351 leaves full screen on it.
	 */
	public static boolean isFullScreen;

	/**
	 * Static; read by 5177347 only when the hardware decode setting is off, where a set value
	 * makes it stop the player instead of starting it.
	 */
	public static boolean isActivityPaused;

	public ImageView backButton;

	public LinearLayout headerLayout;

	public TextView titleView;

	public ImageView fullScreenPlayButton;

	public RelativeLayout rootLayout;

	public TextView progressTimeText;

	public TextView fullProgressTimeText;

	public ImageView expandButton;

	public ImageView shareButton;

	public View seekTipView;

	public LinearLayout cantPlay4kFlagLayout;

	public LinearLayout commentInputLayout;

	public View seekTipViewLand;

	public EditText commentEditText;

	public TextView nameText;

	public Context context;

	public TextView durationLabel;

	/**
	 * A value of null, empty or "-1" keeps the playlist's own start index; any other value goes
	 * through Integer.valueOf, so it must be a decimal integer or 4662 throws
	 * NumberFormatException.
	 */
	public String episodeIndex;

	public BeanProgram programInfo;

	public ImageView lockButton;

	public PlaylistController currentProgram;

	public EpisodeListAdapter pagerAdapter2;

	public VolumeControlView volumeControlView;

	public VideoPlayer playerController;

	public LinearLayout topControlBar;

	public ListView commentListView;

	/**
	 * Polled by 4663 for a nonzero position and by 4683 for isPlaying.
	 */
	public PlayerEngine bufferTask;

	public LinearLayout bottomControlBar;

	/**
	 * Keyed by getPlayUrl(), not by program id, in both 11468802 and 11468805.
	 */
	public HashMap<String, BeanTblVodFavQuery> favCache;

	/**
	 * Keyed by programId; 4662 uses only the first record in the list, so a present key must map
	 * to a non-empty list.
	 */
	public HashMap<String, ArrayList<BeanTblHistoryQuery>> historyCache;

	public String loadingText;

	public GridView dramaGrid;

	public ArrayList<BeanProgramItem> programItems;

	/**
	 * While false, 4685 re-posts itself every 2000 ms to keep updating the speed text.
	 */
	public boolean isLiveNetSpeedShown;

	public TextView commentCountText;

	public RemindAdapter remindAdapter;

	public ImageView castButton;

	public ImageView moreButton;

	public EpisodeAdapter episodeAdapter;

	public ImageView collectButton;

	public LinearLayout bitrateContainer;

	public SettingDialog commentController;

	public ImageView locationButton;

	public List<DoubanComment> commentItems;

	public ImageView adImageView;

	public Runnable delayedRunnable;

	public DoubanCommentAdapter2 mDoubanCommentAdapter;

	public PlayerSpeedView playerSpeedView;

	public ImageView coverImage;

	public TextView adCountText;

	public LinearLayout controlBar;

	public RelativeLayout watchLayout;

	public ProgramGridAdapter programAdapter;

	public TextView areaText;

	public RelativeLayout bottomLayout;

	public PlayerController stbMatchDialog;

	public LinearLayout bitrateLayout;

	public HashMap<String, BeanTblRemindQuery> remindCache;

	public TextView actorText;

	/**
	 * Ad phase code, read in 4933, 4934, 5177346, 5177347 and 5177358; the branches test it for
	 * the values 1 to 5.
	 */
	public volatile int adState;

	public ImageView logoImageView;

	public TextView descriptionText;

	public TextView currentTimeText;

	/**
	 * Supplies the rotating creatives while adState is 3; bottomAdData plays the same role for 5.
	 */
	public AdResponse indexData;

	public ImageView downIcon;

	public AdResponse bottomAdData;

	public ImageView volumeIcon;

	public StringBuffer adCountBuffer;

	public GridView episodeGrid;

	public ImageView collectIconLarge;

	public ImageView barrageView;

	public TextView liveNetSpeedText;

	public TextView albumName;

	public GridView recommendGrid;

	public SurfaceView surfaceView;

	public ImageView playButton;

	public LoadingView loadingView;

	public BeanRecommendProgram recommendProgram;

	public SeekBar progressBar;

	/**
	 * When true, hiding the controls (4660) still leaves the lock button showing, and 4673 turns
	 * it invisible.
	 */
	public boolean panelVisible = false;

	/**
	 * Parsed with Integer.parseInt as milliseconds in 4679, so it must stay a plain decimal
	 * integer string.
	 */
	public String defaultDuration = "60000";// 默认每60s更新一次

	public String commentCount = "50";

	public int selectedIndex = 0;

	/**
	 * Set to 1 when the playlist runs out and back to 0 by 7274501; while it is 1, 7274501 skips
	 * the wifi-retry and cast-flag checks.
	 */
	public int playMode;

	public boolean hasHistory;// 是否有历史记录

	/**
	 * Set on the first 4662 that finds no history yet, so the retry 2000 ms later stops waiting
	 * and builds a fresh playlist.
	 */
	public boolean historyWaitTimedOut;

	public boolean isPaused;

	public boolean canToggleControls;

	public boolean isTogglingControls;

	/**
	 * The four flags from here down are read only by 5177351 when the hardware decode setting is
	 * off; each of the first three swallows one completion and clears itself, while isExiting is
	 * never cleared there.
	 */
	public boolean skipCompletionOnce;

	public boolean isSwitchingBitrate;

	public boolean isSeeking;

	public boolean isExiting;

	public boolean shouldResume;

	/**
	 * Set by 9371665 and read by the 9371764 timeout to decide whether to warn the user.
	 */
	public boolean stbMatchFound;

	/**
	 * A non-empty value means playback is on a remote device, so local stop, pause, loading and
	 * offline handling are skipped.
	 */
	public String castDeviceId;

	public String mLastProgress;

	/**
	 * When true, 7274501 shows the cannot-play-4K notice in place of starting playback.
	 */
	public boolean is4K;

	public PlayerConfig playerConfig;

	public int adRemainingSecond;

	/**
	 * Combined with adState to mark an ad phase: 4663 does nothing while it is set, 5177351 clears
	 * it, and 5177358 clears it together with adState for states 1 and 4.
	 */
	public volatile boolean isPlayerReady;

	/**
	 * Set by 4678 and consumed once by 7274501, which then calls restartPlayback(true) unless
	 * isDlnaMode is set.
	 */
	public volatile boolean needsWifiRetry;

	public volatile boolean mAdPlaying;

	public volatile boolean isDlnaMode;

	public int adIndex;

	/**
	 * Ticks down once per countdown second while adState is 3 or 5; the creative changes on the
	 * tick where it reaches -1.
	 */
	public int adCountdown;

	public String totalTimeString;

	/**
	 * Runs each step on the handler's thread; many cases post further codes to themselves, so the
	 * order of those sends fixes what happens next.
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4660:// 隐藏控制栏
			topControlBar.setVisibility(View.GONE);
			bottomControlBar.setVisibility(View.GONE);
			lockButton.setVisibility(View.GONE);
			volumeControlView.setVisibility(View.GONE);
			playerSpeedView.setVisibility(View.GONE);

			// Every control, the lock button included, is hidden first, so this restore keeps the
			// lock button reachable while the panel is shown.
			if (panelVisible) {
				lockButton.setVisibility(View.VISIBLE);
			}

			break;

		case 4661:// 刷新评论列表
			// The adapter is created and bound once, then reused; commentItems must be non-null
			// because its size is read right after.
			if (mDoubanCommentAdapter == null) {
				mDoubanCommentAdapter = new DoubanCommentAdapter2(context);
				commentListView.setAdapter(mDoubanCommentAdapter);
			}

			mDoubanCommentAdapter.setComments(commentItems);
			commentCountText.setText(commentItems.size() +"条评论");
			mDoubanCommentAdapter.notifyDataSetChanged();
			break;

		case 4662:
			// Playlist setup is skipped while casting. Otherwise the checks run in order: an
			// existing history position plays as is, then arrived history, then an expired wait,
			// and last a single 2000 ms wait for history.
			if (!StringUtil.isEmpty(castDeviceId)) {
				return;
			}
			if (playerController != null && playerController.isPlaying()) {
				playerController.stop();
			}
			setLoadingVisible(false);
			if (currentProgram != null && currentProgram.getHistoryPosition() != 0) {
				startPlayback();
				return;
			}
			if (hasHistory) {
				if (historyCache != null && historyCache.containsKey(programInfo.programId)) {
					// Only the first history record is used to seed the playlist.
					BeanTblHistoryQuery query = historyCache.get(programInfo.programId).get(0);
					currentProgram = new PlaylistController(programInfo, programItems, false, query);
					if (episodeIndex != null && !episodeIndex.equals("-1") && !StringUtil.isEmpty(episodeIndex)) {
						currentProgram.setPlayIndex(Integer.valueOf(episodeIndex));
					}
					PlaybackManager.getInstance().setProgram(currentProgram);
				} else {
					currentProgram = new PlaylistController(programInfo, programItems, true, null);
					if (episodeIndex != null && !episodeIndex.equals("-1") && !StringUtil.isEmpty(episodeIndex)) {
						currentProgram.setPlayIndex(Integer.valueOf(episodeIndex));
					}
					PlaybackManager.getInstance().setProgram(currentProgram);
				}
				startPlayback();
				return;
			}
			if (historyWaitTimedOut) {
				currentProgram = new PlaylistController(programInfo, programItems, true, null);
				if (episodeIndex != null && !episodeIndex.equals("-1") && !StringUtil.isEmpty(episodeIndex)) {
					currentProgram.setPlayIndex(Integer.valueOf(episodeIndex));
				}
				PlaybackManager.getInstance().setProgram(currentProgram);
				startPlayback();
				return;
			}
			// 历史记录尚未返回，稍后再试一次
			handler.sendEmptyMessageDelayed(4662, 2000L);
			// The flag is set after the retry is queued, so that retry takes the fresh-playlist
			// branch if history still has not arrived, bounding the wait to one extra 2000 ms.
			historyWaitTimedOut = true;
			break;

		case 4663:// 从历史位置续播
			// Re-posts every 50 ms until the engine reports a nonzero position, so the seek below
			// is only issued once playback has advanced.
			if (bufferTask.getCurpos() == 0L) {
				handler.sendEmptyMessageDelayed(4663, 50L);
				return;
			}
			if (isPlayerReady) {
				return;
			}
			// Seeks only when more than 5000 ms would remain; for example, a 600000 ms item with
			// history at 598000 leaves 2000 ms and starts from the beginning, while history at
			// 300000 seeks there.
			if (currentProgram != null && currentProgram.getHistoryPosition() != 0
					&& currentProgram.getDuration() - currentProgram.getHistoryPosition() > 5000L) {
				currentProgram.seekTo(bufferTask, currentProgram.getHistoryPosition());
				showToast(context, (String) getText(LiveStringRes.vod_last_position), DateUtils.formatTime(currentProgram.getHistoryPosition()));
				q.a.a_2.a("seeklog").a("onHandleMessage: " + currentProgram.getHistoryPosition());
			}
			break;

		case 4664:
			// Opens the live detail screen with the recommended program stored as a parcelable
			// under "rcmdata".
			Intent i = new Intent(context, LiveDetailActivity.class);
			Bundle b = new Bundle();
			b.putParcelable("rcmdata", recommendProgram);
			i.putExtras(b);
			startActivity(i);
			break;

		case 4665:// 切换全屏
			// Queued duplicates are dropped so that a burst of requests toggles the screen mode
			// only once.
			handler.removeMessages(4665);
			if (isFullScreen) {
				exitFullScreen();
			} else {
				enterFullScreen();
			}
			break;

		case 4672:// 显示控制栏
			topControlBar.setVisibility(View.VISIBLE);
			bottomControlBar.setVisibility(View.VISIBLE);
			if (isFullScreen) {
				playerSpeedView.setVisibility(View.VISIBLE);
				lockButton.setVisibility(View.VISIBLE);
				volumeControlView.setVisibility(View.VISIBLE);
			}
			// Showing the controls restarts the 8000 ms hide timer, so each show gives a full
			// timeout.
			handler.removeMessages(4660);
			handler.sendEmptyMessageDelayed(4660, 8000L);
			break;

		case 4673:
			if (panelVisible) {
				lockButton.setVisibility(View.INVISIBLE);
			}
			break;

		case 4674:
			// Re-enables control toggling; 5177347 sends this at the end of each player start.
			canToggleControls = true;
			isTogglingControls = false;
			handler.removeMessages(4674);
			break;

		case 4675:// 网络状态变化
			if (playerController != null) {
				// Only local playback is paused; a cast session keeps playing on the remote
				// device.
				if (StringUtil.isEmpty(castDeviceId) && playerController.isPlaying()) {
					playerController.pause();
					playButton.setImageResource(LiveDrawableRes.player_play);
					fullScreenPlayButton.setImageResource(LiveDrawableRes.player_play);
				}
				resetNetSpeed();
				// Resumes only when a network is up and shouldResume is set; otherwise the offline
				// toast and error view appear, unless casting.
				if (NetworkUtil.isConnected() && shouldResume) {
					resumePlay();
				} else {
					AppLog.print("netlog", "Live wifi和移动网络均断开~");
					if (StringUtil.isEmpty(castDeviceId)) {
						ToastUtil.showCenter(getString(LiveStringRes.network_invalid_tip));
						showNetworkError();
					}
				}
				updateProgressText("" + progressBar.getProgress());
			}
			break;

		case 4676:
			if (currentProgram != null) {
				refreshProgramInfo();
			}
			break;

		case 4678:// 检查 wifi
			if (NetworkUtil.isConnected()) {
				// On a connected non-wifi network with a playlist, playback is marked paused, and
				// it returns early only when shouldResume lets it resume. Every other path falls
				// through to flag a wifi retry and post the start message.
				if (!NetworkUtil.isWifi() && currentProgram != null) {
					q.a.a_2.a("VodDetailActivity").a("---MSG_WIFI_CHECK---暂停状态");
					setPaused(true);
					if (shouldResume) {
						resumePlay();
						return;
					}
				}
			} else {
				AppLog.print("netlog", "Live wifi和移动网络均断开~");
				ToastUtil.showCenter(getString(LiveStringRes.network_invalid_tip));
			}
			needsWifiRetry = true;
			handler.sendEmptyMessage(7274501);
			break;

		case 4679:// 定时刷新
			// Removing first keeps a single refresh cycle, which fetches commentCount comments
			// every defaultDuration ms.
			handler.removeMessages(4679);
			requestComments(commentCount);
			handler.sendEmptyMessageDelayed(4679, Integer.parseInt(defaultDuration));
			break;

		case 4680:
			// Clears the ad flag and restarts 7274501 from a clean queue so that program playback
			// begins.
			if (mAdPlaying) {
				AppLog.debug("广告超时 播放视频");
				handler.sendEmptyMessage(4680);
				mAdPlaying = false;
				handler.removeMessages(7274501);
				handler.sendEmptyMessage(7274501);
			}
			break;

		case 4683:
			// Polls once a second until the engine plays, then shows the loading view and stops
			// polling.
			handler.removeMessages(4683);
			if (bufferTask.isPlaying()) {
				setLoadingVisible(true);
				return;
			}
			handler.sendEmptyMessageDelayed(4683, 1000L);
			break;

		case 4684:
			handler.removeMessages(4684);
			loadingView.setText(loadingText);
			break;

		case 4685:
			// The speed loop keeps running while the live speed text is not shown.
			handler.removeMessages(4685);

			updateNetworkSpeed();
			if (!isLiveNetSpeedShown) {
				handler.sendEmptyMessageDelayed(4685, 2000L);
			}
			break;

		case 4702:
			if (shouldResume) {
				resumePlay();
			}
			break;

		case 4864:
			// Refreshes the program grid only if its adapter has already been created.
			BaseAdapter adapter = programAdapter;
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;

		case 4933:// 广告倒计时
			// One tick per second while time remains; for example, adRemainingSecond 3 shows
			// 广告剩余3, 2 and 1 on successive ticks, and the fourth tick takes the zero branch.
			handler.removeMessages(4933);
			if (adRemainingSecond>0) {
				// The buffer is reset on every tick, so the label holds only the current count.
				adCountBuffer=null;
				if(adCountBuffer==null){
					adCountBuffer=new StringBuffer();
				}
				adCountBuffer.append("广告剩余"+adRemainingSecond);
				adCountText.setText(adCountBuffer.toString());
				adRemainingSecond--;


				// For example, with adCountdown at 2 the ticks take it to 1, 0 and -1, and on the
				// third tick adIndex advances and the next image loads.
				if (adState==3) {
					adCountdown--;
					if (adCountdown+1==0) {
						adIndex++;
						// The next creative loads only if the list is long enough for adIndex and
						// its URL is non-empty; otherwise the current image stays.
						if(indexData.adList!=null&&indexData.adList.size()>adIndex&&!TextUtils.isEmpty(indexData.adList.get(adIndex).creativeUrl)){
							loadImage(indexData.adList.get(adIndex).creativeUrl, adImageView);
						}
					}
				}
				
				if (adState==5) {
					adCountdown--;
					if (adCountdown+1==0) {
						adIndex++;
						if(bottomAdData.adList!=null&&bottomAdData.adList.size()>adIndex&&!TextUtils.isEmpty(bottomAdData.adList.get(adIndex).creativeUrl)){
							loadImage(bottomAdData.adList.get(adIndex).creativeUrl, adImageView);
						}
					}

				}
				
				handler.sendEmptyMessageDelayed(4933, 1000);
			} else {
				// The zero label is written before the state checks so it is correct even on the
				// early returns.
				if (adCountText!=null) {
					adCountText.setText("广告剩余"+0);
				}
				// A ready state 4, or state 5, is treated as finished content and goes to 5177351,
				// which skips the reset below.
				if (isPlayerReady&&adState==4) {
					handler.sendEmptyMessage(5177351);
					return;
				}
				if (adState==5) {
					handler.sendEmptyMessage(5177351);
					return;
				}
				// States 1 and 3 stop the ad player and restart 7274501 on a clean queue; state 1
				// also re-enables the seek bar that 4934 with arg1 1 disabled.
				if (adState==1) {
					mAdPlaying=false;
					if (playerController.isPlaying()) {
						playerController.pause();
						playerController.stop();
					}
					
					progressBar.setEnabled(true);
					handler.removeMessages(7274501);
					handler.sendEmptyMessage(7274501);
				} else if (adState==3) {
					mAdPlaying=false;
					if (playerController.isPlaying()) {
						playerController.pause();
						playerController.stop();
					}
					handler.removeMessages(7274501);
					handler.sendEmptyMessage(7274501);
				}
				// Reached by every state that does not return early, including 1 and 3.
				setPlaybackState(false, 0);
				updateControlVisibility(false, false, false,true);
			}
			break;

		case 4934:// 广告显示状态
			// msg.arg1 picks the ad layout; 1 also locks the seek bar, which is unlocked again
			// when the state-1 countdown ends.
			switch (msg.arg1) {
			case 1:
				if (progressBar != null) {
					progressBar.setEnabled(false);
				}
				updateControlVisibility(true, false, true,true);
				break;
			case 2:
				updateControlVisibility(false,false,false,false);
				break;
			case 3:
				updateControlVisibility(false, true, false,false);
				break;
			case 4:
				switchAdLayout(false);
				break;
			case 5:
				switchAdLayout(true);
				break;
			case 6:
				// Only switches layout during an ad phase: state 2 takes the true layout and state
				// 3 the false one.
				if(isPlayerReady){
					if (adState==2) {
						switchAdLayout(true);
					} else if (adState==3) {
						switchAdLayout(false);
					}
				}
				break;
			case 7:
				updateControlVisibility(true, false, true,false);
				break;
			case 8:
				if (adCountText!=null) {
					adCountText.setText("广告剩余"+adRemainingSecond);
				}
				break;

			default:
				break;
			}
			break;

		case 8193:
			// Fills the detail text first, then the episode views, then the recommendations.
			loadProgramDetail();
			initEpisodeViews();
			initRecommend();
			break;

		case 8194:
			onLoadFailed();
			break;

		case 8195:// 拖动进度条
			// msg.obj must be the dragged time as a String; toSeconds turns it into the seek bar
			// value, and both time labels show it over totalTimeString.
			String progressText = (String) msg.obj;
			AppLog.print("VodDetailActivity","mFooterSeekBar setProgress:"+progressText);
			mLastProgress = progressText;
			progressBar.setProgress(TimeStringUtil.toSeconds(progressText));
			progressTimeText.setText(progressText+"/"+totalTimeString);
			fullProgressTimeText.setText(progressText+"/"+totalTimeString);

			// Removing the queued refresh stops the one-second progress loop, which re-posts only
			// from its own case, until something sends 5177346 again.
			if (handler.hasMessages(5177346)) {
				handler.removeMessages(5177346);
			}
			break;

		case 983045:
			// The unsupported-device toast shows only for that one arg1 code.
			if(msg.arg1 == 12517377){
				ToastUtil.showCenter(getResources().getString(LiveStringRes.ott_not_support));
			}
			break;

		case 5177346:// 刷新播放进度
			handler.removeMessages(5177346);
			// During ad states 1 and 4 the loop returns without re-posting, so progress refresh
			// stops until it is sent again.
			if (isPlayerReady && (adState == 1 || adState == 4)) {
				return;
			}
			playerController.refresh();
			if (playerController.isPlaying()) {
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}
			}
			handler.sendEmptyMessageDelayed(5177346, 1000L);
			break;

		case 5177347:// 播放器初始化完成
			q.a.a_2.a("playlog").a("  " + isPlayerReady + "   " + adState + " MSG_CONTROLLER_INITDATE");
			// Only applies when the hardware decode setting is off: a paused activity stops the
			// player and releases the danmaku instead of starting.
			if (!SettingsStore.isEnabled("player.hardware.decode.fujian")&&isActivityPaused){
				q.a.a_2.a("VodDetailActivity").a("Already paused");
				if (bufferTask != null) {
					playerController.pause();
					playerController.stop();
					releaseDanmaku(false);
				}
				return;
			}
			if (StringUtil.isEmpty(castDeviceId)) {
				setLoadingVisible(true);
			}
			// In ad states 1 and 4 the ad countdown starts in place of content; state 3 starts
			// neither. Outside an ad phase, the history seek is queued 100 ms ahead and the player
			// starts.
			if(isPlayerReady&&(adState==1||adState==4||adState==3)){
				if(isPlayerReady&&adState==1){
					handler.sendEmptyMessage(4933);
				}else if (isPlayerReady&&adState==4) {
					handler.sendEmptyMessage(4933);
				}
			}else {
				handler.sendEmptyMessageDelayed(4663, 100L);
				playerController.start();
			}
			handler.sendEmptyMessageDelayed(5177346, 1000L);

			handler.removeMessages(4660);
			handler.sendEmptyMessageDelayed(4660, 5 * 1000);// 设置5秒钟没有操作就隐藏控制栏

			// A pending pause is applied once, after start, and then cleared so that later starts
			// play normally.
			if (isPaused) {
				if (playerController != null) {
					if(playerController.isPlaying()){
						playerController.pause();
					}		
				}
				isPaused = false;
				playButton.setImageResource(LiveDrawableRes.player_play);
				fullScreenPlayButton.setImageResource(LiveDrawableRes.player_play);
				updateProgressText("" + progressBar.getProgress());
			}else{
				playButton.setImageResource(LiveDrawableRes.player_pause);
				fullScreenPlayButton.setImageResource(LiveDrawableRes.player_pause);

			}
			refreshTitle();
			refreshEpisodes();
			refreshFavorite();
			refreshRecommend();
			refreshComments();
			refreshRemind();
			handler.sendEmptyMessage(4674);
			isSwitchingBitrate = false;
			isSeeking = false;
			// Start is reported only outside an ad phase, with code "02" and the history position
			// when resuming, or "01" with "0" otherwise.
			if (isPlayerReady) {
				return;
			}
			if(currentProgram !=null &&currentProgram.getHistoryPosition() > 0){
				reportPlayEvent("02", "" + currentProgram.getHistoryPosition(), "01");
				AppLog.write(2, "playlog","vod 正常播放 开始播放器历史记录数据采集");
				return;
			}
			AppLog.write(2, "playlog","vod 正常播放 开始播放器数据采集");
			reportPlayEvent("01", "0", "01");
			break;

		case 5177350:
			// A player that is not running gets a toast, a stop and a danmaku release; the page
			// sections are refreshed in either case.
			if (!playerController.isPlaying()) {
				ToastUtil.show(getString(LiveStringRes.no_play));
				if (playerController != null) {
					playerController.stop();
					releaseDanmaku(false);
				}
			}
			refreshTitle();
			refreshEpisodes();
			refreshFavorite();
			refreshRecommend();
			refreshComments();
			refreshRemind();
			break;

		case 5177351:// 视频播放完成
			// Stops the player, then returns if shouldHandleCompletion() refuses. Otherwise it
			// leaves the ad phase, lets the one-shot flags absorb a completion caused by a skip,
			// bitrate switch, seek or exit, records history, and either advances or ends.
			q.a.a_2.a("playlog").a("视频播放完成后的处理        " + adState);
			if (playerController != null && playerController.isPlaying()) {
				playerController.stop();
			}
			if (!shouldHandleCompletion()) {
				return;
			}
			isPlayerReady = false;
			if (!SettingsStore.getBoolean("player.hardware.decode.fujian", DefaultSettings.hardwareDecode)) {
				if (skipCompletionOnce) {
					skipCompletionOnce = false;
					return;
				}
				if (isSwitchingBitrate) {
					isSwitchingBitrate = false;
					return;
				}
				if (isSeeking) {
					isSeeking = false;
					return;
				}
				if (isExiting) {
					return;
				}
			}
			recordPlayHistory();
			// With more items the playlist advances and replays; without them the screen leaves
			// full screen, shows play icons and sets playMode to 1.
			if (currentProgram != null && currentProgram.hasNext()) {
				if (playerController != null && playerController.isPlaying()) {
					playerController.stop();
				}
				currentProgram.moveToNext();
				startPlayback();
				showToast(context, "即将播放：", currentProgram.getProgramName());
			} else {
				if (isFullScreen) {
					exitFullScreen();
				}
				playButton.setImageResource(LiveDrawableRes.player_play);
				fullScreenPlayButton.setImageResource(LiveDrawableRes.player_play);
				ToastUtil.showCenter(getResources().getString(LiveStringRes.vod_play_finish));
				playMode = 1;
			}
			// The "06" report with the item's duration is sent on both the advance and the finish
			// paths.
			if (currentProgram != null) {
				reportPlayEvent("06", "" + currentProgram.getDuration(), "01");
			}
			break;

		case 5177356:
			seekTipView.setVisibility(View.GONE);
			seekTipViewLand.setVisibility(View.GONE);
			break;

		case 5177358:// 重启视频
			if (playerController != null) {		
				if (playerController.isPlaying()) {
					playerController.pause();
				}
				// History is recorded before the stop so that the current position is saved.
				recordPlayHistory();
				playerController.stop();
				setLoadingVisible(false);
			}
			
			// Clearing the ad phase for states 1 and 4 makes the restart play content instead of
			// the ad.
			if(isPlayerReady&&(adState==1||adState==4)){
				isPlayerReady=false;
				adState=0;
			}					
			startPlayback();
			
			break;

		case 5177359:
			if (StringUtil.isEmpty(castDeviceId)) {
				setLoadingVisible(true);
			}
			break;

		case 5177360:
			if (StringUtil.isEmpty(castDeviceId)) {
				setLoadingVisible(false);
			}
			break;

		case 7274501:// 开始播放节目
			// The playback state and the control layout are reset before deciding how to start.
			setPlaybackState(false, 0);
			updateControlVisibility(false, false, false,false);
			if (playMode!=1) {
				// For example, needsWifiRetry set with isDlnaMode false calls
				// restartPlayback(true), clears the flag and returns; otherwise the cast flag is
				// cleared and normal start follows.
				if (needsWifiRetry&&isDlnaMode==false) {
					restartPlayback(true);
					needsWifiRetry=false;
					return;
				}
				isDlnaMode=false;
			}
				AppLog.debug("正式开始播放节目");
				playMode=0;
				// A 4K item only shows the notice and hides loading; the progress updates and
				// danmaku visibility below run in both branches.
				if(is4K){
					cantPlay4kFlagLayout.setVisibility(View.VISIBLE);
					loadingView.setVisibility(View.GONE);
				}else {
					cantPlay4kFlagLayout.setVisibility(View.GONE);
					startPlayback2();

				}
				startProgressUpdate();
			
				updateDanmakuVisibility();
			break;

		case 9371665:// 机顶盒匹配成功
				// Setting the flag first stops the 9371764 timeout from warning. With a non-empty
				// device list, the stored IP is kept if any device matches it, else the first
				// device's IP is stored, and the match request uses it.
				stbMatchFound = true;
				List<StbDevice> ID = StbDeviceManager.getInstance().getDevices();
				boolean find = false;
				if(ID != null && ID.size() > 0){
					for(StbDevice vod : ID){
						if(SettingsStore.getString("stb_ip").equals(vod.getIp())){
							find = true;
							break;
						}
					}
				if(!find){
					SettingsStore.putString("stb_ip",ID.get(0).getIp());
				}

				AppLog.print("netlogSTB", ">>>ip: "+SettingsStore.getString("stb_ip"));

					PlayerController.requestStbMatch(context, handler,1,SettingsStore.getString("stb_ip"));

				}

            break;
		// This case and the five after it each show one fixed toast for a share or pull result.
		case 9371744:
			ToastUtil.show(getResources().getString(LiveStringRes.share_success));
			break;
		case 9371746:
			ToastUtil.show(getResources().getString(LiveStringRes.program_error));
			break;
		case 9371747:
			ToastUtil.show(getResources().getString(LiveStringRes.share_fail));
			break;
		case 9371760:
			ToastUtil.show(getResources().getString(LiveStringRes.pull_success));
			break;
		case 9371762:
			ToastUtil.show(getResources().getString(LiveStringRes.no_program_share));
			break;
		case 9371763:
			ToastUtil.show(getResources().getString(LiveStringRes.pull_fail));
			break;

		case 9371764:// 机顶盒匹配超时
			// Warns and closes the match dialog only if no match message came before the timeout
			// fired.
			handler.removeMessages(9371764);
			if (!stbMatchFound) {
				AppLog.print("netlogSTB", "未收到机顶盒匹配信息！");
				if (stbMatchDialog != null) {
					stbMatchDialog.dismiss();
				}
				ToastUtil.showLong(getResources().getString(LiveStringRes.please_match_stb));
			}
			break;

		case 9991764:
			// The timeout toast shows only while a share is still in progress.
			if (ShareManager.getInstance().isSharing()) {
				ToastUtil.show(getResources().getString(LiveStringRes.share_timeout));
			}
			break;

			case 11468801:// 更新历史记录
				// msg.obj must be the history map keyed by program id; setting hasHistory lets a
				// pending 4662 build its playlist from it.
				historyCache = (HashMap<String, ArrayList<BeanTblHistoryQuery>>) msg.obj;
				hasHistory = true;
				// One episode adapter is created once and bound to both grids, so a single refresh
				// updates both.
				if (episodeAdapter == null) {
					episodeAdapter = new EpisodeAdapter(context, playerConfig);
					episodeGrid.setAdapter(episodeAdapter);
					dramaGrid.setAdapter(episodeAdapter);
				}
				episodeAdapter.setHistory(historyCache);
				episodeAdapter.notifyDataSetChanged();

				if (pagerAdapter2 == null) {
					pagerAdapter2 = new EpisodeListAdapter(context, playerConfig);
				}
				pagerAdapter2.setHistory(historyCache);
				pagerAdapter2.notifyDataSetChanged();

				// The settings dialog is built once; dismissing and cancelling it both run the
				// pending task when full screen is active.
				if (commentController == null) {
					commentController = new SettingDialog(context, LiveStyleRes.settingdialog, playerConfig);

					commentController.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface param1) {
							if (VodDetailActivity.isFullScreenActive())
								VodDetailActivity.runPendingTaskA(VodDetailActivity.this);
						}
					});
					
					commentController.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface param1) {
							if (VodDetailActivity.isFullScreenActive())
								VodDetailActivity.runPendingTaskA(VodDetailActivity.this);
						}
					});					
				}
				commentController.setHistory(historyCache);
				break;
			case 11468802:// 更新收藏状态
				// The favorite icons follow whether the current play URL is a key in the map, and
				// they are left unchanged when the map or the program is null.
				favCache = (HashMap<String, BeanTblVodFavQuery>) msg.obj;
				if (favCache != null && programInfo != null) {
					String url = getPlayUrl();
					if (favCache.containsKey(url)) {
						collectButton.setImageResource(LiveDrawableRes.player_collect_largewindow_2);
						collectIconLarge.setImageResource(LiveDrawableRes.player_collect_largewindow_2);
					} else {
						collectButton.setImageResource(LiveDrawableRes.player_collect_smallwindow);
						collectIconLarge.setImageResource(LiveDrawableRes.player_collect_largewindow_more);						
					}
				}
				break;
			case 11468804:// 更新预约列表
				remindCache = (HashMap<String, BeanTblRemindQuery>) msg.obj;
				// The map is stored even when no adapter exists yet.
				if (remindAdapter != null) {
					remindAdapter.setRemindMap(remindCache);
				}
				break;
			case 11468805:// 收藏结果
				if (favCache == null) {
					favCache = new HashMap<String, BeanTblVodFavQuery>();
				}
				// A null result counts as not liked; a false result changes only the icons and
				// leaves favCache as it is.
				Boolean hasLike = (Boolean) msg.obj;
				if (hasLike != null && hasLike) {	
					collectButton.setImageResource(LiveDrawableRes.player_collect_largewindow_2);
					collectIconLarge.setImageResource(LiveDrawableRes.player_collect_largewindow_2);
					
					if (programInfo != null) {
						BeanTblVodFavQuery bean = new BeanTblVodFavQuery();
						bean.programId = programInfo.programId;
						bean.programName = programInfo.programName;
						// programInfo.imageInfo must be non-null here, or the cache entry cannot
						// be built.
						bean.imageUrl = programInfo.imageInfo.getUrl();
						favCache.put(getPlayUrl(), bean);
					}
				} else {					
					collectButton.setImageResource(LiveDrawableRes.player_collect_smallwindow);
					collectIconLarge.setImageResource(LiveDrawableRes.player_collect_largewindow_more);
				}
				break;

		case 12517378:
			// Clears the pending pause before restarting, so the next 5177347 plays instead of
			// pausing; 12517379 restarts without clearing it.
			isPaused = false;
			if (playerController != null && playerController.isPlaying()) {
				playerController.stop();
			}
			startPlayback();
			break;

		case 12517379:
			if (playerController != null && playerController.isPlaying()) {
				playerController.stop();
			}
			startPlayback();
			break;

            default:
				break;
		}
	}
}
