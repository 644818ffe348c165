/*
 * parse stores the response's payInfo value, which execute returns; before any parse it is an
 * empty string.
 */
package app.pay.request;

import h.x.a.h.e.pay.result.PayInfoRequestBase;
import app.json.JsonFields;

import org.json.JSONObject;

public class PayInfoRequest extends PayInfoRequestBase {

	public String payInfo = "";

	@Override
	public Object execute() {
		return payInfo;
	}

	@Override
	public void parse(JSONObject json) {
		payInfo = JsonFields.optString(json, "payInfo");
	}
	
}
