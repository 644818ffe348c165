/*
 * List-backed adapter base that keeps its own copy of the items, plus the context and resources
 * for string lookups. getItemCount and getItem read that list directly.
 */
package app.ui.holder.adapter;

import android.content.Context;
import android.content.res.Resources;

import app.ui.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends BaseAdapter2<VH> {
    public Context context;
    public Resources resources;
    public List<T> items;

    public BaseListAdapter(Context context) {
        this(context, null);
    }

    public BaseListAdapter(Context context, Collection<T> collection) {
        super(context);
        this.context = context;
        this.resources = context.getResources();
        // A given collection is copied, so later changes to it are not seen here; null starts an
        // empty list.
        this.items = collection != null ? new ArrayList<T>(collection) : new ArrayList<T>();
    }

    public Resources getResources2() {
        return resources;
    }

    public Context getContext2() {
        return context;
    }

    public String getString2(int resId, Object... formatArgs) {
        return resources.getString(resId, formatArgs);
    }

    public void addAll2(List<T> percents) {
        items.addAll(percents);
    }

    /**
     * Replaces the list with a copy. Neither this nor the append methods notify observers, so
     * callers must do that.
     */
    public void setItems(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    public void appendAll(List<T> items) {
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }
}
