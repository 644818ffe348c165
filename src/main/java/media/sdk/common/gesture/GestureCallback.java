package media.sdk.common.gesture;

/**
 * Gestures on the player: slides for brightness, volume and progress, and the screen gestures. The
 * player's app.gesture.GestureHandler reports them as its own events: a vertical step on the right
 * half is a volume slide, a fraction on the left half a brightness slide, a horizontal fling a
 * progress slide (in ms) that its scroll end ends, a pinch enters or leaves full screen, and a
 * two-finger swipe up or down pushes or pulls the programme.
 */
public interface GestureCallback extends app.gesture.GestureCallback {
    void onBrightnessSlide(float delta);

    void onVolumeSlide(int delta);

    void onProgressSlide(int delta);

    void onProgressSlideEnd();

    void onEnterFullScreen();

    void onExitFullScreen();

    void onPushGesture();

    void onPullGesture();

    void onEndGesture();

    default void onStep(int step) { onVolumeSlide(step); }

    default void onFractionScroll(float fraction) { onBrightnessSlide(fraction); }

    default void onHorizontalFling(int velocityX) { onProgressSlide(velocityX); }

    default void onScrollEnd() { onProgressSlideEnd(); }

    default void onZoomIn() { onEnterFullScreen(); }

    default void onZoomOut() { onExitFullScreen(); }

    default void onSwipeUp() { onPushGesture(); }

    default void onSwipeDown() { onPullGesture(); }

    default void onTouchEnd() { onEndGesture(); }
}
