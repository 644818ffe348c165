/*
 * UserPictureResult subclass holding pictureUrl; parse is empty, and the inherited getData returns
 * null.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.UserPictureResult;

import org.json.JSONObject;

public class UserPictureApi extends UserPictureResult {

    public static final String pictureUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "aaa_usr_usr010";

    @Override
    public void parse(JSONObject obj) {

    }
}
