/*
 * Builds the JSON header sent with SOAP portal calls, filled at construction from the device key
 * source, app config and user session. method and parameters start as empty strings and are
 * replaced by setMethod and setParameters. getHeader hands out the same live object rather than a
 * copy.
 */
package app.request;

import android.content.Context;

import app.config3.AppConfig;
import app.device.AppKeySource;
import app.player.config.PlayerConfig;
import app.report.util.Logger2;
import user.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class PortalHeader
{
    public JSONObject headerJson = null;

    public PortalHeader(Context context)
    {
        headerJson = new JSONObject();
        // If any put fails, the remaining keys are skipped and the header keeps only those added
        // before it, with the failure logged.
        try
        {
            headerJson.put("method", "");
            headerJson.put("type", AppKeySource.type);
            headerJson.put("location", AppConfig.getInstance().loadLocation().code);
            headerJson.put("user", UserSession.getInstance().getUserName());
            headerJson.put("token", UserSession.getInstance().getUserId());
            headerJson.put("sessionId", AppConfig.getInstance().getSessionId());
            headerJson.put("protalVersion", "3");
            // Version text picked by the PlayerConfig.GOODTV flag; PortalParams makes the same
            // choice.
            headerJson.put("version", PlayerConfig.GOODTV?"030106":"030101");
            headerJson.put("serverAddress", AppConfig.getInstance().getServerUrl());
            headerJson.put("serialNumber", AppKeySource.getSerialNumber(context));
            headerJson.put("parameters", "");
        }
        catch(Exception e)
        {
            Logger2.getLogger("BasePortalParamHeader").log(e,"Exception");
        }
    }

    public JSONObject getHeader()
    {
        return headerJson;
    }

    public void setMethod(String method)
    {
        try
        {
            headerJson.put("method", method);
        }
        catch(JSONException e)
        {
            Logger2.getLogger("BasePortalParamHeader").log(e,"JSONException");
        }
    }

    public void setParameters(JSONObject parameters)
    {
        try
        {
            // Stores the object itself, so it appears as a nested JSON object in the header, not
            // as a string.
            headerJson.put("parameters", parameters);
        }
        catch(JSONException e)
        {
            Logger2.getLogger("BasePortalParamHeader").log(e,"JSONException");
        }
    }
}
