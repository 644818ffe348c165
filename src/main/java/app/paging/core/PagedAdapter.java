package app.paging.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.ui.util.ItemClickSupport;
import android.support.v7.util.AdapterListUpdateCallback;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Holds either no list (null) or the caller's list itself. insertItems changes that same list.
 */
public abstract class PagedAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
{
    public interface OnListChangedListener<T>
    {
        void onListChanged (List<T> items);
    }

    
    public interface OnItemClickListener<T>
    {
        void onItemClick (RecyclerView parent, int position, View v, T item);
    }

    public interface OnItemLongClickListener<T>
    {
        boolean onItemLongClick (RecyclerView parent, int position, View v, T item);    
    }
    
    
    public final boolean observeItems;
    public List<T> items;
    public android.support.v7.util.DiffUtil.ItemCallback<T> config;

    public android.support.v7.util.ListUpdateCallback updateCallback;
    public OnItemClickListener<T> itemClickListener;
    public OnItemLongClickListener<T> itemLongClickListener;
    public OnListChangedListener<T> listSubmitter;

    public PagedAdapter (android.support.v7.util.DiffUtil.ItemCallback<T> config)
    {
        this(config, true);
    }
    
    public PagedAdapter (android.support.v7.util.DiffUtil.ItemCallback<T> config, boolean observeItems)
    {
        this.config = config;
        this.observeItems = observeItems;

        // Updates go to the callback returned by wrapCallback
        AdapterListUpdateCallback listUpdateCallback = new AdapterListUpdateCallback(this);
        updateCallback = wrapCallback(listUpdateCallback);
    }

    public android.support.v7.util.ListUpdateCallback wrapCallback (android.support.v7.util.ListUpdateCallback callback)
    {
        return callback;
    }


    @Deprecated
    public int getDefaultCount ()
    {
        return 0;
    }

    /**
     * Tells the adapter to replace the current item list
     * with the one provided, and dispatch change events
     * to notify interested RecyclerView components
     * 
     * @param newItems The list to replace the current one
     */
    public void setItems (List<T> newItems)
    {
        // Same reference means nothing is dispatched, so in-place edits to the current list are
        // never reported.
        if (items == newItems)
            return;

        // null items means 0 items, e.g. don't create empty list object for the purpose of holding a value
        if (newItems == null)
        {
            // The count is taken before items is cleared, because getItemCount() reads items. If the list was
            // already null the count is 0.
            int count = getItemCount();
            if (items != null)
            {
                items = null;
            }

            updateCallback.onRemoved(0, count);
            return;
        }

        // If we have NO items, then dispatch an "all items were inserted" event
        if (items == null)
        {
            items = newItems;
            updateCallback.onInserted(0, newItems.size());
            return;
        }
        
        if (config == null)
        {
            // We have old items AND new items, but there's no configuration object
            // For change comparison (dispatchUpdatesTo). So just dispatch a generic data
            // change event and be done with it.

            items = newItems;
            notifyDataSetChanged();
        }
        else
        {
            
            // The old list is captured before the field is replaced, because the diff callbacks
            // still index into it.
            final List<T> oldItems = this.items;
            final List<T> newItemsRef = newItems;
            android.support.v7.util.DiffUtil.DiffResult diffResult;
            
            diffResult = android.support.v7.util.DiffUtil.calculateDiff(new android.support.v7.util.DiffUtil.Callback() {
                
                @Override
                public int getOldListSize ()
                {
                    return oldItems.size();
                }
    
                @Override
                public int getNewListSize ()
                {
                    return newItemsRef.size();
                }
    
                @Override
                public boolean areItemsTheSame (int oldItemPosition, int newItemPosition)
                {
                    return config.areItemsTheSame(oldItems.get(oldItemPosition), newItemsRef.get(newItemPosition));
                }
    
                @Override
                public boolean areContentsTheSame (int oldItemPosition, int newItemPosition)
                {
                    return config.areContentsTheSame(oldItems.get(oldItemPosition), newItemsRef.get(newItemPosition));
                }
    
                @Override
                public Object getChangePayload (int oldItemPosition, int newItemPosition)
                {
                    return config.getChangePayload(oldItems.get(oldItemPosition), newItemsRef.get(newItemPosition));
                }
            });
    
            // The new list is stored before the result is dispatched, so code run during dispatch
            // sees the new size and items.
            items = newItemsRef;
            diffResult.dispatchUpdatesTo(updateCallback);
        }
    }
    
    /**
     * Inserts the collection into the item list
     * starting at the given position
     * 
     * @param startPosition The position to begin inserting items
     * @param itemsToInsert The items to insert into the list  
     */
    public void insertItems (int startPosition, Collection<T> itemsToInsert)
    {
        // This local shadows the field, hence this.items below. An empty collection dispatches
        // nothing.
        final int items = itemsToInsert.size();
        if (items == 0)
            return;

        // This needs a non-null current list that supports addAll at startPosition.
        this.items.addAll(startPosition, itemsToInsert);
        notifyItemRangeInserted(startPosition, items);
    }

    @Override
    public int getItemCount ()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView (RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);

        // Route item clicks of the RecyclerView to the listeners of this adapter
        if ( observeItems )
        {
            ItemClickSupport support = ItemClickSupport.getOrCreate(recyclerView);
            support.setOnItemClickListener(this::dispatchItemClick);
            support.setOnItemLongClickListener(this::dispatchItemLongClick);
        }
        else
        {
            // Otherwise only listeners present at attach time are wired up. Setting one later does
            // not reach the view.
            if ( itemClickListener != null )
                ItemClickSupport.getOrCreate(recyclerView).setOnItemClickListener(this::dispatchItemClick);
            if ( itemLongClickListener != null )
                ItemClickSupport.getOrCreate(recyclerView).setOnItemLongClickListener(this::dispatchItemLongClick);
        }
    }

    @Override
    public void onDetachedFromRecyclerView (RecyclerView recyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView);
        ItemClickSupport.detachFrom(recyclerView);
    }

    public List<T> getItems ()
    {
        // This is a read-only view backed by the current list. setItems replaces the list rather
        // than updating the view.
        return Collections.unmodifiableList(items);
    }

    @Deprecated
    public void submitList (List<T> newItems)
    {
        listSubmitter.onListChanged(newItems);
    }

    public T getItem (int position)
    {
        // A null list raises the same exception type that an out-of-range position would.
        if ( items == null )
            throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");

        return items.get(position);
    }

    public void setItemClickListener (OnItemClickListener<T> onItemClickListener)
    {
        this.itemClickListener = onItemClickListener;
    }

    public void dispatchItemClick (RecyclerView parent, int position, View v)
    {
        if ( itemClickListener != null )
        {
            itemClickListener.onItemClick(parent, position, v, getItem(position));
        }
    }

    public boolean dispatchItemLongClick (RecyclerView parent, int position, View v)
    {
        if ( itemLongClickListener != null )
        {
            return itemLongClickListener.onItemLongClick(parent, position, v, getItem(position));
        }

        return false;
    }
}
