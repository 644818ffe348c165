package app.ui.listener;

/** Result of capturing the player's picture: the saved file, or a failure. */
public interface CaptureListener {
    void onCaptured(String path);

    void onFailed();
}
