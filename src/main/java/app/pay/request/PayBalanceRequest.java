/*
 * Balance request: parse reads the response's back object into a new BeanPayBalanceSX, which
 * execute returns; a null response or a missing back object sets balance to null.
 */
package app.pay.request;

import app.config2.PortalConfig;
import h.x.a.h.e.pay.result.BalanceRequestBase;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanPayBalanceSX;

import org.json.JSONObject;

public class PayBalanceRequest extends BalanceRequestBase {
	public BeanPayBalanceSX balance;

	static {
		String url = PortalConfig.serverUrl + "/XAe/boss/order/getPayBalance";
		String urlNew = PortalConfig.serverUrl + PortalConfig.newApiPath + "xae_pay_balance";
	}
	
	
	@Override
	public BeanPayBalanceSX execute() {
		return balance;
	}

	@Override
	public void parse(JSONObject json) {
		if (json == null) {
			balance = null;
			return;
		}
		
		JSONObject data = json.optJSONObject("back");
		if (data != null) {
			balance = new BeanPayBalanceSX();
			balance.currency = data.optString("reason");
			// The amount is kept as a string, empty when result is absent.
			balance.balance = data.optString("result");
		} else {
			balance = null;
		}
	}

}
