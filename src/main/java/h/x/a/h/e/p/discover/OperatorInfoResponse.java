/*
 * Maps the operatorInfos array to BeanGetOperatorInfo entries stored in operatorInfos, which
 * execute returns. Null data, or a missing or empty array, leaves operatorInfos null.
 */
package h.x.a.h.e.p.discover;

import com.dalsanex.dvt4.logic.portal.discover.bean.BeanGetOperatorInfo;

import app.config2.PortalConfig;
import app.pay.service.model.OperatorInfoList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OperatorInfoResponse extends OperatorInfoList {
    private static final String REQUEST_URL_DNS = PortalConfig.epgHost + "/sd/getOperatorInfo";

    public ArrayList<BeanGetOperatorInfo> operatorInfos;

    @Override
    public ArrayList<BeanGetOperatorInfo> execute() {
        return operatorInfos;
    }

    @Override
    public void parse(JSONObject data) {
        if (null != data) {
            JSONArray jInfos = data.optJSONArray("operatorInfos");
            if (null != jInfos && jInfos.length() > 0) {
                operatorInfos = new ArrayList<BeanGetOperatorInfo>();
                for (int i = 0; i < jInfos.length(); i++) {
                    // Each element must be an object. A non-object element makes jInfo null, and
                    // the reads below then throw NullPointerException.
                    JSONObject jInfo = jInfos.optJSONObject(i);
                    BeanGetOperatorInfo entity = new BeanGetOperatorInfo();
                    entity.sortInx = jInfo.optString("sortInx");
                    entity.operatorName = jInfo.optString("operatorName");
                    entity.operatorID = jInfo.optString("operatorID");
                    operatorInfos.add(entity);
                }
                // Returning keeps the built list. Every other path reaches the null assignment
                // below.
                return;
            }
        }
        operatorInfos = null;
    }
}
