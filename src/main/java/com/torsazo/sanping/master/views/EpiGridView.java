/*
 * GridView whose height is measured to fit all of its rows instead of scrolling inside a fixed
 * height.
 */
package com.torsazo.sanping.master.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class EpiGridView extends GridView {


    public EpiGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public EpiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public EpiGridView(Context context) {
        super(context);

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 fits in a MeasureSpec's size bits, whose top two bits hold the mode;
        // AT_MOST lets the grid take as much height as its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
