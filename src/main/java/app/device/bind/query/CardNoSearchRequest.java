/*
 * Holds one card number read from the "cardno" JSON field and returns copies of it, beside the
 * search URL built on the configured portal prefix.
 */
package app.device.bind.query;

import app.json.JsonFields;
import app.device.bind.base.CardNoBindRequest;
import app.config2.PortalConfig;

import com.dalsanex.dvt4.logic.xa.bean.BeanCardNo;

import org.json.JSONObject;

public class CardNoSearchRequest extends CardNoBindRequest {
	public static String getSearchCardUrl() {
		return PortalConfig.vodPort + "cardnoAndUser/searchBindDev";
	}

	public BeanCardNo cardNo;

	/**
	 * 获取bean对象
	 */
	@Override
	public BeanCardNo getData() {
		// parse must run first, because cardNo stays null until parse assigns it.
		return (BeanCardNo) cardNo.clone();
	};

	/**
	 * 解析json对象
	 */
	@Override
	public void parse(JSONObject obj) {
		cardNo = new BeanCardNo();
		cardNo.cardNo = JsonFields.optString(obj, "cardno");
	}
}
