/*
 * Goods-list request whose only state is the static goodsUrl, built once at class load from
 * PortalConfig.serverUrl, newApiPath and a fixed endpoint name.
 */
package app.pay.request;

import app.config2.PortalConfig;
import h.x.a.h.e.pay.result.GoodsRequestBase;

import org.json.JSONObject;

public class GoodsListRequest2 extends GoodsRequestBase {
	public final static String goodsUrl;

	static {
		String url = PortalConfig.serverUrl + "/XAe/boss/goods/getGoodsList";
		goodsUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "vboss_test";
	}

	@Override
	public Object execute() {
		return null;
	}

	@Override
	public void parse(JSONObject json) {
	}

}
