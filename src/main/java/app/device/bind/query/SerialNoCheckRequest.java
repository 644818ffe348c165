/*
 * Holds one serial number read from the "serialno" JSON field and returns copies of it, beside the
 * product check URL built on the configured portal prefix.
 */
package app.device.bind.query;

import app.json.JsonFields;
import app.device.bind.base.SerialNoBindRequest;
import app.config2.PortalConfig;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanSerialNo;

import org.json.JSONObject;

public class SerialNoCheckRequest extends SerialNoBindRequest {
	public static String getCheckSerialUrl() {
		return PortalConfig.vodPort + "checkProductFromBoss/checkProduct";
	}

	public BeanSerialNo serialNo;

	/**
	 * 获取bean对象
	 */
	@Override
	public BeanSerialNo getData() {
		// parse must run first, because serialNo is null until parse sets it.
		return (BeanSerialNo) serialNo.clone();
	};

	/**
	 * 解析json对象
	 */
	@Override
	public void parse(JSONObject obj) {
		serialNo = new BeanSerialNo();
		serialNo.serialNo = JsonFields.optString(obj, "serialno");
	}
}
