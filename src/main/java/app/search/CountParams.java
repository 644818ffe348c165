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
	public static JSONObject buildCountParams(int radix) {		
		try {
			JSONObject jo = new JSONObject();
			// The count is stored as a string, for example 10 becomes "10".
			jo.put("count", String.valueOf(radix));
			return jo;
		} catch (JSONException e) {
		}		
		return null;
	}

}
