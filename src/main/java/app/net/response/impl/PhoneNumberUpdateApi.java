/*
 * PhoneUpdateResult subclass that keeps no response state: getData returns null, and onData and
 * parse ignore their input, so a response has no effect on the object.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.PhoneUpdateResult;

import org.json.JSONObject;

public class PhoneNumberUpdateApi extends PhoneUpdateResult {

    static {
        String phoneUpdateUrl = PortalConfig.serverUrl + "/AAA/user/updatePhoneNumber";

        String phoneUpdateNewUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "aaa_usr_usr101";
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
