/*
 * A ListView that replaces the parent's height limit with a huge AT_MOST value. It then measures
 * every row, so it can be nested inside a scroll container without its own scrolling.
 */
package com.torsazo.sanping.master.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //自定义测量方法
        //告诉系统高度最大值
        int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        //自定义规则
        super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
    }
}
