/*
 * Turns a portal authentication-notice JSON reply into a BeanAuth holding the result, the notice
 * text and the notice image URL, and hands it out through getData. parse must run first; until
 * then getData returns null.
 */
package app.auth;

import app.entity.BaseEntity;
import app.json.JsonFields;

import com.dalsanex.dvt4.logic.portal.auth.BeanAuth;

import org.json.JSONObject;

public class AuthNoticeRequest extends BaseEntity
{
    // Authentication endpoint, built but unused
    private static final String AUTH_NOTICE_URL = app.config2.PortalConfig.serverUrl + "/AAA/auth/auth";

    /**
     * Built once when the class loads, so a later change to PortalConfig.serverUrl does not reach
     * this value.
     */
    public static final String AUTH_NOTICE_URL1 = app.config2.PortalConfig.serverUrl + "/PortalServer-App/new/aaa_aut_aut002";

    public BeanAuth authBean;

    @Override
    public Object getData()
    {
        return authBean;
    }

    @Override
    public void parse(JSONObject json)
    {
        // Each parse builds a new bean, so getData returns only the latest reply's values.
        authBean = new BeanAuth();
        authBean.authResult = JsonFields.optString(json, "authResult"); // Authentication result
        authBean.authNotice = JsonFields.optString(json, "authNotice"); // Authentication notice text
        authBean.authNoticeImageUrl = JsonFields.optString(json, "authNoticeImageURL"); // Authentication notice image URL
    }
}
