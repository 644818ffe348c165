package com.torsazo.sanping.master.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.common.base.media.play.PlaybackManager;
import app.common.base.media.play.state.PlaybackState;
import app.common.base.media.play.state.playlist.PlaylistController;
import app.common.base.media.view.callback.DetailViewCallback;
import app.common.base.media.view.danmaku.DanmakuPresenter;
import app.common.base.media.view.session.SessionHelper;
import app.common.base.util.display.DisplayUtil;
import app.common.base.util.log.AppLog;
import app.common.base.util.log.ErrorLog;
import app.image.loader.core.DisplayOptions;
import app.image.loader.core.ImageFetcher;
import app.image.loader.core.listener.LoadingCallback;
import app.module.cache.CacheManager;
import app.module.cache.entity.CacheEntry;
import app.module.client.ClientConfig;
import app.module.client.R;
import app.module.client.dialog.PlayDialog;
import app.module.client.ui.activity.BaseActivity;
import app.module.client.ui.activity.adapter.CommentAdapter;
import app.module.client.ui.activity.adapter.EpisodeAdapter;
import app.module.client.ui.activity.adapter.EpisodeGridAdapter;
import app.module.client.ui.listener.PageListener;
import app.toast.ToastUtil;
import app.module.client.ui.util.AdvReportBuilder;
import app.module.client.ui.util.ImageUtils;
import app.module.client.ui.widget.PlayToast;
import app.module.service.logic.callback.ActivityCallback;
import app.module.service.logic.helper.AccountHelper;
import app.module.service.logic.helper.AdvReporter;
import app.module.service.logic.helper.GifLoader;
import app.tools.lang.convert.NumberParser;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import java.util.ArrayList;
import java.util.Date;
import logging.core.Logger;
import net.api.sdk.data.request.core.client.RequestHelper;
import net.api.sdk.data.request.core.client.bitrate.request.BitrateQuery;
import net.api.sdk.data.request.core.client.bitrate.request.BitrateRequest;
import net.api.sdk.data.request.core.client.bitrate.request.BitrateRequestIndex;
import net.api.sdk.data.request.core.client.comment.CommentData;
import net.api.sdk.data.request.core.client.detail.request.DetailQuery;
import net.api.sdk.data.request.core.client.detail.request.DetailRequest;
import net.api.sdk.data.request.core.client.detail.request.DetailRequestIndex;
import net.api.sdk.data.request.core.client.queue.RequestQueue;
import okhttp3.HttpUrl;
import org.json.JSONException;
import org.json.JSONObject;

public class VodDetailNewActivity extends BaseActivity implements DetailViewCallback, PageListener, SensorEventListener, ActivityCallback {

	public static boolean fullScreen;
	public EpisodeAdapter episodeAdapter;
	public ArrayList<CacheEntry> adItems;
	public DanmakuPresenter danmakuRequester;
	public FrameLayout danmakuFrame;
	public ImageView danmakuSwitchImage;
	public TextView advCountdownView;
	public ImageView imgCloseAdv;
	public ImageView imgChangeScreen;
	public volatile int adState;
	public PlayDialog commentDialog;
	public LinearLayout actionLayout;
	public LinearLayout bottomLayout4;
	public View bottomView;
	public AccountHelper accountBean;
	public AdvReporter shareHelper;
	public GifLoader shareHelper2;
	public Runnable hideControlsTask;
	public Context context;
	public boolean isFullscreen2;
	public ImageView backIcon;
	public PlaybackState playHelper;
	public boolean isFullscreen3;
	public ImageView imgProgram;
	public RequestHelper cacheManager;
	public LinearLayout topLayout;
	public BeanProgram program;
	public FrameLayout playerContainer;
	public PlaylistController playlist;
	public RelativeLayout hintLayout;
	public TextView titleText;
	public RelativeLayout bottomBar;
	public RelativeLayout bufferLayout;
	public ImageView lockIcon;
	public TextView timeText;
	public ImageView favImage;
	public TextView bitrateLabel;
	public PlayToast toast;
	public EpisodeGridAdapter episodeListAdapter;
	public CommentAdapter commentAdapter2;
	public int columnCount;
	public String commentCount = "50";
	public boolean bitrateSet = false;
	public int currentDefinition = 0;
	public ArrayList<CacheEntry> advItemList = new ArrayList<>();
	public String categoryId;
	public int retryCount;
	public SessionHelper sessionHelper;
	public String currentShareTime;
	public String currentDrmCode;
	public volatile boolean advPlaying;
	public DisplayOptions imageDisplayOptions;

	public final void applyItemState(RecyclerView.ViewHolder holder) {
		if (holder == null) {
			return;
		}

		CommentAdapter.Holder vh = ((CommentAdapter.Holder) holder);

		if (vh.selected) {
			vh.contentView.setBackgroundResource(R.drawable.bg_border_rect_gray_solid);
		} else {
			vh.contentView.setBackgroundResource(R.drawable.bg_border_rect_gray);
		}

		PlaylistController playlist = (PlaylistController) PlaybackManager.getInstance().getCurrent();
		int itemId = playlist.getPlayingIndex();
		if (vh.index == itemId) {
			vh.contentView.setBackgroundResource(R.color.color9);
		}

		commentAdapter2.refresh();
	}

	public final boolean playItem(ArrayList<BeanProgramItem> itemList, BeanProgramItem item) {

		if (item != null && item.isPrivateUrl()) {

			DPrivateUrl url = item.getPrivateUrl();
			HttpUrl httpUrl = HttpUrl.parse(url.getUrls()[0]);
			if (httpUrl != null) {
				String start = httpUrl.queryParameter("starttime");
				String end = httpUrl.queryParameter("endtime");

				Long one = null;
				Long two = null;
				if (start != null) {
					one = NumberParser.parseLong(start);
				}

				if (end != null) {
					two = NumberParser.parseLong(end);
				}

				if ((one != null) && (two != null)) {
					this.playHelper = PlaybackManager.getInstance().getCurrent();

					commentDialog.open(1, this, item.name, url, new Date(one * 1000), new Date(two * 1000));

					if (itemList == null || itemList.size() <= 1) {
						finish();
					}

				} else {

					accountBean.showMessage(R.string.no_play);
				}

			}

			return true;
		}

		return false;
	}

	public int measureListHeight(ArrayList<BeanProgramItem> itemList) {

		int maxMeasureHeight = 0;
		if (itemList != null) {
			for (BeanProgramItem item : itemList) {
				if (!TextUtils.isEmpty(item.label)) {
					maxMeasureHeight = Math.max(maxMeasureHeight, DisplayUtil.parseDimension(context, item.label));
				}
			}
		}

		maxMeasureHeight += DisplayUtil.dip2px(context, ClientConfig.getDensity() < 2.1f ? 24 : 48);
		return maxMeasureHeight;
	}

	public void setGridHeight(GridView gridView, int adItemSize) {
		if (episodeListAdapter == null) {
			return;
		}
		int moveStep = columnCount;
		ErrorLog.warn("test", "pageAdapterCount: " + episodeListAdapter.getCount());
		// 计算每行高度， 获取item的高度总和
		int totalHeight = 0;
		for (int i = 0; i < episodeListAdapter.getCount(); i += moveStep) {
			View listItem = episodeListAdapter.getView(i, null, gridView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		// 获取GridView布局参数
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// 设置高度
		params.height = totalHeight;
		// 设置margin
		((ViewGroup.MarginLayoutParams) params).setMargins(5, 5, 5, 5);
		// 设置参数
		gridView.setLayoutParams(params);

	}

	public final void sendDanmaku(String danmakuContent, String danmakuColor, String playTime) {

		try {

			if (playlist == null || program == null) {
				return;
			}

			BeanProgramItem item = playlist.getCurrentItem();

			JSONObject vars = new JSONObject();
			vars.put("assetId", program.assetId);
			vars.put("providerId", program.providerId);
			vars.put("episodeId", item.episodeId);
			vars.put("pos", "0");
			vars.put("size", "16");
			vars.put("color", danmakuColor);
			vars.put("speed", "1");
			vars.put("content", danmakuContent);
			vars.put("type", "1");
			vars.put("playTime", playTime);
			this.danmakuRequester.send(vars.toString());
			Logger.withTag("").debug("vars=   " + vars.toString(), new Object[0]);
		} catch (JSONException e) {
			Logger.error(e);
		}
	}

	public final void sendAdvData(Object object) {

		try {
			if (object instanceof AdvDataList) {
				AdvDataList advData = (AdvDataList) object;
				String sessionId = playlist.getSessionId();
				shareHelper.report(AdvReportBuilder.build(advData, "", sessionId, "1", ""));
			}
		} catch (Exception e) {

		}
	}

	public final void sendMessage(int what, int requestCode, long delay) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.arg1 = requestCode;

		if (delay > 0L) {
			mainHandler.sendMessageDelayed(msg, delay);
		} else {
			mainHandler.sendMessage(msg);
		}
	}

	public final void setAdState(boolean isPlaying, int adState) {
		advPlaying = isPlaying;
		this.adState = adState;
	}

	public final void updateAdViews(boolean showCountdown, boolean closeAdv, boolean changeScreen, boolean advComplete) {
		if (!advPlaying) {
			danmakuFrame.setVisibility(View.GONE);
			advCountdownView.setVisibility(View.GONE);
			imgCloseAdv.setVisibility(View.GONE);
			danmakuSwitchImage.setVisibility(View.GONE);
			imgChangeScreen.setVisibility(View.GONE);
		} else {

			if (!advComplete) {
				if (danmakuFrame.getVisibility() == View.GONE) {
					danmakuFrame.setVisibility(View.VISIBLE);
				}

				if (danmakuSwitchImage.getVisibility() == View.GONE) {
					sendAdvData(danmakuSwitchImage.getTag());
					danmakuSwitchImage.setVisibility(View.VISIBLE);

				}

			}

			if (showCountdown) {
				advCountdownView.setVisibility(View.VISIBLE);
			} else {
				advCountdownView.setVisibility(View.GONE);
			}

			if (closeAdv) {
				imgCloseAdv.setVisibility(View.VISIBLE);
			} else {
				imgCloseAdv.setVisibility(View.GONE);
			}

			if (changeScreen) {
				imgChangeScreen.setVisibility(View.VISIBLE);
			} else {
				imgChangeScreen.setVisibility(View.GONE);
			}

		}
	}

	public final void applyBitrate(PlaylistController playlist, BeanProgram program, int quality) {

		if (playlist != null && program != null) {

			BeanProgramItem item = playlist.getCurrentItem();

			if (item != null) {

				String AssetId = item.assetId, ProviderId = item.providerId;

				BitrateRequest request = null;
				switch (quality) {
					case 0:
						request = BitrateRequest.standard();
						break;
					case 1:
						request = BitrateRequest.low();
						break;
					case 2:
						request = BitrateRequest.standard();
						break;
					case 3:
						request = BitrateRequest.high();
						break;
					case 4:
						request = BitrateRequest.superHigh();
						break;
					case 5:
						request = BitrateRequest.ultra();
						break;

				}

				if (request != null) {
					RequestQueue queue = RequestHelper.getInstance(getApplicationContext()).bitrates().queue(BitrateRequestIndex.get());
					BitrateQuery.Call req = BitrateQuery.create(AssetId, ProviderId);
					queue.add(req);
					req.attach(request);
					request.start();

				}
			}
		}
	}

	public final void preparePlayback(PlaylistController playlist, BeanProgram program, DetailRequest callback) {
		this.startPlayback(playlist, program, false, callback);
	}

	public final void startPlayback(PlaylistController playlist, BeanProgram program, boolean isLive, DetailRequest callback) {

		if (playlist == null || program == null) {
			return;
		}

		this.fetchCommentInfo(isLive, (assetIdParam, providerIdParam) -> {

			RequestQueue queue = RequestHelper.getInstance(getApplicationContext()).details().queue(DetailRequestIndex.get());
			DetailQuery.Call request = DetailQuery.create(assetIdParam, providerIdParam);
			queue.add(request);
			request.attach(callback);
			callback.start();

		});

	}

	public void requestComments(OnResultListener onResultListener) {
		fetchCommentInfo(false, onResultListener);
	}

	// isLive 为 true 时取节目的 Id，否则取当前剧集的 Id
	public final void fetchCommentInfo(boolean isLive, OnResultListener onResultListener) {

		PlaylistController playlist = this.playlist;
		BeanProgram program = this.program;

		if (playlist == null || program == null) {
			return;
		}

		String assetId, providerId;

		BeanProgramItem item = playlist.getCurrentItem();

		if (isLive) {
			assetId = program.assetId;
			providerId = program.providerId;
		} else if (item != null) {
			assetId = item.assetId;
			providerId = item.providerId;
		} else {
			return;
		}

		onResultListener.onResult2(assetId, providerId);
	}

	public final void sendCommentRequest(PlaylistController playlist, BeanProgram program, String comment, String timePoint) {

		if (playlist != null && program != null) {

			BeanProgramItem item = playlist.getCurrentItem();
			String assetId = item != null ? item.assetId != null ? program.assetId : program.assetId : program.assetId;
			CommentData data = new CommentData(assetId, program.title, program.typeCode, program.categoryCode, comment,
					"" + playlist.getEpisodeIndex(), timePoint, "" + playlist.getBitrate());
			RequestHelper cacheManager = this.cacheManager;
			if (cacheManager != null) {
				cacheManager.submit(true, data);
			}

		}
	}

	// 将毫秒格式化为 时:分:秒
	public final String formatTime(long mills) {
		long hour = mills / (60 * 60 * 1000);
		long min = (mills - hour * (60 * 60 * 1000)) / (60 * 1000);
		long sec = (mills - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000;
		String h = hour < 10 ? ("0" + hour) : ("" + hour);
		String m = min < 10 ? ("0" + min) : ("" + min);
		String s = sec < 10 ? ("0" + sec) : ("" + sec);
		if (hour > 0) {
			return h + ":" + m + ":" + s;
		} else {
			return "00:" + m + ":" + s;
		}

	}

	public final void setCacheBitrate(View view, int definition) {
		if (!bitrateSet && CacheManager.getInstance().find(playlist.getAssetId(), playlist.getProviderId()) != null) {
			AppLog.debug("debugCache", "\u5355\u96c6 setCacheBitrate " + playlist.getAssetId() + "  " + playlist.getProviderId());
			ToastUtil.show("不可重复下载");
			return;
		}

		currentDefinition = definition;
		playlist.setBitrate(definition);
		episodeAdapter.setSelection(definition);
		episodeAdapter.notifyDataSetChanged();
		applyTextColors();

		((TextView) view).setTextColor(getResources().getColor(R.color.color9));
		if (!bitrateSet) {
			requestDrmEpisode(0);
		}
	}

	public void showToastMessage(Context context, String title, String message) {
		if (toast != null) {
			toast.dismiss();
		}
		toast = new PlayToast(context, (ViewGroup) findViewById(R.id.llToast));

		if (fullScreen) {
			if (bottomLayout4.getVisibility() == View.VISIBLE) {
				toast.setPosition(Gravity.BOTTOM | Gravity.LEFT, 0, bottomLayout4.getHeight());
			} else {
				toast.setPosition(Gravity.BOTTOM | Gravity.LEFT, 0, 0);
			}
		} else {

			if (bottomLayout4.getVisibility() == View.VISIBLE) {
				toast.setPositionWithMargin(Gravity.TOP | Gravity.LEFT, 0, playerContainer.getHeight(), bottomLayout4.getHeight() + ImageUtils.getBarHeight(this));
			} else {
				toast.setPositionWithMargin(Gravity.TOP | Gravity.LEFT, 0, playerContainer.getHeight(), ImageUtils.getBarHeight(this));
			}
		}

		toast.show(title, message, 5000);
	}

	public void loadImage(String imageUrl, ImageView imageView) {
		AppLog.debug("test", "imageUrl: " + imageUrl);
		if (imageUrl.endsWith("gif")) {
			shareHelper2.load(this, imageUrl, imageView);
		} else {
			ImageFetcher.getInstance().display(imageUrl, imageView, imageDisplayOptions, new LoadingCallback() {
				@Override
				public void onComplete(String imageUri, View view, Bitmap loadedImage) {
					AppLog.debug("test", "onLoadingComplete");
					imageView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onFailed(String imageUri, View view, FailReason reason) {
					AppLog.debug("test", "onLoadingFailed");
					imageView.setVisibility(View.GONE);
				}
			});
		}
	}

	public final void setScreenBrightness(float brightness) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// 0~255 换算为 0~1
		lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
		getWindow().setAttributes(lp);
		AppLog.debug("test", "brightness:   lp.screenBrightness: " + lp.screenBrightness);
	}

	@Override
	public void onDataReady() {

	}

	@Override
	public void onDataError() {

	}

	@Override
	public void onRefresh() {

	}

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	public final void initWebView() {

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public interface OnResultListener {

		void onResult2(String assetId, String providerId);

	}

	public class EpisodePageAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

		public EpisodePageAdapter() {
		}

		@Override
		public int getCount() {
			// 选集页面
			return VodDetailNewActivity.getEpisodeCount(VodDetailNewActivity.this);
		}

		@Override
		public View getViewForPage(int position, View convertView, ViewGroup container) {
			return (View) VodDetailNewActivity.getAdItems(VodDetailNewActivity.this).get(position);
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			return (View) VodDetailNewActivity.getAdvItemList(VodDetailNewActivity.this).get(position);
		}

	}
}
