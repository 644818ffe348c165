package app.ui.listener;

/** Actions of the capture sheet. */
public interface CaptureActionListener {
    void onEdit();
}
