/*
 * Shows the user's favourites in two swipeable tabs: live channels on tab 0 and on-demand videos
 * on tab 1. The "pagename" intent extra picks the starting tab and the page code sent to
 * CollectionManager each time the screen resumes. onCreate builds the indicator and pager, and
 * onResume creates the two fragments that the pager adapter hands out, so those fields must be set
 * before the pager asks for pages. Leaving the screen resets the static edit and delete flags on
 * the two list adapters and posts 4099 to the handler registered under -2.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.ui.adapter.VodFavoriteAdapter;
import app.discover.LiveFavFragment;
import app.discover.VodFavFragment;
import app.portal.adapter.ChannelListAdapter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import app.collection.CollectionManager;
import app.collection.DateFormatter;

/**
 * 我的收藏视频列表
 */
public class MyFavoriteActivity extends FragmentActivity implements OnClickListener{

	public ImageView backButton; // 返回控件
	public ScrollIndicatorView indicatorView;
	public ViewPager viewPager;
	public IndicatorViewPager indicatorViewPager;
	public FavoritePagerAdapter pagerAdapter;
	public LiveFavFragment liveFragment;// 收藏的直播频道fragment
	public VodFavFragment movieFragment;// 收藏的点播fragment
	/**
	 * A fresh instance is obtained on every resume and used at once to report the page view.
	 */
	public CollectionManager statsTracker;
	/**
	 * Read from the "pagename" extra, and may be null. "home_menu_vod" opens the second tab, and
	 * the value also chooses the stats page code.
	 */
	public String pageName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.addActivity(this);
		setContentView(R.layout.fragment_my_collection);
		pageName = getIntent().getStringExtra("pagename");
		// Translucent bars and tinting apply only on KitKat and later, and older versions keep the
		// default bars.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 透明状态栏
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); // 透明导航栏
			// 透明状态栏必需项，沉浸模式
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.color5);
			tintManager.setNavigationBarTintEnabled(true);
			tintManager.setNavigationBarTintResource(R.color.color1);
		}
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BaseApplication.removeActivity(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// No handler may be registered under -2, so the message is sent only when one exists.
		Handler handler = HandlerManager.getInstance().getHandler(-2);
		if (handler != null) {
			handler.sendEmptyMessage(4099);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// These flags are static and shared by every adapter instance, so they are cleared here so
		// the next visit does not open in edit or delete mode.
		ChannelListAdapter.editMode = false;
		VodFavoriteAdapter.deleteMode = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The fragments are created once and kept across resumes, so the adapter keeps returning
		// the same instances.
		if (liveFragment == null) {
			liveFragment = new LiveFavFragment();
		}
		if (movieFragment == null) {
			movieFragment = new VodFavFragment();
		}

		statsTracker = CollectionManager.obtain(this);
		// The code defaults to "0704". For example, "home_menu_tv" gives "0201", "home_menu_vod"
		// gives "0301", and null or any other value keeps "0704".
		String tabPageName = "0704";
		if ("home_menu_tv".equals(pageName)) {
			tabPageName = "0201";
		} else if ("home_menu_vod".equals(pageName)) {
			tabPageName = "0301";
		}
		statsTracker.sendAppPage(tabPageName, getResources().getString(StringResources.page_mine_collection),
				DateFormatter.format2(System.currentTimeMillis()));
	}

	public final void closeActivity() {
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back behaves the same as the on-screen back button and just finishes the activity.
		closeActivity();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == backButton.getId()) {
			closeActivity();
		}
	}

	public final void initViews() {
		// getViewForTab builds its TextViews from this field, so it must be set before the adapter
		// is attached below.
		context = this;
		backButton = (ImageView) this.findViewById(ViewIds.iv_myfav_back);
		backButton.setOnClickListener(this);
		indicatorView = (ScrollIndicatorView) this.findViewById(ViewIds.fav_moretab_indicator);
		viewPager = (ViewPager) this.findViewById(ViewIds.fav_moretab_viewpager);
		// The tab underline uses color9 and is 5 pixels thick.
		indicatorView.setScrollBar(new ColorBar(this, getResources().getColor(R.color.color9), 5));

		// Tab text fades between color9 and color7 as the pager scrolls between selected and
		// unselected tabs.
		indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(this,R.color.color9, 
				R.color.color7));
		indicatorView.setSplitAuto(false);
		indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
		pagerAdapter = new FavoritePagerAdapter(getSupportFragmentManager());
		indicatorViewPager.setAdapter(pagerAdapter);
		if ("home_menu_vod".equals(pageName)) {
			// Jumps straight to the on-demand tab with no scroll animation when the caller came
			// from the VOD menu.
			indicatorViewPager.setCurrentItem(1, false);
		}
	}

	public class FavoritePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter  {

		public FavoritePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// The count is fixed at two and must stay in step with getFragmentForPage and
			// getViewForTab.
			return 2;
		}

		

		@Override
		public Fragment getFragmentForPage(int position) {
			// Any position other than 0 returns the on-demand fragment.
			if (position == 0) {
				return liveFragment;
			} else {
				return movieFragment;
			}
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// A recycled view is reused, and its text is set again each time because it may still
			// hold the other tab's label.
			if (convertView == null) {
				convertView = new TextView(context);
			}
			TextView textView = (TextView) convertView;
			textView.setText(position == 0 ? getResources().getString(StringResources.footer_live) : getResources()
					.getString(StringResources.footer_movie));
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(14);
			// Padding is in pixels, while setTextSize(14) uses scaled pixels.
			textView.setPadding(32, 0, 32, 0);
			return convertView;
		}
	}

	public Context context;
}
