/*
 * Parses a "liveLocation" array into BeanLiveLocation objects kept in liveLocationList, which
 * getLiveLocationList returns directly rather than as copies. parse reuses and refills that list,
 * and sets it to null when the array cannot be read.
 */
package app.live.parser;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.live.request.LiveLocationRequest;
import app.log.LogWrapper;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanLiveLocation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveLocationList extends LiveLocationRequest {

    static {
        // 接口地址，计算后未使用
        String liveLocationListUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_live_live204";
    }

    public ArrayList<BeanLiveLocation> liveLocationList;

    @Override
    public void setSource(String source) {
    }

    @Override
    public ArrayList<BeanLiveLocation> getLiveLocationList() {
        return liveLocationList;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        JSONArray jsonArray = null;
        try {
            // A missing or non-array "liveLocation" key throws here; it is logged and the null
            // array nulls the field below.
            jsonArray = jsonObject.getJSONArray("liveLocation");
        } catch (JSONException e) {
            LogWrapper.error("DGetLiveLocation-" + e.getMessage());
        }
        if(jsonArray!=null) {
            if (liveLocationList == null) {
                liveLocationList = new ArrayList<>();
            }
            // The list is emptied in place before refilling, so it never mixes entries from two
            // responses.
            liveLocationList.clear();
            for(int i=0;i<jsonArray.length();i++){
                try {
                    JSONObject js = jsonArray.getJSONObject(i);
                    BeanLiveLocation beanPublic = new BeanLiveLocation();
                    beanPublic.longitude= JsonFields.optString(js,"liveLocationName");
                    beanPublic.latitude=JsonFields.optString(js,"liveLocationID");;
                    beanPublic.address=JsonFields.optString(js,"selected");;
                    liveLocationList.add(beanPublic);
                } catch (JSONException e) {
                    LogWrapper.error("DCategoryInfoList-" + e.getMessage());
                }
            }
        }else{
            // No readable array sets the stored list to null.
            liveLocationList=null;
        }
    }
}
