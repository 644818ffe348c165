/*
 * A RecyclerView adapter for a list of strings that gives only the item at selectedPosition the
 * color9 text color and all others color7. Each holder it binds is kept once in holders, so
 * resetItemStyles can restore the defaults on every bound row without a rebind. When a listener is
 * set, each bind attaches click and long-click handlers that pass on the holder and the position
 * from that bind. setSelectedPosition refreshes the whole list, but setItems does not.
 */
package live.epg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VodSelectedRecyclerAdapter extends RecyclerView.Adapter<VodSelectedRecyclerAdapter.ItemViewHolder> {

    public interface OnItemActionListener {

        void onItemClick(ItemViewHolder holder, int position);
        void onItemLongClick(ItemViewHolder holder, int position);
    }

    public int selectedPosition = 0;
    public ArrayList<String> items;
    public Context context;

    public OnItemActionListener listener;
    /**
     * Every distinct holder that has ever been bound; entries are never removed.
     */
    public List<ItemViewHolder> holders = new LinkedList<>();

    public VodSelectedRecyclerAdapter(Context context) {
        this.context = context;
        if (holders == null) {
            holders = new LinkedList<>();
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.vod_selected_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // The defaults are set on every bind, so a recycled holder that was selected at another
        // position loses its highlight.
        holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        holder.nameView.setTextColor(context.getResources().getColor(R.color.color7));
        if (selectedPosition == position) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color9));
        }
        holder.nameView.setText(items.get(position));

        if (holders == null) {
            holders = new LinkedList<>();
        }

        // contains checks by identity, since the holder does not override equals, and it scans the
        // whole list on each bind.
        if (holders.contains(holder) == false) {
            holders.add(holder);
        }

        // Handlers are attached only if a listener exists at bind time, so a listener set later
        // reaches only holders bound after that.
        if (listener != null) {
            final ItemViewHolder rholder = holder;
            // Captured at bind time: if items move without a rebind, the listener is given the
            // older position.
            final int rposition = position;
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(rholder, rposition);
                }
            });

            holder.nameView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(rholder, rposition);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Like the bind defaults, this restores color7 text and a transparent background on every
     * recorded holder, which also removes the color9 highlight until the next bind.
     */
    public void resetItemStyles() {
        if (holders != null && holders.size() > 0) {
            for (ItemViewHolder holder : holders) {
                holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color7));
            }
        }
    }

    public String getItemAt(int index) {
        // An index at or past the end, or a null list, returns an empty string.
        if (items != null && items.size() > index) {
            return items.get(index);
        }
        return "";
    }

    public void setSelectedPosition(int mSelectedPosition) {
        this.selectedPosition = mSelectedPosition;
        // Rebinds every visible item so that the old and new selected rows both change color.
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(ViewIds.name);
        }
    }
}
