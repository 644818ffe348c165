/*
 * Builds JSON request bodies for VOD portal calls. Key spelling follows
 * PlayerConfig.portalVersion: 0 uses "programId" and "columnId", while any other value uses the
 * "ID" forms and usually adds empty "assetID" and "providerID" fields. A JSONException is only
 * logged, so callers may get a partly filled object.
 */
package app.vod.data;

import android.text.TextUtils;

import app.collection.StringUtils;
import app.report.util.Logger2;
import app.player.config.PlayerConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class VodHelper {

    public static JSONObject buildProgramJson(String programId) {
        JSONObject json = new JSONObject();
        try {
            // Here the empty asset, provider and episode fields are added for every version. With
            // version 0 the result is
            // {"programId":id,"assetID":"","providerID":"","episodeID":""}.
            json.put(PlayerConfig.portalVersion == 0 ? "programId" : "programID", programId);
            json.put("assetID", "");
            json.put("providerID", "");
            json.put("episodeID", "");
        } catch (JSONException e) {
            Logger2.forTag("VodHelper").error(e, "JSONException");
        }
        return json;
    }

    public static JSONObject buildProgramCategoryJson(String programId, String categorys) {
        JSONObject json = new JSONObject();
        try {
            if (PlayerConfig.portalVersion == 0) {
                json.put("programId", programId);
                // A null or empty categorys value leaves the key out.
                if (!TextUtils.isEmpty(categorys)) {
                    json.put("categorys", categorys);
                }
            } else {
                json.put("programID", programId);
                if (!TextUtils.isEmpty(categorys)) {
                    json.put("categorys", categorys);
                }
                // Only non-zero versions get the empty asset and provider fields.
                json.put("assetID", "");
                json.put("providerID", "");
            }
        } catch (JSONException e) {
            Logger2.forTag("VodHelper").error(e, "JSONException");
        }
        return json;
    }

    public static JSONObject buildColumnQueryJson(String columnId, String curTreeCode, String startNum, String offsetNum, String sortType, String area, String year) {
        String categoryId;
        String location;
        String id = columnId;
        // An empty tree code becomes null, and org.json's put with a null value removes the key,
        // so "categoryId" is then left out.
        if (curTreeCode == null || curTreeCode.equals("")) {
            categoryId = null;
        } else {
            categoryId = curTreeCode;
        }
        // Missing area and year both default to "0". For example, area "" and year null send
        // location "0" and year "0".
        if (area == null || area.equals("")) {
            location = "0";
        } else {
            location = area;
        }
        if (year == null || StringUtils.isEmpty(year)) {
            year = "0";
        }
        JSONObject json = new JSONObject();
        try {
            if (PlayerConfig.portalVersion == 0) {
                json.put("columnId", id);
                json.put("categoryId", categoryId);
            } else {
                json.put("columnID", id);
                json.put("categoryID", categoryId);
            }
            // The paging values go in as the strings given, and offsetNum is stored under "end".
            json.put("start", startNum);
            json.put("end", offsetNum);
            json.put("programName", "");
            json.put("queryValue", "");
            json.put("sortType", sortType);
            json.put("year", year);
            json.put("location", location);
        } catch (JSONException e) {
            Logger2.forTag("VodHelper").error(e, "JSONException");
        }
        return json;
    }

    /**
     * Builds the same fields as buildProgramCategoryJson but never adds categorys.
     */
    public static JSONObject buildProgramIdJson(String programId) {
        JSONObject json = new JSONObject();
        try {
            if (PlayerConfig.portalVersion == 0) {
                json.put("programId", programId);
            } else {
                json.put("programID", programId);
                json.put("assetID", "");
                json.put("providerID", "");
            }
        } catch (JSONException e) {
            Logger2.forTag("VodHelper").error(e, "JSONException");
        }
        return json;
    }

}
