/*
 * StringResult subclass whose getData returns null and whose onData and parse ignore their input,
 * leaving no state from a response.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.StringResult;

import org.json.JSONObject;

public class StringResultApi extends StringResult {

    static {
        String stringUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "aaa_usr_usr006";
    }

    @Override
    public String getData() {
        return null;
    }

    @Override
    public void onData(String result) {
    }

    @Override
    public void parse(JSONObject obj) {
    }
}
