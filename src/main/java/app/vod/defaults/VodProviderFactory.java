/*
 * Supplies the VOD data source: both branches of the PortalCodes.defaultCode check return
 * DefaultVodManager's shared instance.
 */
package app.vod.defaults;

import h.x.a.h.e.portal.codes.PortalCodes;
import app.vod.data.VodDataSource;

public class VodProviderFactory {
    public static VodDataSource getProvider() {
        if (PortalCodes.defaultCode != 0) {
            return DefaultVodManager.getInstance();
        }
        return DefaultVodManager.getInstance();
    }
}
