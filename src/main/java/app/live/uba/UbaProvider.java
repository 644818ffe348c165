/*
 * Hands out the shared DefaultUba singleton as the UbaEventSink, whatever PortalConfig.state
 * holds.
 */
package app.live.uba;

import app.portal.config.PortalConfig;
import app.portal.uba.UbaEventSink;

public class UbaProvider {
    public static UbaEventSink getDefault() {
        if (PortalConfig.state != 0) {
            return DefaultUba.getInstance();
        }

        return DefaultUba.getInstance();
    }

}
