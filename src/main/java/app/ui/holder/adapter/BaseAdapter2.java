/*
 * Adapter base whose convenience setters act on the helper of the holder being bound.
 * onBindViewHolder with payloads stores that holder's helper before RecyclerView's default
 * dispatch runs the plain onBindViewHolder. Because of that, setText2, setChecked, setVisible and
 * the find methods work from inside binding code. New holders wrap whatever view createView
 * supplies.
 */
package app.ui.holder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.holder.BaseViewHolder;
import app.ui.util.ViewHolder;

import java.util.List;

public abstract class BaseAdapter2<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * This returns null by default. onCreateViewHolder passes the result straight into a BaseViewHolder, so
     * subclasses provide the view here.
     */
    public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return null;
    }

    public LayoutInflater inflater;
    /**
     * Shared by all holders: it holds the helper of the most recently bound holder and is null
     * until the first bind, so the methods below only make sense during onBindViewHolder.
     */
    public ViewHolder helper;

    public BaseAdapter2(Context context) {
        this(LayoutInflater.from(context));
    }

    public BaseAdapter2(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public ViewHolder setText2(int viewId, CharSequence value) {
        helper.setText3(viewId, value);
        return helper;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        helper.setChecked2(viewId, checked);
        return helper;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        helper.setVisible(viewId, visible);
        return helper;
    }

    public void attachHolder(BaseViewHolder holder) {
        helper = holder.getHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // This must run before super, which dispatches to onBindViewHolder(holder, position),
        // where subclasses use the helper.
        attachHolder(holder);
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, final int viewType) {
        return (VH) new BaseViewHolder(createView(inflater, parent, viewType));
    }

    public <T extends View> T findView(int viewId) {
        return helper.findView(viewId);
    }

    public <T extends View> T findOptionalView(int viewId) {
        return helper.findViewAt(viewId);
    }
}
