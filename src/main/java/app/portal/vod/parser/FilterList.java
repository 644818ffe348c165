/*
 * Parses a filter response into a BeanFilterList holding three paired sections: categories with
 * types, areas with sortOptions, and years with letters, each pair also mirrored in a
 * LinkedHashMap. PlayerConfig.responseVersion decides the layout: version 0 reads each section as
 * a JSON object of key-value pairs, any other version reads an array of objects with ID and name
 * fields. Each section is parsed in its own try, so one missing or malformed section leaves the
 * others intact. parse builds a new bean every call and execute returns a clone of it.
 */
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

public class FilterList extends FilterModel {

    // 获取过滤栏目信息
    static {
        String filterListInfoUrl = PortalConfig.serverUrl + "/Portal/portal/column/getFilterList";
    }
    /**
     * Static final, built once at class load from the PortalConfig values current then.
     */
    public static final String filterListUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_vod_vod010";


    // 对应结果
    public BeanFilterList filter;

    @Override
    public BeanFilterList execute() {
        // Needs parse to have run first, since filter is dereferenced directly and a null filter
        // throws NullPointerException here.
        return (BeanFilterList) filter.clone();
    }

    @Override
    public void parse(JSONObject json) {
        filter = new BeanFilterList();

        if (PlayerConfig.responseVersion == 0) { // 键值对形式
            try { // 分类
                // getJSONObject throws when the key is missing or not an object; the catch logs
                // it, leaves this section's fields as the new bean left them, and parsing goes on
                // with location.
                JSONObject childJson = json.getJSONObject("category");
                Iterator<String> keys = childJson.keys();
                // The lists are created only when the object has at least one key, so an empty
                // object leaves categories and types as the new bean left them rather than empty.
                if (keys != null && keys.hasNext()) {
                    if (filter.categoryMap == null) {
                        filter.categoryMap = new LinkedHashMap<>();
                    }
                    filter.categories = new ArrayList<>();
                    filter.types = new ArrayList<>();
                }
                // Each key and its value are added in the same pass, so categories.get(i) and
                // types.get(i) stay a pair and categoryMap maps the one to the other.
                while (keys.hasNext()) {
                    String key = keys.next();
                    filter.categories.add(key);
                    filter.types.add(JsonFields.optString(childJson,key,null));
                    filter.categoryMap.put(key, JsonFields.optString(childJson,key,null));
                }
            } catch (JSONException e) {
                LogWrapper.error("DFilterList-" + e.getMessage());
            }
            try { // 地点
                JSONObject childJson = json.getJSONObject("location");
                Iterator<String> keys = childJson.keys();
                if (keys != null && keys.hasNext()) {
                    if (filter.areaMap == null) {
                        filter.areaMap = new LinkedHashMap<>();
                    }

                    filter.areas = new ArrayList<>();
                    filter.sortOptions = new ArrayList<>();
                }
                while (keys.hasNext()) {
                    String key = keys.next();

                    filter.areas.add(key);
                    filter.sortOptions.add(JsonFields.optString(childJson,key,null));
                    filter.areaMap.put(key, JsonFields.optString(childJson,key,null));
                }
            } catch (JSONException e) {
                LogWrapper.error("DFilterList-" + e.getMessage());
            }
            try { // 年代
                JSONObject childJson = json.getJSONObject("year");
                Iterator<String> keys = childJson.keys();
                if (keys != null && keys.hasNext()) {
                    if (filter.yearMap == null) {
                        filter.yearMap = new LinkedHashMap<>();
                    }

                    filter.years = new ArrayList<>();
                    filter.letters = new ArrayList<>();
                }

                while (keys.hasNext()) {
                    String key = keys.next();
                    filter.years.add(key);
                    filter.letters.add(JsonFields.optString(childJson,key,null));
                    filter.yearMap.put(key, JsonFields.optString(childJson,key,null));
                }
            } catch (JSONException e) {
                LogWrapper.error("DFilterList-" + e.getMessage());
            }
        } else { // 数组形式
            try { // 分类
                JSONArray array = json.getJSONArray("category");
                // Unlike version 0, the containers are created before the loop, so an empty array
                // gives empty lists and an empty map instead of unset ones.
                filter.categoryMap = new LinkedHashMap<>();
                filter.categories = new ArrayList<>();
                filter.types = new ArrayList<>();
                for (int i = 0; i < array.length(); ++i) {
                    // A non-object element throws out of the whole loop; entries added before it
                    // stay, later ones in this section are dropped, and the next section still
                    // parses.
                    JSONObject childJson = array.getJSONObject(i);

                    String categoryID = JsonFields.optString(childJson,"categoryID",null);
                    String categoryName = JsonFields.optString(childJson,"categoryName",null);
                    filter.categories.add(categoryID);
                    filter.types.add(categoryName);
                    // Duplicate IDs stay twice in the lists, but the map keeps the last name at
                    // the first position. For example, ("1","A") then ("1","B") gives categories=[1,1] and
                    // categoryMap={1=B}.
                    filter.categoryMap.put(categoryID, categoryName);
                }
            } catch (JSONException e) {
                LogWrapper.error("DFilterList-" + e.getMessage());
            }
            try { // 地点
                JSONArray array = json.getJSONArray("location");
                filter.areaMap = new LinkedHashMap<>();
                filter.areas = new ArrayList<>();
                filter.sortOptions = new ArrayList<>();
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject childJson = array.getJSONObject(i);

                    String locationID = JsonFields.optString(childJson,"locationID",null);
                    String locationName = JsonFields.optString(childJson,"locationName",null);
                    filter.areas.add(locationID);
                    filter.sortOptions.add(locationName);
                    filter.areaMap.put(locationID, locationName);
                }
            } catch (JSONException e) {
                LogWrapper.error("DFilterList-" + e.getMessage());
            }
            try { // 年代
                JSONArray array = json.getJSONArray("year");
                filter.yearMap = new LinkedHashMap<>();
                filter.years = new ArrayList<>();
                filter.letters = new ArrayList<>();
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject childJson = array.getJSONObject(i);

                    String yearID = JsonFields.optString(childJson,"yearID",null);
                    String yearName = JsonFields.optString(childJson,"yearName",null);
                    // Same pairing as the other sections: years.get(i) goes with letters.get(i),
                    // and yearMap is keyed by yearID.
                    filter.years.add(yearID);
                    filter.letters.add(yearName);
                    filter.yearMap.put(yearID, yearName);
                }
            } catch (JSONException e) {
                LogWrapper.error("DFilterList-" + e.getMessage());
            }
        }

    }

}
