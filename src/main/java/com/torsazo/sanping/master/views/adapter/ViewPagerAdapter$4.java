/*
 * Touch handler that hands the event to the adapter's touchListener and returns its result, or
 * returns false (not consumed) when none is set; the listener is read at touch time.
 */
package com.torsazo.sanping.master.views.adapter;

import android.view.MotionEvent;
import android.view.View;

public class ViewPagerAdapter$4 implements View.OnTouchListener {
    public ViewPagerAdapter adapter;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.adapter.touchListener != null) {
            return this.adapter.touchListener.onTouch(v, event);
        }
        return false;
    }
}
