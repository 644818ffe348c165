/*
 * Reads the portal server address from a response into a new BeanPortalServerIP on each parse, and
 * execute returns a clone of it. The endpoint constant is fixed at class initialisation from
 * PortalConfig.
 */
package app.portal.parse;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanPortalServerIP;

import org.json.JSONObject;

import app.config2.PortalConfig;
import app.entity.BaseEntity;
import app.json.JsonFields;

public class PortalServerIpParser extends BaseEntity {


        public BeanPortalServerIP portalServerIp;

        public static final String cmn008Url;

        static {
            // built but never used
            String portalServerIpUrl = PortalConfig.serverUrl + "/Portal/portal/terminalBasicInfo/getPortalServerIP";
            cmn008Url = PortalConfig.serverUrl + PortalConfig
                    .newApiPath + "ptl_ipvp_cmn_cmn008";
        }

        @Override
        public void parse(JSONObject result) {
            portalServerIp = new BeanPortalServerIP();
            portalServerIp.ip= JsonFields.optString(result,"portalServerIP");
            // secondaryIp is filled from the isPersistent key.
            portalServerIp.secondaryIp=JsonFields.optString(result,"isPersistent");
        }

        @Override
        public BeanPortalServerIP execute() {
            // This dereferences portalServerIp, so parse must have run before execute is called.
            return (BeanPortalServerIP) portalServerIp
                    .clone();
        }

        @Override
        public void onData(String result) {

        }

    }
