package app.ui.listener;

/** Answer of a confirm dialog. */
public interface ConfirmListener {
    void onCancel();

    void onConfirm();
}
