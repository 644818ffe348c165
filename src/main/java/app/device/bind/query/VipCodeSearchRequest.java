/*
 * Holds a VIP product read from JSON and returns copies of it, beside the VIP search URL built on
 * the configured portal prefix.
 */
package app.device.bind.query;

import app.device.bind.base.VipCodeBindRequest;
import app.config2.PortalConfig;

import com.dalsanex.dvt4.logic.xa.bean.BeanVIPCode;

import org.json.JSONObject;

public class VipCodeSearchRequest extends VipCodeBindRequest {
    public static String getSearchVipUrl() {
        return PortalConfig.vodPort + "checkProductFromBoss/searchVIPProduct";
    }

    public BeanVIPCode vipCode;

    /**
     * 获取bean对象
     */
    @Override
    public BeanVIPCode getData() {
        // parse must run first, because vipCode is null until parse fills it.
        return (BeanVIPCode) vipCode.clone();
    }

    ;

    /**
     * 解析json对象
     */
    @Override
    public void parse(JSONObject obj) {
        vipCode = new BeanVIPCode();
        // The "pcode" value goes into code and "vipcode" into name, and org.json's optString
        // yields an empty string for either key when it is missing.
        vipCode.code = obj.optString("pcode");
        vipCode.name = obj.optString("vipcode");
    }
}
