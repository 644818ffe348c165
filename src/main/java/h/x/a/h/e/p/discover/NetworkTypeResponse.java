/*
 * Pulls the networkType string out of a JSON reply into networkType, which execute returns after
 * parse.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.StatusText;

import org.json.JSONObject;

public class NetworkTypeResponse extends StatusText {
    private static final String REQUEST_URL_DNS = PortalConfig.serverUrl + "/PortalServer-App/services/getNetWorkTypeByDNS";
    private static final String REQUEST_URL_PTL = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_cmn_cmn103";

    public String networkType;

    @Override
    public String execute() {
        return networkType;
    }

    @Override
    public void parse(JSONObject data) {
        if (null != data) {
            StringBuilder builder = new StringBuilder();
            // optString gives an empty string for a missing key, so networkType is "" in that
            // case. It is null only when data itself is null.
            builder.append("").append(data.optString("networkType"));
            networkType = new String(builder);
        } else {
            networkType = null;
        }
    }
}
