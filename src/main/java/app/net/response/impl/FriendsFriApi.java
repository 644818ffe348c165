/*
 * FriendsFriResult subclass exposing friendsFriUrl, which is built once at class initialization;
 * getData returns null, and onData and parse do nothing.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.FriendsFriResult;

import org.json.JSONObject;

public class FriendsFriApi extends FriendsFriResult {

    public static final String friendsFriUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_friends_fri002";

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
