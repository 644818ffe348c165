/*
 * Reads the span count once from a layout manager, and uses 1 for any manager that is not a
 * GridLayoutManager.
 */
package app.paging.ui.grid;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class GridSpanCount implements SpanCountProvider
{
    public final int spanCount;

    /**
     * The value is captured here, so later span count changes on the manager are not seen.
     */
    public GridSpanCount (RecyclerView.LayoutManager layoutManager)
    {
        spanCount = (layoutManager instanceof GridLayoutManager)
                ? ((GridLayoutManager)layoutManager).getSpanCount()
                : 1;
    }

    @Override
    public int getSpanCount ()
    {
        return spanCount;
    }
}
