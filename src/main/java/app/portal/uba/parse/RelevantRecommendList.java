/*
 * Parses the "relevantRecommendList" array of a portal response into BeanRecommendProgram objects
 * and returns cloned copies through execute. parse refills the shared relevantPrograms field on
 * every call, so execute returns null until parse has run once. Unlike RecommendProgramList2, it
 * reads the Douban fields in every mode and always looks up epg images by fixed keys. Failures in
 * an entry, its image array or its epg images are logged and handled at that level.
 */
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
    /**
     * Fixed at class initialization from PortalConfig.serverUrl and PortalConfig.newApiPath.
     */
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
        // Clearing before the lookup means that a response without the array leaves an empty list,
        // not the previous result.
        relevantPrograms.clear();
        JSONArray array = null;
        try {
            array = data.getJSONArray("relevantRecommendList");
        } catch (JSONException e) {
            LogWrapper.error("DRelevantRecommendList:" + e.getMessage());
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // A JSONException here, as when an element is not an object, skips just that
                // element. For five elements with one bad one, the list holds four beans in their
                // original order.
                try {
                    JSONObject jsonObj = array.getJSONObject(i);
                    BeanRecommendProgram p = new BeanRecommendProgram();
                    p.type = JsonFields.optString(jsonObj, "type");
                    p.id = JsonFields.optString(jsonObj, "");
                    p.name = JsonFields.optString(jsonObj, "name");
                    p.des = JsonFields.optString(jsonObj, "description");
                    p.seriesID = (PlayerConfig.mode == 0) ? JsonFields.optString(jsonObj, "") : JsonFields.optString(jsonObj, "");
                    p.seriesName = JsonFields.optString(jsonObj, "epgSeriesName");
                    p.seriesTypeName = JsonFields.optString(jsonObj, "epgSeriesTypeName");
                    p.epgName = JsonFields.optString(jsonObj, "");
                    p.epgStarTime = JsonFields.optString(jsonObj, "epgStartTime");
                    p.epgEndTime = JsonFields.optString(jsonObj, "epgEndTime");
                    p.playTime = JsonFields.optString(jsonObj, "playTimes");
                    p.imgRealPath = JsonFields.optString(jsonObj, "liveRealImg");
                    p.doubanId = JsonFields.optString(jsonObj, "doubanId");
                    p.doubanScore = JsonFields.optString(jsonObj, "doubanScore");
                    p.charges = JsonFields.optString(jsonObj, "charges");

                    try {
                        JSONArray imageUrlArray = jsonObj.getJSONArray("imageUrl");
                        DPrivateUrl privateurl = new DPrivateUrl(this, imageUrlArray, 1);
                        p.imgUrl = privateurl;
                    } catch (Exception e) {
                        LogWrapper.error("DRelevantRecommendList:" + e.getMessage());
                    }

                    // Each entry may overwrite the portrait and landscape paths when it has a
                    // non-empty value, so the last such entry wins. An exception stops the loop
                    // but keeps the paths set so far.
                    try {
                        JSONArray imageUrlArray = jsonObj.getJSONArray("epgImageUrl");
                        for (int j = 0; j < imageUrlArray.length(); j++) {
                            JSONObject imageObj = imageUrlArray.getJSONObject(j);
                            if (!TextUtils.isEmpty(JsonFields.optString(imageObj, "", null))) {
                                p.courPortraitPath = JsonFields.optString(imageObj, "", null);
                            }
                            if (!TextUtils.isEmpty(JsonFields.optString(imageObj, "", null))) {
                                p.courLandscapePath = JsonFields.optString(imageObj, "", null);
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
        // Copies element by element through clone(), so callers get a list they can change without
        // touching relevantPrograms.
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
