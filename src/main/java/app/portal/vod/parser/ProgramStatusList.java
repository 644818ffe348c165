/*
 * Parses the "programStatus" array into BeanProgramStatus objects kept in the reused statuses
 * list; execute returns clones of them typed as Object, or null after a parse that found no array.
 */
package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramStatus;

import java.util.ArrayList;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.vod.response.ObjectParsingModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgramStatusList extends ObjectParsingModel {

    // 获取节目状态信息
    static {
        String programStatusListUrl = PortalConfig.serverUrl + "/Portal/portal/program/getProgramStatus";
    }
    /**
     * Static final, built once at class load from the PortalConfig values current then.
     */
    public static final String programStatusUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_vod_vod024";

    // 对应结果
    public ArrayList<BeanProgramStatus> statuses;

    @Override
    public Object execute() {
        // The result is an ArrayList of BeanProgramStatus clones in order, or null when statuses
        // is null; callers have to cast it from Object.
        ArrayList<BeanProgramStatus> programStatuses2 = null;
        if (statuses != null) {
            programStatuses2 = new ArrayList<>(statuses.size());
            for (int i = 0; i < statuses.size(); i++) {
                programStatuses2.add((BeanProgramStatus) statuses.get(i).clone());
            }
        }
        return programStatuses2;
    }

    @Override
    public void parse(JSONObject json) {
        JSONArray array = null;
        try {
            // Both branches read the same key, so PlayerConfig.responseVersion does not change
            // which array is parsed.
            if (PlayerConfig.responseVersion == 0) {
                array = json.getJSONArray("programStatus");
            } else {
                array = json.getJSONArray("programStatus");
            }

        } catch (JSONException e0) {
            LogWrapper.error("DGetProgramStatus-" + e0.getMessage());
        }
        if (array != null) {
            if (statuses == null) {
                statuses = new ArrayList<>();
            }
            this.statuses.clear();

            for (int i = 0; i < array.length(); ++i) {
                try {
                    // A non-object element is logged and skipped; the rest are still added.
                    JSONObject childJson = array.getJSONObject(i);
                    BeanProgramStatus status = new BeanProgramStatus();
                    // statusCode is filled from the programID value and statusText from the status
                    // value.
                    status.statusCode = JsonFields.optString(childJson, "programID");
                    status.statusText = JsonFields.optString(childJson, "status");

                    statuses.add(status);
                } catch (JSONException e) {
                    LogWrapper.error("DProgramInfo-" + e.getMessage());
                }
            }
        } else {
            statuses = null;
        }

    }
}
