/*
 * Keeps the app-wide list of known devices and the current device. Entries are matched by
 * deviceId. addOrUpdateDevice and addDeviceDetail rename a match or append a new entry.
 * PlayerConfig.singleDevice and PlayerConfig.replaceExisting change how detail adds and saves
 * behave. The list is a plain ArrayList, and volatile covers only the reference.
 */
package app.device;

import app.player.config.PlayerConfig;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {
    public static DeviceManager instance;
    public volatile List<DeviceInfo2> devices = new ArrayList<>();
    public DeviceInfo2 currentDevice;

    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    public List<DeviceInfo2> getDevices() {
        return devices;
    }

    /**
     * currentDevice is set on every call, but the list changes only when
     * PlayerConfig.replaceExisting is true. With ids [A, B, C], saving B gives [B, A, C]; saving a
     * new D gives [D, A, B, C].
     */
    public void saveDevice(DeviceInfo2 info) {
        currentDevice = info;
        if (PlayerConfig.replaceExisting && devices != null) {
            for (DeviceInfo2 deviceInfo : devices) {
                if (deviceInfo.getDeviceId().equals(info.getDeviceId())) {
                    devices.remove(deviceInfo);
                    // Leaving the loop right after remove stops the for-each iterator from
                    // advancing over the list it just modified.
                    break;
                }
            }
            devices.add(0, info);
        }
    }

    public void addOrUpdateDevice(String deviceName, String deviceId) {
        if (devices != null && devices.size() > 0) {
            for (DeviceInfo2 d : devices) {
                if (d.getDeviceId().equals(deviceId)) {
                    d.setDeviceName(deviceName);
                    return;
                }
            }
        }
        DeviceInfo2 deviceInfo = new DeviceInfo2(deviceName, deviceId);
        devices.add(deviceInfo);
    }


    public void addDeviceDetail(String deviceName, String deviceId, String deviceType, String deviceKey) {
        if (PlayerConfig.singleDevice) {
            // Only one device is kept; ignore further ones
            if (devices != null && devices.size() > 0) {
                return;
            }
        } else {
            if (devices != null && devices.size() > 0) {
                for (DeviceInfo2 d : devices) {
                    if (d.getDeviceId().equals(deviceId)) {
                        // Only name and type are refreshed; a matched entry keeps its earlier
                        // deviceKey.
                        d.setDeviceName(deviceName);
                        d.setDeviceType(deviceType);
                        return;
                    }
                }
            }
        }
        // 真实的添加设备名称信息
        DeviceInfo2 deviceInfo = new DeviceInfo2(deviceName, deviceId, deviceType, deviceKey);
        devices.add(deviceInfo);
    }

    public DeviceInfo2 getCurrentDevice() {
        return currentDevice;
    }

    /**
     * currentDevice is left as it was.
     */
    public void clearDevices() {
        if (devices != null) {
            devices.clear();
        }
    }
}
