/*
 * A Gallery that moves at most one item per swipe. Each accepted fling is turned into a single
 * D-pad key press.
 */
package com.torsazo.sanping.master.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery {
	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// Swipes under 130 px horizontally return false and do not move the selection.
		if (Math.abs(e1.getX() - e2.getX()) < 130)
			return false;
		if (isFlingRight(e1, e2)) {
			// A rightward swipe sends D-pad left, which selects the previous item.
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		return true;
	}

}
