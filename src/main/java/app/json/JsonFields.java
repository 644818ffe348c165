/*
 * Reads optional JSON fields with three outcomes: a missing key gives the fallback (null when none
 * is passed), a key present with JSON null gives null, and any other value goes through the
 * matching JSONObject opt method.
 */
package app.json;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonFields {
	
	public static Boolean optBoolean(JSONObject json, String name) {
		return JsonFields.optBoolean(json, name, (Boolean) null);
	}

	public static Boolean optBoolean(JSONObject json, String name, Boolean fallback) {
		if (json.has(name)) {
			if (json.isNull(name)) {
				return null;
			} else {
				// optBoolean accepts the strings "true" and "false" as well; any other value gives
				// false, not the fallback.
				return json.optBoolean(name);
			}
		} else {
			return fallback;
		}
	}
	
	public static Long optLong(JSONObject json, String name, Long fallback) {
		if (json.has(name)) {
			if (json.isNull(name)) {
				return null;
			} else {
				// A value that is not a number gives 0, not the fallback.
				return json.optLong(name);
			}
		} else {
			return fallback;
		}
	}

	public static String optString(JSONObject json, String name, String fallback) {
		if (json.has(name)) {
			if (json.isNull(name)) {
				return null;
			} else {
				// A value that is not a string comes back in its string form, e.g. the number 5
				// gives "5".
				return json.optString(name);
			}
		} else {
			return fallback;
		}
	}

	public static JSONArray optJSONArray(JSONObject json, String name, JSONArray fallback) {
		if (json.has(name)) {
			if (json.isNull(name)) {
				return null;
			} else {
				// A value that is not an array gives null.
				return json.optJSONArray(name);
			}
		} else {
			return fallback;
		}
	}
	
	public static JSONArray optJSONArray(JSONObject json, String name) {
		return optJSONArray(json, name, (JSONArray)null);
	}

	public static Long optLong(JSONObject json, String name) {
		return JsonFields.optLong(json, name, (Long) null);
	}
	
	public static String optString(JSONObject json, String name) {
		return JsonFields.optString(json, name, (String) null);
	}
}
