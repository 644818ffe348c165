package core.app.main.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receiver of connectivity changes that reports each one as connected, disconnected or unknown
 * (no connectivity service).
 */
public abstract class ConnectivityCallback extends BroadcastReceiver {

    public abstract void onConnected();

    public abstract void onDisconnected();

    public abstract void onUnknown();

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            onUnknown();
            return;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            onConnected();
        } else {
            onDisconnected();
        }
    }
}
