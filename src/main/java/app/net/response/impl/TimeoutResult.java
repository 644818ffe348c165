/*
 * Takes the timeout value from the response as text and returns it unchanged from execute.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.net.response.base.TextResult;

import org.json.JSONObject;

public class TimeoutResult extends TextResult {
    public static final String timeoutUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "aaa_usr_usr005";
    
    /**
     * This default holds only until parse runs, which replaces it with whatever
     * JsonFields.optString returns for timeout.
     */
    public String timeout = "60";
    
    @Override
    public void parse(JSONObject object)
    {
        timeout = JsonFields.optString(object, "timeout");
    }

    @Override
    public void onData(String data)
    {
        
    }

    @Override
    public String execute()
    {
        return timeout;
    }

}
