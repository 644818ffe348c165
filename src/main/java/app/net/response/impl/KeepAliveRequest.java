/*
 * An ActionResult for the keep-alive call whose parse discards the response; its endpoint address
 * exists only inside the static block.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.ActionResult;

import org.json.JSONObject;

public class KeepAliveRequest extends ActionResult
{
    static
    {
        // built but never used
        String keepAliveUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "aaa_usr_usr005";
    }
    
    @Override
    public void parse(JSONObject obj)
    {
        
    }

}
