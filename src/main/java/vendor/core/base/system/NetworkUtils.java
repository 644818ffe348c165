package vendor.core.base.system;

import shared.base.common.settings.NetworkUtil;

/** Network state without a context (the application's). */
public class NetworkUtils {

    public static boolean isConnected() {
        return NetworkUtil.isConnected();
    }

    public static boolean isWifi() {
        return NetworkUtil.isWifi();
    }
}
