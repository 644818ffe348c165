/*
 * Callback with a primary and a secondary action, both defined by the implementer.
 */
package app.ui.gesture;

public interface ActionCallback {
    /**
     * 主要操作
     */
    void onPrimary();

    /**
     * 次要操作
     */
    void onSecondary();
}
