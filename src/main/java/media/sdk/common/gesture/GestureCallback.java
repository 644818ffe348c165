package media.sdk.common.gesture;

/** Gestures on the player: slides for brightness, volume and progress, and the screen gestures. */
public interface GestureCallback {
    void onBrightnessSlide(float delta);

    void onVolumeSlide(int delta);

    void onProgressSlide(int delta);

    void onProgressSlideEnd();

    void onEnterFullScreen();

    void onExitFullScreen();

    void onPushGesture();

    void onPullGesture();

    void onEndGesture();
}
