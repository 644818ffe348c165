/*
 * ModifyPasswordResult subclass carrying only the request URL; getData returns null, and onData
 * and parse do nothing.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.ModifyPasswordResult;

import org.json.JSONObject;

public class ModifyPasswordApi extends ModifyPasswordResult {

    public static final String modifyPasswordUrl;

    static {
        String modifyPasswordOldUrl = PortalConfig.serverUrl +"/AAA/user/modifyPassword";
        // Assigned once when the class initializes, which is what lets the final field be set
        // here.
        modifyPasswordUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "aaa_usr_usr004";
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
