/*
 * Parses the "recommendTypeList" array of a portal response into BeanRecommendType objects and
 * keeps them in recommendTypes for execute to return. parse clears the list first, then logs and
 * skips any element that is not a JSON object.
 */
package app.portal.uba.parse;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.portal.uba.base.RecommendTypeBase;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendTypeList extends RecommendTypeBase {
    /**
     * Created on the first parse and cleared on each later one, so it stays null until parse runs.
     */
    public ArrayList<BeanRecommendType> recommendTypes;

    static {
        String recommendTypeUrl = PortalConfig.serverUrl + "/Portal/portal/terminalBaseInfo/getRecommendTypeList";
        String recommendTypeUrl2 = PortalConfig.serverUrl + PortalConfig.newApiPath + "";
    }


    @Override
    public void parse(JSONObject data) {
        if(recommendTypes==null) {
            recommendTypes = new ArrayList<BeanRecommendType>();
        }
        recommendTypes.clear();
        JSONArray array = null;
        try {
            array = data.getJSONArray("recommendTypeList");
        } catch (JSONException e) {
            LogWrapper.error("DRecommendTypeList:" + e.getMessage());
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject jsonObj = array.getJSONObject(i);
                    BeanRecommendType p = new BeanRecommendType();
                    p.recommendTypeId = JsonFields.optString(jsonObj, "recommendTypeID");
                    p.recommendTypeName = JsonFields.optString(jsonObj, "recommendTypeName");
                    p.imageUrl = JsonFields.optString(jsonObj, "imageUrl");
                    // The sort index comes from the key "sortinx" and is stored as a string, not a
                    // number. This class never sorts the list, so it keeps the array order of the
                    // response.
                    p.sortIndex = JsonFields.optString(jsonObj, "sortinx");
                    p.selectedImageUrl = JsonFields.optString(jsonObj, "selectedImageUrl");
                    p.type = JsonFields.optString(jsonObj, "type");
                    recommendTypes.add(p);
                } catch (JSONException e) {
                    LogWrapper.error("DRecommendTypeList:" + e.getMessage());
                }
            }
        }

    }


    @Override
    public ArrayList<BeanRecommendType> execute() {
        // Unlike ProgramList and the two recommend lists here, this hands out the field itself. A
        // caller that changes the returned list changes what later execute calls see, and a later
        // parse clears that same list.
        return recommendTypes;
    }

}
