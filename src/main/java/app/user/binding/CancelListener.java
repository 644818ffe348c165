/*
 * Single-method callback whose onCancel takes nothing and returns nothing.
 */
package app.user.binding;

public interface CancelListener {
    void onCancel();
}
