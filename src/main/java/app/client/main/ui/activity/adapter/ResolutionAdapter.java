package app.client.main.ui.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import lib.app.data.model.ListItem;

/** The resolutions to choose from; the selected one (-1 = none) is marked. */
public class ResolutionAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<ListItem> items = new ArrayList<>();
    public int selectedIndex = -1;

    public ResolutionAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(items.get(position).label);
        view.setSelected(position == selectedIndex);
        return view;
    }
}
