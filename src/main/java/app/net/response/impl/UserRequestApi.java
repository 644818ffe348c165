/*
 * ActionResult subclass holding requestUrl; parse is empty, and the inherited getData returns
 * null.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.ActionResult;

import org.json.JSONObject;

public class UserRequestApi extends ActionResult {

    public static final String requestUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "aaa_usr_usr009";

    @Override
    public void parse(JSONObject obj) {

    }
}
