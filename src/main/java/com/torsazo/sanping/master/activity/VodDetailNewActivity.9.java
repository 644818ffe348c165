package com.torsazo.sanping.master.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.VolumeControlView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import sdk.base.core.common.log.AppLog;
import sdk.base.core.common.log.ErrorLog;
import sdk.base.core.common.screen.ScreenHelper;
import app.tv.client.base.util.DensityUtil;
import sdk.base.core.common.util.StringUtil;
import sdk.base.core.media.history.HistoryReporter;
import sdk.base.core.media.history.view.DetailViewCallback;
import sdk.base.core.media.playback.PlaybackManager;
import sdk.base.core.media.playback.data.playlist.PlaylistController;
import sdk.base.core.media.playback.player.control.VideoPlayer;
import sdk.base.core.prefs.SettingsStore;
import sdk.base.core.prefs.config.PlayerConfig;
import sdk.app.main.Drawables;
import sdk.app.main.LiveStringRes;
import sdk.app.main.ScreenUtil;
import sdk.app.main.ui.AppState;
import sdk.app.main.ui.activity.BaseActivity;
import sdk.app.main.ui.activity.adapter.CommentListAdapter;
import sdk.app.main.ui.cast.device.CastDevice;
import sdk.app.main.ui.cast.report.CastReporter;
import sdk.app.main.ui.page.PageListener;
import sdk.app.main.ui.player.AdPlayer;
import sdk.app.main.ui.player.LoadingDialog;
import sdk.app.main.ui.player.PlayHelper;
import sdk.app.main.ui.player.ResolutionDialog;
import sdk.app.main.ui.player.ScaleDialog;
import sdk.app.main.ui.player.dialog.SettingsDialogFragment;
import sdk.app.main.ui.util.TimeUtil;
import sdk.app.offline.model.AdItem;
import sdk.app.service.client.config.model.ClientConfig;
import sdk.app.service.client.config.source.ConfigService;
import sdk.app.service.common.callback.ActivityCallback;
import timber.log.Timber;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.cybergarage.upnp.Device;

public class VodDetailNewActivity extends BaseActivity implements
		DetailViewCallback, PageListener, SensorEventListener, ActivityCallback {

	/**
	 * This flag is static, so it is shared by every instance and outlives the activity.
	 */
	public static boolean isFullScreen;
	public AdvDataList topAdvData;
	public ImageView backButton;
	public SeekBar seekBar;
	public AdPlayer adPlayerHelper;
	public RecyclerView recyclerView;
	public TextView timeText;
	public ImageView fullScreenImage;
	public ArrayList<AdItem> adItems2;
	public LinearLayout bottomLayout;
	public SettingsDialogFragment moreSettingsDialog;
	public SettingsDialogFragment liveHelper;
	public LinearLayout episodeLayout;
	public CastDevice castDevice;
	public ImageView imgChangeScreen;
	public Device dlnaDevice;
	public TextView tipText;
	public ImageView castImage;
	/**
	 * The field is volatile, so a write made through setAdState on another thread is seen by
	 * readers on other threads.
	 */
	public volatile int adState;
	public LinearLayout bottomLayout2;
	public ImageView imgLockVod;
	public int episodeCount;
	public ImageView fullscreenButton;
	public VolumeControlView volumeControl;
	public LinearLayout bottomLayout3;
	public LinearLayout topLayout;
	public TextView actorText;
	public int currentAdType;
	public ConfigService configService;
	public LinearLayout bottomLayout4;
	public LinearLayout centerLayout;
	public LinearLayout bottomLayout6;
	public Runnable hideControlsTask;
	public GridView downloadGridView;
	public PlayerSpeedView speedView;
	public LinearLayout bottomLayout8;
	public Context context;
	public boolean isFullscreen2;
	public ImageView backwardIcon;
	public LinearLayout desLayout6;
	public ImageView forwardIcon2;
	public LinearLayout downloadLl;
	public BeanProgram program;
	public ImageView anchorIcon;
	public FrameLayout playerContainer2;
	public PlaylistController audioManager;
	public RelativeLayout bottomLayout5;
	public ImageView backIcon;
	public RelativeLayout hintLayout;
	public LinearLayout actionLayout2;
	public RelativeLayout loadingPanel;
	public VideoPlayer videoPlayer;
	public TextView timeText2;
	public ImageView backwardIcon2;
	public IjkVideoView videoView2;
	public TextView titleText3;
	public ArrayList<BeanProgramItem> programItems;
	public ScaleDialog episodeAdapter2;
	public LinearLayout bottomLayout22;
	public ImageView danmakuButton;
	public TextView bitrate0Label;
	public LinearLayout leftFunctionLayout;
	public PlayHelper playHelper2;
	public ResolutionDialog playInfoDialog;
	public LinearLayout bottomControls;
	public TextView bitrate0Hint;
	public LinearLayout actionLayout;
	public ImageView favImage;
	public TextView bitrate1Hint;
	public TextView bitrate2Hint;
	public LinearLayout headerLayout;
	public LinearLayout episodeInfoLayout;
	public TextView bitrate3Hint;
	public CommentListAdapter commentAdapter2;
	public ImageView lockIcon3;
	public TextView bitrate4Hint;
	public LoadingDialog loadingDialog;
	public LinearLayout infoDetailLayout;
	public SurfaceView surfaceView;
	/**
	 * The list starts empty, not null.
	 */
	public ArrayList<AdItem> advItemList = new ArrayList<>();
	public float brightnessLevel;
	public int currentPosition;
	public boolean needGlideTopAdv;
	public int retryCount;
	public List<Bitmap> bitmapList;
	public int gifStartProgress;
	public String selectedSource;
	public boolean controllerShown;
	public boolean drmFlag;
	public int currentEpisodeIndex;
	public String localPath;
	public int retryTimes;
	public boolean isTrial;
	public int playProgress;
	public boolean isChangingVolume;
	public float[] accelerometerValues;
	public float[] magnetometerValues;
	public boolean isFullScreenSwitch;
	public boolean isAutoRotate;
	public int adElapsed;
	public int adPosition;

	public final void reportPlayHistory() {
		BeanTblHistoryQuery history = new BeanTblHistoryQuery();
		// Without a playlist nothing is reported.
		if (audioManager == null) {
			return;
		}
		history.programId = audioManager.getProgramId();
		// Episode number "0" is stored as is. Any other number is wrapped in the two resource
		// strings.
		if ("0".equals(audioManager.getEpisodeNumber())) {
			history.episodeName = audioManager.getEpisodeNumber();
		} else {
			history.episodeName = getResources().getString(LiveStringRes.vod_telenum)
					+ audioManager.getEpisodeNumber()
					+ getResources().getString(LiveStringRes.vod_teledw);
		}
		history.programName = audioManager.getProgramName();
		// The episode number is recorded only while the episode info row is visible; otherwise it
		// is empty.
		if (episodeInfoLayout.getVisibility() == View.VISIBLE)
			history.episodeNumber = audioManager.getEpisodeNumber();
		else
			history.episodeNumber = "";
		// Within the last ten seconds the program counts as watched to the end
		if (videoPlayer.getPosition() + 10000 >= videoPlayer.getDuration()) {
			// For example, a duration of 3,600,000 ms at position 3,592,000 counts as finished and
			// is saved with position 0.
			history.playPosition = String.valueOf(0);
			history.finished = "1";
		} else {
			history.playPosition = String.valueOf(videoPlayer.getPosition());
			history.finished = "0";
		}
		history.categoryId = audioManager.getCategoryId();
		history.providerId = audioManager.getProviderId();
		history.historyType = "0";
		history.serviceId = audioManager.getProgramInfo().serviceId;
		history.vodId = audioManager.getProgramInfo().vodId;
		HistoryReporter.create(context, handler).report(history);
	}

	/** Switches between fullscreen and portrait when the device is tilted past 45 degrees. */
	public final void checkOrientation() {
		float[] values = new float[3];
		float[] r = new float[9];
		SensorManager.getRotationMatrix(r, null, accelerometerValues,
				magnetometerValues);
		SensorManager.getOrientation(r, values);
		values[0] = (float) Math.toDegrees(values[0]);
		values[1] = (float) Math.toDegrees(values[1]);
		values[2] = (float) Math.toDegrees(values[2]);
		if (Math.abs(values[1]) > 45) {
			// isFullScreenSwitch marks a manual switch. The sensor leaves the mode alone until the
			// device is held in the posture that matches it, then clears the flag so automatic
			// switching resumes. Pitch past 45 degrees asks to leave fullscreen.
			if (isFullScreenSwitch) {
				if (isFullScreen) {
					return;
				} else {
					isFullScreenSwitch = false;
				}
			} else {
				if (isFullScreen) {
					handler.sendEmptyMessage(4665);
				}
			}
		} else if (Math.abs(values[2]) > 45) {
			if (isFullScreenSwitch) {
				if (isFullScreen) {
					isFullScreenSwitch = false;
				} else {
					return;
				}
			} else {
				if (!isFullScreen) {
					handler.sendEmptyMessage(4665);
				}
			}
		}
	}

	public void enterFullscreen() {
		if (infoDetailLayout.getVisibility() == View.VISIBLE) {
			infoDetailLayout.setVisibility(View.GONE);
		}
		// While isChangingVolume is set, the anchor and fullscreen buttons get a 48 dp right
		// margin.
		if (isChangingVolume) {
			LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) anchorIcon
					.getLayoutParams();
			params3.setMargins(0, 0, DensityUtil.dip2px(this, 48.0F), 0);
			anchorIcon.setLayoutParams(params3);
			LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) fullscreenButton
					.getLayoutParams();
			params2.setMargins(0, 0, DensityUtil.dip2px(this, 48.0F), 0);
			fullscreenButton.setLayoutParams(params2);
		}
		actionLayout.setVisibility(View.GONE);
		headerLayout.setVisibility(View.GONE);
		bottomLayout22.setBackground(null);
		if (playHelper2 != null) {
			playHelper2.hide();
		}
		// Both the static flag and AppState are set here. exitFullscreen clears both.
		isFullScreen = true;
		AppState.isFullScreen = true;
		ScreenHelper.getInstance(this).locked = true;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		playerContainer2.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
		backButton.setVisibility(View.GONE);
		timeText.setVisibility(View.GONE);
		fullScreenImage.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.VISIBLE);
		actionLayout2.setVisibility(View.VISIBLE);
		topLayout.setVisibility(View.GONE);
		centerLayout.setVisibility(View.GONE);
		bottomLayout2.setVisibility(View.GONE);
		imgChangeScreen.setImageResource(Drawables.player_banner_largewindow);
		bottomControls.setVisibility(View.VISIBLE);
		leftFunctionLayout.setVisibility(View.VISIBLE);
		imgLockVod.setVisibility(View.VISIBLE);
		fullscreenButton.setVisibility(View.VISIBLE);
		anchorIcon.setVisibility(View.VISIBLE);
		backIcon.setImageResource(Drawables.player_back_largewindow);
		handler.sendEmptyMessage(4672);
		ScreenUtil.getScreenWidth();
		// currentEpisodeIndex 0, 1 and 2 select scale modes 0, 5 and 4. Any other value keeps the
		// current mode.
		if (currentEpisodeIndex == 0) {
			videoView2.setScaleMode(0);
		} else if (currentEpisodeIndex == 1) {
			videoView2.setScaleMode(5);
		} else if (currentEpisodeIndex == 2) {
			videoView2.setScaleMode(4);
		}
		if (episodeAdapter2 != null) {
			episodeAdapter2.dismiss();
		}
		String many = "mPlayerContainer.getLayoutParams().width:"
				+ ScreenUtil.getScreenHeight() + "\n  mPlayerContainer.getLayoutParams().height:" + ScreenUtil.getScreenWidth();
		// The player help overlay is shown until the user dismisses it once
		if (SettingsStore.getBoolean("help_player", true)) {
			isAutoRotate = false;
			bottomLayout3.setVisibility(View.VISIBLE);
			bottomLayout4.setVisibility(View.VISIBLE);
			imgLockVod.setVisibility(View.VISIBLE);
			fullscreenButton.setVisibility(View.VISIBLE);
			// Message 4660 is held back while the help is shown. It is only rescheduled, 8 s out,
			// once the tip is tapped away.
			handler.removeMessages(4660);
			// The first tap stores help_player as false, so the overlay is not shown on the next
			// fullscreen entry. It then swaps the panel for the tip.
			bottomLayout5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SettingsStore.putBoolean("help_player", false);
					VodDetailNewActivity.getHelpPanel(VodDetailNewActivity.this).setVisibility(View.GONE);
					VodDetailNewActivity.getHelpTip(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
				}
			});
			hintLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VodDetailNewActivity.setSensorRegistered(VodDetailNewActivity.this, true);
					VodDetailNewActivity.getHelpTip(VodDetailNewActivity.this).setVisibility(View.GONE);
					VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(4660, 8000L);
				}
			});
			bottomLayout5.setVisibility(View.VISIBLE);
		}
		sendDelayedMessage(4934, 6, 200L);
	}

	public void exitFullscreen() {
		if (liveHelper != null) {
			liveHelper.dismiss();
		}
		if (moreSettingsDialog != null) {
			moreSettingsDialog.dismiss();
		}
		if (commentAdapter2 != null) {
			// The list is scrolled so the current episode sits 1 px below the top before the
			// adapter refreshes.
			if (recyclerView != null && audioManager != null) {
				((LinearLayoutManager) recyclerView.getLayoutManager())
						.scrollToPositionWithOffset(
								audioManager.getCurrentIndex(), 1);
				commentAdapter2.refresh();
			}
		}
		if (program != null) {
			headerLayout.setVisibility(View.VISIBLE);
			AppLog.debug("test", "VISIBLE");
		}
		if (playHelper2 != null) {
			playHelper2.hide();
		}
		isFullScreen = false;
		AppState.isFullScreen = false;
		ScreenHelper.getInstance(this).locked = false;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		// The integer division runs first. A width of 1080 gives 1080/16 = 67, times 9 = 603, a
		// few pixels under the exact 16:9 height of 607.
		playerContainer2.getLayoutParams().height = ScreenUtil.getScreenWidth() / 16 * 9;
		bottomLayout.setVisibility(View.GONE);
		actionLayout2.setVisibility(View.GONE);
		topLayout.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		timeText.setVisibility(View.VISIBLE);
		fullScreenImage.setVisibility(View.VISIBLE);
		centerLayout.setVisibility(View.VISIBLE);
		bottomLayout2.setVisibility(View.GONE);
		imgChangeScreen.setImageResource(Drawables.player_banner_smallwindow);
		imgLockVod.setVisibility(View.GONE);
		fullscreenButton.setVisibility(View.GONE);
		speedView.setVisibility(View.GONE);
		volumeControl.setVisibility(View.GONE);
		anchorIcon.setVisibility(View.GONE);
		backIcon.setImageResource(Drawables.player_back_lsmallwindow_2);
		castImage.setImageResource(Drawables.player_back_screen);
		if (episodeLayout.getVisibility() == View.VISIBLE) {
			episodeLayout.setVisibility(View.GONE);
		}
		if (playInfoDialog != null && playInfoDialog.isShowing()) {
			playInfoDialog.dismiss();
		}
		if (episodeAdapter2 != null && episodeAdapter2.isShowing()) {
			episodeAdapter2.dismiss();
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (adPlayerHelper != null && adPlayerHelper.isShowing()) {
			adPlayerHelper.dismiss();
		}
		sendDelayedMessage(4934, 6, 200L);
		// A trial leaves the screen as soon as fullscreen is exited.
		if (isTrial) {
			onBackPressed();
		}
	}

	public final void observeClientConfig() {
		// playProgress follows the config request: 0 while pending, 1 when a config arrives, -1 on
		// error.
		playProgress = 0;
		configService.getConfig()
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError(new Consumer<Throwable>() {
					@Override
					public void accept(Throwable e) throws Exception {
						VodDetailNewActivity.setPlayProgress(VodDetailNewActivity.this, -1);
					}
				}).subscribe(new Consumer<ClientConfig>() {
					@Override
					public void accept(ClientConfig config) throws Exception {
						VodDetailNewActivity.setPlayProgress(VodDetailNewActivity.this, 1);
						AppState.isClientReady = true;
						SettingsStore.putString("clientID", config.getClientId());
						SettingsStore.putString("ca_area_code", config.getAreaCode());
					}
				});
	}

	public static void reportActionFor(VodDetailNewActivity activity, String vodId) {
		activity.reportAction(vodId);
	}

	/**
	 * Each static setter returns the value it stores, so the call can be used as an expression.
	 */
	public static boolean setDrmFlag(VodDetailNewActivity activity, boolean drmFlag) {
		activity.drmFlag = drmFlag;
		return drmFlag;
	}

	public static int setPlayProgress(VodDetailNewActivity activity, int playProgress) {
		activity.playProgress = playProgress;
		return playProgress;
	}

	public static void invokeHandleEpisodeClick(VodDetailNewActivity activity, int index) {
		activity.handleEpisodeClick(index);
	}

	public static void invokeRequestDrmEpisode(VodDetailNewActivity activity, int index) {
		activity.requestDrmEpisode(index);
	}

	public static void invokeSwitchEpisode(VodDetailNewActivity activity, int index) {
		activity.switchEpisode(index);
	}

	public static void invokeSelectResolution(VodDetailNewActivity activity, int index) {
		activity.selectResolution(index);
	}

	public static int setRetryTimes(VodDetailNewActivity activity, int value) {
		activity.retryTimes = value;
		return value;
	}

	public static int setAdElapsed(VodDetailNewActivity activity, int value) {
		activity.adElapsed = value;
		return value;
	}

	public static int setAdPosition(VodDetailNewActivity activity, int adPosition) {
		activity.adPosition = adPosition;
		return adPosition;
	}

	public static void invokePlayGatewayEpisode(VodDetailNewActivity activity, int index) {
		activity.playGatewayEpisode(index);
	}

	public static void invokeSetVolumeByPercent(VodDetailNewActivity activity, int percent) {
		activity.setVolumeByPercent(percent);
	}

	public static int setEpisodeCount(VodDetailNewActivity activity, int value) {
		activity.episodeCount = value;
		return value;
	}

	public static int setAdState(VodDetailNewActivity activity, int value) {
		activity.adState = value;
		return value;
	}

	/**
	 * synchronized covers only the null check and the thread start. The prepare and play calls run
	 * on the new thread, and UI changes are posted back to the main thread.
	 */
	public final synchronized void playDlna(final String url) {
		if (dlnaDevice == null) {
			return;
		}
		AppLog.debug("VodDetailNewActivity", (Object) ("playDLNA:" + url));
		new Thread() {
			@Override
			public void run() {
				VodDetailNewActivity.getDlnaController(VodDetailNewActivity.this)
						.prepare(VodDetailNewActivity.getDlnaDevice(VodDetailNewActivity.this));
				final boolean started = VodDetailNewActivity.getDlnaController(VodDetailNewActivity.this)
						.play(VodDetailNewActivity.getDlnaDevice(VodDetailNewActivity.this), url);
				if (started) {
					ErrorLog.info("VodDetailNewActivity", "play success");
					CastReporter.report(VodDetailNewActivity.getDlnaSessionId(VodDetailNewActivity.this), "1");
				} else {
					ErrorLog.info("VodDetailNewActivity", "play failed..");
				}
				VodDetailNewActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ErrorLog.info("VodDetailNewActivity", "play success and start to get media duration");
						if (started) {
							VodDetailNewActivity.setRestored(VodDetailNewActivity.this, true);
							VodDetailNewActivity.showDlnaPlaying(VodDetailNewActivity.this);
						}
						// The controls are scheduled to hide after 5 s whether or not play
						// started. Forward visibility is set to the opposite of the result.
						VodDetailNewActivity.invokeScheduleHideControls(VodDetailNewActivity.this, 5000L);
						VodDetailNewActivity.forwardVisibility(VodDetailNewActivity.this, !started);
						VodDetailNewActivity.refreshDlnaUi(VodDetailNewActivity.this);
					}
				});
			}
		}.start();
	}

	public final synchronized void seekDlna(final String target) {
		if (castDevice == null) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				if (VodDetailNewActivity.getDlnaController(VodDetailNewActivity.this)
						.seek(VodDetailNewActivity.getDlnaDevice(VodDetailNewActivity.this), target)) {
					ErrorLog.info("VodDetailNewActivity", "seek success");
					AppLog.debug("test", "targetPosition1: " + TimeUtil.parseDuration(target) +
							"  targetPosition: " + target);
					VodDetailNewActivity.getSeekBar(VodDetailNewActivity.this).setProgress(TimeUtil.parseDuration(target));
					AppLog.debug("VodDetailNewActivity",
							(Object) ("DLNA\u6295\u5c4fseek targetPosition:" + target + " setProgress:" + TimeUtil.parseDuration(target)));
				} else {
					ErrorLog.info("VodDetailNewActivity", "seek failed..");
				}
				VodDetailNewActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (VodDetailNewActivity.isDlnaPlaying(VodDetailNewActivity.this)) {
							VodDetailNewActivity.showDlnaPlaying(VodDetailNewActivity.this);
						} else {
							VodDetailNewActivity.showDlnaPaused(VodDetailNewActivity.this);
						}
					}
				});
			}
		}.start();
	}

	public static AdvDataList setTopAdvData(VodDetailNewActivity activity, AdvDataList list) {
		activity.topAdvData = list;
		return list;
	}

	public static void invokeSetBrightness(VodDetailNewActivity activity, float value) {
		activity.setBrightness(value);
	}

	public static ArrayList setAdItems(VodDetailNewActivity activity, ArrayList list) {
		activity.adItems2 = list;
		return list;
	}

	public static float setBrightnessLevel(VodDetailNewActivity activity, float value) {
		activity.brightnessLevel = value;
		return value;
	}

	public static void invokeScheduleHideControls(VodDetailNewActivity activity, long delay) {
		activity.scheduleHideControls(delay);
	}

	public static void invokeSendHideMessage(VodDetailNewActivity activity, long delay) {
		activity.sendHideMessage(delay);
	}

	public static void invokeReportGifCost(VodDetailNewActivity activity, long cost) {
		activity.reportGifCost(cost);
	}

	public final void requestLogin(int requestCode) {
		Intent intent = new Intent(context, MyLoginActivity.class);
		intent.putExtra("from", "player");
		intent.putExtra("login_request", requestCode);
		// requestCode goes both into the extra and into the request, so the login screen and
		// onActivityResult see the same value.
		startActivityForResult(intent, requestCode);
	}

	public final void switchEpisode(final int index) {
		isFullscreen2 = false;
		// controllerShown is cleared first, so further calls do nothing until something sets it
		// true again.
		if (controllerShown) {
			controllerShown = false;
			handler.sendEmptyMessageAtTime(4674, 5000L);
			int preEpisode = audioManager.getCurrentEpisode();
			int preIndex = audioManager.getCurrentIndex();
			// A non-empty localPath means the previous episode played from the local cache. The
			// playlist is rebuilt, localPath is cleared and the tip is shown.
			if (!StringUtil.isEmpty(localPath)){
				audioManager = new PlaylistController(program, programItems,
						true, null);
				PlaybackManager.getInstance()
						.setPlaylist(audioManager);
				localPath = "";
				tipText.setVisibility(View.VISIBLE);
			}
			// An ad item counts as downloaded when it matches the program id or the selected
			// episode's item id. Each match sets localPath and the uri again, so the last match
			// wins.
			if (advItemList != null && advItemList.size() > 0) {
				for (int i = 0; i < advItemList.size(); i++) {
					AdItem item = advItemList.get(i);
					if (program.programId.equals(item
									.getProgramId())
							|| programItems
									.get(index).getItemId().equals(item.getItemId())) {
						String strPath = item.getFilePath();
						String strEnd = strPath.substring(strPath
								.lastIndexOf('/'));
						// Downloaded episodes are played through the local cache server
						localPath = "http://127.0.0.1:1935/"
								+ item.getProgramCode() + "_"
								+ item.getItemId() + strEnd;
						AppLog.debug("-jordanCache",
								(Object) ("\u70b9\u51fb\u4e86\u5267\u96c6\uff0c\u672c\u5730\u5df2\u4e0b\u8f7d\uff0c\u4ece\u672c\u5730\u64ad\u653e "
								+ localPath));
						if (videoPlayer.isReady()) {
							videoPlayer.stop();
							videoPlayer.reset();
							try {
								Uri uri = Uri.parse(localPath);
								videoPlayer.setPlaylist(audioManager);
								videoPlayer.setUri(uri);
							} catch (Exception e) {
								ErrorLog.error("No program url!");
							}
						} else {
							Uri uri = Uri.parse(localPath);
							videoPlayer.setPlaylist(audioManager);
							videoPlayer.setUri(uri);
						}
					}
				}
			}
			// The "06" report and reportPlayHistory both read the current player position, so they
			// must run before stop() and reset() below.
			reportPlay("06", "" + audioManager.getPlayPosition(videoView2), "01");
			drmFlag = true;
			reportPlayHistory();
			videoPlayer.stop();
			videoPlayer.reset();
			audioManager.setEpisode(index);
			// When the same index is chosen again, the episode number read before the switch is
			// restored.
			if (index == preIndex) {
				audioManager.setEpisodeIndex(preEpisode);
			}
			// Gateway playback is used only when the play type is 5, playProgress is still 0 and
			// DRM is enabled. Every other case goes through startDrmPlayback.
			if (audioManager.getPlayType() == 5 && playProgress == 0 && AppState.drmEnabled) {
				AppLog.debug("test","playEpisode");
				playGatewayEpisode(audioManager.getCurrentIndex());
			}else{
				startDrmPlayback();
				AppLog.debug("test","drm()!");
			}
		}
	}

	public final void setNavEnabled(boolean flag) {
		bitrate0Hint.setEnabled(flag);
		bitrate1Hint.setEnabled(flag);
		bitrate2Hint.setEnabled(flag);
		bitrate3Hint.setEnabled(flag);
		bitrate4Hint.setEnabled(flag);
	}

	public final void updateAdCount(boolean isVip) {
		if (isVip) {
			// A VIP call counts up and any non-VIP call resets the count to 0. Message 4678 is
			// sent either way.
			currentAdType++;
		} else {
			currentAdType = 0;
		}
		handler.sendEmptyMessage(4678);
	}

	public void ensureDirectory(String path) {
		try {
			File dir = new File(path);
			if (!dir.exists()) {
				// mkdir creates only the last path component. If the parent is missing it returns
				// false with no log; only thrown exceptions are logged.
				dir.mkdir();
			}
		} catch (Exception e) {
			Timber.tag("error:").d("" + e);
		}
	}

	@Override
	public void onPlayPause() {
		// This does nothing in the background or when the player is not ready. History is reported
		// after stop().
		if (!PlayerConfig.isBackground && videoPlayer.isReady()) {
			videoPlayer.stop();
			reportPlayHistory();
			showPauseState();
			if (seekBar != null) {
				syncProgress("" + seekBar.getProgress());
			}
		}
	}

	public final void reportAction(String vodId) {
		reportPlay("04", vodId, "01");
	}
}
