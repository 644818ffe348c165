/*
 * Copies the login fields of a UAP login response into a BeanLoginFromUAP. execute returns a clone
 * of that bean, so parse must have run first.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.UapLoginResult;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanLoginFromUAP;

import org.json.JSONObject;

public class LoginFromUapRequest extends UapLoginResult
{

    public BeanLoginFromUAP loginFromUap;
    
    /**
     * Appends the loginFromUAP path to vodHost on each call.
     */
    public static String getLoginFromUapUrl()
    {
        return PortalConfig.vodHost + "loginFromUAP";
    }
    
    @Override
    public void parse(JSONObject obj)
    {
        loginFromUap = new BeanLoginFromUAP();
        
        // org.json optString yields an empty string for absent keys, so every field is non-null.
        // The server keys are accountID and uapuserid.
        loginFromUap.newToken = obj.optString("newToken");
        loginFromUap.userName = obj.optString("userName");
        loginFromUap.accountId = obj.optString("accountID");
        loginFromUap.uapUserId = obj.optString("uapuserid");
        loginFromUap.locationName = obj.optString("locationName");
    }

    @Override
    public void onData(String data)
    {
        
    }

    @Override
    public BeanLoginFromUAP execute()
    {
        return (BeanLoginFromUAP) loginFromUap.clone();
    }

}
