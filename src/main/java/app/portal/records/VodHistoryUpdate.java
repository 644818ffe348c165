package app.portal.records;

import org.json.JSONObject;

import app.entity.BaseEntity;
import app.config2.PortalConfig;

/**
 * Update entity with two endpoint codes, vod018 and vod029. parse ignores the response, and
 * execute always returns null.
 */
public class VodHistoryUpdate extends BaseEntity {

    static {
        // unused endpoint address
        String historyUpdateUrl = PortalConfig.serverUrl + "/Portal/portal/history/updateHistory";
    }

    public static final String historyUpdateCode = PortalConfig.serverUrl +
            PortalConfig.newApiPath + "ptl_ipvp_vod_vod018";

    public static final String historyUpdateAltCode = PortalConfig.serverUrl +
            PortalConfig.newApiPath + "ptl_ipvp_vod_vod029";

    @Override
    public Object execute() {
        return null;
    }

    @Override
    public void parse(JSONObject jsonObject) {
    }
}
