/*
 * Supplies request headers through the HeaderInterceptor.HeaderListener interface and lets callers
 * exclude URL prefixes or add their own headers. addHeaders fills the given map with fixed
 * identification values, current session values and a signature from PortalConfig.sign, then
 * overlays any extra headers. shouldAddHeaders returns false for a request whose URL starts with a
 * blocked prefix.
 */
package app.di2;

import app.net.HeaderInterceptor;
import app.player.config.PlayerConfig;
import app.config2.PortalConfig;
import app.device.AppKeySource;
import app.config3.AppConfig;
import user.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

public class RequestParamsProvider implements HeaderInterceptor.HeaderListener {
    /**
     * Static, so one lock guards blockedPrefixes across every instance of this class.
     */
    public static final Object LOCK = new Object();
    public String serialNumber;
    // URL prefixes whose requests get no extra headers
    public ArrayList<String> blockedPrefixes;
    public HashMap<String, String> extraParams;

    public RequestParamsProvider(final String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public void removeHeader(final String prefix) {
        synchronized (LOCK) {
            if (this.blockedPrefixes == null) {
                this.blockedPrefixes = new ArrayList<>();
            }
            // A prefix already in the list is not added again, so each prefix appears once.
            if (this.blockedPrefixes.indexOf(prefix) == -1) {
                this.blockedPrefixes.add(prefix);
            }
        }
    }

    @Override
    public void addHeader(final String name, final String value) {
        if (this.extraParams == null) {
            this.extraParams = new HashMap<String, String>();
        }
        this.extraParams.put(name, value);
    }

    @Override
    public void addHeaders(final HashMap<String, String> map) {
        map.put("ptype", AppKeySource.type);
        map.put("plocation", AppConfig.getInstance().loadLocation().code);
        final String userName = UserSession.getInstance().getUserName();
        map.put("puser", userName);
        map.put("ptoken", UserSession.getInstance().getUserId());
        map.put("pversion", "030106");
        map.put("pserverAddress", PortalConfig.serverHost);
        map.put("pserialNumber", this.serialNumber);
        map.put("pappName", "DemoPlayer");
        map.put("pkv", PlayerConfig.platformId);
        map.put("ptn", PlayerConfig.userAgent);
        // The signature is computed from the user name, and its first three entries are sent as
        // hmac, timestamp and nonce, so sign must return at least three elements.
        final String[] signature = PortalConfig.sign(userName);
        map.put("hmac", signature[0]);
        map.put("timestamp", signature[1]);
        map.put("nonce", signature[2]);
        // Extra headers go in last, so one whose name matches a fixed key such as "ptype" replaces
        // the fixed value.
        if (this.extraParams != null) {
            map.putAll(this.extraParams);
        }
    }

    @Override
    public boolean shouldAddHeaders(final Request request) {
        synchronized (LOCK) {
            if (this.blockedPrefixes != null && this.blockedPrefixes.size() > 0) {
                final String url = request.url().toString();
                for (String cache : this.blockedPrefixes) {
                    if (url.startsWith(cache)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
