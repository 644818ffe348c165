/*
 * Tells two device roles apart by a manufacturer of "GCABLE", in any case, and an exact model name
 * of "GCABLE_LIVE" or "GCABLE_EVENT".
 */
package app.dlna.util;

import org.cybergarage.upnp.Device;

public class OperatorDeviceChecker {
    public static boolean isLiveDevice(Device device) {
        return "GCABLE".equalsIgnoreCase(device.getManufacture()) && device.getModelName().equals("GCABLE_LIVE");
    }

    public static boolean isEventDevice(Device device) {
        return "GCABLE".equalsIgnoreCase(device.getManufacture()) && "GCABLE_EVENT".equals(device.getModelName());
    }
}
