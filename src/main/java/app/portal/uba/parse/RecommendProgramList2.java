/*
 * Parses the "recommendList" array of a portal response into BeanRecommendProgram objects and
 * returns cloned copies of them through execute. Which keys are read depends on PlayerConfig.mode.
 * Mode 0 reads a differently cased series-type key plus the Douban fields and takes epg image
 * paths from specific keys, while any other mode takes the last non-empty image value it finds.
 * parse keeps its results in the recommendPrograms field, so it must be called before execute,
 * which returns null until then. Each entry and each image block is guarded separately, so
 * malformed parts are logged and skipped.
 */
package app.portal.uba.parse;

import android.text.TextUtils;

import app.config2.PortalConfig;
import app.player.config.PlayerConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.portal.uba.base.RecommendListBase;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendProgramList2 extends RecommendListBase {
    /**
     * Built once at class initialization from PortalConfig.serverUrl and PortalConfig.newApiPath,
     * so later changes to those settings do not change it.
     */
    public static final String RECOMMEND_URL2;

    /**
     * Reused across parse calls and cleared at the start of each, so it only ever holds the latest
     * response.
     */
    public ArrayList<BeanRecommendProgram> recommendPrograms;

    static {
        String recommendUrl = PortalConfig.serverUrl + "/Portal/portal/uba/getRecommendList";
        RECOMMEND_URL2 = PortalConfig.serverUrl + PortalConfig.newApiPath + "";
    }

    @Override
    public void parse(JSONObject data) {
        if (recommendPrograms == null) {
            recommendPrograms = new ArrayList<BeanRecommendProgram>();
        }
        recommendPrograms.clear();
        JSONArray array = null;
        try {
            array = data.getJSONArray("recommendList");
        } catch (JSONException e) {
            LogWrapper.error("DRecommendList:" + e.getMessage());
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject jsonObj = array.getJSONObject(i);
                    BeanRecommendProgram p = new BeanRecommendProgram();
                    p.type = JsonFields.optString(jsonObj, "type");
                    p.id = JsonFields.optString(jsonObj, "");
                    p.name = JsonFields.optString(jsonObj, "name");
                    p.des = JsonFields.optString(jsonObj, "description");
                    // Mode 0 reads "epgSeriesTypeId" and the Douban id and score. Other modes read
                    // "epgSeriesTypeID" and leave both Douban fields untouched by this method.
                    if (PlayerConfig.mode == 0) {
                        p.seriesID = JsonFields.optString(jsonObj, "");
                        p.seriesTypeID = JsonFields.optString(jsonObj, "epgSeriesTypeId");
                        p.epgID = JsonFields.optString(jsonObj, "");
                        p.doubanId = JsonFields.optString(jsonObj, "doubanId");
                        p.doubanScore = JsonFields.optString(jsonObj, "doubanScore");
                    } else {
                        p.seriesID = JsonFields.optString(jsonObj, "");
                        p.seriesTypeID = JsonFields.optString(jsonObj, "epgSeriesTypeID");
                        p.epgID = JsonFields.optString(jsonObj, "");
                    }
                    p.seriesName = JsonFields.optString(jsonObj, "epgSeriesName");
                    p.seriesTypeName = JsonFields.optString(jsonObj, "epgSeriesTypeName");
                    p.epgName = JsonFields.optString(jsonObj, "");
                    p.epgStarTime = JsonFields.optString(jsonObj, "epgStartTime");
                    p.epgEndTime = JsonFields.optString(jsonObj, "epgEndTime");
                    p.playTime = JsonFields.optString(jsonObj, "playTimes");
                    p.tendency = JsonFields.optString(jsonObj, "tendency");
                    p.imgRealPath = JsonFields.optString(jsonObj, "liveRealImg");
                    p.charges = JsonFields.optString(jsonObj, "charges");
                    p.updatedDrama = JsonFields.optString(jsonObj, "updatedDrama");// 更新剧集

                    try {
                        JSONArray imageUrlArray = jsonObj.getJSONArray("imageUrl");
                        DPrivateUrl privateurl = new DPrivateUrl(this, imageUrlArray, 1);
                        p.imgUrl = privateurl;
                    } catch (Exception e) {
                        LogWrapper.error("DRecommendList:" + e.getMessage());
                    }

                    // An exception anywhere in this block ends the image loop early but keeps the
                    // paths already set from earlier entries, and the bean is still added below.
                    try {
                        JSONArray imageUrlArray = jsonObj.getJSONArray("epgImageUrl");
                        for (int j = 0; j < imageUrlArray.length(); j++) {
                            JSONObject imageObj = imageUrlArray.getJSONObject(j);
                            // In mode 0, each entry can set the portrait and the landscape path,
                            // and a later entry with a non-empty value overwrites an earlier one.
                            if (PlayerConfig.mode == 0) {
                                if (!TextUtils.isEmpty(JsonFields.optString(imageObj, "", null))) {
                                    p.courPortraitPath = JsonFields.optString(imageObj, "", null);
                                }
                                if (!TextUtils.isEmpty(JsonFields.optString(imageObj, "", null))) {
                                    p.courLandscapePath = JsonFields.optString(imageObj, "", null);
                                }
                            } else {
                                // Other modes ignore key names. Every non-empty value overwrites
                                // courLandscapePath, so the result is the last non-empty value, in
                                // keys() order, of the last entry that has one, and
                                // courPortraitPath is never set here. For entries
                                // [{a:"x"},{b:"",c:"y"}] the path ends as "y".
                                Iterator<String> it = imageObj.keys();
                                while (it.hasNext()) {
                                    String key = it.next();
                                    String value = imageObj.getString(key);
                                    if (!TextUtils.isEmpty(value)) {
                                        p.courLandscapePath = value;
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        LogWrapper.error("run DRecommendList:" + e.getMessage());
                    }

                    recommendPrograms.add(p);
                } catch (JSONException e) {
                    LogWrapper.error("DRecommendList:" + e.getMessage());
                }
            }
        }

    }

    @Override
    public ArrayList<BeanRecommendProgram> execute() {
        // Returns a new list of clone() results, so callers cannot add or remove entries in
        // recommendPrograms through it. The result is null if parse has never run.
        ArrayList<BeanRecommendProgram> programList = null;
        if (recommendPrograms != null) {
            programList = new ArrayList<BeanRecommendProgram>(recommendPrograms.size());
            for (int i = 0; i < recommendPrograms.size(); i++) {
                programList.add((BeanRecommendProgram) recommendPrograms.get(i).clone());
            }
        }
        return programList;
    }

}
