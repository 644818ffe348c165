/*
 * Empty callback type; DeviceController.setListener accepts one but does not keep it.
 */
package app.device.callback;

public interface DeviceListener {
}
