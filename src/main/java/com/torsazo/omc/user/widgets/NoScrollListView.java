/*
 * Forces the list to measure at full content height, so it can sit inside a scrolling parent. The
 * size `Integer.MAX_VALUE >> 2` fits the 30-bit size field that `MeasureSpec` leaves beside its
 * two mode bits, and `AT_MOST` makes `ListView` add up all its rows.
 */
package com.torsazo.omc.user.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {
    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
