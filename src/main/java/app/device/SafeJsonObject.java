/*
 * JSONObject whose getInt and getString return 0 and "" for missing or null keys instead of
 * throwing; getJSONObject and getJSONArray still throw as before.
 */
package app.device;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.report.util.Logger2;

public class SafeJsonObject extends JSONObject {

    public SafeJsonObject(String json) throws JSONException {
        super(json);
    }

    /**
     * Copies by serialising and reparsing, so later changes to the source object are not seen in
     * the copy.
     */
    public static SafeJsonObject wrap(JSONObject json) throws JSONException {
        return new SafeJsonObject(json.toString());
    }

    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        return super.getJSONObject(name);
    }


    /**
     * Any failure from getInt, such as a non-numeric string, is logged and yields fallback, so
     * this method never actually throws JSONException.
     */
    public int getIntOrDefault(String name, int fallback) throws JSONException {
        try {
            if (super.isNull(name)) return fallback;
            if (super.has(name) == false) return fallback;
            return super.getInt(name);
        } catch (Exception ex) {
            Logger2.error(ex);
        }
        return fallback;
    }

    @Override
    public int getInt(String name) throws JSONException {
        return getIntOrDefault(name, 0);
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        return super.getJSONArray(name);
    }

    /**
     * Unlike the int version there is no catch. A present non-string value is turned into text by
     * getString.
     */
    public String getStringOrDefault(String name, String fallback) throws JSONException {
        if (super.isNull(name)) return fallback;
        if (super.has(name) == false) return fallback;
        return super.getString(name);
    }

    @Override
    public String getString(String name) throws JSONException {
        return getStringOrDefault(name, "");
    }
}
