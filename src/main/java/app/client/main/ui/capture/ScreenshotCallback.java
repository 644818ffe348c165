package app.client.main.ui.capture;

/** Result of a screenshot of the player: the saved file, or a failure. */
public interface ScreenshotCallback {
    void onSuccess(String path);

    void onFailure();
}
