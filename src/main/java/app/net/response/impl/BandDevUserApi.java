/*
 * BandDevUserResult subclass supplying a request URL on PortalConfig.vodHost; it keeps no response
 * state, as getData returns null and onData and parse are empty.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.BandDevUserResult;

import org.json.JSONObject;

public class BandDevUserApi extends BandDevUserResult{

    public static String getBandDevUserUrl() {
        return PortalConfig.vodHost + "bandDevUserForLoginID";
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
