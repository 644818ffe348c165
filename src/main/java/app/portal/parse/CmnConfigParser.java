/*
 * Copies six string values from a configuration response into global static fields on PlayerConfig
 * and PortalConfig, so any code reading those fields sees the new device id, hosts and ports once
 * parse has run. A null response leaves all six fields untouched. Otherwise each field is
 * overwritten, and the null checks turn any null into an empty string.
 */
package app.portal.parse;

import app.config2.PortalConfig;
import app.player.config.PlayerConfig;
import app.portal.base.ObjectValueAlt;

import org.json.JSONObject;

public class CmnConfigParser extends ObjectValueAlt {
        /**
         * Built once when the class is initialised, so a later change to PortalConfig.serverUrl or
         * newApiPath does not alter this address.
         */
        public static final String cmn004Url = PortalConfig.serverUrl + PortalConfig
                .newApiPath + "ptl_ipvp_cmn_cmn004sd";

        @Override
        public void parse(JSONObject result) {
            if(result != null) {
                PlayerConfig.deviceId = result.optString("518");
                if(PlayerConfig.deviceId == null)
                    PlayerConfig.deviceId = "";

                PortalConfig.epgHost = result.optString("1");
                if(PortalConfig.epgHost == null)
                    PortalConfig.epgHost = "";

                PortalConfig.epgPort = result.optString("519");
                if(PortalConfig.epgPort == null)
                    PortalConfig.epgPort = "";

                PortalConfig.imageHost = result.optString("520");
                if(PortalConfig.imageHost == null)
                    PortalConfig.imageHost = "";

                PortalConfig.imagePort = result.optString("webcast");
                if(PortalConfig.imagePort == null)
                    PortalConfig.imagePort = "";

                PortalConfig.noticeHost = result.optString("liveshow");
                if(PortalConfig.noticeHost == null)
                    PortalConfig.noticeHost = "";

            }
        }

}
