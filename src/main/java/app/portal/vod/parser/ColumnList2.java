/*
 * Turns a JSON response holding a "vodColumnList" array into a list of column beans and hands out
 * copies of that list. parse fills the columns field, reusing and clearing any earlier list, and
 * execute later clones each stored bean so callers get separate bean objects. When the array is
 * missing, columns is null and execute then returns null.
 */
package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanVodColumnShanDong;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.portal.vod.response.ColumnShanDongModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColumnList2 extends ColumnShanDongModel {
    /**
     * Null until parse sees the array, and set back to null when a later response lacks it.
     */
    public ArrayList<BeanVodColumnShanDong> columns;

    @Override
    public ArrayList<BeanVodColumnShanDong> execute() {
        // Raw list built with one clone per stored column, in the same order; it stays null when
        // nothing has been parsed.
        ArrayList copy = null;
        if(this.columns != null) {
            copy = new ArrayList(this.columns.size());

            for(int i = 0; i < this.columns.size(); ++i) {
                BeanVodColumnShanDong column = this.columns.get(i);
                copy.add((BeanVodColumnShanDong)column.clone());
            }
        }

        return copy;
    }

    @Override
    public void parse(JSONObject obj) {
        // optJSONArray gives null instead of throwing when the key is missing or not an array,
        // which selects the else branch below.
        JSONArray columnArray = obj.optJSONArray("vodColumnList");

        if(columnArray != null) {
            if(this.columns == null) {
                this.columns = new ArrayList();
            }

            // Clearing makes each parse replace, not append to, the previous result; an empty
            // array therefore leaves an empty list rather than null.
            this.columns.clear();

            for(int i = 0; i < columnArray.length(); ++i) {
                try {
                    // A non-object entry throws here; the catch logs it and skips only that entry.
                    JSONObject columnObject = columnArray.getJSONObject(i);
                    BeanVodColumnShanDong column = new BeanVodColumnShanDong();
                    column.columnId = JsonFields.optString(columnObject, "columnID");
                    column.columnName = JsonFields.optString(columnObject, "columnName");
                    column.imageUrl = JsonFields.optString(columnObject, "imageUrl");
                    column.columnType = JsonFields.optString(columnObject, "columnType");
                    this.columns.add(column);
                } catch(JSONException e) {
                    LogWrapper.error("DVodCategoryListShanDong-" + e.getMessage());
                }
            }
        } else {
            this.columns = null;
        }
    }

    @Override
    public void onData(String value) {

    }

    static {
        // endpoint path, not used
        String serverUrl = PortalConfig.serverUrl;
        String apiPath = PortalConfig.newApiPath;
        String endpoint = serverUrl + apiPath + "ptl_ipvp_vod_vod202";
    }
}
