/*
 * Single-method callback handed a text to act on.
 */
package app.ui.gesture;

public interface TextCallback {
    /**
     * 对一个字符串的处理
     */
    void onText(String text);
}
