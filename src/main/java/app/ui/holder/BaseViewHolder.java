/*
 * View holder that uses ButterKnife to bind its subclasses' annotated fields and wraps the item
 * view in a ViewHolder helper built from the given resource ids.
 */
package app.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import app.ui.util.ViewHolder;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView, int... resIds) {
        this(itemView, false, resIds);
    }

    public BaseViewHolder(View itemView, boolean isReuse, int... resIds) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        helper = new ViewHolder(itemView, isReuse, resIds);
    }

    /**
     * Inflates with the parent's context but without attaching, because RecyclerView adds item
     * views itself.
     */
    public BaseViewHolder(final ViewGroup parent, final int layoutResId, int... resIds) {
        this(inflate2(parent, layoutResId), resIds);
    }

    public static View inflate2(ViewGroup parent, int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public ViewHolder helper;

    public ViewHolder getHelper() {
        return helper;
    }
}
