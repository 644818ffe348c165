/*
 * Builds a BeanLogin from a login response, picking which token key to read by the player's auth
 * mode. execute returns a clone, so parse must run before it. The class also exposes the primary
 * and secondary login endpoints.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.LoginResult2;
import app.json.JsonFields;
import app.player.config.PlayerConfig;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanLogin;

import org.json.JSONObject;

public class LoginRequest extends LoginResult2
{

    public BeanLogin login;
    
    static
    {
        // built but never used
        String aaaLoginUrl = PortalConfig.serverUrl + "/AAA/user/login";
    }
    
    public static final String loginUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "aaa_usr_usr001";
    public static final String secondaryLoginUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "aaa_usr_usr012";
    
    @Override
    public void parse(JSONObject object)
    {
        this.login = new BeanLogin();
        // Auth mode 0 reads the token key; any other mode reads AAAtoken.
        if(PlayerConfig.authMode == 0)
        {
            login.token = JsonFields.optString(object, "token");
        }
        else
        {
            login.token = JsonFields.optString(object, "AAAtoken");
        }
        login.businessToken = JsonFields.optString(object, "businessToken");
        login.drmToken = JsonFields.optString(object, "DRMtoken");
        login.userCode = JsonFields.optString(object, "userCode");
        
        // userName is read with org.json optString directly rather than through JsonFields.
        login.userName = object.optString("userName");
        
        // Replaces the DRMtoken value read above, so after parse drmToken always equals token.
        login.drmToken = login.token;
        
    }

    @Override
    public void onData(String data)
    {
        
    }

    @Override
    public BeanLogin execute()
    {
        return (BeanLogin) login.clone();
    }

}
