package app.core.base.util.data.json.parse;

import org.json.JSONObject;

/**
 * Reads values out of portal JSON.
 */
public class JsonHelper {

	/**
	 * The value under key as text, or null when the key is missing or holds JSON null.
	 */
	public static String getString(JSONObject json, String key) {
		if (json == null || key == null || json.isNull(key)) {
			return null;
		}
		return json.optString(key, null);
	}
}
