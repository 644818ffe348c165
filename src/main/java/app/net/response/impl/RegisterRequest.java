/*
 * Keeps the recommendCaNumber field of a register response and returns it from execute. The class
 * also exposes the register endpoint and a UAP register address.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.StatusResult;

import org.json.JSONObject;

public class RegisterRequest extends StatusResult
{
    static
    {
        // built but never used
        String aaaRegisterUrl = PortalConfig.serverUrl + "/AAA/user/regist";
    }

    public static final String registerUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "aaa_usr_usr002";
    
    /**
     * Appends the registerFromUAP path to vodHost on each call.
     */
    public static String getRegisterFromUapUrl()
    {
        return PortalConfig.vodHost + "registerFromUAP";
    }
    
    public String recommendCaNumber;
    
    @Override
    public void parse(JSONObject obj)
    {
        // optString gives an empty string when the key is absent, so after parse this field is
        // never null.
        recommendCaNumber = obj.optString("recommendCaNumber");
    }

    @Override
    public void onData(String data)
    {
        
    }

    @Override
    public Object execute()
    {
        return recommendCaNumber;
    }

}
