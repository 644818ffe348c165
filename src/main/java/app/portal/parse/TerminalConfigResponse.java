/*
 * Reads up to three Android settings from the "androidConfig" object of a portal reply into a
 * string map, then hands out a copy of it. parse keeps only non-empty values. execute always
 * returns all three keys, with null for any that parse did not store.
 */
package app.portal.parse;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.entity.BaseEntity;
import app.json.JsonFields;
import app.log.LogWrapper;

public class TerminalConfigResponse extends BaseEntity {

    public HashMap<String, String> terminalConfig = null;

    static {
        // endpoints built but not used
        String terminalConfigPath = PortalConfig.serverUrl + "/Portal/portal/terminalBasicInfo/getTerminalConfig";
        String terminalConfigUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_cmn_cmn005";
    }

    @Override
    public void parse(JSONObject json) {
        if (terminalConfig == null)
            terminalConfig = new HashMap<>();
        // The map is cleared on each parse so that settings from an earlier reply do not survive.
        // If "androidConfig" is missing, getJSONObject throws, the error is logged and the map
        // stays empty.
        terminalConfig.clear();
        JSONObject jso = null;
        try {
            jso = json.getJSONObject("androidConfig");
        } catch (JSONException e) {
            LogWrapper.error("DTerminalConfig-" + e.getMessage());
        }
        if (jso != null) {
            String ffConflictDevice = JsonFields.optString(jso, "ffConflictDevice", "");
            if (!TextUtils.isEmpty(ffConflictDevice)) {
                terminalConfig.put("ffConflictDevice", ffConflictDevice);
            }
            String hideColumnsConfig = JsonFields.optString(jso, "hideColumns", "");
            if (!TextUtils.isEmpty(hideColumnsConfig)) {
                terminalConfig.put("hideColumns", hideColumnsConfig);
            }
            String aijiaAppPrivacyPolicyPath = JsonFields.optString(jso, "aijiaAppPrivacyPolicyPath", "");//app隐私协议路径
            if (!TextUtils.isEmpty(aijiaAppPrivacyPolicyPath)) {
                terminalConfig.put("aijiaAppPrivacyPolicyPath", aijiaAppPrivacyPolicyPath);
            }
        }
    }

    @Override
    public HashMap<String, String> execute() {
        // For example, if only hideColumns was stored, the result is {ffConflictDevice=null,
        // hideColumns=<value>, aijiaAppPrivacyPolicyPath=null}. The caller gets a new map, so
        // changes to it leave terminalConfig untouched.
        HashMap<String, String> map = new HashMap<>(terminalConfig.size());
        map.put("ffConflictDevice", terminalConfig.get("ffConflictDevice"));
        map.put("hideColumns", terminalConfig.get("hideColumns"));
        map.put("aijiaAppPrivacyPolicyPath", terminalConfig.get("aijiaAppPrivacyPolicyPath"));
        return map;
    }

    @Override
    public void onData(String data) {

    }
}
