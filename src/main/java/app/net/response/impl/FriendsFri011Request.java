/*
 * Holds the endpoint for the friends fri011 call and ignores the response: parse and onData do
 * nothing, and execute returns null.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.ObjectResult;

import org.json.JSONObject;

public class FriendsFri011Request extends ObjectResult
{
    public static final String fri011Url = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_friends_fri011";

    @Override
    public void parse(JSONObject object){}

    @Override
    public void onData(String data){}

    @Override
    public Object execute()
    {
        return null;
    }

}
