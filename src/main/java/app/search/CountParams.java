/*
 * Builds a JSON object with count as a string, so 5 gives {"count":"5"}; returns null if put
 * throws.
 */
package app.search;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参数设置类
 * 
 *
 */
public class CountParams {

	/**
	 * 生成带 count 字段的参数对象，失败时返回 null
	 */
	public static JSONObject buildCountParams(int count) {		
		try {
			JSONObject params = new JSONObject();
			params.put("count", String.valueOf(count));
			return params;
		} catch (JSONException e) {
		}		
		return null;
	}

}
