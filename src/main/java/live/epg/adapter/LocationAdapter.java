/*
 * Shows a list of strings with a check icon next to each row whose text equals the selected
 * string, so duplicate strings are all checked. Rows are recycled through a holder kept in each
 * view's tag. getItem returns the position itself, and getItemId always returns 0.
 */
package live.epg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;

import java.util.List;

/**
 * 带图标的列表适配器.
 */
@SuppressWarnings("unused")
public class LocationAdapter extends BaseAdapter {
    public Context context;
    public List<String> items;
    public String selected;

    public LocationAdapter(Context context, List<String> items, String select) {
        super();
        this.context = context;
        this.items = items;
        this.selected = select;
    }

    /**
     * Does not refresh the list; the check icons change only after the adapter is told its data
     * changed.
     */
    public void setSelected(String select) {
        this.selected = select;
    }

    @Override
    public int getCount() {

        // A null list shows no rows, but getView assumes the list is set whenever it is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationViewHolder holder;
        if (convertView == null) {
            holder = new LocationViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.grid_item_location, null);
            holder.checkIcon = (ImageView) convertView.findViewById(ViewIds.imageView1);
            holder.label = (TextView) convertView.findViewById(ViewIds.textView1);
            convertView.setTag(holder);
        } else {
            holder = (LocationViewHolder) convertView.getTag();
        }

        // Compared with equals on the item, so a null selected string checks no row.
        if (items.get(position).equals(selected)) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label in the same place whether or not the row
            // is checked.
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
        holder.label.setText(items.get(position));

        return convertView;
    }

    public static class LocationViewHolder {
        public ImageView checkIcon;
        public TextView label;
    }
}
