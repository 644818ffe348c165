package app.portal.uba.parse;

import android.text.TextUtils;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.uba.base.RelevantRecommendBase;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelevantRecommendList extends RelevantRecommendBase {
    public static final String RELEVANT_URL2;

    public ArrayList<BeanRecommendProgram> relevantPrograms;

    static {
        String relevantUrl = PortalConfig.serverUrl + "/Portal/portal/uba/getRelevantRecommendList";
        RELEVANT_URL2 = PortalConfig.serverUrl + PortalConfig.newApiPath + "";
    }

    @Override
    public void parse(JSONObject data) {
        if(relevantPrograms==null) {
            relevantPrograms = new ArrayList<BeanRecommendProgram>();
        }
        relevantPrograms.clear();
        JSONArray array = null;
        try {
            array = data.getJSONArray("relevantRecommendList");
        } catch (JSONException e) {
            LogWrapper.error("DRelevantRecommendList:" + e.getMessage());
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject jsonObj = array.getJSONObject(i);
                    BeanRecommendProgram p = new BeanRecommendProgram();
                    p.a = JsonFields.optString(jsonObj, "type");
                    p.b = JsonFields.optString(jsonObj, "");
                    p.c = JsonFields.optString(jsonObj, "name");
                    p.d = JsonFields.optString(jsonObj, "description");
                    p.g = (PlayerConfig.mode == 0) ? JsonFields.optString(jsonObj, "") : JsonFields.optString(jsonObj, "");
                    p.h = JsonFields.optString(jsonObj, "epgSeriesName");
                    p.j = JsonFields.optString(jsonObj, "epgSeriesTypeName");
                    p.l = JsonFields.optString(jsonObj, "");
                    p.m = JsonFields.optString(jsonObj, "epgStartTime");
                    p.n = JsonFields.optString(jsonObj, "epgEndTime");
                    p.s = JsonFields.optString(jsonObj, "playTimes");
                    p.r = JsonFields.optString(jsonObj, "liveRealImg");
                    p.y = JsonFields.optString(jsonObj, "doubanId");
                    p.z = JsonFields.optString(jsonObj, "doubanScore");
                    p.x = JsonFields.optString(jsonObj, "charges");

                    try {
                        JSONArray imageUrlArray = jsonObj.getJSONArray("imageUrl");
                        DPrivateUrl privateurl = new DPrivateUrl(this, imageUrlArray, 1);
                        p.o = privateurl;
                    } catch (Exception e) {
                        LogWrapper.error("DRelevantRecommendList:" + e.getMessage());
                    }

                    try {
                        JSONArray imageUrlArray = jsonObj.getJSONArray("epgImageUrl");
                        for (int j = 0; j < imageUrlArray.length(); j++) {
                            JSONObject imageObj = imageUrlArray.getJSONObject(j);
                            if (!TextUtils.isEmpty(JsonFields.optString(imageObj, "", null))) {
                                p.p = JsonFields.optString(imageObj, "", null);
                            }
                            if (!TextUtils.isEmpty(JsonFields.optString(imageObj, "", null))) {
                                p.q = JsonFields.optString(imageObj, "", null);
                            }
                        }
                    } catch (Exception e) {
                        LogWrapper.error("DRelevantRecommendList:" + e.getMessage());
                    }
                    relevantPrograms.add(p);
                } catch (JSONException e) {
                    LogWrapper.error("DRelevantRecommendList:" + e.getMessage());
                }
            }
        }


    }

    @Override
    public ArrayList<BeanRecommendProgram> execute() {
        ArrayList<BeanRecommendProgram> programList = null;
        if (relevantPrograms != null) {
            programList = new ArrayList<BeanRecommendProgram>(relevantPrograms.size());
            for (int i = 0; i < relevantPrograms.size(); i++) {
                programList.add((BeanRecommendProgram) relevantPrograms.get(i).clone());
            }
        }
        return programList;
    }

}
