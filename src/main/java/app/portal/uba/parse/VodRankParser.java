/*
 * Parses a VOD ranking response into rankList, one BeanRankProgram per entry of "vodRankList", and
 * execute returns cloned copies of that list. parse empties the list first, so a response without
 * the array gives an empty list, while execute returns null only before the first parse.
 */
package app.portal.uba.parse;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRankProgram;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.portal.uba.base.RankProgramBase;

/**
 * 功能：获取电影排行列表接口
 */
public class VodRankParser extends RankProgramBase {

    /**
     * Set once at class load, so later changes to PortalConfig do not reach it.
     */
    public static final String serviceUrl1;

    public ArrayList<BeanRankProgram> rankList;

    static {
        String legacyUrl = PortalConfig.serverUrl + "/Portal/portal/uba/getVodRankList";
        serviceUrl1 = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_uba_uba002";
    }

    @Override
    public ArrayList<BeanRankProgram> execute() {
        ArrayList<BeanRankProgram> copy = null;
        if (null != rankList) {
            copy = new ArrayList<>(rankList.size());

            // Each bean is cloned, so the caller's copy can be changed without touching rankList.
            for (int i = 0; i < rankList.size(); i++) {
                copy.add((BeanRankProgram) rankList.get(i).clone());
            }
        }
        return copy;
    }

    @Override
    public void parse(JSONObject response) {
        if (null == rankList) rankList = new ArrayList<>();
        rankList.clear();

        JSONArray jsonArray = null;
        try {
            jsonArray = response.getJSONArray("vodRankList");
        } catch (JSONException e) {
            LogWrapper.error("DVodRankList:" + e.getMessage());
        }

        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // A non-object entry is logged and skipped. The remaining entries keep the
                    // order they have in the array, which is the rank order the list carries.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    BeanRankProgram entity = new BeanRankProgram();
                    entity.programID = JsonFields.optString(jsonObject, "id");
                    entity.programName = JsonFields.optString(jsonObject, "name");
                    entity.description = JsonFields.optString(jsonObject, "description");
                    entity.playTime = JsonFields.optString(jsonObject, "playTimes");
                    entity.charges = JsonFields.optString(jsonObject, "charges");
                    //封面图
                    try {
                        // A missing or malformed imageUrl leaves only imgUrl unset, and the entry
                        // is still added.
                        JSONArray jsonArray1 = jsonObject.getJSONArray("imageUrl");
                        entity.imgUrl = new DPrivateUrl(this, jsonArray1, 1);
                    } catch (Exception e) {
                        LogWrapper.error("DVodRankList:" + e.getMessage());
                    }

                    rankList.add(entity);
                } catch (JSONException e) {
                    LogWrapper.error("DVodRankList:" + e.getMessage());
                }
            }
        }
    }
}
