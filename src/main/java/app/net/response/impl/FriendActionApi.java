/*
 * FriendActionResult subclass exposing friendRequestUrl, which is built once at class
 * initialization; getData returns null, and onData and parse do nothing.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.FriendActionResult;

import org.json.JSONObject;

public class FriendActionApi extends FriendActionResult {

    public static final String friendRequestUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_friends_fri004";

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
