/*
 * Maps the update fields of a portal reply onto a BeanUpdateInfo. parse copies seven string fields
 * into a new bean, and execute returns a clone of it cast back to BeanUpdateInfo. parse must run
 * before execute, since updateInfo is only created there.
 */
package app.portal.parse;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanUpdateInfo;

import org.json.JSONObject;

import app.config2.PortalConfig;
import app.entity.BaseEntity;
import app.json.JsonFields;

public class UpdateInfoResponse extends BaseEntity {
    public static final String updateInfoUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_cmn_cmn002";

    public BeanUpdateInfo updateInfo;

    static {
        // path-style endpoint, built but not used
        String updateInfoPath = PortalConfig.serverUrl + "/Portal/portal/latestVersion/getUpdateInfo";
    }

    @Override
    public void parse(JSONObject jSONObject) {
        // A fresh bean is made on each call, so fields absent from this reply are not carried over
        // from an earlier one.
        updateInfo = new BeanUpdateInfo();
        updateInfo.setAppName(JsonFields.optString(jSONObject, "appName"));
        updateInfo.setAppType(JsonFields.optString(jSONObject, "appType"));
        updateInfo.setVersionName(JsonFields.optString(jSONObject, "versionName"));
        updateInfo.setVersionCode(JsonFields.optString(jSONObject, "versionCode"));
        updateInfo.setAppUrl(JsonFields.optString(jSONObject, "appUrl"));
        updateInfo.setFlag(JsonFields.optString(jSONObject, "flag"));
        updateInfo.setUpdateContent(JsonFields.optString(jSONObject, "updateContent"));
    }

    @Override
    public BeanUpdateInfo execute() {
        return (BeanUpdateInfo) updateInfo.clone();
    }

    @Override
    public void onData(String data) {
    }
}
