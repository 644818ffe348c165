/*
 * Cancel-from-boss entity that passes execute and parse to CancelOrderFromBossRequest, so execute
 * yields null and the response is never read. The static initializer only builds local URL strings
 * from PortalConfig.
 */
package app.pay.request;

import app.config2.PortalConfig;
import h.x.a.h.e.pay.result.CancelOrderFromBossRequest;

import org.json.JSONObject;

public class CancelOrderFromBossBean extends CancelOrderFromBossRequest
{
    @Override
    public Object execute() {
        return super.execute();
    }
    
    @Override
    public void parse(final JSONObject rs) {
        super.parse(rs);
    }
    
    static {
        String refundBossUrl = PortalConfig.serverUrl + "/XAe/boss/order/cancelOrderFromBoss";
        String refundSDUrl = PortalConfig.serverUrl + "/PortalServer-App" + "/shandongPay" + "/xae_order_cancel_sd";
    }
}
