/*
 * Layout that sends its own touches to a GestureDetector and reports a downward fling to a
 * listener as onFilling. onDown returns true so that the detector keeps tracking the gesture
 * through to onFling; the other gesture callbacks do nothing and return false.
 */
package com.torsazo.sanping.master.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class VodInfomationShowLL extends LinearLayout implements View.OnTouchListener, GestureDetector.OnGestureListener {
	/**
	 * The detector is built with this view as its gesture listener.
	 */
	public GestureDetector gestureDetector = new GestureDetector(this);

	public interface OnFillingClickListener {
        void onFilling();
    }

	public OnFillingClickListener fillingClickListener;

	public VodInfomationShowLL(Context context) {
		this(context, null);
	}

	public VodInfomationShowLL(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VodInfomationShowLL(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Registers itself as its own touch listener, so touches reach onTouch and then the
		// detector.
		setOnTouchListener(this);
	}

	@Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

	@Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {

        // Positive when the finger moved down the screen.
        float y = e2.getY() - e1.getY();

        // Fires when the drag went more than 20 pixels down and the horizontal speed exceeded 200
        // pixels per second, e.g. 30 pixels down with velocityX -250 qualifies.
        if (y > 20 && Math.abs(velocityX) > 200) {
            if (fillingClickListener != null) {
                fillingClickListener.onFilling();
            }
        }

        return false;
    }

	@Override
    public void onLongPress(MotionEvent e) {
    }

	@Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return false;
    }

	@Override
    public void onShowPress(MotionEvent e) {
    }

	@Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

	@Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnFillingClickListener(OnFillingClickListener fillingClickListener) {
        this.fillingClickListener = fillingClickListener;
    }
}
