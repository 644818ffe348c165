/*
 * Maps the homeColumnList array of a JSON reply to BeanHomeCategory entries, which are stored in
 * categories and returned by execute once parse has run. When the array is missing or empty,
 * categories is set to null rather than to an empty list.
 */
package h.x.a.h.e.p.discover;

import com.dalsanex.dvt4.logic.portal.discover.bean.BeanHomeCategory;

import app.config2.PortalConfig;
import app.pay.service.model.HomeCategoryList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeCategoryResponse extends HomeCategoryList {
    private static final String REQUEST_URL_DNS = PortalConfig.serverUrl + "/PortalServer-App/services/";
    private static final String REQUEST_URL_PTL = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_live_live205";

    public ArrayList<BeanHomeCategory> categories;

    @Override
    public ArrayList<BeanHomeCategory> execute() {
        return categories;
    }

    @Override
    public void parse(JSONObject data) {
        // data is used with no null check, so parse needs a non-null argument or it throws
        // NullPointerException here.
        JSONArray jArray = data.optJSONArray("homeColumnList");
        if (null != jArray && jArray.length() > 0) {
            categories = new ArrayList<BeanHomeCategory>();
            for (int i = 0; i < jArray.length(); i++) {
                BeanHomeCategory entity = new BeanHomeCategory();
                // Every element must be a JSON object. Otherwise optJSONObject yields null and the
                // next line throws NullPointerException.
                JSONObject jCategory = jArray.optJSONObject(i);
                // The server key is "columnID", with capital ID, while the other keys are
                // camelCase.
                entity.setColumnId(jCategory.optString("columnID"));
                entity.setColumnName(jCategory.optString("columnName"));
                entity.setColumnType(jCategory.optString("columnType"));
                entity.setImageUrl(jCategory.optString("imageUrl"));
                entity.setContentReqUrl(jCategory.optString("contentReqUrl"));
                categories.add(entity);
            }
        } else {
            categories = null;
        }
    }
}
