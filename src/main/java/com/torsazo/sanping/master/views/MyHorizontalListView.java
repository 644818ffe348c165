/*
 * A HorizontalListView whose width is set to the total of its item widths, so it can sit inside a
 * scrolling parent. It reads the item views through VodSelectedListAdapter.getCreatedViews.
 */
package com.torsazo.sanping.master.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import live.epg.adapter.VodSelectedListAdapter;

import timber.log.Timber;

public class MyHorizontalListView extends HorizontalListView {
    public MyHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any adapter other than VodSelectedListAdapter makes this cast throw ClassCastException.
        VodSelectedListAdapter adapter =(VodSelectedListAdapter) getAdapter();
        int widthSpec;
        if(adapter == null){
            super.onMeasure(MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST), heightMeasureSpec);
            return;
        }
        if(adapter.getCreatedViews().size()>0) {
            int width = 0;
            for (int i = 0; i < adapter.getCreatedViews().size(); i++){
                View view = adapter.getCreatedViews().get(i);
                // Each item is measured with an unconstrained width, so it reports its natural
                // width.
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),heightMeasureSpec);
                width += view.getMeasuredWidth();
            }
            Timber.tag("peng").d("getChildCount:"+adapter.getCount());
            Timber.tag("peng").d("width:"+width);
            // For example, created views 100 and 150 px wide give an EXACTLY width of 250.
            widthSpec=MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }else{
            // No views have been created yet, so the width is only capped at the largest value a
            // measure spec can carry.
            widthSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightMeasureSpec);
    }
}
