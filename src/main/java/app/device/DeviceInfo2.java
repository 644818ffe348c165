/*
 * Plain holder for one device's name, id, type and key, created and updated by DeviceManager.
 */
package app.device;

public class DeviceInfo2 {
    public String deviceName;
    public String deviceId;
    public String deviceType;
    public String deviceKey;

    public DeviceInfo2() {
    }

    /**
     * Leaves deviceType and deviceKey null; there is no setter for the key, so only the
     * four-argument constructor can set it.
     */
    public DeviceInfo2(String deviceName, String deviceId) {
        this.deviceName = deviceName;
        this.deviceId = deviceId;
    }

    public DeviceInfo2(String deviceName, String deviceId, String deviceType, String deviceKey) {
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.deviceKey = deviceKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
