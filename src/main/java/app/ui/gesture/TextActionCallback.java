/*
 * Callback that either confirms with a text or cancels.
 */
package app.ui.gesture;

public interface TextActionCallback {
    void onConfirm(String text);

    void onCancel();
}
