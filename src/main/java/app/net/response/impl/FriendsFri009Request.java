/*
 * Holds the endpoint for the friends fri009 call and ignores the response: parse and onData do
 * nothing, and execute returns null.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.ResponseResult;

import org.json.JSONObject;

public class FriendsFri009Request extends ResponseResult
{
    public static final String fri009Url = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_friends_fri009";
    
    @Override
    public void parse(JSONObject obj){}

    @Override
    public void onData(String data){}

    @Override
    public Object execute()
    {
        return null;
    }

}
