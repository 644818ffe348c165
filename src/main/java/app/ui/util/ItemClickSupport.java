/*
 * Adds item click and long-click callbacks to a RecyclerView. As each child attaches, shared View
 * listeners are installed on it, and a clicked view is turned back into its adapter position. One
 * instance per RecyclerView is kept in that view's tag under ViewIds.item_click_support.
 * getOrCreate returns that instance or makes one, while detach and detachFrom unregister the
 * attach listener and clear the tag.
 */
package app.ui.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.main.ViewIds;

public class ItemClickSupport {

    public final RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;
    /**
     * A single listener object is shared by every child; it finds the row from the clicked view
     * itself.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // A negative position from getAdapterPosition() is dropped without calling the listener.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                int position = holder.getAdapterPosition();
                if (position < 0) return;
                itemClickListener.onItemClick(recyclerView, position, v);
            }
        }
    };
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                int position = holder.getAdapterPosition();
                // A dropped long click returns false, so it is reported as not handled.
                if (position < 0) return false;
                // The listener's result is passed back; true consumes the long click.
                return itemLongClickListener.onItemLongClick(recyclerView, position, v);
            }
            return false;
        }
    };
    public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // ignore
        }

        // Listeners are installed only if registered when onChildViewAttachedToWindow(view) is called, so one set later
        // reaches only children passed to it after that. Clearing one later turns clicks into
        // no-ops through the null checks.
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (itemClickListener != null) {
                view.setOnClickListener(clickListener);
            }
            if (itemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }
    };

    /**
     * Registers itself on construction; calling this directly on a view that already has one
     * replaces the tag while both attach listeners stay registered, so getOrCreate is the intended
     * entry.
     */
    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setTag(ViewIds.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport getOrCreate(RecyclerView recyclerView) {
        // The tag holds the instance stored by the constructor, or null when none exists or after
        // detach.
        ItemClickSupport itemClickSupport = (ItemClickSupport) recyclerView.getTag(ViewIds.item_click_support);
        return itemClickSupport != null ? itemClickSupport : new ItemClickSupport(recyclerView);
    }

    public static ItemClickSupport detachFrom(RecyclerView recyclerView) {
        ItemClickSupport itemClickSupport = (ItemClickSupport) recyclerView.getTag(ViewIds.item_click_support);
        if (itemClickSupport != null) {
            itemClickSupport.detach(recyclerView);
        }
        return itemClickSupport;
    }

    /**
     * Returns this so it can be chained, as in getOrCreate(rv).setOnItemClickListener(l).
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public ItemClickSupport setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
        return this;
    }

    /**
     * Works on the view passed in, not the recyclerView field; listeners already set on children
     * stay on those children.
     */
    public final void detach(RecyclerView view) {
        view.removeOnChildAttachStateChangeListener(attachListener);
        view.setTag(ViewIds.item_click_support, null);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View v);
    }
}
