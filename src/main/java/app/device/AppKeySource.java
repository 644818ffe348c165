package app.device;

import android.content.Context;
import android.os.Build;

import app.util.AppState;
import app.util.DeviceUtils2;

/**
 * The terminal's identity as the portal sees it: terminal type and platform sent with each request,
 * and the install's own key (a random id made once and kept in the preferences by DeviceUtils2).
 */
public class AppKeySource {

    /** Terminal type ("ptype"/"type" in the common portal parameters): the phone client. */
    public static String type = "2";

    /** Platform name sent with play authorisation. */
    public static String platform = "android";

    /** Content source id; set by the start-up configuration. */
    public static String sourceId = "0";

    public static String getSerialNumber(Context context) {
        return DeviceUtils2.getSerialNumber(context);
    }

    public static String getDeviceId() {
        return DeviceUtils2.getDeviceId2(AppState.application);
    }

    /** The install's key: the stored serial number. */
    public static String getKey(Context context) {
        return getSerialNumber(context);
    }

    public static String getKey() {
        return getKey(AppState.application);
    }

    public static String getAppKey() {
        return getKey();
    }

    public static String getTerminalId() {
        return getKey();
    }

    /** The id a guest uses as its token before logging in. */
    public static String getDefaultId() {
        return getKey();
    }

    public static String getUserAgent(Context context) {
        return "dvt4/" + DeviceUtils2.getVersionCode(context) + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
