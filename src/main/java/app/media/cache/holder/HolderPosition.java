/*
 * Pairs a RecyclerView view holder with a position in one mutable object, so both can be passed as
 * a single value.
 */
package app.media.cache.holder;

import android.support.v7.widget.RecyclerView;

public class HolderPosition {

    public HolderPosition(RecyclerView.ViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public RecyclerView.ViewHolder holder;
    public int position;

}
