/*
 * Turns a column list response into BeanColumn objects kept in the columns field.
 * PlayerConfig.vodCategoryMode picks which JSON array and which fields are read, and
 * PlayerConfig.responseVersion picks the id key in the normal mode. onData hands the raw body to
 * VodCache without parsing it, parse rebuilds columns, and execute hands out clones of each
 * element. Until parse has filled columns, execute returns null, and one instance reuses the same
 * list across parses.
 */
package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanColumn;

import java.util.ArrayList;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.vod.response.ColumnModel;
import app.vod.data.VodCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColumnList extends ColumnModel {

    // 获取栏目信息
    static {
        String columnListUrl = PortalConfig.serverUrl + "/Portal/portal/column/getColumnInfoList";
    }
    /**
     * This and columnCategoryUrl are static final, so each address is built once when the class
     * loads, from the PortalConfig values current then; later changes to serverUrl or newApiPath
     * do not reach them.
     */
    public static final String columnInfoUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_vod_vod008";
    public static final String columnCategoryUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_vod_vod201";

    // 对应结果
    public ArrayList<BeanColumn> columns;

    @Override
    public ArrayList<BeanColumn> execute() {
        // Returns null when columns is null; otherwise a new list of the same size with the clone
        // of each element in order, so callers can keep or edit the result without touching this
        // parser's list.
        ArrayList<BeanColumn> copies = null;
        if (columns != null) {
            copies = new ArrayList<>(columns.size());
            for (int i = 0; i < columns.size(); ++i) {
                copies.add((BeanColumn) columns.get(i).clone());
            }
        }
        return copies;
    }

    @Override
    public void onData(String body) {
        // Only caches the raw body through VodCache.saveAllColumnString; filling columns is left
        // to parse.
        VodCache.getInstance().saveAllColumnString(body);
    }

    @Override
    public void parse(JSONObject json) {

        // Normal mode reads "columns" and fills id to showType; category mode reads "vodCategoryList" and
        // fills imageUrl and categoryId to selected.
        if (!PlayerConfig.vodCategoryMode) {
            // optJSONArray gives null for a missing key or a non-array value, which skips this
            // block and reaches the reset to null at the end.
            JSONArray array = json.optJSONArray("columns");
            if (array != null) {
                if (columns == null) {
                    columns = new ArrayList<>();
                }
                // Clearing the reused list makes a second parse replace the earlier columns
                // instead of appending to them.
                this.columns.clear();

                for (int i = 0; i < array.length(); ++i) {
                    try {
                        // A non-object element throws here; the catch logs it and skips only that
                        // element, so 3 elements with one bad give 2 beans.
                        JSONObject childJson = array.getJSONObject(i);

                        BeanColumn column = new BeanColumn();

                        // Version 0 uses the key "columnId" and also reads otherInfo; other
                        // versions use "columnID" and leave otherInfo unset.
                        if (PlayerConfig.responseVersion == 0) {
                            column.id = JsonFields.optString(childJson, "columnId");
                            column.otherInfo = JsonFields.optString(childJson, "otherInfo");
                        } else {
                            column.id = JsonFields.optString(childJson, "columnID");
                        }
                        column.name = JsonFields.optString(childJson, "columnName");
                        column.columnDes = JsonFields.optString(childJson, "columnDes");
                        column.imageUrl = JsonFields.optString(childJson, "imageUrl");
                        column.selectedImageUrl = JsonFields.optString(childJson, "selectedImageUrl");
                        column.showType = JsonFields.optString(childJson, "showType");

                        columns.add(column);
                    } catch (JSONException e) {
                        LogWrapper.error("DColumnInfoList-" + e.getMessage());
                    }
                }
                // Returning here keeps the filled list from being wiped by the null assignment
                // after the branches.
                return;
            }
        } else { // vodCategoryMode
            JSONArray array = json.optJSONArray("vodCategoryList");
            if (array != null) {
                if (columns == null) {
                    columns = new ArrayList<>();
                }
                this.columns.clear();

                for (int i = 0; i < array.length(); ++i) {
                    try {
                        JSONObject childJson = array.getJSONObject(i);

                        BeanColumn column = new BeanColumn();
                        column.categoryName = JsonFields.optString(childJson, "categoryName");
                        column.categoryId = JsonFields.optString(childJson, "categoryID");
                        // imageUrl is filled in both modes.
                        column.imageUrl = JsonFields.optString(childJson, "imageUrl");
                        column.categoryType = JsonFields.optString(childJson, "categoryType");
                        column.fixed = JsonFields.optString(childJson, "fixed");
                        column.selected = JsonFields.optString(childJson, "selected");


                        columns.add(column);
                    } catch (JSONException e) {
                        LogWrapper.error("DColumnInfoList-" + e.getMessage());
                    }
                }
                return;
            }
        }
        // Reached only when the array for the current mode is absent, so execute will then return
        // null.
        columns = null;

    }

}
