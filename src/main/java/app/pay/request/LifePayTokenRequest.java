/*
 * Token request: parse stores the response's token string in the public token field and execute
 * returns it, so parse must run first.
 */
package app.pay.request;

import app.config2.PortalConfig;
import h.x.a.h.e.pay.result.TokenRequestBase;
import app.log.LogWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class LifePayTokenRequest extends TokenRequestBase {

	public String token;

	static {
		String url = PortalConfig.serverUrl + PortalConfig.newApiPath + "getTokenForLifePay";
		String payUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_lifePay_001";
	}
	
	@Override
	public Object execute() {
		return token;
	}

	@Override
	public void parse(JSONObject json) {
		try {
			this.token = json.getString("token");
		} catch (JSONException e) {
			// A missing token key is logged, and token keeps its previous value.
			LogWrapper.errorWithThrowable("DGetYYToken", "", e);
		}
	}

}
