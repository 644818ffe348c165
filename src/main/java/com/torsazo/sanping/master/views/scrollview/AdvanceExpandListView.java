package com.torsazo.sanping.master.views.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Expandable list that sits inside a scrolling page (the live search results): it takes the
 * height of all its rows, so the page scrolls instead of the list.
 */
public class AdvanceExpandListView extends ExpandableListView {

    public AdvanceExpandListView(Context context) {
        super(context);
    }

    public AdvanceExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvanceExpandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
