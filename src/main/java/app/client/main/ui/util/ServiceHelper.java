package app.client.main.ui.util;

import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

/**
 * Starts the app's background services; a service the system refuses to start (for example while
 * the app is in the background) is logged and skipped.
 */
public class ServiceHelper {

    public static boolean start(Context context, Intent intent) {
        try {
            return context.startService(intent) != null;
        } catch (IllegalStateException | SecurityException e) {
            Timber.tag("ServiceHelper").e(e, "start %s", intent.getComponent());
            return false;
        }
    }
}
