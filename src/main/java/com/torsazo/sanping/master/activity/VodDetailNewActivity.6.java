package com.torsazo.sanping.master.activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.omc.common.ui.widget.AspectRatioView;
import com.torsazo.sanping.master.views.EpiGridView;
import com.torsazo.sanping.master.views.VodInfomationShowLL;
import com.torsazo.sanping.master.views.VolumeControlView;

import logging.core.Logger;
import vendor.client.app.LiveColorRes;
import vendor.client.app.LiveDrawableRes;
import vendor.client.app.LiveIdRes;
import vendor.client.app.LiveLayoutRes;
import vendor.client.app.LiveStringRes;
import vendor.client.app.ui.AppConfig;
import vendor.client.app.ui.activity.BaseActivity;
import vendor.client.app.ui.activity.adapter.EpisodeGridAdapter;
import vendor.client.app.ui.activity.adapter.EpisodeRecyclerAdapter;
import vendor.client.app.ui.image.loader.ImageLoader;
import vendor.client.app.ui.page.PageListener;
import vendor.client.app.ui.recycler.RecyclerItemClickListener;
import vendor.client.app.ui.util.NetworkUtil;
import vendor.client.app.ui.util.ViewUtil;
import vendor.client.base.ui.anim.AnimationUtil;
import vendor.client.base.ui.listener.ActivityCallback;
import vendor.display.window.style.WindowStyle;
import vendor.portal.core.media.detail.ad.AdPresenter;
import vendor.portal.core.media.detail.callback.DetailViewCallback;
import vendor.portal.core.media.detail.comment.DoubanComment;
import vendor.portal.core.media.detail.widget.DetailPresenter;
import vendor.portal.core.media.player.control.playlist.PlaylistController;
import vendor.portal.core.media.player.view.video.VideoPlayer;
import vendor.portal.core.prefs.SettingsStore;
import vendor.portal.core.util.device.DeviceInfo;
import vendor.portal.core.util.text.TextUtil;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class VodDetailNewActivity extends BaseActivity implements
		DetailViewCallback, PageListener, SensorEventListener,
		ActivityCallback {

	public LinearLayout bottomBarLayout;
	public ImageView ivScreenShoot;
	public LinearLayout controlsLayout;
	public RecyclerView recyclerView;
	public RelativeLayout newEpisodeTitleLayout2;
	public RelativeLayout mInfosShowNetErrLL;
	public TextView headerTitleText;
	public ImageView gifRecordImage;
	public VolumeControlView volumeControlView;
	public ProgressBar gifRecordProgress;
	public LinearLayout gifRecordToastLayout;
	public AspectRatioView aspectRatioView;
	public ImageView gifRecordToastImage;
	public LinearLayout topLayout;
	public ImageView recordImage;
	public LinearLayout centerLayout;
	public TextView countText;
	public LinearLayout bottomLayout;
	public View bottomView;
	public LinearLayout bottomButtonsLayout;
	public ImageView favoriteImage;
	public Runnable delayedTask;
	public TextView durationText;
	public Context context;
	public ImageView logoImage;
	public boolean isFullScreen;
	public ImageView headerMoreImage;
	public LinearLayout playLayout;
	public BeanProgram program;
	public ImageView anchorIcon;
	public SensorManager sensorManager;
	public PlaylistController playlistController;
	public TextView tvDescrip;
	public Sensor accelSensor;
	public TextView vdVideoCatgTxt;
	public Sensor magneticSensor;
	public ImageView lockIcon;
	public VideoPlayer videoPlayer;
	public TextView vdListsizeTxt;
	public TextView nameText2;
	public TextView vdPlaycountTxt;
	public ImageView fullscreenButton;
	public TextView nameText;
	public IjkVideoView videoView;
	public TextView tvPlayCount;
	public TextView tvInfo;
	public TextView tvDirector;
	public HashMap<String, ArrayList<BeanTblHistoryQuery>> historyMap;
	public TextView episodeTotalText;
	public TextView tvActores;
	public ArrayList<BeanProgramItem> programItems;
	public LinearLayout smallPlayControlLayout;
	public ImageView prevIcon;
	public TextView tvRegion;
	public TextView positionText;
	public LinearLayout ll_detail_left;
	public TextView tvDes;
	public LinearLayout ll_detail_right;
	public LinearLayout player_pendding_top_ll;
	public LayoutInflater layoutInflater;
	public ImageView nextIcon;
	public LinearLayout mInfoContainer;
	public TextView titleText;
	public LinearLayout videoInfoContainer;
	public EpisodeGridAdapter episodeListAdapter;
	public EpisodeRecyclerAdapter episodeAdapter2;
	public VodInfomationShowLL mInfosShowLL;
	public int currentTabIndex;
	public LinearLayout infoDetailLayout;
	public int pageCount;
	public SurfaceView surfaceView;
	public List<DoubanComment> commentList2;
	public LinearLayout lgsEpisdeShare;
	public int columnCount;
	public List<GridView> gridViews = new ArrayList<>();
	public boolean controlsVisible = false;
	public boolean isSeeking = false;
	public String vodId;
	public int playPosition;
	public AdPresenter adPresenter;
	public DetailPresenter detailPresenter;
	public boolean isAdShowing;
	public boolean isPrepared;
	public boolean networkConnected;
	public View.OnClickListener clickListener;
	public ImageLoader imageLoader;
	public DeviceInfo deviceInfo;
	public boolean lock;
	public ArrayList<TextView> pageLabels;
	public ArrayList<View> pageViews;

	/**
	 * Sets up the horizontal episode strip used on large screens and refreshes its items and total
	 * count.
	 */
	public final void initEpisodes() {
		// Re-resolves the views from bottomBarLayout if any is missing, so bottomBarLayout must be
		// set before this runs.
		if (recyclerView == null || episodeTotalText == null || controlsLayout == null) {
			controlsLayout = (LinearLayout) bottomBarLayout.findViewById(LiveIdRes.episodes_layout);
			recyclerView = (RecyclerView) controlsLayout.findViewById(LiveIdRes.episodes_recycle);
			episodeTotalText = (TextView) controlsLayout.findViewById(LiveIdRes.tv_episode_totals);
		}
		// The adapter and item click listener are created only once. Later calls only swap in the
		// items, so the listener is never attached twice.
		if (episodeAdapter2 == null) {
			EpisodeRecyclerAdapter adapter = new EpisodeRecyclerAdapter(context, imageLoader);
			LinearLayoutManager layoutManager = new LinearLayoutManager(this);
			layoutManager.j(0);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setAdapter(adapter);
			episodeAdapter2 = adapter;
			RecyclerItemClickListener decorator = new RecyclerItemClickListener(recyclerView) {
				@Override
				public void onItemClick(RecyclerView.ViewHolder holder) {
					VodDetailNewActivity.selectEpisode(VodDetailNewActivity.this,
							((EpisodeRecyclerAdapter.EpisodeHolder) holder).position);
					VodDetailNewActivity.setEpisodeHolder(VodDetailNewActivity.this, holder);
				}

				@Override
				public void onItemLongClick(RecyclerView.ViewHolder holder) {
				}
			};
			recyclerView.a(decorator);
		}
		episodeAdapter2.setItems(programItems);
		// The header reads "全N集" with the current item count. A null list shows 0.
		if (programItems != null && programItems.size() >= 0) {
			episodeTotalText.setText("全" + programItems.size() + "集");
		} else {
			episodeTotalText.setText("全0集");
		}
		episodeAdapter2.notifyDataSetChanged();
	}

	/**
	 * Inflates one grid page per episode page, all sharing a single adapter, then applies the view
	 * state to the first grid.
	 */
	public final void initEpisodePages() {
		// Only pageViews is reset here; gridViews keeps whatever earlier calls added.
		pageViews.clear();
		episodeListAdapter.setItems(programItems);
		// The grid adapter pages by currentTabIndex, the same page size used for the page labels,
		// and starts at the first page.
		episodeListAdapter.setPageSize(currentTabIndex);
		episodeListAdapter.setCurrentPage(0);
		for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
			layoutInflater = LayoutInflater.from(getApplicationContext());
			View pageView = layoutInflater.inflate(LiveLayoutRes.episode_page_content, null);
			// The page layout's grid must be an EpiGridView, or this cast throws
			// ClassCastException.
			GridView gridView = (EpiGridView) pageView.findViewById(LiveIdRes.fragment_gridview_cgcontent);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				}
			});
			gridView.setAdapter(episodeListAdapter);
			gridView.setNumColumns(columnCount);
			gridViews.add(gridView);
			pageViews.add(pageView);
		}
		// There must be at least one grid by this point. With pageCount at 0 and gridViews empty,
		// get(0) throws IndexOutOfBoundsException.
		GridView firstGridView = gridViews.get(0);
		applyViewState(firstGridView, 0);
	}

	/**
	 * Records current connectivity in networkConnected, then applies layout and window styling
	 * whatever the result.
	 */
	public final void checkNetworkState() {
		boolean connected = NetworkUtil.isConnected((Context) this);
		if (!connected) {
			networkConnected = false;
		} else {
			networkConnected = true;
		}
		ViewUtil.adjustLayout(findViewById(android.R.id.content));
		WindowStyle.Builder builder = WindowStyle.builder();
		builder.setEnabled(true);
		builder.attach(this).apply();
	}

	/** Loads the Douban comments of the current program and notifies the handler when done. */
	public final void loadComments() {
		try {
			String subjectId = program.w;
			// Without a subject id no request is made and the handler gets no message.
			if (TextUtil.isEmpty(subjectId)) {
				return;
			}
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(
					"http://api.douban.com/v2/movie/subject/" + subjectId + "/comments?" + "apikey=YOUR_DOUBAN_API_KEY");
			httpGet.addHeader(
					"User-Agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1; QQDownload 1.7; .NET CLR 1.1.4322; CIBA; .NET CLR 2.0.50727)");
			try {
				// Connect and read timeouts are both 3000 ms, so a stalled server fails within a
				// few seconds.
				HttpConnectionParams.setConnectionTimeout(
						httpClient.getParams(), 3000);
				HttpConnectionParams.setSoTimeout(httpClient.getParams(), 3000);
				HttpResponse response = httpClient.execute(httpGet);
				int statusCode = response.getStatusLine().getStatusCode();
				// For a non-200 status the list is left as it was, but the handler below is still
				// notified.
				if (statusCode == 200) {
					String result = EntityUtils.toString(response.getEntity());
					if (commentList2 == null) {
						commentList2 = new ArrayList<DoubanComment>();
					}
					// Cleared so that a repeated load replaces the previous comments instead of
					// appending to them.
					commentList2.clear();
					JSONObject root = new JSONObject(result);
					JSONArray comments = root.getJSONArray("comments");
					// The response's overall "count" is copied into every comment as a string.
					int total = root.getInt("count");
					int i = 0;
					while (true) {
						int count = comments.length();
						if (i >= count) {
							break;
						}
						DoubanComment douban = new DoubanComment();
						// A missing or mistyped field throws JSONException, which only the outer
						// catch handles. Comments added before it stay in the list, and the
						// handler is not notified.
						JSONObject item = (JSONObject) comments.opt(i);
						String date = item.getString("created_at");
						JSONObject author = item.getJSONObject("author");
						String author_username = author.getString("name");
						JSONObject author1 = item.getJSONObject("author");
						String author_imgurl = author1.getString("avatar");
						String content = item.getString("content");
						String score = item.getJSONObject("rating").getString("value");
						douban.setContent(content);
						douban.setUserName(author_username);
						douban.setScore(score);
						douban.setAvatarUrl(author_imgurl);
						douban.setDate(date);
						douban.setTotalCount(Integer.toString(total));
						commentList2.add(douban);
						int i2 = i + 1;
						i = i2;
					}
				}
				// This is reached after any completed response, whatever its status code.
				handler.sendEmptyMessage(4661);
			} catch (ClientProtocolException e) {
				Logger.error(e);
			} catch (ConnectTimeoutException e2) {
				Logger.error(e2);
			} catch (SocketTimeoutException e3) {
				Logger.error(e3);
			} catch (IOException e4) {
				Logger.error(e4);
			}
		} catch (Exception e5) {
			Logger.error(e5);
		}
	}

	/**
	 * Binds the detail screen's views and click handlers. The episode UI depends on screen size.
	 */
	public final void initViews() {
		infoDetailLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				LiveLayoutRes.vod_infomation_detail_show_ll, null);
		headerMoreImage = (ImageView) findViewById(LiveIdRes.header_large_more_iv);
		anchorIcon = (ImageView) findViewById(LiveIdRes.screen_shot_iv);
		tvDescrip = (TextView) findViewById(LiveIdRes.tv_descrip);
		vdVideoCatgTxt = (TextView) findViewById(LiveIdRes.vod_category_tv);
		vdListsizeTxt = (TextView) findViewById(LiveIdRes.vod_listsize_tv);
		vdPlaycountTxt = (TextView) findViewById(LiveIdRes.vod_playcount_tv);
		LinearLayout mContainerLL = (LinearLayout) findViewById(LiveIdRes.vod_detail_info);
		mInfosShowLL = (VodInfomationShowLL) findViewById(LiveIdRes.vod_detail_container_show);
		mInfosShowLL.setOnFillingClickListener(new VodInfomationShowLL.OnFillingClickListener() {
			@Override
			public void onFillingClick() {
				// Tapping the expanded info panel hides it with an animation and reveals the
				// container layout again.
				VodDetailNewActivity.setIsAdShowingAndSeekBar(VodDetailNewActivity.this, false);
				VodDetailNewActivity.getInfosShowLL(VodDetailNewActivity.this).setVisibility(8);
				VodDetailNewActivity.getInfosShowLL(VodDetailNewActivity.this).setAnimation(AnimationUtil.hideAnimation());
				AnimationUtil.showAnimated(VodDetailNewActivity.getContainerLayout(VodDetailNewActivity.this));
			}
		});
		mInfosShowNetErrLL = (RelativeLayout) findViewById(LiveIdRes.vod_detail_container_showneterror_rl);
		LinearLayout llEpisodeZhuimArea = (LinearLayout) findViewById(LiveIdRes.fav_cache_share_report_ll);
		smallPlayControlLayout = (LinearLayout) findViewById(LiveIdRes.small_play_control_ll);
		LinearLayout llPlayerHeader2 = (LinearLayout) findViewById(LiveIdRes.ll_player_header_2);
		mInfoContainer = (LinearLayout) findViewById(LiveIdRes.ll_info_container);
		videoInfoContainer = (LinearLayout) findViewById(LiveIdRes.video_info_container_ll);
		lgsEpisdeShare = (LinearLayout) findViewById(LiveIdRes.lgs_share_wechat_friend_circle);
		tvInfo = (TextView) mInfosShowLL.findViewById(LiveIdRes.tv_info_show);
		tvPlayCount = (TextView) mInfosShowLL.findViewById(LiveIdRes.tv_play_count);
		tvDirector = (TextView) mInfosShowLL.findViewById(LiveIdRes.tv_director);
		tvActores = (TextView) mInfosShowLL.findViewById(LiveIdRes.tv_actors);
		TextView tvType = (TextView) mInfosShowLL.findViewById(LiveIdRes.tv_type);
		tvRegion = (TextView) mInfosShowLL.findViewById(LiveIdRes.tv_region);
		tvDes = (TextView) mInfosShowLL.findViewById(LiveIdRes.tv_des);
		ivScreenShoot = (ImageView) findViewById(LiveIdRes.img_info_more_close);
		ll_detail_left = (LinearLayout) findViewById(LiveIdRes.player_left_function_ll);
		ll_detail_right = (LinearLayout) findViewById(LiveIdRes.player_right_function_ll);
		player_pendding_top_ll = (LinearLayout) findViewById(LiveIdRes.player_pendding_top_ll);
		// bottomBarLayout must already be set, because the episode views are looked up inside it.
		controlsLayout = (LinearLayout) bottomBarLayout.findViewById(LiveIdRes.episodes_layout);
		// Visibility 0 is VISIBLE and 8 is GONE: the episode controls and their title appear only
		// on large screens.
		if (AppConfig.isLargeScreen) {
			controlsLayout.setVisibility(0);
		} else {
			controlsLayout.setVisibility(8);
		}
		newEpisodeTitleLayout2 = (RelativeLayout) controlsLayout.findViewById(LiveIdRes.new_epi_title);
		if (AppConfig.isLargeScreen) {
			newEpisodeTitleLayout2.setVisibility(0);
		} else {
			newEpisodeTitleLayout2.setVisibility(8);
		}
		recyclerView = (RecyclerView) controlsLayout
				.findViewById(LiveIdRes.episodes_recycle);
		episodeTotalText = (TextView) controlsLayout
				.findViewById(LiveIdRes.tv_episode_totals);
		mInfoContainer.setOnClickListener(clickListener);
		headerMoreImage.setOnClickListener(clickListener);
		anchorIcon.setOnClickListener(clickListener);
		ivScreenShoot.setOnClickListener(clickListener);
		tvDescrip.setOnClickListener(clickListener);
		episodeTotalText.setOnClickListener(clickListener);
		lgsEpisdeShare.setOnClickListener(clickListener);
		// Large screens get the horizontal episode strip; other screens use the list-based episode
		// view.
		if (AppConfig.isLargeScreen) {
			initEpisodes();
		} else {
			initEpisodeList();
		}
	}

	public final void updateTitleText() {
		if (playlistController != null) {
			// Both names come from playlistController, which must be set before this runs or the
			// title is left unchanged.
			String itemName = playlistController.getProgramName() + " " + playlistController.getEpisodeName();
			if (playlistController.getProgramName().equals(
					playlistController.getEpisodeName())) {
				playlistController.getProgramName();
			}
			nameText.setText(playlistController.getProgramName());
			nameText2.setText(playlistController.getEpisodeName());
		}
	}

	/**
	 * Binds the GIF recording views and the share panel. The record button works as
	 * press-and-hold.
	 */
	public final void initGifRecordViews() {
		gifRecordImage = (ImageView) findViewById(LiveIdRes.vpt_record_gif);
		gifRecordProgress = (ProgressBar) findViewById(LiveIdRes.vpdn_gif_record_seek);
		gifRecordToastLayout = (LinearLayout) findViewById(LiveIdRes.vpdn_gifrecord_toast);
		countText = (TextView) findViewById(LiveIdRes.vpdn_gifrecord_toast_text);
		gifRecordToastImage = (ImageView) findViewById(LiveIdRes.vpdn_gifrecord_toast_img);
		bottomView = findViewById(LiveIdRes.lgs_main);
		bottomView.setOnClickListener(clickListener);
		gifRecordImage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				// ACTION_DOWN starts the recording UI: loading bar, speed layout and the
				// "recording" prompt.
				case 0:
					restartPlayback(VodDetailNewActivity.this);
					getLoadingBar(VodDetailNewActivity.this).setVisibility(0);
					getSpeedLayout(VodDetailNewActivity.this).setVisibility(0);
					getRotateButton(VodDetailNewActivity.this).setImageResource(LiveDrawableRes.player_icon_prompt);
					getSpeedText(VodDetailNewActivity.this).setText(
							VodDetailNewActivity.this.getResources().getString(LiveStringRes.gif_record_record));
					break;
				// ACTION_UP and ACTION_CANCEL both end recording, so recording also stops when the
				// touch is taken away.
				case 1:
				case 3:
					onPlayFinished(VodDetailNewActivity.this);
					break;
				}
				// Returning true on ACTION_DOWN is required to receive the later UP or CANCEL
				// events for the same gesture.
				return true;
			}
		});
		bottomView.findViewById(LiveIdRes.lgs_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cancelling from the share panel turns the recording state off.
						setRecordingState(VodDetailNewActivity.this, false, true);
					}
				});

		bottomView.findViewById(LiveIdRes.lgs_share_qq).setOnClickListener(
				clickListener);
		bottomView.findViewById(LiveIdRes.lgs_share_wechat)
				.setOnClickListener(clickListener);
		recordImage = (ImageView) bottomView.findViewById(LiveIdRes.lgs_showimg);
	}

	/**
	 * getDefaultSensor returns null when the device has no such sensor, so either sensor field may
	 * be null.
	 */
	public final void initSensors() {
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		accelSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		// The screen lock state is read from the stored setting "isScreenLocked".
		lock = SettingsStore.getBoolean("isScreenLocked");
	}

	/** Builds one "first-last" label per episode page. */
	public final void buildPageLabels() {
		// Cleared first so that a rebuild replaces the labels instead of appending to them.
		// pageLabels and programItems must already be set.
		pageLabels.clear();
		int textColor = getResources().getColor(LiveColorRes.color7);
		for (int page = 0; page < pageCount; page++) {
			TextView label = new TextView(this.context);
			// Page labels are 1-based and inclusive, with currentTabIndex as the page size. With a
			// page size of 20, page 0 gives 1-20 and page 1 gives 21-40.
			int startItem = (page * currentTabIndex) + 1;
			int endItem = (page + 1) * currentTabIndex;
			// The last page is cut to the item count. With 35 items and a page size of 20, page 1
			// reads 21-35 instead of 21-40.
			if (endItem > programItems.size()) {
				endItem = programItems.size();
			}
			label.setText(startItem + "-" + endItem);
			label.setTextColor(textColor);
			label.setTextSize(18.0f);
			label.setGravity(17);
			label.setPadding(25, 0, 25, 0);
			// Each label's id is a fixed base plus its page index, so labels in one build never
			// share an id.
			label.setId(150999040 + page);
			label.setSingleLine(true);
			pageLabels.add(label);
		}
	}
}
