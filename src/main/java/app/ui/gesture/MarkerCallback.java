/*
 * Interface with no methods; implementing it only marks a type.
 */
package app.ui.gesture;

public interface MarkerCallback {
    // 空接口，仅作标记
}
