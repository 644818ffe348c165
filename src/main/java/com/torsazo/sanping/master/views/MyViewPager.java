/*
 * A ViewPager that sizes its height to its tallest child instead of the height the parent offers.
 */
package com.torsazo.sanping.master.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import timber.log.Timber;

public class MyViewPager extends ViewPager {
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//1.取出当前界面中子view的高度
		//2.给ViewPager指定一个高度
		heightMeasureSpec = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View childAt = getChildAt(i);
			// Only children currently attached to the pager are measured, each with unconstrained
			// height. For example, pages 120 and 200 px tall give an exact height of 200.
			childAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int height2 = childAt.getMeasuredHeight();
			if(height2>heightMeasureSpec) {
				heightMeasureSpec = height2;
			}
		}
		Timber.tag("peng").d("getChildCount:"+getChildCount());
		Timber.tag("peng").d("height:"+heightMeasureSpec);
		super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.EXACTLY));
	}

}
