/*
 * Callback with a single pull-to-refresh event, handled by the implementer.
 */
package app.ui.gesture;

public interface RefreshCallback {
    /**
     * 默认的下拉刷新事件
     */
    void onRefresh();
}
