/*
 * Walks a view tree depth-first and sets enabled on each view the filter accepts.
 */
package app.ui.util;

import android.view.View;
import android.view.ViewGroup;

import android.arch.core.util.Function;

// Recursively sets the enabled state of a view and its children

public class ViewUtils {

    public static void setEnabledRecursive(View view, boolean enable) {
        // The default filter accepts every view.
        setEnabledRecursive(view, enable, new Function<View, Boolean>() {
            @Override
            public Boolean apply(View item) {
                return true;
            }
        });
    }

    public static void setEnabledRecursive(View view, boolean enable, Function<View, Boolean> filter) {
        // The filter decides only this view's own state; its children are still visited when it is
        // rejected.
        if (filter.apply(view)) {
            view.setEnabled(enable);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                setEnabledRecursive(((ViewGroup)view).getChildAt(i), enable, filter);
            }
        }
    }
}
