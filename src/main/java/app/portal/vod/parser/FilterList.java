package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanFilterList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.vod.response.FilterModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses category, location and year filters. Each group fills an ID list, a parallel name list
 * and an ID-to-name map.
 */
public class FilterList extends FilterModel {

    // 获取过滤栏目信息
    static {
        String filterListInfoUrl = PortalConfig.serverUrl + "/Portal/portal/column/getFilterList";
    }
    /**
     * Static final, so the URL is fixed once the class loads.
     */
    public static final String filterListUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_vod_vod010";


    // 对应结果
    public BeanFilterList filter;

    @Override
    public BeanFilterList execute() {
        // Returns a clone of the most recently parsed filter.
        return (BeanFilterList) filter.clone();
    }

    @Override
    public void parse(JSONObject json) {
        // A new bean on every parse, so no group survives from the previous response.
        filter = new BeanFilterList();

        // Version 0 sends each group as an object whose keys are IDs and values are names; other
        // versions send arrays of ID/name objects.
        if (PlayerConfig.responseVersion == 0) { // 键值对形式
            try { // 分类
                JSONObject childJson = json.getJSONObject("category");
                Iterator<String> keys = childJson.keys();
                // Lists and map are created only when the object has at least one key, so an empty
                // object leaves that group null.
                if (keys != null && keys.hasNext()) {
                    if (filter.g == null) {
                        filter.g = new LinkedHashMap<>();
                    }
                    filter.a = new ArrayList<>();
                    filter.d = new ArrayList<>();
                }
                // The LinkedHashMap keeps the same order as the a and d lists.
                while (keys.hasNext()) {
                    String key = keys.next();
                    filter.a.add(key);
                    filter.d.add(JsonFields.optString(childJson,key,null));
                    filter.g.put(key, JsonFields.optString(childJson,key,null));
                }
            } catch (JSONException e) {
                LogWrapper.error("DFilterList-" + e.getMessage());
            }
            try { // 地点
                JSONObject childJson = json.getJSONObject("location");
                Iterator<String> keys = childJson.keys();
                if (keys != null && keys.hasNext()) {
                    if (filter.h == null) {
                        filter.h = new LinkedHashMap<>();
                    }

                    filter.b = new ArrayList<>();
                    filter.e = new ArrayList<>();
                }
                while (keys.hasNext()) {
                    String key = keys.next();

                    filter.b.add(key);
                    filter.e.add(JsonFields.optString(childJson,key,null));
                    filter.h.put(key, JsonFields.optString(childJson,key,null));
                }
            } catch (JSONException e) {
                LogWrapper.error("DFilterList-" + e.getMessage());
            }
            try { // 年代
                JSONObject childJson = json.getJSONObject("year");
                Iterator<String> keys = childJson.keys();
                if (keys != null && keys.hasNext()) {
                    if (filter.i == null) {
                        filter.i = new LinkedHashMap<>();
                    }

                    filter.c = new ArrayList<>();
                    filter.f = new ArrayList<>();
                }

                while (keys.hasNext()) {
                    String key = keys.next();
                    filter.c.add(key);
                    filter.f.add(JsonFields.optString(childJson,key,null));
                    filter.i.put(key, JsonFields.optString(childJson,key,null));
                }
            } catch (JSONException e) {
                LogWrapper.error("DFilterList-" + e.getMessage());
            }
        } else { // 数组形式
            try { // 分类
                JSONArray array = json.getJSONArray("category");
                // Structures are created before the loop, so an empty array gives empty lists, not
                // null. A non-object element ends this group's loop but keeps the entries added so
                // far.
                filter.g = new LinkedHashMap<>();
                filter.a = new ArrayList<>();
                filter.d = new ArrayList<>();
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject childJson = array.getJSONObject(i);

                    String categoryID = JsonFields.optString(childJson,"categoryID",null);
                    String categoryName = JsonFields.optString(childJson,"categoryName",null);
                    filter.a.add(categoryID);
                    filter.d.add(categoryName);
                    // Duplicate IDs stay twice in the lists, but the map keeps the last name at
                    // the first position. For example, ("1","A") then ("1","B") gives a=[1,1] and
                    // g={1=B}.
                    filter.g.put(categoryID, categoryName);
                }
            } catch (JSONException e) {
                LogWrapper.error("DFilterList-" + e.getMessage());
            }
            try { // 地点
                JSONArray array = json.getJSONArray("location");
                filter.h = new LinkedHashMap<>();
                filter.b = new ArrayList<>();
                filter.e = new ArrayList<>();
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject childJson = array.getJSONObject(i);

                    String locationID = JsonFields.optString(childJson,"locationID",null);
                    String locationName = JsonFields.optString(childJson,"locationName",null);
                    filter.b.add(locationID);
                    filter.e.add(locationName);
                    filter.h.put(locationID, locationName);
                }
            } catch (JSONException e) {
                LogWrapper.error("DFilterList-" + e.getMessage());
            }
            try { // 年代
                JSONArray array = json.getJSONArray("year");
                filter.i = new LinkedHashMap<>();
                filter.c = new ArrayList<>();
                filter.f = new ArrayList<>();
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject childJson = array.getJSONObject(i);

                    String yearID = JsonFields.optString(childJson,"yearID",null);
                    String yearName = JsonFields.optString(childJson,"yearName",null);
                    filter.c.add(yearID);
                    filter.f.add(yearName);
                    filter.i.put(yearID, yearName);
                }
            } catch (JSONException e) {
                LogWrapper.error("DFilterList-" + e.getMessage());
            }
        }

    }

}
