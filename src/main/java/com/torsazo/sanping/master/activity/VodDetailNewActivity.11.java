package com.torsazo.sanping.master.activity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDanmaku;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanComment;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.views.IjkMiniPlayerView;
import com.torsazo.sanping.master.views.LoadingView;
import com.torsazo.sanping.master.views.MiniPlayerView;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.VodInfomationShowLL;

import app.client.R;
import app.client.ui.AppState;
import app.client.ui.activity.BaseActivity;
import app.client.ui.callback.DetailCallback;
import app.client.ui.util.TimeFormat;
import app.core.common.data.AdvertConfig;
import app.core.base.util.log.LogUtil;
import app.core.logic.advert.AdvertCallback;
import app.core.logic.advert.AdvertManager;
import app.core.logic.advert.player.AdvertPlayer;
import app.core.logic.engine.config.DanmakuSwitch;
import app.core.logic.engine.listener.PortalDataListener;
import app.core.logic.engine.user.UserManager;
import app.core.logic.feature.vod.episode.EpisodeController;
import app.core.prefs.Prefs;
import app.player.base.callback.CallbackPlayer;
import app.player.base.listener.PlayerEventListener;
import app.player.base.util.AnimationUtil;
import java.util.ArrayList;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VodDetailNewActivity extends BaseActivity implements PortalDataListener, DetailCallback,
		SensorEventListener, PlayerEventListener {
	public TextView infoText;
	public ImageView playPauseImage;
	public SeekBar progressBar;
	public IDanmakuView danmakuView;
	public DanmakuContext danmakuContext;
	public ImageView menuImage;
	public RelativeLayout noProgramLayout;
	public BaseDanmakuParser danmakuParser;
	public ImageView fullPlayPauseImage;
	public FrameLayout advertFrame;
	public EditText commentInput;
	public AdvertManager advertManager;
	public LoadingView loadingView;
	public AdvertPlayer advertPlayer;
	public LinearLayout topLayout;
	public LinearLayout bottomLayout;
	public m.b.f0.b_2 programDisposable;
	public LinearLayout middleLayout;
	public BeanRecommendProgram recommendProgram;
	public Runnable seekTextTask;
	public PlayerSpeedView speedView;
	public TextView titleText;
	public boolean controlsShown;
	public ImageView coverImage;
	public boolean fullScreen;
	public ImageView collectImage;
	public h.a.a.a.a.a.a.c_2 playCollector;
	public LinearLayout controlLayout;
	public BeanProgram program;
	public FrameLayout playerFrame;
	public EpisodeController episodeController;
	public RelativeLayout headerLayout;
	public ImageView backImage;
	public ImageView shareImage;
	public ImageView favoriteImage;
	public LinearLayout episodeListLayout;
	public LinearLayout episodeBarLayout;
	public LinearLayout briefLayout;
	public VodInfomationShowLL infoShowLayout;
	public ImageView centerPlayImage;
	public TextView durationText;
	public boolean pauseAdvertShown;
	public int retryCount;
	public boolean infoExpanded;
	public String columnId;
	public boolean danmakuOpened;
	public AdvertConfig advertConfig;
	public int advertElapsed;
	public volatile boolean advertFrameReady;
	public volatile boolean advertTiming;
	public int advertIndex;
	public int advertCountdown;
	public AdvertCallback advertCallback;
	public long seekTime;

	public final void postSeekTimeText(long delayMillis) {
		String timeText = TimeFormat.format(progressBar.getProgress());
		// Cancels any pending text task so only the latest seek shows. The text is captured now,
		// not when the task runs.
		Runnable task = seekTextTask;
		if (task != null) {
			handler.removeCallbacks(task);
		}
		seekTextTask = new Runnable() {
			@Override
			public void run() {
				VodDetailNewActivity.showSeekTime(VodDetailNewActivity.this, timeText);
				// Clearing the field marks that no task is pending, so the next call has nothing
				// to remove.
				seekTextTask = null;
			}
		};
		handler.postDelayed(seekTextTask, delayMillis);
	}

	public final void showDanmaku(boolean show) {
		if (DanmakuSwitch.enabled) {
			IDanmakuView view = danmakuView;
			if (view != null && view.isPrepared()) {
				if (show) {
					danmakuView.show();
					q.a.a_2.a("vod_log").a("danmaku show", new Object[0]);
				} else {
					danmakuView.hide();
					q.a.a_2.a("vod_log").a("danmaku hide", new Object[0]);
				}
				// The preference is saved only when the view exists and is prepared. Otherwise the
				// choice is not persisted.
				Prefs.putBoolean("vodshowdanmaku", show);
			}
		}
	}

	public final void expandInfoLayout(boolean isExpand) {
		q.a.a_2.a("vod_info").d("expandInfoLayout isExpand:" + isExpand);
		if (isExpand) {
			infoExpanded = true;
			// 8 is View.GONE and 0 is View.VISIBLE.
			briefLayout.setVisibility(8);
			infoShowLayout.setVisibility(0);
			infoShowLayout.setAnimation(AnimationUtil.showAnimation());
			if (program == null) {
				episodeBarLayout.setVisibility(8);
				noProgramLayout.setVisibility(0);
			} else {
				episodeBarLayout.setVisibility(0);
			}
		} else {
			infoExpanded = false;
			briefLayout.setVisibility(0);
			infoShowLayout.setVisibility(8);
			infoShowLayout.setAnimation(AnimationUtil.hideAnimation());
			// On collapse the episode bar is shown even without a program, and the no-program
			// layout is hidden again.
			if (program == null) {
				episodeBarLayout.setVisibility(0);
				noProgramLayout.setVisibility(8);
			} else {
				episodeBarLayout.setVisibility(0);
			}
		}
	}

	public final void updatePlayState(boolean paused) {
		if (paused) {
			ImageView centerImage = centerPlayImage;
			if (centerImage != null) {
				centerImage.setVisibility(8);
			}
			ImageView view = playPauseImage;
			if (view != null) {
				view.setImageResource(R.drawable.player_play);
			}
			ImageView view1 = fullPlayPauseImage;
			if (view1 != null) {
				view1.setImageResource(R.drawable.player_play);
			}
			updateLoadingState(false);
		} else {
			ImageView centerImage = centerPlayImage;
			if (centerImage != null) {
				centerImage.setVisibility(8);
			}
			ImageView view = playPauseImage;
			if (view != null) {
				view.setImageResource(R.drawable.player_pause);
			}
			ImageView view1 = fullPlayPauseImage;
			if (view1 != null) {
				view1.setImageResource(R.drawable.player_pause);
			}
		}
	}

	public final void updateLoadingState(boolean loaded) {
		if (loaded) {
			// The load callbacks run even when loadingView is null.
			onLoadFinished();
		} else {
			onLoadStarted();
		}
		ViewGroup group = loadingView;
		if (group != null) {
			if (loaded) {
				group.setVisibility(8);
			} else {
				group.setVisibility(0);
			}
		}
	}

	public final void startDanmaku(long startTime) {
		if (DanmakuSwitch.enabled) {
			IDanmakuView view = danmakuView;
			if (view != null) {
				// A start time of 0 or less starts the view without a position.
				if (startTime > 0L) {
					view.start(startTime);
				} else {
					view.start();
				}
				String s1 = "danmaku start time  " + danmakuView.getCurrentTime() + "  ms  " + startTime;
			}
		}
	}

	public final void releaseDanmaku(boolean clear) {
		if (DanmakuSwitch.enabled) {
			IDanmakuView view = danmakuView;
			if (view != null) {
				view.release();
				q.a.a_2.a("vod_log").a("danmaku relese", new Object[0]);
				// With clear false the field still refers to the released view.
				if (clear) {
					danmakuView = null;
				}
			}
		}
	}

	// Highest comment id among the current user's comments, 0 if none.
	public final int getLatestCommentId(ArrayList<BeanComment> list) {
		String userId = currentUserId();
		ArrayList list1 = new ArrayList<>();
		int i2 = 0;
		if (list != null && list.size() > 0) {
			for (int i3 = 0; i3 < list.size(); i3++) {
				BeanComment comment = list.get(i3);
				if (comment.userId.equals(userId)) {
					// Integer.parseInt throws on a non-numeric comment id. Ids of 0 or below never
					// beat the starting 0. For ids 12, 40 and 7 the result is 40.
					list1.add(Integer.valueOf(Integer.parseInt(comment.id)));
				}
			}
			if (list1.size() > 0) {
				int i3 = 0;
				for (; i2 < list1.size(); i2++) {
					if (((Integer) list1.get(i2)).intValue() > i3) {
						i3 = (Integer) list1.get(i2);
					}
				}
				return i3;
			}
		}
		return 0;
	}

	public static CallbackPlayer openPlayer(Context context, String programId, String columnId, String episodeIndex,
			boolean fullScreen, boolean hasController, String xText, String yText, String widthText,
			String heightText) {
		LogUtil.d("Vod.c_VodAc", "fullscreen: " + fullScreen + "---hascontroller: " + hasController);
		// A live detail screen is finished before the VOD player opens.
		if (context instanceof LiveDetailActivity) {
			((LiveDetailActivity) context).finish();
		}
		if (!fullScreen) {
			startDetail(context, programId, columnId, episodeIndex);
		} else {
			int height = 0;
			int x = 0;
			try {
				x = Integer.parseInt(xText);
			} catch (Exception e2) {}
			int y = 0;
			try {
				y = Integer.parseInt(yText);
			} catch (Exception e2) {}
			int width = 0;
			try {
				width = Integer.parseInt(widthText);
			} catch (Exception e2) {}
			try {
				height = Integer.parseInt(heightText);
			} catch (Exception e2) {}
			LogUtil.d("Vod.c", "vod detail xywh" + x + "-" + y + "-" + width + "-" + height);
			// A width or height that is missing or unparsable becomes 0. That skips the mini
			// player and opens the full-screen activity instead. Only the mini player paths return
			// a CallbackPlayer; every other path returns null.
			if (width != 0 && height != 0) {
				// An Activity context gets a view attached to that activity; any other context
				// gets a standalone MiniPlayerView.
				if (context instanceof Activity) {
					IjkMiniPlayerView view = IjkMiniPlayerView.attach((Activity) context);
					view.setVodDetail(programId, episodeIndex);
					view.setWindowParam(x, y, width, height);
					view.setHasController(hasController);
					view.prepare();
					view.show();
					return view.getCallBackPlayer();
				}
				MiniPlayerView view = new MiniPlayerView(context);
				view.setVodDetail(programId, episodeIndex);
				view.setWindowParam(x, y, width, height);
				view.setHasController(hasController);
				view.prepare();
				view.show();
				return view.getCallBackPlayer();
			}
			AppState.launchFullScreen = true;
			context.startActivity(newFullScreenIntent(context, programId, columnId, episodeIndex, fullScreen,
					hasController));
		}
		return null;
	}

	public final void sendControlMessageAt(long uptimeMillis) {
		// The time is on the Handler's uptime clock, not wall-clock time.
		handler.sendEmptyMessageAtTime(8194, uptimeMillis);
	}

	public final void onPauseChanged(boolean paused) {
		if (paused) {
			// Advert views are cleared before switching mode, in both the pause and resume
			// directions.
			updateAdvertViews(false, false, false, false);
			q.a.a_2.a("vod_log").a("\u83b7\u53d6\u6682\u505c\u5e7f\u544a\u6570\u636e", new Object[0]);
			setAdvertMode(paused, 2);
			loadAdvert("9");
		} else {
			setAdvertMode(paused, 0);
			updateAdvertViews(false, false, false, false);
		}
	}

	public final String toImageServerUrl(String url) {
		String path = url.substring(url.indexOf("/", 7) + 1, url.length());
		// Returns "" rather than a bare prefix when either the path or AppState.imageServerUrl is
		// empty.
		return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(AppState.imageServerUrl)
				? AppState.imageServerUrl + path : "";
	}

	// Each entry: "c" = "seconds,color,mode,size,user,send time", "m" = text.
	public final String toDanmakuJson(ArrayList<BeanDanmaku> list) {
		JSONArray array = new JSONArray();
		try {
			for (BeanDanmaku danmaku : list) {
				StringBuffer buffer = new StringBuffer();
				JSONObject object = new JSONObject();
				// Milliseconds become seconds, for example 12500 gives "12.5".
				buffer.append(Double.valueOf(danmaku.time).doubleValue() / 1000.0 + ",");
				buffer.append(parseColor(danmaku.style.color) + ",");
				// Position "2" maps to mode 4, and any other value maps to mode 1.
				if (danmaku.position.equals("2")) {
					buffer.append("4,");
				} else {
					buffer.append("1,");
				}
				object.put("c", buffer.append(danmaku.style.size + ",").append(danmaku.userId + ",")
						.append(danmaku.sendTime).toString());
				object.put("m", danmaku.content);
				array.put(object);
			}
			q.a.a_2.a("vod_log")
					.a("\u89e3\u6790\u51fa\u6765\u7684\u5f39\u5e55\u5185\u5bb9       " + array.toString(),
					new Object[0]);
			return array.toString();
		} catch (JSONException e2) {
			q.a.a_2.b(e2);
			return null;
		}
	}

	public final void addDanmaku(String text) {
		// danmakuContext is dereferenced before any null check, so it must already be set.
		BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
		if (danmaku != null && danmakuView != null) {
			if (text == null) {
				return;
			}
			if (text.equals("")) {
				text = "....";
			}
			danmaku.text = text;
			danmaku.padding = 5;
			danmaku.priority = 0;
			// The danmaku is scheduled 5 ms after the view's current time so it appears just ahead
			// of playback.
			danmaku.time = danmakuView.getCurrentTime() + 5L;
			// Size scales with density, for example 2.0 gives (2.0 - 0.6) * 16 = 22.4. Densities
			// below 0.6 give a negative size.
			danmaku.textSize = (danmakuParser.getDisplayer().getDensity() - 0.6F) * 16.0F;
			// -1 is ARGB 0xFFFFFFFF, white, matching the "FFFFFF" sent below. The border -16711936
			// is 0xFF00FF00.
			danmaku.textColor = -1;
			danmaku.textShadowColor = -1;
			danmaku.borderColor = -16711936;
			danmakuView.addDanmaku(danmaku);
			sendDanmaku(text, "FFFFFF", "" + danmaku.time);
		}
	}

	public void loadAdvert(String advertType) {
		String currentColumnId;
		// The column id falls back from the field to the program's column id, and then to "".
		if (!TextUtils.isEmpty(columnId)) {
			currentColumnId = columnId;
		} else {
			BeanProgram program = this.program;
			currentColumnId = program != null ? program.columnId : "";
		}
		BeanProgramItem item = null;
		EpisodeController controller = this.episodeController;
		if (controller != null) {
			item = controller.getCurrentItem();
		}
		LogUtil.d("test", "columnId: " + currentColumnId);
		// The episode id is sent only when a current item with a non-null episodeId exists.
		// Otherwise "" is sent.
		if (item != null) {
			String episodeId = item.episodeId;
			if (episodeId != null) {
				advertManager.requestAdvert(advertType, currentColumnId, episodeId, "",
						UserManager.getInstance().getUserId(), advertCallback);
				return;
			}
		}
		advertManager.requestAdvert(advertType, currentColumnId, "", "", UserManager.getInstance().getUserId(),
				advertCallback);
	}

	public final void seekDanmaku(long time) {
		if (DanmakuSwitch.enabled) {
			IDanmakuView view = danmakuView;
			if (view != null) {
				view.seekTo(time);
				String s1 = "danmaku seek  time  " + danmakuView.getCurrentTime() + "  ms  " + time;
			}
		}
	}

	public static Intent intentOf(Context context, String programId) {
		return newIntent(context, programId, null, null);
	}

	public final void resizeAdvertFrame(boolean small) {
		ViewGroup.LayoutParams layoutParams = advertFrame.getLayoutParams();
		// The layout params are read first, but nothing changes until advertFrameReady is set.
		if (!advertFrameReady) {
			return;
		}
		if (small) {
			// Integer thirds of the player size, for example 1080x608 gives 360x202.
			layoutParams.height = playerFrame.getHeight() / 3;
			layoutParams.width = playerFrame.getWidth() / 3;
		} else {
			layoutParams.height = playerFrame.getHeight();
			layoutParams.width = playerFrame.getWidth();
		}
		// New layout params take effect only after a layout request.
		advertFrame.requestLayout();
	}

	public static Intent newIntent(Context context, String programId, String columnId, String episodeIndex) {
		Intent intent = new Intent(context, VodDetailNewActivity.class);
		intent.putExtra("ProgramId", programId);
		// Empty column or episode values are left out of the intent rather than stored as "".
		// These extra keys must match across all three intent builders.
		if (!TextUtils.isEmpty(columnId)) {
			intent.putExtra("CurrentColumnId", columnId);
		}
		if (!TextUtils.isEmpty(episodeIndex)) {
			intent.putExtra("EpisodeIndex", episodeIndex);
		}
		return intent;
	}

	public void loadImage(String url, ImageView imageView) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The tag is cleared before loading. The url is dereferenced on the UI thread, so
				// a null url throws there.
				imageView.setTag(null);
				if (url.endsWith("gif")) {
					VodDetailNewActivity.imageLoaderOf(VodDetailNewActivity.this)
							.loadGif(VodDetailNewActivity.contextOf(VodDetailNewActivity.this), url, imageView);
				} else {
					VodDetailNewActivity.imageLoaderOf(VodDetailNewActivity.this).load(url, imageView);
				}
			}
		});
	}

	public final void reportDanmaku(String text, String color, String time) {
		EpisodeController controller = this.episodeController;
		// An event is built only when both an episode controller and a program exist. It is
		// dropped when playCollector is null.
		if (controller != null && this.program != null) {
			BeanProgramItem item = controller.getCurrentItem();
			// Every branch yields program.code.
			String code = item != null ? item.episodeId != null ? this.program.code : this.program.code
					: this.program.code;
			BeanProgram program;
			h.a.a.a.a.a.a.k.e_2 event = new h.a.a.a.a.a.a.k.e_2(code, (program = this.program).id, program.name,
					program.type, text, color, time, "" + this.episodeController.getCurrentIndex());
			h.a.a.a.a.a.a.c_2 collector = this.playCollector;
			if (collector != null) {
				collector.a(event);
			}
		}
	}

	public final void setAdvertStarted(boolean started) {
		updateAdvertViews(false, false, false, false);
		if (started) {
			// Counters are reset before the delayed message is queued and the advert is requested,
			// so the timer starts from zero.
			advertElapsed = 0;
			advertCountdown = 0;
			advertIndex = 0;
			advertTiming = true;
			handler.sendEmptyMessageDelayed(4680, 3000L);
			loadAdvert("5");
		} else {
			setAdvertMode(false, 0);
		}
	}

	public static Intent newFullScreenIntent(Context context, String programId, String columnId,
			String episodeIndex, boolean fullScreen, boolean hasController) {
		Intent intent = new Intent(context, VodDetailNewActivity.class);
		intent.putExtra("ProgramId", programId);
		if (!TextUtils.isEmpty(columnId)) {
			intent.putExtra("CurrentColumnId", columnId);
		}
		if (!TextUtils.isEmpty(episodeIndex)) {
			intent.putExtra("EpisodeIndex", episodeIndex);
		}
		intent.putExtra("fullScreen", fullScreen);
		intent.putExtra("hasController", hasController);
		return intent;
	}

	public static Intent newEpisodeIntent(Context context, String programId, String columnId, String episodeIndex,
			boolean indexIsEpisodeId) {
		Intent intent = new Intent(context, VodDetailNewActivity.class);
		intent.putExtra("ProgramId", programId);
		if (!TextUtils.isEmpty(columnId)) {
			intent.putExtra("CurrentColumnId", columnId);
		}
		if (!TextUtils.isEmpty(episodeIndex)) {
			intent.putExtra("EpisodeIndex", episodeIndex);
		}
		intent.putExtra("IndexIsEpisodeID", indexIsEpisodeId);
		return intent;
	}
}
