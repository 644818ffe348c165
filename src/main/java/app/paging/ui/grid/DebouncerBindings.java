package app.paging.ui.grid;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import app.paging.ui.Debouncer;

/**
 * Binds a Debouncer to a list: when the list is scrolled to within a few items of its end, the
 * debouncer's callback loads the next page, unless the debouncer is disabled or an attempt is
 * still in flight.
 */
public final class DebouncerBindings {

    /** Items from the end at which the next page is asked for. */
    public static final int THRESHOLD = 5;

    public static class DebouncerBinding extends RecyclerView.OnScrollListener {

        public final Debouncer<?> debouncer;

        public DebouncerBinding(Debouncer<?> debouncer) {
            this.debouncer = debouncer;
        }

        public void attachTo(RecyclerView recyclerView) {
            recyclerView.addOnScrollListener(this);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm == null || !debouncer.isEnabled() || debouncer.isInFlight()) {
                return;
            }
            int last;
            if (lm instanceof LinearLayoutManager) {
                last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
            } else if (lm instanceof StaggeredGridLayoutManager) {
                int[] positions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
                last = -1;
                for (int p : positions) {
                    last = Math.max(last, p);
                }
            } else {
                return;
            }
            if (last >= lm.getItemCount() - THRESHOLD) {
                debouncer.invokeCallback();
            }
        }
    }
}
