/*
 * Callback with one method that takes no arguments and returns nothing.
 */
package app.ui.gesture;

public interface VoidCallback {
    /**
     * 一个无参无返回值函数
     */
    void run();
}
