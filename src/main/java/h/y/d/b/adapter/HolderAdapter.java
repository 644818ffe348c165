/*
 * Gives adapters one shared ViewHolder: setupViews caches a row's child views on that row,
 * attachHolder reloads them, and the index-based accessors read whichever row was attached last.
 */
package h.y.d.b.adapter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class HolderAdapter extends BaseAdapter {

    public final ViewHolder viewHolder = new ViewHolder();

    public View setupViews(View view, int[] viewIds) {
        viewHolder.bindViews(view, viewIds);
        return view;
    }

    public ImageView getImageView(int index) {
        return viewHolder.getImageView(index);
    }

    public TextView setText4(int viewId, CharSequence text) {
        return viewHolder.setTextAt(viewId, text);
    }

    public void attachHolder(View view) {
        viewHolder.restore(view);
    }

    public TextView getTextView(int index) {
        return viewHolder.getTextView(index);
    }

    /**
     * The cast is unchecked, so a wrong type fails at the caller's assignment.
     */
    public <V extends View> V findView(int index) {
        return viewHolder.findView(index);
    }
}
