package app.ui.main.feature.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.device.DeviceInfo2;
import app.device.DeviceManager;

/**
 * The boxes found on the LAN (DeviceManager's list, read on every call, so a refresh only needs
 * notifyDataSetChanged), one name per grid cell. The selected cell shows as selected until
 * clearSelection.
 */
public class MemberAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public int selectedPosition = -1;

    public MemberAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public List<DeviceInfo2> getDevices() {
        return DeviceManager.getInstance().getDevices();
    }

    public void clearSelection() {
        selectedPosition = -1;
    }

    @Override
    public int getCount() {
        List<DeviceInfo2> devices = getDevices();
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        return getDevices().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        DeviceInfo2 device = (DeviceInfo2) getItem(position);
        String name = device.getDeviceName();
        ((TextView) convertView.findViewById(android.R.id.text1))
                .setText(name == null || name.isEmpty() ? device.getDeviceId() : name);
        convertView.setSelected(position == selectedPosition);
        return convertView;
    }
}
