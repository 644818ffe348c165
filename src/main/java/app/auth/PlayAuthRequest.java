/*
 * Turns a play-authorization JSON reply into a BeanAuth with status, error code, playback URL,
 * program id and result, which getData returns once parse has run. The request URL joins the
 * server URL, the new-API path and a fixed method name.
 */
package app.auth;

import app.entity.BaseEntity;
import app.json.JsonFields;

import com.dalsanex.dvt4.logic.portal.auth.BeanAuth;

import org.json.JSONObject;

public class PlayAuthRequest extends BaseEntity
{
    // Authentication endpoint, built but unused
    private static final String AUTH_URL = app.config2.PortalConfig.serverUrl + "/AAA/auth/auth";

    public static final String AUTH_URL1 = app.config2.PortalConfig.serverUrl + app.config2.PortalConfig.newApiPath + "aaa_aut_aut001";
    public BeanAuth authBean;

    @Override
    public Object getData()
    {
        return authBean;
    }

    @Override
    public void parse(JSONObject json)
    {
        authBean = new BeanAuth();
        // The reply's keys are lowercase except authResult, so the JSON names do not match the
        // field names.
        authBean.status = JsonFields.optString(json, "status"); // Authentication status
        authBean.errorCode = JsonFields.optString(json, "errorcode"); // Error code
        authBean.vodUrl = JsonFields.optString(json, "vodurl"); // Playback URL
        authBean.programId = JsonFields.optString(json, "programid"); // Program id
        authBean.authResult = JsonFields.optString(json, "authResult");
    }
}
