/*
 * Process-wide registry, reached through the static instance, of discovered UPnP MediaRenderer
 * devices plus one selected device. addDevice and removeDevice match devices by UDN ignoring case,
 * and both report to the single listener through onDeviceAdded. The mutating methods are
 * synchronized, but getDevices returns the live list, so callers read it outside that lock.
 */
package app.dlna.registry;

import app.dlna.util.DlnaPullConfig;

import java.util.ArrayList;
import java.util.List;

import org.cybergarage.upnp.Device;

public class DeviceRegistry {
    public List<Device> devices = new ArrayList<Device>();
    public Device selectedDevice;

    public DeviceListener listener;

    public static final DeviceRegistry instance = new DeviceRegistry();

    public static DeviceRegistry getInstance() {
        return instance;
    }

    /**
     * Empties the list and drops the selection with it.
     */
    public synchronized void clear() {
        if (null != devices) {
            devices.clear();
            selectedDevice = null;
        }
    }


    /*
     * 设置设备注册监听
     */
    public void setListener(DeviceListener listener) {
        this.listener = listener;
    }


    /**
     * 增加发现的设备
     *
     * @param device 设备
     */
    public synchronized void addDevice(Device device) {
        // Devices of any other type are neither stored nor reported.
        if (!DlnaPullConfig.isMediaRenderer(device)) {
            return;
        }
        int size = devices.size();
        for (int i = 0; i < size; i++) {
            Device rtd = devices.get(i);
            String udn = rtd.getUDN();
            // Example: a device with UDN "uuid:AB" is skipped when "uuid:ab" is already stored;
            // the stored one stays.
            if (device.getUDN().equalsIgnoreCase(udn)) {
                return;
            }
        }

        devices.add(device);
        String infoString = "Devices add a device" + device.getDeviceType();

        if(listener!=null){
            // Called while holding the registry lock.
            listener.onDeviceAdded(device);
        }
    }

    public List<Device> getDevices() {
        return this.devices;
    }

    /**
     * 移除设备
     *
     * @param device 目标设备
     */
    public synchronized void removeDevice(Device device) {
        if (!DlnaPullConfig.isMediaRenderer(device)) {
            return;
        }
        int size = devices.size();
        for (int i = 0; i < size; i++) {
            Device rtd = devices.get(i);
            String udn = rtd.getUDN();
            if (!device.getUDN().equalsIgnoreCase(udn)) {
                continue;
            }

            // Only the first match is removed and the loop then breaks, so the index shift after
            // remove never matters.
            rtd = devices.remove(i);

            boolean bEq = false;
            if (null != selectedDevice) {
                bEq = selectedDevice.getUDN().equalsIgnoreCase(rtd.getUDN());
            }

            // The selection is cleared only when it has the removed device's UDN.
            if (bEq) {
                selectedDevice = null;
            }

            if (listener != null) {
                // The removed device is reported through onDeviceAdded as well.
                listener.onDeviceAdded(device);
            }
            break;
        }

    }


    public Device getSelectedDevice() {
        return selectedDevice;
    }

    /**
     * Not synchronized and not checked against the list.
     */
    public void setSelectedDevice(Device selectedDevice) {
        this.selectedDevice = selectedDevice;
    }


    /*
     * 设备注册监听
     */
    public interface DeviceListener {
        void onDeviceAdded(Device device);
    }
}
