package app.ui.util;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import timber.log.Timber;

public class ViewHolder {

    public final SparseArray<View> views = new SparseArray<>();

    public final View rootView;

    public boolean lazy;

    public int[] ids;

    /**
     * When lazy is false, every listed ID is looked up once here; when true, nothing is searched
     * here and findView looks each ID up on its first use.
     */
    public ViewHolder(final View view, boolean lazy, int... ids) {
        rootView = view;
        this.lazy = lazy;
        this.ids = ids;
        if (!lazy) {
            cacheViews(view, ids);
        }
    }

    /**
     * IDs not found under the view are logged and left out of the cache, so later requests for
     * them go through findView's miss handling.
     */
    public final void cacheViews(View view, int[] ids) {
        View child;
        for (int i = 0; i < ids.length; ++i) {
            child = view.findViewById(ids[i]);
            if (child != null) {
                views.put(ids[i], child);
            } else {
                Timber.e("View '%s' with ID %s is null", ItemProvider.idName(view, ids[i]), ids[i]);
            }
        }
    }


    /**
     * Each setter dereferences findView's result, so an ID that resolves to no view throws here.
     */
    public ViewHolder setText3(int viewId, CharSequence text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setTextRes(int viewId, int textRes) {
        TextView view = findView(viewId);
        view.setText(textRes);
        return this;
    }

    /**
     * Hidden views use GONE, so they also give up their layout space.
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * A view that isn't Checkable is left unchanged without any error.
     */
    public ViewHolder setChecked2(int viewId, boolean checked) {
        View view = findView(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    public ViewHolder setTextColor2(int viewId, int color) {
        TextView view = findView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setBackground(int viewId, int resId) {
        View view = findView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setImageRes(int viewId, int resId) {
        ImageView view = findView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setOnClick(int viewId, View.OnClickListener clickListener) {
        View view = findView(viewId);
        view.setOnClickListener(clickListener);
        return this;
    }

    /**
     * index is a position in the ids passed to the constructor, not a view ID.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewAt(int index) {
        if (ids == null) {
            throw new NullPointerException();
        }
        return findView(ids[index]);
    }

    /**
     * Both search the root on a miss. Non-lazy holders store the result, even null; lazy holders
     * store only a view found and log one not found, returning null. The cast is unchecked, so a
     * wrong T fails at the caller.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            if (!lazy || view != null) {
                views.put(viewId, view);
            } else {
                Timber.e("View '%s' with ID %s is null", ItemProvider.idName(rootView, viewId), viewId);
            }
        }
        return (T) view;
    }
}
