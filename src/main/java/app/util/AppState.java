package app.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.log.DebugLog;

public class AppState {
    public static Application application;
    public static volatile float resumeSum = 0;
    public static volatile float pauseSum = 0;

    /**
     * A missing mobile network counts as disconnected; any other state on either network, such as
     * CONNECTING, counts as connected.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.State gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                != null ? manager.getNetworkInfo(
                ConnectivityManager.TYPE_MOBILE).getState()
                : NetworkInfo.State.DISCONNECTED;
        if (gprs == NetworkInfo.State.DISCONNECTED && wifi == NetworkInfo.State.DISCONNECTED) {
            return false;
        }
        return true;
    }

    public static boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo == null) return false;
        NetworkInfo.State wifi = wifiInfo.getState();
        return NetworkInfo.State.DISCONNECTED != wifi;
    }

    public static boolean isResumed() {
        DebugLog.v("ApplicationManager", "resumeSum  " + resumeSum + "  pauseSum  " + pauseSum);
        // Resumed while resumes outnumber pauses, e.g. 3 resumes and 2 pauses give true, 2 and 2
        // give false.
        return resumeSum > pauseSum;
    }

    // Set and read by the VOD detail screen.
    /** The detail player is in full screen. */
    public static boolean isFullScreen;
    /** The detail screen's client login has completed. */
    public static boolean isClientReady;
    /** The next detail screen opens in full screen. */
    public static boolean launchFullScreen;
    /** Prefix of the image server for poster paths; nothing in the tree sets it, so paths give "". */
    public static String imageServerUrl;
}
