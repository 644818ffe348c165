package vendor.core.base.device;

import android.content.res.Resources;

/** A set-top box found on the local network (its address), and the phone screen's height. */
public class DeviceInfo {
    public final String ip;

    public DeviceInfo(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
