/*
 * Exposes a fixed endpoint address, built from PortalConfig when the class loads, while parse
 * ignores results and execute always returns null.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.TokenCache;

import org.json.JSONObject;

public class Vod026Stub extends TokenCache {

    public static final String vodUrl = PortalConfig.serverUrl + PortalConfig.newApiPath
            + "ptl_ipvp_vod_vod026";

    @Override
    public Object execute() {
        return null;
    }

    @Override
    public void parse(JSONObject result) {

    }

}
