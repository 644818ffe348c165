/*
 * Callbacks a receiver fires when wifi or mobile connectivity goes up or down.
 */
package app.download.network;

public interface NetworkChangeListener {
    void onWifiConnected();
    void onWifiDisconnected();
    void onMobileConnected();
    void onMobileDisconnected();
}
