package app.ui.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import app.util.AppState;

/**
 * Network state checks. pollNetwork reports the current state to a handler as message
 * MSG_NETWORK_ERROR or MSG_NETWORK_OK.
 */
public class NetworkStatusUtils {

    public static final int MSG_NETWORK_ERROR = 1046675;
    public static final int MSG_NETWORK_OK = 1046676;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static void pollNetwork(Handler handler) {
        boolean connected = isNetworkConnected(AppState.application);
        handler.sendEmptyMessage(connected ? MSG_NETWORK_OK : MSG_NETWORK_ERROR);
    }
}
