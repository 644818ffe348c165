/*
 * Pages prebuilt views that are paired with welcome items. The page count comes from items and the
 * pages come from views, so views needs at least as many entries as items, in the same order.
 * instantiateItem adds a view to the pager and returns it as the page key, which isViewFromObject
 * compares by identity, and destroyItem removes it again. No state is saved, because saveState
 * returns null.
 */
package com.torsazo.sanping.master.views.adapter;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import android.support.v4.view.PagerAdapter;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanWelcomeListInfosGD;
import com.torsazo.sanping.master.views.ViewPagerWelcome;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{
	
	public List<View> views;
	public ArrayList<BeanWelcomeListInfosGD> items;
	public ViewPagerWelcome.OnViewPagerWelcomeItemClick itemClickListener;
	public View.OnTouchListener touchListener;
	
	/**
	 * Static accessor that the numbered click handler classes use to read the listener.
	 */
	public static ViewPagerWelcome.OnViewPagerWelcomeItemClick getItemClickListener(ViewPagerAdapter adapter){
		return adapter.itemClickListener;
	}

	public String getItemTitle(int position){
		return items.get(position).getResourceName();
	}
	
	public void setOnItemClickListener(ViewPagerWelcome.OnViewPagerWelcomeItemClick listener){
		this.itemClickListener = listener;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Inserting at index 0 places the page first among the pager's children; the same view object
	 * serves as the key.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
		
	}

}
