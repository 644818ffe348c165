package app.ui.main.feature.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.cache.model.CacheRecord;

/**
 * The cached family tags (records of CacheManager), one per grid cell; a tag's value is the peer
 * a pull or push is sent to.
 */
public class TagAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public List<CacheRecord> tags = new ArrayList<>();
    public int selectedPosition = -1;

    public TagAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /** A null list empties the grid. */
    public void setTags(List<CacheRecord> tags) {
        this.tags = tags == null ? new ArrayList<CacheRecord>() : tags;
    }

    public void clearSelection() {
        selectedPosition = -1;
    }

    public String getItemAt(int position) {
        return tags.get(position).getValue();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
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
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItemAt(position));
        convertView.setSelected(position == selectedPosition);
        return convertView;
    }
}
