/*
 * Parses the "programItems" array of a response into BeanProgramItem objects and returns cloned
 * copies through execute. Besides plain string fields, parse derives a few fields from others. It
 * also builds up to four URL holders from per-item arrays, each guarded separately so one bad
 * array does not cost the item. The static url field holds the endpoint formed from the portal
 * configuration when the class loads.
 */
package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.portal.vod.response.ProgramItemModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgramItemList extends ProgramItemModel {

    /**
     * Final and assigned once in the static block below, from PortalConfig values read when the
     * class initializes, so later configuration changes do not reach it.
     */
    public static final String url;

    /**
     * Null until a response with "programItems" is parsed, and reset to null when that key is
     * missing.
     */
    public ArrayList<BeanProgramItem> items;

    @Override
    public ArrayList<BeanProgramItem> execute() {
        ArrayList<BeanProgramItem> copy = null;
        if(this.items != null) {
            // Sized to the stored list; each element is cloned so the copy holds separate bean
            // objects.
            copy = new ArrayList(this.items.size());

            for(int i = 0; i < this.items.size(); ++i) {
                BeanProgramItem item = this.items.get(i);
                copy.add((BeanProgramItem)item.clone());
            }
        }

        return copy;
    }

    @Override
    public void parse(JSONObject response) {
        JSONArray itemArray = null;
        try {
            // Throws when the key is missing or not an array; the log entry is written and
            // itemArray stays null.
            itemArray = response.getJSONArray("programItems");
        } catch(JSONException e) {
            LogWrapper.error("DProgramInfoList-" + e.getMessage());
        }

        if(itemArray != null) {
            if(this.items == null) {
                this.items = new ArrayList();
            }

            // Each parse replaces earlier items; an empty array leaves an empty list rather than
            // null.
            this.items.clear();

            for(int i = 0; i < itemArray.length(); ++i) {
                try {
                    JSONObject itemObject = itemArray.getJSONObject(i);
                    BeanProgramItem item = new BeanProgramItem();
                    item.programItemId = JsonFields.optString(itemObject, "programItemID");
                    item.programId = JsonFields.optString(itemObject, "programID");
                    item.titleName = JsonFields.optString(itemObject, "titleName");
                    item.previewAssetId = JsonFields.optString(itemObject, "previewAssetID");
                    item.previewProviderId = JsonFields.optString(itemObject, "previewProviderID");
                    item.movieAssertId = JsonFields.optString(itemObject, "movieAssertID");
                    // The episode lists know an episode by its programme and asset (as the player's current item).
                    item.contentId = item.programId;
                    item.assetId = item.movieAssertId;
                    item.movieProviderId = JsonFields.optString(itemObject, "movieProviderID");
                    item.movieLength = JsonFields.optString(itemObject, "movieLength");
                    item.time = JsonFields.optString(itemObject, "time");
                    item.episodeId = JsonFields.optString(itemObject, "episodeID");
                    item.episodeName = JsonFields.optString(itemObject, "episodeName");
                    // episodeLabel starts as a copy of episodeName, so both hold the same string
                    // after parsing.
                    item.episodeLabel = item.episodeName;
                    item.updateTime = JsonFields.optString(itemObject, "updateTime");
                    item.programType = JsonFields.optString(itemObject, "programType");
                    item.videoType = JsonFields.optString(itemObject, "videoType");
                    item.peopleCount = JsonFields.optString(itemObject, "peopleCount");

                    // Every URL array below sits in its own try, so for example a missing
                    // "previewUrl" still lets movieUrl and downloadUrl be set and the item be
                    // added.
                    try {
                        JSONArray posterUrls = itemObject.getJSONArray("posterUrl");
                        item.posterUrl = new DPrivateUrl(this, posterUrls, 1);
                    } catch(Exception e) {
                        LogWrapper.error("DProgramInfoList-" + e.getMessage());
                    }

                    try {
                        JSONArray previewUrls = itemObject.getJSONArray("previewUrl");
                        item.previewUrl = new DPrivateUrl(this, previewUrls, 1);
                    } catch(Exception e) {
                        LogWrapper.error("DProgramInfoList-" + e.getMessage());
                    }

                    try {
                        JSONArray movieUrls = itemObject.getJSONArray("movieUrl");
                        // Movie and download URL holders pass 0 as the last argument, where poster
                        // and preview pass 1.
                        item.movieUrl = new DPrivateUrl(this, movieUrls, 0);
                    } catch(Exception e) {
                        LogWrapper.error("DProgramInfoList-" + e.getMessage());
                    }

                    try {
                        JSONArray downloadUrls = itemObject.getJSONArray("downLoadUrl");
                        item.downloadUrl = new DPrivateUrl(this, downloadUrls, 0);
                    } catch(Exception e) {
                        LogWrapper.error("DProgramInfoList-" + e.getMessage());
                    }

                    // These three use org.json's own optString, which returns an empty string for
                    // a missing key.
                    item.thumbnailJsonPath = itemObject.optString("thumbnailJsonPath");
                    item.showType = itemObject.optString("showType");
                    item.channelId = itemObject.optString("channelID");
                    this.items.add(item);
                } catch(JSONException e) {
                    // Hit when an entry is not a JSON object; only that item is skipped.
                    LogWrapper.error("DProgramInfoList-" + e.getMessage());
                }
            }
        } else {
            this.items = null;
        }
    }

    static {
        // alternative endpoint path, not used
        String programItemPath = PortalConfig.serverUrl + "/Portal/portal/program/getProgramInfoItem";
        String serverUrl = PortalConfig.serverUrl;
        String apiPath = PortalConfig.newApiPath;
        String endpoint = serverUrl + apiPath + "ptl_ipvp_vod_vod012";
        // Assigning here satisfies Java's definite-assignment rule for the static final field.
        url = endpoint;
    }
}
