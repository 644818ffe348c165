/*
 * Events that GestureHandler raises: swipes and zooms from two-finger gestures; steps, fractional
 * scrolls and flings from one-finger scrolls; and end-of-touch notices.
 */
package app.gesture;

public interface GestureCallback {
	void onSwipeUp();
	void onSwipeDown();
	void onZoomIn();
	void onZoomOut();
	void onTouchEnd();
	void onStep(int step);
	void onFractionScroll(float fraction);
	void onHorizontalFling(int velocityX);
	void onScrollEnd();
}
