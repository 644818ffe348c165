/*
 * A ScrollView that never scrolls on its own when a child gains focus or asks to be shown.
 * Scrolling happens only through direct scroll calls or touch.
 */
package com.torsazo.sanping.master.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 不随子控件获取焦点自动滚动
    @Override
    public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
