/*
 * A grid view that measures to its full content height, so all rows show inside a scrolling
 * parent.
 */
package com.torsazo.ivideoremotecontrol.remote;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

//解决GridView在 ScrollView中只显示一行的问题
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The MeasureSpec size field holds 30 bits, so Integer.MAX_VALUE shifted right by two is
        // the largest AT_MOST bound it can carry.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
