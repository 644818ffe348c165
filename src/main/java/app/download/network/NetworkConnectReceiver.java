/*
 * Turns Android wifi and connectivity broadcasts into download actions and NetworkChangeListener
 * callbacks. One shared receiver is created lazily by getInstance. It registers itself with the
 * application for three broadcast actions as soon as it is built, and keeps an ordered listener
 * list that callers fill through addListener and removeListener. Radio on/off broadcasts only
 * notify listeners, while connectivity broadcasts also restart or idle every stored download item
 * through DownloadManager2 before notifying. Mobile connection state is mirrored into
 * PlayerConfig.mobileConnected, and the mobile_download preference decides whether a mobile link
 * may resume downloads.
 */
package app.download.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import app.download.DownloadInfoTable;
import app.download.DownloadManager2;
import app.util.AppState;
import app.util.Prefs;
import app.player.config.PlayerConfig;
import com.dalsanex.dvt4.download.BeanTableProgramInfoItem;
import app.report.util.Logger2;

import java.util.LinkedList;
import java.util.List;

public class NetworkConnectReceiver extends BroadcastReceiver {

    /**
     * Holds the shared receiver once getInstance has built it; calling the public constructor
     * directly bypasses this field and registers a separate receiver.
     */
    public static NetworkConnectReceiver instance;

    public String logTag = "NetworkConnectChangedR*";

    /**
     * Callbacks in registration order; addListener keeps equal entries out.
     */
    public LinkedList<NetworkChangeListener> listeners;

    /**
     * The first call builds the receiver, which registers it with AppState.application, so that
     * field must already be set.
     */
    public static NetworkConnectReceiver getInstance() {
        if (null == instance) {
            instance = new NetworkConnectReceiver();
        }
        return instance;
    }

    public NetworkConnectReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registering on the application context ties delivery to the process rather than to a
        // screen, and nothing in this class unregisters it.
        AppState.application.registerReceiver(this, mIntentFilter);
        // The list is assigned after registration; the null checks before each listener loop in
        // onReceive cover the field being unset.
        listeners = new LinkedList<>();
    }

    public void addListener(NetworkChangeListener listener) {
        // contains compares with equals, so adding the same listener twice leaves one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkChangeListener listener) {
        // Removes only the first equal entry; a listener that is not present is ignored.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The three action checks are independent, and since the actions differ, one intent
        // matches at most one of them.
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing extra reads as 0, the value of WIFI_STATE_DISABLING, so such an intent
            // only logs.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    0);

            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLING:
                    Logger2.tag(logTag).print("WIFI_STATE_CHANGED_ACTION --> WIFI_STATE_DISABLING");
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    // Radio off notifies listeners directly, without touching any downloads.
                    if (listeners != null) {
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).onWifiDisconnected();
                        }
                    }

                    Logger2.tag(logTag).print("WIFI_STATE_CHANGED_ACTION --> WIFI_STATE_DISABLED");
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    // Radio on reports wifi as connected before any network is joined, so
                    // listeners can hear onWifiConnected again from the CONNECTIVITY_ACTION branch
                    // for the same switch-on.
                    if (listeners != null) {
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).onWifiConnected();
                        }
                    }

                    Logger2.tag(logTag).print("WIFI_STATE_CHANGED_ACTION --> WIFI_STATE_ENABLED");
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    Logger2.tag(logTag).print("WIFI_STATE_CHANGED_ACTION --> WIFI_STATE_ENABLING");
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:

                    break;
                default:
                    break;
            }
        }

        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                String connectedMessage = "NETWORK_STATE_CHANGED_ACTION--> isConnected：" + isConnected;
                String typeNameMessage = "NETWORK_STATE_CHANGED_ACTION--> getTypeName：" + networkInfo.getTypeName();
            }
        }

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // Both NetworkInfo objects come from the manager's current state; the intent's own
            // NetworkInfo below only chooses the wifi or mobile branch by its type.
            NetworkInfo mobInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            Logger2.tag(logTag).print("wifi网络状态改变:" + (wifiInfo != null && wifiInfo.isConnected()));
            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // Without the network-info extra, nothing happens beyond the log above.
            if (null != parcelableExtra) {

                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                Logger2.tag(logTag).printf("info-->" + networkInfo);
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // Only CONNECTED and DISCONNECTED act; transient states such as CONNECTING
                    // reach just the dump log.
                    if (NetworkInfo.State.CONNECTED == wifiInfo.getState()) {
                        // On wifi, every stored download item goes to startNext with no preference
                        // check, and this happens before listeners hear onWifiConnected.
                        List<BeanTableProgramInfoItem> items = DownloadInfoTable
                                .getInstance().getAllItems();
                        for (BeanTableProgramInfoItem item : items) {
                            DownloadManager2.getInstance2().startNext(item);
                        }


                        if (listeners != null) {
                            for (int i = 0; i < listeners.size(); i++) {
                                listeners.get(i).onWifiConnected();
                            }
                        }

                        Logger2.tag(logTag).print("wifi NetworkInfo.State.CONNECTED");


                    } else if (NetworkInfo.State.DISCONNECTED == wifiInfo
                            .getState()) {
                        if (listeners != null) {
                            for (int i = 0; i < listeners.size(); i++) {
                                listeners.get(i).onWifiDisconnected();
                            }
                        }

                        Logger2.tag(logTag).print("wifi NetworkInfo.State.DISCONNECTED");
                    }
                    Logger2.tag(logTag).dump("TYPE_WIFI.--> " + wifiInfo);
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // No mobile info from the manager ends onReceive; nothing follows this branch
                    // anyway.
                    if (mobInfo == null) {
                        return;
                    }
                    if (NetworkInfo.State.CONNECTED == mobInfo.getState()) {
                        // The flag is set before the download work and the callbacks, so anything
                        // they consult sees the new value.
                        PlayerConfig.mobileConnected = true;
                        // With mobile_download true, every stored item restarts through startNext;
                        // otherwise every item is marked idle. For example, three stored items
                        // with the preference false give three markIdle calls and no startNext.
                        if (Prefs.getBoolean("mobile_download")) {
                            List<BeanTableProgramInfoItem> items = DownloadInfoTable
                                    .getInstance().getAllItems();
                            for (BeanTableProgramInfoItem item : items) {
                                DownloadManager2.getInstance2().startNext(item);
                            }
                        } else {
                            List<BeanTableProgramInfoItem> items = DownloadInfoTable
                                    .getInstance().getAllItems();
                            for (BeanTableProgramInfoItem item : items) {
                                DownloadManager2.getInstance2().markIdle(item);
                            }
                        }

                        if (listeners != null) {
                            for (int i = 0; i < listeners.size(); i++) {
                                listeners.get(i).onMobileConnected();
                            }
                        }

                        Logger2.tag(logTag).print("移动 NetworkInfo.State.CONNECTED");
                    } else if (NetworkInfo.State.DISCONNECTED == mobInfo
                            .getState()) {
                        // Losing mobile only clears the flag and notifies listeners; downloads are
                        // neither paused nor idled here.
                        PlayerConfig.mobileConnected = false;
                        if (listeners != null) {
                            for (int i = 0; i < listeners.size(); i++) {
                                listeners.get(i).onMobileDisconnected();
                            }
                        }

                        Logger2.tag(logTag).print("移动 NetworkInfo.State.DISCONNECTED");
                    }
                    Logger2.tag(logTag).dump("TYPE_MOBILE.--> " + mobInfo);
                }
            }
        }
    }

}
