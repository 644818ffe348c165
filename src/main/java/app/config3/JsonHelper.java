/*
 * Builds a new JSON object holding only "what" set to "0"; a JSONException is logged and the
 * object is still returned.
 */
package app.config3;

import org.json.JSONException;
import org.json.JSONObject;

import app.report.util.Logger2;

public class JsonHelper {
	public static JSONObject createJson(String bundle){
		JSONObject json = new JSONObject();
		try {
			json.put("what", "0");
		} catch (JSONException e) {
			Logger2.error(e);
		}
		return json;
	}
}
