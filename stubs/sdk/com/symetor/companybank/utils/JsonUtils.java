// Stand-in for the CCB bank module's JsonUtils (com.symetor.companybank, not on Maven Central): objects
// to JSON and back (Gson), and single values read from a JSON text with a default when absent or unreadable.
package com.symetor.companybank.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T jsonToBean(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String getString(String json, String key, String defaultValue) {
        JSONObject object = parse(json);
        return object == null ? defaultValue : object.optString(key, defaultValue);
    }

    public static int getInt(String json, String key, int defaultValue) {
        JSONObject object = parse(json);
        return object == null ? defaultValue : object.optInt(key, defaultValue);
    }

    public static boolean getBoolean(String json, String key, boolean defaultValue) {
        JSONObject object = parse(json);
        return object == null ? defaultValue : object.optBoolean(key, defaultValue);
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
