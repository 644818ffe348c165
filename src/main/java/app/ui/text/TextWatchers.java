/*
 * Adapts an AfterTextChangedListener into a TextWatcher and attaches it to a TextView.
 */
package app.ui.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class TextWatchers {

    public static TextWatcher createTextWatcher(final AfterTextChangedListener listener) {
        return new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged(s);
            }
        };
    }

    public static void addTextWatcher(TextView textView, AfterTextChangedListener listener) {
        // A new watcher is made on each call and is not returned, so every call adds one more
        // watcher to the view.
        textView.addTextChangedListener(createTextWatcher(listener));
    }
}
