package app.recommend.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Offsets are split so every gap between neighbouring columns adds up to spacing. spanCount must
 * be nonzero, since it is a divisor.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);       // item position

        // Column comes only from position, so this holds when each item spans exactly one column.
        int column = position % spanCount;   // item column

        if (includeEdge) {
            // Multiplies before dividing to limit rounding. Example with spanCount 3 and spacing
            // 12: left/right are 12/4, 8/8 and 4/12, so each inner gap is 4+8=12.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Same example with no edge: left/right are 0/8, 4/4 and 8/0, so the outer edges get 0
            // and the inner gaps 8+4=12.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
