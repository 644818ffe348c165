/*
 * A ViewPager that fixes its height at its tallest child's height and claims horizontal moves
 * early. onInterceptTouchEvent stores the X of each down event and takes over any later move whose
 * horizontal offset from it reaches 3 pixels. onMeasure measures every current child with
 * unbounded height and uses the largest result as an exact height.
 */
package com.torsazo.sanping.master.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager whose height wraps the tallest child.
 */
public class WrapContentHeightViewPager extends ViewPager {
	public float lastTouchX;
	public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public WrapContentHeightViewPager(Context context) {
		super(context);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
	    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
	        lastTouchX = ev.getX();
	    }

	    // Only the horizontal offset counts. With a down at X=100, a move to 102 stays with the
	    // children, while a move to 103 goes to the pager.
	    if (ev.getAction() == MotionEvent.ACTION_MOVE) {
	        if (Math.abs(ev.getX() - lastTouchX) < 3) {
	            return false;   //滑动距离太小，不予理会。
	        }
	        else {
	            return true;
	        }
	    }

	    return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
        int height = 0;
        
        for(int i=0; i<getChildCount(); i++){
        	
            View child = getChildAt(i);
            
            // UNSPECIFIED lets each child report its natural height, whatever height the parent
            // allows.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            
            int h = child.getMeasuredHeight();
            if(h>height){
                height = h;
            }
        }
        // EXACTLY overrides the parent's height constraint; with no children the height is 0.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
