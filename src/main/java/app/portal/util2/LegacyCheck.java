/*
 * Deprecated stub whose isAvailable always returns true; its constructor only creates a
 * ToastHelper for the given context.
 */
package app.portal.util2;

import android.content.Context;

import app.ui.util.ToastHelper;

@Deprecated
public class LegacyCheck {

    public LegacyCheck(Context context) {
        new ToastHelper(context);
    }

    public boolean isAvailable() {
        return true;
    }
}
