/*
 * A ModifyPasswordResult that ignores the reset-password response: parse and onData do nothing,
 * and execute returns null. Both endpoint addresses live only as locals in the static block.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.ModifyPasswordResult;

import org.json.JSONObject;

public class ResetPasswordRequest extends ModifyPasswordResult
{
    static
    {
        // built but never used
        String aaaResetPasswordUrl = PortalConfig.serverUrl + "/AAA/user/resetPassword";
        String resetPasswordUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "aaa_usr_usr007";
    }
    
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
