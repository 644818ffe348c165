/*
 * Holds the cmn003 endpoint address, which is built from PortalConfig once at class
 * initialisation. parse, execute and onData do nothing with the response.
 */
package app.portal.parse;

import org.json.JSONObject;

import app.config2.PortalConfig;
import app.portal.base.ObjectValueExtra;

public class FeedbackParser extends ObjectValueExtra {
        public static final String cmn003Url;

        static {
            // built but never used
            String feedbackUrl = PortalConfig.serverUrl + "/Portal/portal" +
                    "/feedback/appendFeedback";
            cmn003Url = PortalConfig.serverUrl + PortalConfig
                    .newApiPath + "ptl_ipvp_cmn_cmn003";
        }

        @Override
        public void parse(JSONObject result) {
        }

        /**
         * Always returns null, whatever was parsed.
         */
        @Override
        public Object execute() {
            return null;
        }


        @Override
        public void onData(String result) {

        }
    }
