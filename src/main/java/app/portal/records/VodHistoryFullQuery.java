/*
 * Converts a full play-history response into BeanTblHistoryQuery records held in histories, which
 * execute returns. parse empties the list, reads the historys array, copies each entry's ids (key
 * spelling chosen by PlayerConfig.idKeyMode), names, position, sync fields and status, and
 * converts createTime and updateTime to epoch milliseconds. Any exception empties the list again,
 * so a failed parse ends with no records.
 */
package app.portal.records;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;

import java.util.ArrayList;

import app.report.util.Logger2;
import app.json.JsonFields;
import app.ui.util.DateUtils2;
import app.entity.BaseEntity;
import app.config2.PortalConfig;
import app.player.config.PlayerConfig;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Unlike VodHistoryQuery, this entity also carries episode ids, local and server modify times and
 * status.
 */
public class VodHistoryFullQuery extends BaseEntity {

    static {
        // unused endpoint addresses
        String historyQueryUrl = PortalConfig.serverUrl + "/Portal/portal/history/queryHistory";
        String historyFullQueryCode = PortalConfig.serverUrl +
                PortalConfig.newApiPath + "ptl_ipvp_vod_vod017";
    }
    public static final String historyFullQueryCode2 = PortalConfig.serverUrl +
            PortalConfig.newApiPath + "ptl_ipvp_vod_vod028";

    /**
     * Shared with every caller of execute; its contents last until the next parse.
     */
    public ArrayList<BeanTblHistoryQuery> histories = new ArrayList<BeanTblHistoryQuery>();

    @Override
    public Object execute() {
        return histories;
    }

    @Override
    public void parse(JSONObject jsonObject) {

        try {
            // Clears in place so that references already taken from execute stay current.
            if (histories != null)
                histories.clear();
            else
                histories = new ArrayList<BeanTblHistoryQuery>();

            @SuppressWarnings("unused")
            String isFullQuery = JsonFields.optString(jsonObject, "isFullQuery");
            @SuppressWarnings("unused")
            long count = JsonFields.optLong(jsonObject, "count").longValue();

            // The array key is spelled historys, not histories.
            JSONArray jsArray = JsonFields.optJSONArray(jsonObject, "historys");

            // Without that array parse stops with histories empty.
            if (jsArray == null || jsArray.equals("")) return;

            for (int i = 0; i < jsArray.length(); i++) {
                BeanTblHistoryQuery dbhistory = new BeanTblHistoryQuery();

                JSONObject historyObject = jsArray.getJSONObject(i);

                // the two modes spell the id keys differently
                if (PlayerConfig.idKeyMode == 0) {
                    // Mode 0 reads programId and episodeId; any other value of idKeyMode reads the
                    // ID-capitalized keys.
                    dbhistory.programId = JsonFields.optString(historyObject, "programId");
                    dbhistory.episodeId = JsonFields.optString(historyObject, "episodeId");
                } else {
                    dbhistory.programId = JsonFields.optString(historyObject, "programID");
                    dbhistory.episodeId = JsonFields.optString(historyObject, "episodeID");
                }
                dbhistory.programName = JsonFields.optString(historyObject, "programName");
                dbhistory.titleName = JsonFields.optString(historyObject, "titleName");
                dbhistory.imageUrl = JsonFields.optString(historyObject, "imageUrl");
                // lastPosition, the modify times and completed are kept as the raw strings the
                // server sent, with no numeric conversion.
                dbhistory.lastPosition = JsonFields.optString(historyObject, "lastPosition");
                dbhistory.localModifyTime = JsonFields.optString(historyObject, "localModifyTime");
                dbhistory.serverModifyTime = JsonFields.optString(historyObject, "serverModifyTime");
                dbhistory.status = JsonFields.optString(historyObject, "status");
                dbhistory.assertId = JsonFields.optString(historyObject, "assertID");
                dbhistory.providerId = JsonFields.optString(historyObject, "providerID");
                dbhistory.completed = JsonFields.optString(historyObject, "completed");
                // history表 创建时间和更新时间
                if(JsonFields.optString(historyObject, "createTime")!=null && !JsonFields.optString(historyObject, "createTime").equals("")){
                    // Non-empty times are parsed with yyyyMMddHHmmss and stored as the decimal
                    // epoch milliseconds from getTime; missing or empty ones leave the field
                    // untouched.
                    dbhistory.createTime = String.valueOf(DateUtils2.parse(JsonFields.optString(historyObject, "createTime"), "yyyyMMddHHmmss").getTime());
                }

                if(JsonFields.optString(historyObject, "updateTime")!=null && !JsonFields.optString(historyObject, "updateTime").equals("")){
                    dbhistory.updateTime = String.valueOf(DateUtils2.parse(JsonFields.optString(historyObject, "updateTime"), "yyyyMMddHHmmss").getTime());
                }
                // Each record is added only after all its fields are set, so an entry that fails
                // partway is never added.
                histories.add(dbhistory);

            }
        } catch (Exception e) {
            // The catch takes any Exception, such as getJSONObject meeting a non-object element,
            // and clears the list so earlier entries are dropped too.
            Logger2.tag("DTableHistoryQuery").error(e, "JSONException");
            if (histories != null) {
                histories.clear();
            }
        }
    }
}
