/*
 * Holds the server time string read from a portal reply: parse copies the "serverTime" field and
 * execute returns it, giving null until parse has run. serverTimeUrl is fixed when the class
 * loads, from the PortalConfig values at that moment.
 */
package app.portal.parse;

import org.json.JSONObject;

import app.config2.PortalConfig;
import app.entity.BaseEntity;
import app.json.JsonFields;

public class ServerTimeResponse extends BaseEntity {

    public static final String serverTimeUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_cmn_cmn007";
    public String serverTime = null;

    static {
        // path-style endpoint, built but not used
        String serverTimePath = PortalConfig.serverUrl + "/Portal/portal/terminalBasicInfo/getServerTime";
    }

    @Override
    public void parse(JSONObject jSONObject) {
        serverTime = JsonFields.optString(jSONObject, "serverTime");
    }

    @Override
    public String execute() {
        return serverTime;
    }

    @Override
    public void onData(String data) {

    }
}
