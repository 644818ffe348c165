/*
 * Parses a portal resolution list reply into an ordered list and an id-keyed map. It also collects
 * the ids of type "1" entries into a list shared by all instances. execute hands out a new list of
 * clones, or null if parse never ran.
 */
package app.portal.parse;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanResolution;

import java.util.ArrayList;
import java.util.HashMap;

import app.collection.StringUtils;
import app.config2.PortalConfig;
import app.entity.BaseEntity;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResolutionListResponse extends BaseEntity {

    public ArrayList<BeanResolution> resolutions;
    public HashMap<String, BeanResolution> resolutionMap;
    public static final String resolutionUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_cmn_cmn009";
    /**
     * This list is static, so every parse that finds a "resolutions" array replaces the ids seen
     * by all instances.
     */
    public static ArrayList<String> resolutionIds = new ArrayList<>();

    static {
        // path-style endpoint, built but not used
        String resolutionPath = PortalConfig.serverUrl + "/Portal/portal/resolution/getResolution";
    }

    @Override
    public void parse(JSONObject jSONObject) {
        if (resolutions == null)
            resolutions = new ArrayList<>();
        if (resolutionMap == null)
            resolutionMap = new HashMap<>();
        // Both collections are emptied before reading, so a reply without a "resolutions" array
        // leaves them empty. resolutionIds keeps its old contents in that case, because it is
        // cleared only after the array is found.
        resolutions.clear();
        resolutionMap.clear();
        try {
            JSONArray jSONArray = jSONObject.getJSONArray("resolutions");
            if (jSONArray != null) {
                resolutionIds.clear();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jso = jSONArray.getJSONObject(i);
                    BeanResolution beanResolution = new BeanResolution();
                    // regionMode 0 reads "resolutionId", and any other value reads "resolutionID".
                    beanResolution.id = (PlayerConfig.regionMode == 0) ? JsonFields.optString(jso, "resolutionId") : JsonFields.optString(jso, "resolutionID");
                    beanResolution.resolutionDes = JsonFields.optString(jso, "resolutionDes");
                    beanResolution.bitrate = JsonFields.optString(jso, "bitrate");
                    beanResolution.type = JsonFields.optString(jso, "type");

                    if (!StringUtils.isEmpty(beanResolution.type) && beanResolution.type.equals("1")) {
                        resolutionIds.add(beanResolution.id);
                    }
                    // An entry without an id is left out of both collections. A duplicate id keeps
                    // both entries in resolutions but only the later one in resolutionMap; for
                    // example, ids a, b, a give a list of three and a map of two.
                    if (beanResolution.id != null) {
                        resolutionMap.put(beanResolution.id, beanResolution);
                        resolutions.add(beanResolution);
                    }
                }
            }
        } catch (JSONException e) {
            LogWrapper.verbose("DResolution" + e.getMessage());
        }
    }

    @Override
    public ArrayList<BeanResolution> execute() {
        if (resolutions != null) {
            ArrayList<BeanResolution> list = new ArrayList<BeanResolution>(resolutions.size());
            for (int i = 0; i < resolutions.size(); i++) {
                list.add(resolutions.get(i).clone());
            }
            return list;
        }
        return null;
    }

    @Override
    public void onData(String data) {

    }
}
