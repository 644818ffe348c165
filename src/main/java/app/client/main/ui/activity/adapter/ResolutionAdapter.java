package app.client.main.ui.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import java.util.ArrayList;

/**
 * The episodes of the download grid, numbered from 1, for the chosen resolution; the selected one
 * (-1 = none) is marked.
 */
public class ResolutionAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<BeanProgramItem> items = new ArrayList<>();
    public int selectedIndex = -1;

    public ResolutionAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setItems(ArrayList<BeanProgramItem> items) {
        this.items = items == null ? new ArrayList<BeanProgramItem>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BeanProgramItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(String.valueOf(position + 1));
        view.setSelected(position == selectedIndex);
        return view;
    }
}
