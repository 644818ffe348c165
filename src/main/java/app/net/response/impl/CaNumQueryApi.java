/*
 * Reads the "caNumber" field of a response into a new BeanBindCaNum and hands out clones of it
 * through getData.
 */
package app.net.response.impl;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanBindCaNum;

import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.net.response.base.BindCaNumResult;

public class CaNumQueryApi extends BindCaNumResult {
    public BeanBindCaNum caNum;

    static {
        String caNumUrl = PortalConfig.vodHost + "getCaByUserNameFromUAP";
    }

    @Override
    public BeanBindCaNum getData() {
        // Null until parse has run; afterwards each call returns a separate clone.
        return caNum == null ? null : (BeanBindCaNum) caNum.clone();
    }

    @Override
    public void onData(String result) {
    }

    @Override
    public void parse(JSONObject obj) {
        // Replaced on every parse, so no value carries over from an earlier response.
        caNum = new BeanBindCaNum();
        caNum.caNum = JsonFields.optString(obj,"caNumber");
    }
}
