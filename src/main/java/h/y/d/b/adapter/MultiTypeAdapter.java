/*
 * Shows one list mixing several row kinds, each entry tagged with its view type. The constructor
 * asks the subclass, for each type from 0 up to getViewTypeCount(), for a layout id and the child
 * view ids to cache. getView inflates a row of the entry's type only when no recycled view is
 * given and caches its views through the shared holder; bindView then re-attaches them and calls
 * bindItem with the entry's data and type. Entries are only appended with addAll or dropped all at
 * once with clear.
 */
package h.y.d.b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter with two or more views type.
 */
public abstract class MultiTypeAdapter extends HolderAdapter {

    public final List<AdapterItem> items;
    public final LayoutInflater inflater;
    public final int[][] viewIdsByType;
    public final int[] layoutIds;

    public MultiTypeAdapter(Context context) {
        this(LayoutInflater.from(context));
    }

    public MultiTypeAdapter(LayoutInflater inflater) {
        items = new ArrayList<AdapterItem>();
        this.inflater = inflater;

        final int[] none = new int[0];
        // These calls happen during construction, before subclass fields are set, so overrides
        // must not depend on them; BaseAdapter's default count is 1 unless overridden.
        final int viewTypes = getViewTypeCount();
        viewIdsByType = new int[viewTypes][];
        layoutIds = new int[viewTypes];
        for (int i = 0; i < viewTypes; i++) {
            int[] viewIds = getViewIds(i);
            viewIdsByType[i] = viewIds != null ? viewIds : none;
            layoutIds[i] = getLayoutId(i);
        }
    }

    /**
     * Return the layout id associated with the given view type.
     */
    public abstract int getLayoutId(int viewType);

    /**
     * Return an array containing ids of views.
     */
    public abstract int[] getViewIds(int viewType);

    public View initHolder(int viewType, View view) {
        return super.setupViews(view, viewIdsByType[viewType]);
    }

    public MultiTypeAdapter clear() {
        items.clear();
        this.notifyDataSetChanged();
        return this;
    }

    /**
     * Every entry in the collection gets the same viewType, which must lie between 0 and
     * getViewTypeCount()-1 or getView indexes past layoutIds; an empty or null collection skips
     * the refresh.
     */
    public MultiTypeAdapter addAll(int viewType, Collection<?> entries) {
        if (entries != null && !entries.isEmpty()) {
            for (Object entry : entries) {
                items.add(new AdapterItem(viewType, entry));
            }
            this.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Called to bind the data to the view.
     *
     * @param data     The data that a specified position in the data.
     * @param viewType The view type.
     */
    public abstract void bindItem(int position, Object data, int viewType);

    @SuppressWarnings("unchecked")
    public void bindView(int position, View view, Object data, int viewType) {
        attachHolder(view);
        bindItem(position, data, viewType);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position).data;
    }

    @Override
    public long getItemId(int position) {
        // Delegates to AdapterItem.hashCode, which is the data's hash, so a null entry throws
        // here.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        if (convertView == null) {
            // A recycled convertView is reused without inflating because the list hands back only
            // views of the same type.
            convertView = inflater.inflate(layoutIds[itemViewType], null);
            initHolder(itemViewType, convertView);
        }

        bindView(position, convertView, getItem(position), itemViewType);
        return convertView;
    }

    public static class AdapterItem {

        public final int viewType;
        public final Object data;

        public AdapterItem(int viewType, Object data) {
            this.viewType = viewType;
            this.data = data;
        }

        @Override
        public int hashCode() {
            return data.hashCode();
        }
    }
}
