/*
 * Wraps another adapter and places header views before its items and footer views after them.
 * Header and footer views are stored in sparse arrays keyed by view type. getItemViewType maps a
 * position to one of those keys or to the wrapped type, and onCreateViewHolder turns a stored view
 * into a BaseViewHolder. Every binding or lifecycle call for other positions goes to the wrapped
 * adapter with the header count subtracted, and a data observer on the wrapped adapter relays its
 * changes shifted by that count.
 */
package app.ui.holder.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.util.SparseArrayCompat;

import app.ui.holder.BaseViewHolder;

import java.util.List;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Its view types must not equal any header or footer key, or onCreateViewHolder would return
     * the stored view instead.
     */
    public RecyclerView.Adapter wrappedAdapter;
    public SparseArrayCompat<View> headers = new SparseArrayCompat<>();
    public SparseArrayCompat<View> footers = new SparseArrayCompat<>();

    public HeaderFooterAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        // The wrapped adapter's changes are told on to this adapter's observers at their positions
        // here, after the headers.
        wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + headers.size(), toPosition + headers.size());
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //  状态（type）在头部或脚部
        View view = headers.get(viewType);
        if (view == null) {
            view = footers.get(viewType);
        }
        //头部或脚部视图
        if (view != null) {
            return new BaseViewHolder(view);
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);

    }

    /**
     * With 2 headers and 5 items, position 7 gives 7 - 2 - 5 = 0, a footer, and position 6 gives
     * -1, an item.
     */
    public boolean isFooter(int position) {
        return (position - headers.size() - wrappedAdapter.getItemCount()) >= 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Header and footer holders have nothing to bind. Other positions are shifted back, so
        // with 2 headers, position 3 binds wrapped item 1.
        int viewType = getItemViewType(position);
        if (headers.get(viewType) != null) {//判断是否为头部
            return;
        } else if (footers.get(viewType) != null) {//判断是否为脚部
            return;
        }
        //其他的类传递
        wrappedAdapter.onBindViewHolder(holder, position - headers.size(), payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (headers.get(viewType) != null) {//判断是否为头部
            return;
        } else if (footers.get(viewType) != null) {//判断是否为脚部
            return;
        }
        //其他的类传递
        wrappedAdapter.onBindViewHolder(holder, position - headers.size());
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Headers and footers are recognised by finding their itemView among the stored views;
        // only other holders are passed on.
        View itemView = holder.itemView;
        if (headers.indexOfValue(itemView) >= 0) return;//判断是否为头部
        if (footers.indexOfValue(itemView) >= 0) return;//判断是否为脚部
        //其他的类传递
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;
        if (headers.indexOfValue(itemView) >= 0) return;//判断是否为头部
        if (footers.indexOfValue(itemView) >= 0) return;//判断是否为脚部
        //其他的类传递
        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;
        // Header and footer holders get the default answer rather than the wrapped adapter's.
        if (headers.indexOfValue(itemView) != -1) return super.onFailedToRecycleView(holder);//判断是否为头部
        if (footers.indexOfValue(itemView) != -1) return super.onFailedToRecycleView(holder);//判断是否为脚部
        //其他的类传递
        return wrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;
        if (headers.indexOfValue(itemView) >= 0) return;//判断是否为头部
        if (footers.indexOfValue(itemView) >= 0) return;//判断是否为脚部
        //其他的类传递
        wrappedAdapter.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // After the observer is removed, the wrapped adapter's notifyDataSetChanged goes through
        // the relay observer and tells this adapter's remaining observers to reload everything.
        super.unregisterAdapterDataObserver(observer);
        wrappedAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts headers, then wrapped items, then footers, and positions follow that order.
        return headers.size() + footers.size() + wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, 5 items and 1 footer, positions 0 and 1 return Integer.MIN_VALUE and
        // MIN_VALUE + 1. Positions 2 to 6 return the wrapped types of items 0 to 4. Position 7 has
        // adjPosition 5, so it returns footers.keyAt(0).
        if (position < headers.size()) {
            return headers.keyAt(position);
        }
        int adjPosition = position - headers.size();
        int adapterCount = wrappedAdapter.getItemCount();
        if (adjPosition - adapterCount >= 0) {
            return footers.keyAt(adjPosition - adapterCount);
        } else {
            return wrappedAdapter.getItemViewType(position - headers.size());
        }
    }

    @Override
    public long getItemId(int position) {
        //在头部和脚部生效
        if (!wrappedAdapter.hasStableIds()) {
            return -1L;
        }
        int itemViewType = getItemViewType(position);
        if (headers.get(itemViewType) != null) {//判断是否为头部
            // Header ids count down from Integer.MAX_VALUE by index: the first header gets
            // MAX_VALUE and the second MAX_VALUE - 1.
            return Integer.MAX_VALUE - headers.indexOfKey(itemViewType);
        } else if (footers.get(itemViewType) != null) {//判断是否为脚部
            return Integer.MAX_VALUE - footers.indexOfKey(itemViewType);
        }
        //其他的类传递
        return wrappedAdapter.getItemId(position - headers.size());
    }

    // Header view types are negative keys rising in the order the headers are added:
    // Integer.MIN_VALUE, Integer.MIN_VALUE + 1, ..., as the sparse array lists its keys ascending.
    public void addHeader(View header) {
        headers.put(Integer.MIN_VALUE + headers.size(), header);
    }
}
