/*
 * Turns a current-EPG response into one bean per channel, holding that channel's current and next
 * programme, and hands out copies of the list. parse fills the shared currentEpgs field from the
 * "currentepgs" array, and copy clones each bean from it, so copy only reflects whatever the
 * latest parse call left there.
 */
package app.portal.uba.parse;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanCurrentEPGInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.live.request.CurrentEPGRequest;

/**
 * 功能：获取频道各自的当前节目和下一节目。
 */
public class CurrentEpgParser extends CurrentEPGRequest {

    /**
     * Built once when the class is loaded, so a later change to PortalConfig.serverUrl or
     * newApiPath does not reach this value.
     */
    public static final String serviceUrl;

    public ArrayList<BeanCurrentEPGInfo> currentEpgs;

    static {
        String legacyUrl = PortalConfig.serverUrl + "/Portal/portal/epg/getCurrentEPGInfo";
        serviceUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_live_live007";
    }

    @Override
    public ArrayList<BeanCurrentEPGInfo> copy() {
        // Stays null when no parse has produced a list, which includes after a response without
        // "currentepgs". Each bean is cloned, so callers cannot alter the stored entries.
        ArrayList<BeanCurrentEPGInfo> copy = null;
        if (null != currentEpgs) {
            copy = new ArrayList<>(currentEpgs.size());

            for (int i = 0; i < currentEpgs.size(); i++) {
                copy.add((BeanCurrentEPGInfo) currentEpgs.get(i).clone());
            }
        }

        return copy;
    }

    @Override
    public void parse(JSONObject response) {
        JSONArray jsonArray = null;
        try {
            // A missing or non-array "currentepgs" throws here and is logged, leaving jsonArray
            // null for the else branch below.
            jsonArray = response.getJSONArray("currentepgs");
        } catch (JSONException e) {
            LogWrapper.error("DUBACurrentEPGInfo;" + e.getMessage());
        }

        if (null != jsonArray) {
            // The existing list is reused and emptied, so entries never pile up across calls.
            if (null == currentEpgs) currentEpgs = new ArrayList<>();
            currentEpgs.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // A bad entry is logged and skipped while the others are still added, so the
                    // list can be shorter than the array.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    BeanCurrentEPGInfo currentEPGEntity = new BeanCurrentEPGInfo();

                    currentEPGEntity.channelID = JsonFields.optString(jsonObject, "channelID");
                    currentEPGEntity.currentProgramName = JsonFields.optString(jsonObject, "currentProgramName");
                    currentEPGEntity.currentProgramDes = JsonFields.optString(jsonObject, "currentProgramDes");
                    currentEPGEntity.currentStartTime = JsonFields.optString(jsonObject, "currentStartTime");
                    currentEPGEntity.currentEndTime = JsonFields.optString(jsonObject, "currentEndTime");

                    currentEPGEntity.nextProgramName = JsonFields.optString(jsonObject, "nextProgramName");
                    currentEPGEntity.nextProgramDes = JsonFields.optString(jsonObject, "nextProgramDes");
                    currentEPGEntity.nextStartTime = JsonFields.optString(jsonObject, "nextStartTime");
                    currentEPGEntity.nextEndTime = JsonFields.optString(jsonObject, "nextEndTime");

                    currentEpgs.add(currentEPGEntity);
                } catch (JSONException e) {
                    LogWrapper.error("DUBACurrentEPGInfo;" + e.getMessage());
                }
            }
        } else {
            // A missing array sets the list to null rather than emptying it, so copy() then
            // returns null.
            currentEpgs = null;
        }
    }
}
