/*
 * Mixed-payment order request: parse maps the response's ret_code, error_message, redirecturl and
 * key into a new BeanMixedpaySX, which execute returns; a null response clears the result.
 */
package app.pay.request;

import app.config2.PortalConfig;
import h.x.a.h.e.pay.result.MixedPayRequestBase;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanMixedpaySX;

import org.json.JSONObject;

public class MixedPayOrderRequest extends MixedPayRequestBase {
	static {
		String url = PortalConfig.serverUrl + "/XAe/boss/order/createOrder";
		String bossUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "xae_order_mixedpay_boss";
	}

	public BeanMixedpaySX mixedPayResult;
	
	
	@Override
	public BeanMixedpaySX execute() {
		return mixedPayResult;
	}

	@Override
	public void parse(JSONObject json) {
		if (json != null) {
			mixedPayResult = new BeanMixedpaySX();
			// optString gives an empty string, not null, for an absent key, so all four fields are
			// always set.
			mixedPayResult.retCode = json.optString("ret_code");
			mixedPayResult.errorMessage = json.optString("error_message");
			mixedPayResult.redirectUrl = json.optString("redirecturl");
			mixedPayResult.key = json.optString("key");
		} else {
			mixedPayResult = null;
		}
	}


}
