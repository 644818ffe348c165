// Stands in for Android-PullToRefresh's com.handmark.pulltorefresh.library.PullToRefreshBase.
// A plain stand-in written from the app's calls, not the library's code: a vertical layout with a
// label above and below the wrapped view. Pulling down at the top (or up at the bottom, as the
// mode allows) shows the label; letting go far enough shows the refreshing label and calls the
// listener, and onRefreshComplete hides the label again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The three texts of one end's label. */
    private static final class Labels {
        CharSequence pull = "Pull to refresh";
        CharSequence release = "Release to refresh";
        CharSequence refreshing = "Loading...";
        final TextView view;

        Labels(TextView view) {
            this.view = view;
        }
    }

    private final T refreshableView;
    private final Labels startLabels;
    private final Labels endLabels;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private Labels dragging;

    protected PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        startLabels = new Labels(newLabel(context));
        refreshableView = createRefreshableView(context, attrs);
        endLabels = new Labels(newLabel(context));
        addView(startLabels.view);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(endLabels.view);
    }

    private static TextView newLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        label.setPadding(0, padding, 0, padding);
        label.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        label.setVisibility(GONE);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Sets the texts of the top label, the bottom label, or both. */
    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) startLabels.pull = pullLabel;
                if (includeEnd) endLabels.pull = pullLabel;
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (includeStart) startLabels.release = releaseLabel;
                if (includeEnd) endLabels.release = releaseLabel;
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) startLabels.refreshing = refreshingLabel;
                if (includeEnd) endLabels.refreshing = refreshingLabel;
            }
        };
    }

    public final void onRefreshComplete() {
        refreshing = false;
        startLabels.view.setVisibility(GONE);
        endLabels.view.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshing) {
                    break;
                }
                float dy = ev.getY() - downY;
                if (dy > touchSlop && mode != Mode.PULL_FROM_END
                        && !refreshableView.canScrollVertically(-1)) {
                    dragging = startLabels;
                } else if (dy < -touchSlop && mode != Mode.PULL_FROM_START
                        && !refreshableView.canScrollVertically(1)) {
                    dragging = endLabels;
                }
                return dragging != null;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragging == null) {
            return super.onTouchEvent(event);
        }
        boolean farEnough = Math.abs(event.getY() - downY) >= triggerDistance;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragging.view.setText(farEnough ? dragging.release : dragging.pull);
                dragging.view.setVisibility(VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                if (farEnough) {
                    startRefreshing(dragging);
                } else {
                    dragging.view.setVisibility(GONE);
                }
                dragging = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging.view.setVisibility(GONE);
                dragging = null;
                break;
            default:
                break;
        }
        return true;
    }

    private void startRefreshing(Labels labels) {
        refreshing = true;
        labels.view.setText(labels.refreshing);
        labels.view.setVisibility(VISIBLE);
        if (listener == null) {
            return;
        }
        if (labels == startLabels) {
            listener.onPullDownToRefresh(this);
        } else {
            listener.onPullUpToRefresh(this);
        }
    }
}
