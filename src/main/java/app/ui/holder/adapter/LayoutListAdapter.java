/*
 * List adapter whose holders all receive the resource ids given at construction. Subclasses supply
 * each item view through createView, which is called with this adapter's own inflater.
 */
package app.ui.holder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.holder.BaseViewHolder;

import java.util.List;

public abstract class LayoutListAdapter<T> extends BaseListAdapter<T, BaseViewHolder> {
    public LayoutInflater layoutInflater;

    public LayoutListAdapter(Context context, List<T> percents, int... resIds) {
        super(context, percents);
        layoutInflater = LayoutInflater.from(context);
        viewTypes = resIds;
    }

    public LayoutListAdapter(Context context, int... resIds) {
        super(context);
        layoutInflater = LayoutInflater.from(context);
        viewTypes = resIds;
    }

    /**
     * Holds the constructor's resIds, which are passed unchanged to every new BaseViewHolder with
     * isReuse false.
     */
    public final int[] viewTypes;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new BaseViewHolder(createView(layoutInflater, parent, viewType), false, viewTypes);
    }
}
