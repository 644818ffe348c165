/*
 * Item decoration that spaces a grid of spanCount columns evenly. It splits each gap between
 * neighbouring cells and adds topSpacing above every row after the first.
 */
package app.ui.holder;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public int topSpacing;
    public boolean includeEdge;

    public SpacingDecoration(int spanCount, int spacing, int topSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        setOffsets(outRect, position);
    }

    public void setOffsets(Rect outRect, int position) {
        // spanCount must not be zero. With spanCount 3 and spacing 30, includeEdge gives
        // left/right of 30/10, 20/20 and 10/30 per column, so outer edges and inner gaps are all
        // 30. Without it the columns get 0/20, 10/10 and 20/0, which leaves gaps of 30 and no
        // outer margin.
        int column = position % spanCount; // item column

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position >= spanCount) {
                outRect.top = topSpacing; // item top
            }
        } else {
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = topSpacing; // item top
            }
        }
    }
}
