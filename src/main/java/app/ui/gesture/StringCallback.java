/*
 * Callback handed one string value to receive and use.
 */
package app.ui.gesture;

public interface StringCallback {
    /**
     * 传递一个字符串数据
     */
    void onString(String data);
}
