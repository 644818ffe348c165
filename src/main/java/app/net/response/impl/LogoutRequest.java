/*
 * Holds the logout endpoint and ignores the response: parse and onData do nothing, and execute
 * returns null.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.SimpleResult;

import org.json.JSONObject;

public class LogoutRequest extends SimpleResult
{

    static
    {
        // built but never used
        String aaaLogoutUrl = PortalConfig.serverUrl + "/AAA/user/logout";
    }

    /**
     * Built once at class load from the server URL and the new API path.
     */
    public static final String logoutUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "aaa_usr_usr003";
    
    @Override
    public void parse(JSONObject json){}

    @Override
    public void onData(String data){}

    @Override
    public Object execute()
    {
        return null;
    }

}
