package vendor.app.main.ui.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import catalog.entity.CatalogEntry;

/** Catalog programs in a grid (redrawn when the catalog has loaded). */
public class ProgramGridAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<CatalogEntry> entries = new ArrayList<>();

    public ProgramGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public CatalogEntry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(entries.get(position).name);
        return view;
    }
}
