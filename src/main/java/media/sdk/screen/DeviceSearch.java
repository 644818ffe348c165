package media.sdk.screen;

import org.cybergarage.upnp.ControlPoint;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.device.DeviceChangeListener;

import app.dlna.registry.DeviceRegistry;
import app.dlna.registry.DiscoveryThread;

/** Searches the local network for DLNA renderers; found ones go to the DeviceRegistry. */
public class DeviceSearch {
    private static DeviceSearch instance;
    public ControlPoint controlPoint;
    public DiscoveryThread discoveryThread;

    public static synchronized DeviceSearch getInstance() {
        if (instance == null) {
            instance = new DeviceSearch();
        }
        return instance;
    }

    public synchronized void search() {
        if (controlPoint == null) {
            controlPoint = new ControlPoint();
            controlPoint.addDeviceChangeListener(new DeviceChangeListener() {
                @Override
                public void deviceAdded(Device device) {
                    DeviceRegistry.getInstance().addDevice(device);
                }

                @Override
                public void deviceRemoved(Device device) {
                    DeviceRegistry.getInstance().removeDevice(device);
                }
            });
        }
        if (discoveryThread == null) {
            discoveryThread = new DiscoveryThread(controlPoint);
            discoveryThread.start();
        } else {
            discoveryThread.reset(0);
            discoveryThread.resume();
        }
    }
}
