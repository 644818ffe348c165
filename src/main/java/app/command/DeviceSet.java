/*
 * Keeps a process-wide set of device strings behind a lazily created singleton; duplicates
 * collapse because the store is a HashSet.
 */
package app.command;

import java.util.HashSet;
import java.util.Set;

public class DeviceSet {
    public static DeviceSet instance;
    public Set<String> devices = new HashSet();

    public static DeviceSet getInstance() {
        if (instance == null) {
            instance = new DeviceSet();
        }
        return instance;
    }

    public void addDevice(String device) {
        this.devices.add(device);
    }

    /**
     * Returns whether anything was removed: false for an already empty set, true after clearing.
     */
    public boolean clearDevices() {
        if (this.devices.size() <= 0) {
            return false;
        }
        this.devices.clear();
        return true;
    }

    public void removeDevice(String device) {
        this.devices.remove(device);
    }
}
