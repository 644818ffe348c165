/*
 * Cancel-order entity whose execute and parse only call CancelOrderRequest, which returns null and
 * ignores the response. Its one addition is the public refundSDUrl, built once at class load from
 * PortalConfig.
 */
package app.pay.request;

import app.config2.PortalConfig;
import h.x.a.h.e.pay.result.CancelOrderRequest;

import org.json.JSONObject;

public class CancelOrderBean extends CancelOrderRequest
{
    public static final String refundSDUrl;
    
    @Override
    public Object execute() {
        return super.execute();
    }
    
    @Override
    public void parse(final JSONObject rs) {
        super.parse(rs);
    }
    
    static {
        String refundBossUrl = PortalConfig.serverUrl + "/XAe/boss/order/cancelOrder";
        refundSDUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "xae_bos_bos004";
    }
}
