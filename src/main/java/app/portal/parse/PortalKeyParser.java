/*
 * Stores the portalKey string from each parsed response, overwriting the previous one, and returns
 * it from execute. It is null until the first parse. cmn015Url is fixed at class initialisation
 * from PortalConfig.
 */
package app.portal.parse;

import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.portal.base.BaseBare;

public class PortalKeyParser extends BaseBare{
        public String portalKey = null;
        public static final String cmn015Url;

        static {
            // built but never used
            String portalKeyUrl = PortalConfig.serverUrl + "/Portal/portal" +
                    "/terminalBasicInfo/getPortalKey";
            cmn015Url = PortalConfig.serverUrl + PortalConfig
                    .newApiPath + "ptl_ipvp_cmn_cmn015";
        }

        @Override
        public void parse(JSONObject result) {
            portalKey = JsonFields.optString(result,"portalKey");
        }

        @Override
        public String execute() {
            return portalKey;
        }

        @Override
        public void onData(String result) {

        }

    }
