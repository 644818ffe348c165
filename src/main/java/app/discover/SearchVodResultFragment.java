/*
 * Shows VOD search results: the first program of the list fills a detailed header (cover, name,
 * year, director, stars, episode grid), and the remaining programs fill a grid below it, with a
 * banner ad above. setVodList splits the list and asks VodManager to load details of the first
 * program. onCallBack receives that "ProgramInfo", asks for the episodes of non-"0" program types,
 * and lays out the "ProgramItem" reply in the episode grid. onCreate must run before
 * onCreateViewLazy, which binds views before building adapters. The VodManager listener is
 * registered on resume and removed on pause, and header visibility changes are posted to an
 * outside handler.
 */
package app.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.shizhefei.fragment.LazyFragment;
import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.omc.common.ui.SimpleWebActivity;
import com.torsazo.omc.common.ui.widget.AspectRatioView;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;
import com.torsazo.sanping.master.views.scrollview.ExpandGridView;

import app.collection.CollectionManager;
import app.util.DensityUtils;
import app.util.Prefs;
import app.player.config.PlayerConfig;
import app.advert.AdvCallback;
import app.advert.AdvManager;
import app.advert.bean.AdvData;
import app.sync.listener.AdvListener;
import app.search.SearchCache;
import user.session.UserSession;
import app.vod.data.VodHelper;
import app.vod.data.VodManager;
import app.main.BaseApplication;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.start.AppConfig;
import app.portal.util2.LegacyCheck;
import app.portal.adapter.SearchVodEspodeAdapter;
import app.portal.adapter.SearchVodResultAdapter;
import app.toast.ToastUtil;
import app.profile.ProfileProvider;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import logging.core.Logger;

public class SearchVodResultFragment extends LazyFragment implements AdvListener{
	public Context context;
	public VodManager dataManager;
	/**
	 * Result list as passed to setVodList; element 0 feeds the header, its click listener and the
	 * episode-grid clicks.
	 */
	public volatile ArrayList<BeanRecommendProgram> vodList;//搜索节目信息
	/**
	 * Episodes of the header program from the last "ProgramItem" reply; episode-grid clicks
	 * compare positions against its size.
	 */
	public volatile ArrayList<BeanProgramItem> firstEspodeList;
	/**
	 * Shallow copy of vodList without element 0; the lower grid shows it and its clicks index into
	 * it by position.
	 */
	public ArrayList<BeanRecommendProgram> restVodList;
	public Handler handler;
	public AdvManager advManager;

	public LinearLayout firstLayout;
	public ImageView firstCover;
	public TextView firstName;
	public TextView resultText;
	public TextView firstYear;
	public TextView firstDirector;
	public TextView firstActor;
	public ExpandGridView firstEspodeGrid;
	public SearchVodEspodeAdapter firstAdapter;
	public AspectRatioView adContainer;
	public ImageView bannerImage;
	public ImageView closeImage;
	public ExpandGridView vodGrid;
	public SearchVodResultAdapter vodAdapter;
	/**
	 * Static, so it is shared by every instance and overwritten by each episode layout; 5 is the
	 * starting value.
	 */
	public static int columnCount = 5;
	/**
	 * Set by setVodList; setUserVisibleHint uses it to choose between showing and hiding the
	 * header.
	 */
	public boolean listEmpty = false;
	/**
	 * Target of the ad currently shown; banner clicks do nothing while it is empty.
	 */
	public String bannerUrl;
	public LegacyCheck userManager;
	public DisplayImageOptions imageOptions;
	/**
	 * These options are used only for the ad banner: one placeholder image for loading, empty URI
	 * and failure, memory and disk caching, power-of-two downsampling and RGB_565 pixels, which
	 * take half the memory of ARGB_8888.
	 */
	public SearchVodResultFragment(){
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(DrawableIds.common_default_crossrange);
		builder.showImageForEmptyUri(DrawableIds.common_default_crossrange);
		builder.showImageOnFail(DrawableIds.common_default_crossrange);
		builder.resetViewBeforeLoading(false);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.considerExifParams(false);
		builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		this.imageOptions = builder.build();
	}
	/**
	 * Shared by the cover and the result text; it opens the detail page of vodList element 0 and
	 * silently ignores the click when the availability check fails.
	 */
	public View.OnClickListener firstClickListener=new View.OnClickListener() {
		public void onClick(View v) {
			if(!userManager.isAvailable()){
				return;
			}
			if (vodList!=null) {
				// While playback requires a match that has not been made yet, the user gets a
				// toast instead of navigation.
				if (PlayerConfig.playing&&PlayerConfig.matchRequired&&!Prefs.getBoolean("hasmatched", false)) {
					ToastUtil.showIconToast(getResources().getString(StringResources.please_match_first));
					return;
				}
				Logger.tag("tttt").log("there");
				// Records the search hit with category, name and the last search key before the
				// detail page opens.
				CollectionManager.obtain(context).sendOverallSearch(
						vodList.get(0).categoryId,vodList.get(0).name,"02",SearchCache.lastKey,"0");
				Intent intent = new Intent(context, VodDetailNewActivity.class);
				intent.putExtra("ProgramId", vodList.get(0).id);
				startActivity(intent);
			}
		}
	};
	/**
	 * Returns the pixel width of the widest non-empty episode name plus 48dp of padding, for
	 * example 90px + 96px = 186px at density 2; a null or empty list returns only the padding.
	 */
	public int calcColumnWidth(ArrayList<BeanProgramItem> espodes) {
		int width = 0;
		if (espodes != null) {
			Iterator<BeanProgramItem> iterator = espodes.iterator();
			while (iterator.hasNext()) {
				BeanProgramItem item = iterator.next();
				if (!TextUtils.isEmpty(item.name)) {
					width = Math.max(width, DensityUtils.getTextWidth(context, item.name));
				}
			}
		}
		return width + DensityUtils.dip2px(context, 48.0F);
	}
	/**
	 * Does nothing before bindViews has run; otherwise it hides the header and reports
	 * hidden=true.
	 */
	public final void hideFirstLayout() {
		if (firstLayout!=null) {
			firstLayout.setVisibility(View.GONE);
			sendFirstLayoutVisibility(true);
		}
	}
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	/**
	 * Returns early on missing data, an empty ad list or a detached fragment, and posts view
	 * changes to the UI thread.
	 */
	public AdvCallback advListener = new AdvCallback() {
		@Override
		public void onAdvReceived(String requestType, AdvData data) {
			if (data == null)
				return;
			final ArrayList advList = data.advList;
			if (advList == null || advList.size() == 0) {
				return;
			}
			final Activity activity = getActivity();
			if (activity == null) {
				return;
			}
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Shuffling in place and taking element 0 picks a random ad; each element is
					// cast to AdvDataList.
					Collections.shuffle(advList);
					AdvDataList adv = (AdvDataList) advList.get(0);
					bannerUrl = adv.gotoUrl;
					adContainer.setVisibility(View.VISIBLE);
					loadAdImage(adv, bannerImage);
				}
			});
		}

		// With no ad for the slot, the container stays hidden.
		@Override
		public void onAdvNotFound(String requestType) {
			final Activity activity = getActivity();
			if (activity == null) {
				return;
			}
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adContainer.setVisibility(View.GONE);
				}
			});
		}
	};
	public void loadAdImage(AdvDataList adv, ImageView imageView){
		ImageLoader.getInstance().displayImage(adv.creativeUrl, imageView, this.imageOptions);
	}
	/**
	 * Handles two kinds of data: "ProgramInfo" fills the header and may request episodes, and
	 * "ProgramItem" lays out the episode grid.
	 */
	@Override
	public void onCallBack(Class<?> service, int resCode, Bundle data,
			String... extra) {
		// Only responses with this result code are handled; all others are ignored.
		if (resCode==983042) {
			String dataType = data.getString("dataType");
			if ("ProgramInfo".equals(dataType)) {
				ArrayList<Parcelable> result = data.getParcelableArrayList("data");
				if (result!=null&&result.size()>0) {
					BeanProgram infobean = (BeanProgram) result.get(0);
					// Only a program type other than "0" asks for episodes; type "0" clears the
					// grid and shows its name in resultText instead.
					if (!infobean.programType.equals("0")) {
						dataManager.select(VodHelper.buildProgramJson(infobean.id).toString());
					}else {
						//清空电影剧集列表
						firstAdapter.setItems(null);
						firstAdapter.notifyDataSetChanged();
					}
					String[] imageUrls = infobean.imageUrl.getDefaultUrls();
					// The height is computed as width × columnCount / rowCount with integer
					// division, for example 300 × 4 / 3 = 400.
					firstCover.getLayoutParams().height = firstCover.getLayoutParams().width*AppConfig.columnCount/AppConfig.rowCount;
					ImageLoader.getInstance().displayImage(imageUrls[0], firstCover);
					firstName.setText(infobean.name);
					firstYear.setText("年份："+infobean.year);
					firstDirector.setText("导演："+infobean.director);
					firstActor.setText("主演："+infobean.stars);
					if (infobean.programType.equals("0")) {
						resultText.setVisibility(View.VISIBLE);
						resultText.setText(infobean.name);
					}else {
						resultText.setVisibility(View.GONE);
					}

				}

			}else if ("ProgramItem".equals(dataType)) {
				firstEspodeList = data.getParcelableArrayList("data");
				// Zero or one episode shows no episode grid.
				if (firstEspodeList==null||firstEspodeList.size()==0||firstEspodeList.size()==1) {
					firstAdapter.setItems(null);
					firstAdapter.notifyDataSetChanged();
				}else {
					Logger.tag("SearchVodResultFragment").log("mEspodeList size is " + firstEspodeList.size());
					// fitCount = (screen width − 20dp) / column width. Values from 1 to 5 are used
					// as is, 0 becomes 1, and anything above 5 keeps 5. Example: 1080px screen at
					// density 3 gives 1020 / 186 = 5 columns, and with a width of 400 it gives 2.
					int columnNum = 5;
					int width = calcColumnWidth(firstEspodeList);
					// calc column num.
					if (width != 0) {
						int fitCount = (BaseApplication.getScreenWidth() - DensityUtils.dip2px(context, 20.0F)) / width;
						if (fitCount <= 5 && fitCount > 0) {
							columnNum = fitCount;
						} else if (fitCount == 0) {
							columnNum = 1;
						}
					}
					// The value is written to the static field, so other instances see the latest
					// column count.
					columnCount = columnNum;
					firstEspodeGrid.setNumColumns(columnCount);
					firstAdapter.setItems(firstEspodeList);
					firstAdapter.notifyDataSetChanged();
				}

			}
		}
	}
	/**
	 * Posts what=1114113, arg1=1 and a Boolean obj carrying the hidden flag; nothing is sent until
	 * setHandler has been called.
	 */
	public final void sendFirstLayoutVisibility(boolean hidden) {
		if (handler!=null) {
			Message msg = Message.obtain();
			msg.obj = hidden;
			msg.arg1 = 1;
			msg.what = 1114113;
			handler.sendMessage(msg);
		}
	}
	/**
	 * Needs context from onCreate and the views from bindViews, because both grids and their click
	 * handling are wired here.
	 */
	public final void initLists(){

		firstAdapter = new SearchVodEspodeAdapter(context);
		firstEspodeGrid.setExpanded(true);
		firstEspodeGrid.setAdapter(firstAdapter);
		firstEspodeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(!userManager.isAvailable()){
					return;
				}
				if (PlayerConfig.playing&&PlayerConfig.matchRequired&&!Prefs.getBoolean("hasmatched", false)) {
					ToastUtil.showIconToast(getResources().getString(StringResources.please_match_first));
					return;
				}
				// The last cell, or the tenth cell when there are more than 10 episodes, opens the
				// plain detail page. Example: with 8 episodes, position 7 does this; with 25
				// episodes, position 9 does. Every other position opens that episode by index.
				if (firstEspodeList.size()<=10?position==firstEspodeList.size() - 1:position==9) {
					VodDetailNewActivity.start(getContext(), vodList.get(0).id);
				} else {
					VodDetailNewActivity.startWithEpisode(getContext(), vodList.get(0).id, null, String.valueOf(position));
				}
			}
		});
		vodAdapter = new SearchVodResultAdapter(context);
		vodAdapter.setItems(restVodList);
		vodGrid.setExpanded(true);
		vodGrid.setAdapter(vodAdapter);
		vodGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(!userManager.isAvailable()){
					return;
				}
				if (PlayerConfig.playing&&PlayerConfig.matchRequired&&!Prefs.getBoolean("hasmatched", false)) {
					ToastUtil.showIconToast(getResources().getString(StringResources.please_match_first));
					return;
				}
				// Positions map straight onto restVodList, so the adapter must be showing this
				// same list.
				CollectionManager.obtain(context).sendOverallSearch(
						restVodList.get(position).categoryId,restVodList.get(position).name,"02",SearchCache.lastKey,"0");
				Intent intent = new Intent(context, VodDetailNewActivity.class);
				intent.putExtra("ProgramId", restVodList.get(position).id);
				startActivity(intent);
			}
		});




		// The reply arrives through advListener, which shows or hides the banner.
		advManager.requestCommonAdv("52", "", UserSession.getInstance().getUserName(), advListener);
	}
	/**
	 * Can run before views or the VodManager exist, so every step that touches them is
	 * null-checked. When dataManager is not set yet, onResumeLazy makes the load request later.
	 * Example: 4 results leave 3 in restVodList, while a null list gives an empty copy and sets
	 * listEmpty.
	 */
	public void setVodList(ArrayList<BeanRecommendProgram> vodlist ) {
		this.vodList = vodlist;
		Logger.tag("devlog").logFormat("mVodList "+(vodList == null ? 0 : vodList.size()));
		restVodList = vodList == null ? new ArrayList<BeanRecommendProgram>() : (ArrayList<BeanRecommendProgram>) vodList.clone();
		if(restVodList.size()>0){
			restVodList.remove(0);
		}
		Logger.tag("devlog").logFormat("removeFirst "+restVodList.size());
		if (vodList!=null && vodList.size()>0) {
			if (dataManager!=null) {
				dataManager.loadPrograms(VodHelper.buildProgramIdJson(vodList.get(0).id).toString());
			}
			showFirstLayout();
			listEmpty = false;
		} else {
			listEmpty = true;
			hideFirstLayout();
			if (firstAdapter!=null) {
				firstAdapter.setItems(null);
				firstAdapter.notifyDataSetChanged();
			}
		}
		
		if (vodAdapter!=null) {
				vodAdapter.setItems(restVodList);
				vodAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * The ad container starts hidden and is shown only after an ad arrives.
	 */
	public final void bindViews(){
		firstLayout = (LinearLayout) findViewById(ViewIds.search_vod_irst_linearlayout);
		firstCover = (ImageView) findViewById(ViewIds.search_vod_first_cover);
		firstName = (TextView) findViewById(ViewIds.search_vod_first_name);
		resultText = (TextView) findViewById(ViewIds.search_vod_result_tv);
		firstYear = (TextView) findViewById(ViewIds.search_vod_first_year);
		firstDirector = (TextView) findViewById(ViewIds.search_vod_first_director);
		firstActor = (TextView) findViewById(ViewIds.search_vod_first_actor);
		firstEspodeGrid = (ExpandGridView) findViewById(ViewIds.search_vod_first_espode_gv);		
		adContainer = (AspectRatioView) findViewById(ViewIds.rl_ad);
		adContainer.setVisibility(View.GONE);
		bannerImage = (ImageView) findViewById(ViewIds.iv_banner);
		closeImage = (ImageView) findViewById(ViewIds.iv_close);
		vodGrid = (ExpandGridView) findViewById(ViewIds.search_vod_gv);

		firstCover.setOnClickListener(firstClickListener);
		resultText.setOnClickListener(firstClickListener);
		closeImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				adContainer.setVisibility(View.GONE);
			}
		});
		// Prefers the activity profile's jump handling and falls back to a plain web page.
		bannerImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!TextUtils.isEmpty(bannerUrl)) {
					if (getActivity() instanceof ProfileProvider) {
						((ProfileProvider) getActivity()).getProfile().jump(getActivity(), bannerUrl);
					} else {
						SimpleWebActivity.start(getActivity(), bannerUrl);
					}
				}
			}
		});

	}
	/**
	 * Does nothing before bindViews has run; otherwise it shows the header and reports
	 * hidden=false.
	 */
	public final void showFirstLayout() {
		if (firstLayout!=null) {
			firstLayout.setVisibility(View.VISIBLE);
			sendFirstLayoutVisibility(false);
		}

	}
	/**
	 * Sets up the context, the ad manager and the availability check before the lazy view
	 * creation, which relies on them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		advManager = AdvManager.getInstance();
		userManager = new LegacyCheck(getContext());
	}
	@Override
	public void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_search_vod_result);
		bindViews();
		initLists();
	}
	/**
	 * Stops VodManager callbacks while paused; this relies on onResumeLazy having set dataManager
	 * first.
	 */
	@Override
	public void onPauseLazy() {
		super.onPauseLazy();
		dataManager.removeListener(this);
	}
	/**
	 * Each resume registers the listener again and reloads details of the first program, so the
	 * header stays current.
	 */
	@Override
	public void onResumeLazy() {
		super.onResumeLazy();
		dataManager = VodManager.getInstance();
		dataManager.addListener(this);
		if (vodList!=null && vodList.size()>0) {
			dataManager.loadPrograms(VodHelper.buildProgramIdJson(vodList.get(0).id).toString());
		}
	}
	/**
	 * Acts only when the fragment becomes visible. The header is shown only if some data exists
	 * and listEmpty is false, so episodes alone with an empty result list still hide it.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if((vodList!=null&&vodList.size()>0)||(firstEspodeList!=null&&firstEspodeList.size()>0)){
				if (!listEmpty) {
					showFirstLayout();
				}else {
					hideFirstLayout();
				}
			}else{
				hideFirstLayout();
			}
		}
	}
}
