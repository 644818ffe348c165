// Stands in for ViewPagerIndicator (shizhefei)'s com.shizhefei.view.indicator.slidebar.ColorBar.
// A plain stand-in written from the app's calls, not the library's code: a solid bar of one colour
// and height (px) that ScrollIndicatorView draws under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar {

    private final Paint paint = new Paint();
    private final int height;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    /** Draws the bar along the bottom edge of the span from left to right. */
    public void draw(Canvas canvas, int left, int right, int bottom) {
        canvas.drawRect(left, bottom - height, right, bottom, paint);
    }
}
