/*
 * Returns the shared PortalPayService instance as the PayService, whatever value
 * RuntimeConfig.activeRequests holds.
 */
package app.pay.provider;

import h.x.a.h.e.pay.PayService;
import h.x.a.h.e.pay.state.RuntimeConfig;

public class GatewayProvider {
	
	/**支付服务提供者*/
	public static PayService create() {
		if (RuntimeConfig.activeRequests != 0) {
			return PortalPayService.getInstance();
		}
		return PortalPayService.getInstance();
	}
}
