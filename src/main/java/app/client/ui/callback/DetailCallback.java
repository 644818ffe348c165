package app.client.ui.callback;

import android.content.Context;

/** Callback of the detail requests of a screen. */
public class DetailCallback {
    public final Context context;

    public DetailCallback(Context context) {
        this.context = context;
    }
}
