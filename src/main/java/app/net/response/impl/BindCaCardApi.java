/*
 * BindCaResult subclass that keeps no response state: getData returns null, and onData and parse
 * both ignore whatever the server sends back.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.BindCaResult;

import org.json.JSONObject;

public class BindCaCardApi extends BindCaResult {

    static {
        String bindCaCardPath = PortalConfig.serverUrl + "/AAA/user/bindCAcard";

        String bindCaUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "aaa_usr_binding";
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void onData(String result) {
    }

    @Override
    public void parse(JSONObject obj) {

    }
}
