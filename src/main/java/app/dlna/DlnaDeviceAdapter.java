/*
 * Shows two kinds of cast targets in one list with one row layout: UPnP Device entries as view
 * type 0 and DeviceInfo2 entries as view type 1. Setting either list keeps the other and rebuilds
 * all rows through refresh, with DeviceInfo2 entries first.
 */
package app.dlna;

import android.content.Context;

import h.y.d.b.adapter.MultiTypeAdapter;
import app.device.DeviceInfo2;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;

import java.util.List;

import org.cybergarage.upnp.Device;

public class DlnaDeviceAdapter extends MultiTypeAdapter {
    public Context context;
    public List<Device> devices;
    public List<DeviceInfo2> castDevices;

    public DlnaDeviceAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindItem(int position, Object data, int viewType) {
        // Type 0 shows the friendly name; type 1 formats the multicast_device_name string with
        // name and id; any other type leaves the row untouched.
        String name;
        switch (viewType) {
            case 0:
                name = ((Device) data).getFriendlyName();
                break;
            case 1:
                DeviceInfo2 device = (DeviceInfo2) data;
                name = context.getString(StringResources.multicast_device_name, device.getDeviceName(), device.getDeviceId());
                break;
            default:
                return;
        }
        setText4(0, name);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
        refresh();
    }

    public void setCastDevices(List<DeviceInfo2> castDevices) {
        this.castDevices = castDevices;
        refresh();
    }

    /**
     * Rebuilds from both stored lists, so the list not being set is shown again unchanged.
     */
    public final void refresh() {
        clear();
        addAll(1, castDevices);
        addAll(0, devices);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cast_device;
    }

    @Override
    public int[] getViewIds(int viewType) {
        return new int[]{ViewIds.deviceName};
    }
}
