package vendor.core.base.device;

import java.util.ArrayList;
import java.util.List;

/** The set-top boxes that answered the match broadcast, in the order they answered. */
public class DeviceScanner {
    private static DeviceScanner instance;
    private final List<DeviceInfo> devices = new ArrayList<>();

    public static synchronized DeviceScanner getInstance() {
        if (instance == null) {
            instance = new DeviceScanner();
        }
        return instance;
    }

    public synchronized List<DeviceInfo> getDevices() {
        return new ArrayList<>(devices);
    }

    /** Adds a box once per address. */
    public synchronized void add(DeviceInfo device) {
        for (DeviceInfo known : devices) {
            if (known.getIp().equals(device.getIp())) {
                return;
            }
        }
        devices.add(device);
    }
}
