/*
 * Works as a spinner whose options are a RecyclerView shown in a focusable PopupWindow dropped
 * below the host's anchor view. The selected index lives in selectedPosition; setSelection marks
 * the bound item view and tells the host, and an attach listener repeats this for views bound
 * later or recycled. Clicks come from ItemClickSupport into onItemClick, which selects, notifies
 * the external listener and closes the popup. Spacing, padding, background and the minimum row
 * count are read from MySpinner style attributes, and show then grows the list to minRows when
 * there are too few items.
 */
package app.webview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.ui.holder.BaseViewHolder;
import app.ui.holder.SpacingDecoration;
import app.ui.holder.adapter.BaseListAdapter;
import app.ui.util.ItemClickSupport;

import com.torsazo.sanping.gudou.R;

/// 基于RecyclerView的强大的Spinner控件
public class RecyclerPopupSpinner<T> implements ItemClickSupport.OnItemClickListener {

    /**
     * onItemSelected can fire several times for one position, from setSelection and each time the
     * selected view is attached.
     */
    public static interface SelectionHost<T> {
        public View getAnchorView();

        public void onItemSelected(int position, T item);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ItemClickListener itemClickListener;

    /**
     * Invoked from setSelection, and only when the newly selected item already has a bound view.
     */
    public static interface ItemClickListener {

        public void onItemClick(RecyclerView parent, int position, View view);
    }

    public PopupWindow popupWindow;
    public RecyclerView recyclerView;
    public SelectionHost<T> host;

    /**
     * -1 means nothing selected; setSelection clamps negatives to 0, so the first selection after
     * an adapter is set picks item 0.
     */
    public int selectedPosition = -1;

    /**
     * Read from the style with a default of 1; adjustHeight treats values below 1 as 1.
     */
    public final int minRows;
    public int horizontalSpacing, verticalSpacing;

    public RecyclerPopupSpinner(Context context, AttributeSet attrs, final SelectionHost<T> host) {
        final RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setAnimation(null);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Holders are reused, so the selected state is reapplied on every attach; this
                // cast assumes the adapter is a BaseListAdapter.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder != null) {
                    int pos = holder.getAdapterPosition();
                    boolean selected = pos == selectedPosition;
                    holder.itemView.setSelected(selected);
                    if (selected) {
                        host.onItemSelected(pos, (T) ((BaseListAdapter) recyclerView.getAdapter()).getItem(pos));
                    }
                }
            }
        });

        this.recyclerView = recyclerView;
        this.popupWindow = new PopupWindow(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the activation set on the anchor by adjustHeight.
                host.getAnchorView().setActivated(false);
            }
        });

        ItemClickSupport.getOrCreate(recyclerView).setOnItemClickListener(this);

        this.host = host;

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.MySpinner);
            Drawable popupBackground = a.getDrawable(R.styleable.MySpinner_android_popupBackground);
            this.popupWindow.setBackgroundDrawable(popupBackground);
            // itemSpacing is the default for both axes and the per-axis attributes override it,
            // e.g. itemSpacing 8 with itemSpacingVertical 4 gives 8 horizontal and 4 vertical.
            horizontalSpacing = verticalSpacing = a.getDimensionPixelSize(R.styleable.MySpinner_itemSpacing, 0);
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.MySpinner_itemSpacingHorizontal, horizontalSpacing);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.MySpinner_itemSpacingVertical, verticalSpacing);
            // Same fallback for padding: contentPadding, then each side's own attribute.
            int defPadding = a.getDimensionPixelSize(R.styleable.MySpinner_contentPadding, 0);
            recyclerView.setPadding(
                    a.getDimensionPixelSize(R.styleable.MySpinner_contentPaddingLeft, defPadding),
                    a.getDimensionPixelSize(R.styleable.MySpinner_contentPaddingTop, defPadding),
                    a.getDimensionPixelSize(R.styleable.MySpinner_contentPaddingRight, defPadding),
                    a.getDimensionPixelSize(R.styleable.MySpinner_contentPaddingBottom, defPadding)
            );
            minRows = a.getInteger(R.styleable.MySpinner_minRows, 1);
        } finally {
            // Recycles the TypedArray even if reading an attribute throws.
            if (a != null) {
                a.recycle();
            }
        }
    }

    public final int columnCount(RecyclerView.LayoutManager lm) {
        // GridLayoutManager extends LinearLayoutManager, so it is checked first; any other
        // manager, or none, gives -1, which turns off spacing and height adjustment.
        return lm instanceof GridLayoutManager
                ? ((GridLayoutManager) lm).getSpanCount()
                : lm instanceof LinearLayoutManager
                ? 1
                : -1;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setSelection(int position) {
        // Acts only on a change of position; the host hears of it only when an adapter is set and
        // the position is below its item count, though an out-of-range position is still stored.
        if (position < 0) {
            position = 0;
        }
        if (selectedPosition != position) {
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
            if (vh != null) {
                vh.itemView.setSelected(false);
            }
            vh = recyclerView.findViewHolderForAdapterPosition(position);
            if (vh != null) {
                vh.itemView.setSelected(true);
            }
            selectedPosition = position;
            // Assumes the adapter set on the list is a BaseListAdapter.
            BaseListAdapter adapter = (BaseListAdapter) recyclerView.getAdapter();
            if (adapter != null && position < adapter.getItemCount())
                host.onItemSelected(position, (T) adapter.getItem(position));
            if (vh != null && itemClickListener != null) {
                itemClickListener.onItemClick(recyclerView, position, vh.itemView);
            }
        }
    }

    /**
     * Unlike setItemAdapter, this does not reapply the current selection.
     */
    public void setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public ItemClickSupport.OnItemClickListener listener;

    public void setSelectionListener(ItemClickSupport.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view) {
        // Order is select, notify the external listener, then close the popup.
        setSelection(position);
        if (listener != null) {
            listener.onItemClick(parent, position, view);
        }
        dismiss();
    }

    public void setItemAdapter(BaseListAdapter<T, ? extends BaseViewHolder> adapter) {
        recyclerView.setAdapter(adapter);
        // Does anything only while selectedPosition is -1, which is clamped to 0 and selects the
        // first item.
        setSelection(selectedPosition);
    }

    public SpacingDecoration spacingDecoration;

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        int columns = columnCount(layoutManager);
        if (columns > 0) {
            // Removes the previous decoration so repeated calls do not stack spacing; the spacing
            // values are those read in the constructor.
            if (spacingDecoration != null) {
                recyclerView.removeItemDecoration(spacingDecoration);
            }
            spacingDecoration = new SpacingDecoration(columns, horizontalSpacing, verticalSpacing, false);
            recyclerView.addItemDecoration(spacingDecoration);
        }
    }

    public boolean isShowing() {
        return this.popupWindow.isShowing();
    }

    public final void adjustHeight() {
        // Reapplies the selection and marks the anchor activated, which the dismiss listener
        // undoes.
        setSelection(selectedPosition);
        final View anchor = host.getAnchorView();
        anchor.setActivated(true);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            int columns = columnCount(recyclerView.getLayoutManager());
            if (columns > 0) {

                int itemCount = adapter.getItemCount();
                int rows = minRows < 1 ? 1 : minRows;
                int visibleCount = columns * rows;
                // E.g. 3 columns, minRows 2 and 4 items give 6 > 4; a first item of 100 px with
                // vertical spacing 8 and padding 10 + 10 yields 100*2 + 8 + 20 = 228 px, with a
                // single spacing added whatever the row count.
                if (visibleCount > itemCount && itemCount > 0) {
                    // too few items to fill the minimum rows: size the list from the first item's measured height
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(0));
                    adapter.bindViewHolder(holder, 0);
                    // A measure spec of 0 is UNSPECIFIED with size 0, so the item reports its
                    // natural height.
                    holder.itemView.measure(0, 0);
                    int itemHeight = holder.itemView.getMeasuredHeight();

                    ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
                    lp.height = itemHeight * rows + verticalSpacing + recyclerView.getPaddingBottom() + recyclerView.getPaddingTop();
                    recyclerView.setLayoutParams(lp);
                }
            }
        }
    }

    public void show() {
        // The popup is shown first, so the height change applies to a window already on screen.
        popupWindow.showAsDropDown(host.getAnchorView());
        adjustHeight();
    }
}
