/*
 * Casts a selection host to a View; hosts must be Views.
 */
package app.webview;

import android.view.View;

public final class SelectionHostUtils {

    public static View asView(RecyclerPopupSpinner.SelectionHost host) {
        return (View) host;
    }
}
