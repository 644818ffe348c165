/*
 * Keeps pull settings in static fields shared across the process, and holds the MediaRenderer
 * check that DeviceRegistry applies before storing or removing a device.
 */
package app.dlna.util;

import app.log.DebugLog;

import org.cybergarage.upnp.Device;
import org.json.JSONObject;

public class DlnaPullConfig {
    public static String pullSource = "";
    public static JSONObject pullParams;
    public static boolean pullEnabled = false;
    public static boolean searchRunning = false;

    /**
     *	设置pull
     *
     * @param tag		请求标识
     * @param source	pull地址
     */
    public static void setPullSource(String tag, String source) {
        pullSource = source;
    }

    public static void setPullParams(JSONObject params) {
        // A null argument is ignored and the previous params stay.
        if (params == null)
            return;
        DebugLog.logVerboseTagged("pfdlna", "setDLNAPullParams:" + params.toString());
        pullParams = params;
    }

    public static boolean isMediaRenderer(Device device) {
        // Matches only version 1 of the MediaRenderer type, ignoring case; a null device or a ":2"
        // type gives false.
        if (null != device && "urn:schemas-upnp-org:device:MediaRenderer:1".equalsIgnoreCase(device.getDeviceType())) {
            return true;
        }

        return false;
    }

}
