/*
 * Turns taps and long presses on a RecyclerView into item callbacks. Every touch the RecyclerView
 * offers for interception is fed to a gesture detector. On a single tap or a long press, the child
 * under the touch point is found and its ViewHolder is passed to onItemClick or onItemLongClick.
 * Touches that land outside any child produce no callback.
 */
package app.ui.gesture;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    public GestureDetectorCompat gestureDetector;

    public RecyclerItemClickListener(final RecyclerView recyclerView) {
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childView);
                    onItemLongClick(childViewHolder);
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childView);
                    onItemClick(childViewHolder);
                }
                // Tells the detector the tap was consumed, even when no child was hit.
                return true;
            }
        });
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);


    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returns false so the RecyclerView and its children still handle every touch; this
        // listener only observes.
        return false;
    }

}
