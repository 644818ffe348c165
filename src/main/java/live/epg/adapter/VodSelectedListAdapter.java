/*
 * Shows a list of strings in which only the row at selectedPosition has a highlight text color.
 * Every row view it inflates is also kept in createdViews, so resetItemStyles can put the default
 * background and text color back on every row ever created, including rows not currently bound.
 * setItems and setSelectedPosition do not refresh the list themselves.
 */
package live.epg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VodSelectedListAdapter extends BaseAdapter {
    public Context context;
    public int selectedPosition = 0;

    public LayoutInflater inflater;
    public ArrayList<String> items;
    /**
     * Grows by one for each newly inflated row and is never trimmed, so its size is the number of
     * row views this adapter has made.
     */
    public List<View> createdViews = new LinkedList<View>();

    public VodSelectedListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public List<View> getCreatedViews() {
        return createdViews;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    /**
     * Restores color1 text and a transparent background on every created row without rebinding, so
     * the selected row loses its highlight until getView runs again.
     */
    public void resetItemStyles() {
        if (createdViews != null && createdViews.size() > 0) {
            for (View v : createdViews) {
                VodSelectedListViewHolder holder = (VodSelectedListViewHolder) v.getTag();
                holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color1));
            }
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final VodSelectedListViewHolder holder;
        if (convertView == null) {
            holder = new VodSelectedListViewHolder();
            convertView = inflater.inflate(R.layout.vod_selected_item, null);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.name);
            convertView.setTag(holder);
            // Recorded only on inflation; recycled views are already in the list, so no view is
            // added twice.
            createdViews.add(convertView);
        } else {
            holder = (VodSelectedListViewHolder) convertView.getTag();
        }

        // The defaults are set on every bind before the highlight, so a recycled view that was
        // highlighted at another position goes back to color1.
        holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        holder.nameView.setTextColor(context.getResources().getColor(R.color.color1));
        if (selectedPosition == position) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color9));
        }
        holder.nameView.setText(items.get(position));

        return convertView;
    }

    public static class VodSelectedListViewHolder {
        public TextView nameView;
    }
}
