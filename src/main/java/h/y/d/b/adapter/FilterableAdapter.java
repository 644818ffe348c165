/*
 * Backs a list view with items of type V that a text query can narrow. Two lists share the lock:
 * items is what getCount, getItem and getView read, and filtered holds the full source once the
 * first filter run has copied items into it. The Filter from getFilter matches the query against
 * words of each item's label on a background thread, and publishResults then swaps items for the
 * matching list. Each row view is inflated once and its child views are cached by the inherited
 * holder; bindView re-attaches them before the subclass's bindItem fills the row.
 */
package h.y.d.b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter filter items list.
 *
 * @param <V> The type of item.
 */
public abstract class FilterableAdapter<V> extends HolderAdapter implements Filterable {

    /**
     * Guards swaps and copies of items and filtered, because performFiltering reads them off the
     * UI thread.
     */
    public final Object lock;
    public final int layoutId;
    public final int[] viewIds;
    public final LayoutInflater inflater;

    public List<V> items;
    public List<V> filtered;

    public ItemFilter filter;

    public FilterableAdapter(Context context, int layoutId) {
        this(LayoutInflater.from(context), layoutId);
    }

    public FilterableAdapter(LayoutInflater inflater, int layoutId) {
        lock = new Object();
        this.inflater = inflater;
        this.layoutId = layoutId;
        // createViewIds runs inside the constructor, before subclass fields are assigned, so an
        // override must not read them; a null result becomes an empty array.
        int[] viewIds = createViewIds();
        this.viewIds = viewIds != null ? viewIds : new int[0];

        synchronized (lock) {
            items = new ArrayList<V>();
        }
    }

    /**
     * Return the label associated with a given item.
     */
    public abstract String labelOf(V item);

    /**
     * Return an array containing ids of views that is attached to the item view.
     */
    public abstract int[] createViewIds();

    /**
     * Called to bind the data to the view.
     *
     * @param item The data that a specified position in the data.
     */
    public abstract void bindItem(int position, V item);

    public View bindHolder(View view) {
        return super.setupViews(view, viewIds);
    }

    /**
     * Attaching first points the shared holder at this row's cached views, so accessor calls
     * inside bindItem reach this row and not the last one bound.
     */
    @SuppressWarnings("unchecked")
    public void bindView(int position, View view, V item) {
        attachHolder(view);
        bindItem(position, item);
    }

    /**
     * Once a filter has run, new data replaces the source list (filtered) rather than items, and a
     * null collection empties whichever list is the source; items is then reassigned only when a
     * later filter run publishes.
     */
    public void setData(Collection<V> newData) {
        synchronized (lock) {
            if (filtered != null) {
                if (newData != null) {
                    filtered = new ArrayList<V>(newData);
                } else {
                    filtered.clear();
                }
            } else {
                if (newData != null) {
                    items = new ArrayList<V>(newData);
                } else {
                    items.clear();
                }
            }
        }
        this.notifyDataSetChanged();

        onDataChanged();
    }

    public final void onDataChanged() {
    }

    public void removeAt(int position) {
        synchronized (lock) {
            // position indexes the displayed items; the same item also leaves filtered when that
            // is a separate list.
            V item = items.remove(position);
            // After an empty query items and filtered are the same list, so the item is already
            // gone; removing it again would drop a second equal element.
            if (filtered != null && filtered != items) {
                filtered.remove(item);
            }
        }
        timber.log.Timber.d("remove: %s, %s", filtered, items);
        this.notifyDataSetChanged();

        onDataChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }
        return filter;
    }

    @Override
    public V getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the item's hashCode, so equal items share an id and a null item throws
        // here.
        return items.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            bindHolder(convertView);
        }

        bindView(position, convertView, getItem(position));
        return convertView;
    }

    /*
     * Filter implementation
     **/
    public class ItemFilter extends Filter {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return labelOf((V) resultValue);
        }

        @SuppressWarnings("unchecked")
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            ItemFilterResults results = new ItemFilterResults();
            results.constraint = constraint;

            // The first run snapshots the current items as the source; later runs filter from that
            // source, not from the already narrowed items.
            if (filtered == null) {
                synchronized (lock) {
                    filtered = new ArrayList<V>(items);
                }
            }

            // A label matches when any space-separated word starts with the query, ignoring case:
            // for label "Red Apple" and query "ap" the tokens are "Red" and "Apple", "apple"
            // starts with "ap", so the item is added once and the word loop breaks.
            if (constraint != null && constraint.length() != 0) {
                final String filter =
                        constraint.toString().toLowerCase();

                // Process the items in background thread
                final List<V> values;
                synchronized (lock) {
                    // The copy lets the matching loop run without holding the lock.
                    values = new ArrayList<V>(filtered);
                }

                final int count = values.size();
                final List<V> newItems = new ArrayList<V>(count);
                V item;

                for (int i = 0; i < count; i++) {
                    item = values.get(i);
                    if (item != null) {
                        String[] tokens = convertResultToString(item)
                                .toString().split(" ");
                        int size = tokens.length;
                        for (int j = 0; j < size; j++) {
                            String value = tokens[j];
                            if (value.toLowerCase().startsWith(filter)) {
                                newItems.add(item);
                                break;
                            }
                        }
                    }
                }

                results.values = newItems;
                results.count = newItems.size();
            } else {
                final List<V> newItems;
                synchronized (lock) {
                    // An empty or null query returns the source list itself, not a copy, so after
                    // publishing items and filtered are one object.
                    newItems = filtered;
                }
                results.values = newItems;
                results.count = newItems.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults fResults) {
            // Filter calls this on the UI thread, so getCount and getView see the new list only
            // from this assignment on.
            items = (List<V>) fResults.values;
            CharSequence k = ((ItemFilterResults) fResults).constraint;
            notifyDataSetChanged();
        }

        public class ItemFilterResults extends FilterResults {
            public CharSequence constraint;
        }
    }
}
