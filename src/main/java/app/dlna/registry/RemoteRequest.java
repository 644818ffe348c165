package app.dlna.registry;

import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Service;

import app.dlna.filter.DeviceFilter;

/**
 * Reads a UPnP renderer found by the DLNA search: what kind of device it is, its name and ids, and
 * (getIconUrl) the position it is playing at, "h:mm:ss" from AVTransport GetPositionInfo, so a
 * pull can continue from there.
 */
public class RemoteRequest implements DeviceFilter {
    public static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";

    @Override
    public boolean isMediaRenderer(Device device) {
        String type = device.getDeviceType();
        return type != null && type.contains("MediaRenderer");
    }

    /** Every renderer that has an AVTransport service takes every task type. */
    @Override
    public boolean isSupportedType(Device device, int type) {
        return isMediaRenderer(device) && device.getService(AV_TRANSPORT) != null;
    }

    @Override
    public String getDisplayName(Device device) {
        return device.getFriendlyName();
    }

    @Override
    public boolean matchesUdn(Device device, String udn) {
        return udn != null && udn.equals(device.getUDN());
    }

    @Override
    public boolean matchesModel(Device device, String castDeviceKey) {
        return castDeviceKey != null && castDeviceKey.equals(device.getModelName());
    }

    /** The renderer's playing position (RelTime), or "" when it does not answer. */
    @Override
    public String getIconUrl(Device device) {
        Service service = device.getService(AV_TRANSPORT);
        Action action = service == null ? null : service.getAction("GetPositionInfo");
        if (action == null) {
            return "";
        }
        action.setArgumentValue("InstanceID", "0");
        if (!action.postControlAction()) {
            return "";
        }
        String position = action.getArgumentValue("RelTime");
        return position == null ? "" : position;
    }
}
