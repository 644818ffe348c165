/*
 * Turns raw touch events into gestures for a GestureCallback. handleTouch must receive every
 * event: it tracks the pointer count, the first single-finger position and the two-finger span,
 * reports zooms or swipes when a pointer lifts, and resets state on the final up. It then feeds
 * the GestureDetector, whose onScroll classifies one-finger scrolls. One handler is kept per
 * Activity, and scrollMode and pointerCount are static, so all instances share them.
 */
package app.gesture;

import android.app.Activity;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureHandler implements GestureDetector.OnGestureListener {
	
	public static GestureHandler instance;
	public GestureDetector detector;
	public static Activity activity;
	public boolean pinching;
	// 0 = undecided, 1 = vertical on right half, 2 = vertical on left half, 3 = horizontal
	public static int scrollMode;
	public static int touchSlop = 50;
	public static int pointerCount;
	public GestureCallback callback;
	public boolean detectorEnabled;
	public float downX = 0, downY = 0;
	public float pinchStartX = 0, pinchX = 0, pinchStartY = 0, pinchY = 0;
	public double startSpan = 0, currentSpan = 0;
	
	public GestureHandler(){
		pinching = false;
		detectorEnabled = false;
		// The detector is built from the static activity, so getInstance must set activity before
		// it constructs the handler.
		detector = new GestureDetector(activity, this);
		detector.setIsLongpressEnabled(true);
	}
	
	public static GestureHandler getInstance(Activity activity) {
		if(GestureHandler.activity != activity){
			GestureHandler.activity = activity;
			instance = new GestureHandler();
		}
		return instance;
	}
	
	public void setCallback(GestureCallback callback){
		this.callback = callback;
	}
	
	public final float pinchSpan(MotionEvent ev){
		float x = ev.getX(0) - ev.getX(1);
		float y = ev.getY(0) - ev.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Picks the scroll mode once per gesture, then reports vertical steps on the
	 * right half, fractional scrolls on the left half, or horizontal flings.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {

        if (pointerCount == 1 && !pinching) {
			Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
			if (scrollMode == 0) {
				float x = e2.getX() - downX;
				float y = e2.getY() - downY;
				String tmp = "e2.getX()" + e2.getX() + "   e2.getY()" + e2.getY();
				// Example: down at (100,100) and now at (200,130) gives |100-30| = 70, which
				// exceeds 50, so the mode is fixed; at (200,160) the gap is 40 and the mode stays
				// undecided.
				if ((Math.abs(Math.abs(x) - Math.abs(y)) <= touchSlop))
					return false;
				// The direction comes from this event's own distances, not the total travel; a
				// vertical scroll is split by which half of the display the finger is on.
				if (Math.abs(distanceX) >= Math.abs(distanceY))
					scrollMode = 3;
				else if (e2.getX() > defaultDisplay.getWidth() / 2)
					scrollMode = 1;
				else
					scrollMode = 2;
			}


			if (scrollMode == 1) {
				if (Math.abs(distanceY) > Math.abs(distanceX)) {
					// distanceY is the previous position minus the current one, so a positive
					// value means the finger moved up and reports a step of 1.
					if (distanceY >= GestureUtil.toPixels(activity, 2f)) {
						if (callback != null)
							callback.onStep(1);
					} else if (distanceY <= -GestureUtil.toPixels(activity, 2f)) {
						if (callback != null)
							callback.onStep(-1);
					}
				}

			} else if (scrollMode == 2) {
				if (Math.abs(distanceY) > Math.abs(distanceX)) {
					if (distanceY >= GestureUtil.toPixels(activity, 2f)) {
						if (callback == null)
							return false;
						callback.onFractionScroll(0.05f);
					} else if (distanceY <= -GestureUtil.toPixels(activity, 2f)) {
						if (callback == null)
							return false;
						callback.onFractionScroll(-0.05f);
					} else {
						return false;
					}
				}
			} else if (scrollMode == 3) {
				if (Math.abs(distanceX) > Math.abs(distanceY)) {
					if (distanceX >= GestureUtil.toPixels(activity, 2f)) {
						if (callback == null)
							return false;
						// A positive distanceX means a leftward move, reported as a fixed velocity
						// of -3000; the opposite direction reports 3000.
						callback.onHorizontalFling(-3000);
					} else if (distanceX <= -GestureUtil.toPixels(activity, 2f)) {
						if (callback == null)
							return false;
						callback.onHorizontalFling(3000);
					} else {
						return false;
					}
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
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
	public boolean onFling(
			MotionEvent e1,
			MotionEvent e2,
			float velocityX,
			float velocityY) {
		return false;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
	}
	
	public boolean handleTouch(MotionEvent ev) {

		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			pointerCount = ev.getPointerCount();
			// The first move with two or more pointers records the starting span and the first
			// pointer's position; later moves update only the current values.
			if(pointerCount >= 2) {
				if (!pinching) {
					startSpan = pinchSpan(ev);
					pinchStartX = ev.getX(0);
					pinchStartY = ev.getY(0);
					pinching = true;
				}
				currentSpan = pinchSpan(ev);
				pinchX = ev.getX(0);
				pinchY = ev.getY(0);
			}else{
				// (0,0) marks an unset start point, so the first single-finger move's position is
				// recorded once per gesture.
				if((downX == 0) && (downY ==0)) {
					downX = ev.getX();
					downY = ev.getY();
					String tmp = "event.getX()" + ev.getX() + "   event.getY()" + ev.getY();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// The final up resets every per-gesture field so the next touch starts undecided;
			// onScrollEnd fires only after a horizontal scroll.
			pointerCount = 0;
			if(callback != null)
				callback.onTouchEnd();
			if (scrollMode == 3
					&& callback != null)
				callback.onScrollEnd();
			pinching = false;
			downX = 0;
			downY = 0;
			scrollMode = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_POINTER_UP:
			if(pinching){
				// Example: a span of 200 at the start and 300 now differ by 100, which exceeds 80,
				// so this is a zoom in; a change of 80 or less is read as a swipe along the first
				// pointer's larger axis.
				if(Math.abs(currentSpan - startSpan) > 80) {
					if (currentSpan > startSpan) {
						if(callback != null)
							callback.onZoomIn();
					} else {
						if(callback != null)
							callback.onZoomOut();
					}
				} else {
					float xx =  Math.abs(pinchX - pinchStartX);
					float yy = Math.abs(pinchY - pinchStartY);
					if( yy > xx ){
						if((pinchStartY - pinchY)>0){
							if(callback != null)
								callback.onSwipeUp();
						} else{
							if(callback != null)
								callback.onSwipeDown();
						}
					}
				}
			}
			break;
		default:
			break;
		}
		// Events reach the detector only when detectorEnabled is true, so onScroll runs only then;
		// otherwise this returns false.
		return detectorEnabled && detector != null && detector.onTouchEvent(ev);
	}

}
