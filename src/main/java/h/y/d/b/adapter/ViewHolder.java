/*
 * Caches a row's child views: bindViews looks each id up once, stores the resulting array both as
 * the row's tag and as the current views, and restore later reloads that array from the tag, so
 * index lookups skip findViewById.
 */
package h.y.d.b.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * Helper class to bind views of holder.
 * It attach a reference of the related views on the view as a tag.
 */
public class ViewHolder {

    static {
        NumberFormat.getIntegerInstance();
    }

    public View views[];

    public <V extends View> V findView(int index) {
        // Unchecked cast; a wrong type shows up as ClassCastException at the caller.
        return (V) views[index];
    }

    public ImageView getImageView(int index) {
        return (ImageView) views[index];
    }

    public TextView getTextView(int index) {
        return (TextView) views[index];
    }

    public View bindViews(View view, int[] ids) {
        View[] array = new View[ids.length];
        final int size = ids.length;
        for (int i = 0; i < size; i++) {
            // An id absent from the layout leaves a null slot at that index.
            array[i] = view.findViewById(ids[i]);
        }
        view.setTag(array);
        views = array;
        return view;
    }

    @SuppressWarnings("unchecked")
    public View[] readTags(View view) {
        return (View[]) view.getTag();
    }

    public void restore(View view) {
        views = readTags(view);
    }

    public TextView setTextAt(int index, CharSequence text) {
        TextView view = getTextView(index);
        view.setText(text);
        return view;
    }
}
