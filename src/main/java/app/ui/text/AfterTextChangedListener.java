/*
 * Single callback that receives the edited text after each change; TextWatchers adapts it.
 */
package app.ui.text;

import android.text.Editable;

public interface AfterTextChangedListener {
    void afterTextChanged(Editable s);
}
