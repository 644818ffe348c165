/*
 * Parses a mixed search response into results, one BeanSearchResult per category in "mediaList",
 * each holding that category's programmes as BeanRecommendProgram beans. parse works on three
 * levels: the categories, the programmes in each category's "data" array, and, per programme, its
 * poster overlays and its portrait or landscape cover images. Failures are caught at different
 * levels, so one error can drop a single field, a single programme or a whole category. execute
 * returns a shallow clone of results, so the list is new but the beans in it are the ones parse
 * built.
 */
package app.portal.uba.parse;

import android.text.TextUtils;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.search.bean.BeanSearchResult;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;
import com.dalsanex.dvt4.logic.portal.user.entity.BeanPosterOverlay;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.hotsearch.base.SearchResultBase;

/**
 * 功能：混合搜索（searchByMix）接口的解析
 */
public class SearchByMixParser extends SearchResultBase {
    /**
     * Set once at class load, so later changes to PortalConfig do not reach it.
     */
    public static final String serviceUrl1;

    public ArrayList<BeanSearchResult> results;

    static {
        String legacyUrl = PortalConfig.serverUrl + "/Portal/portal/ubaSearch/searchByMix";
        serviceUrl1 = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_uba_search003";
    }


    @Override
    public Object execute() {
        // ArrayList.clone copies only the list, so the BeanSearchResult objects are shared with
        // results. results must already have been set by parse.
        return results.clone();
    }


    @Override
    public void parse(JSONObject response) {
        // The list is emptied at the start, so a missing "mediaList" yields an empty list rather
        // than stale results.
        if (null == results)
            results = new ArrayList<>();
        results.clear();

        JSONArray jsonArray = null;
        try {
            jsonArray = response.getJSONArray("mediaList");
        } catch (JSONException e) {
            LogWrapper.error("DSearchByMix:" + e.getMessage());
        }

        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    BeanSearchResult resultEntity = new BeanSearchResult();
                    // The category name is stored as the result's keyword.
                    resultEntity.keyword = JsonFields.optString(jsonObject, "categoryName");
                    //获得数组data
                    JSONArray array = jsonObject.getJSONArray("data");
                    if (null != array && array.length() > 0) {
                        resultEntity.recommendPrograms = new ArrayList<>();
                        for (int j = 0; j < array.length(); j++) {
                            // A non-object entry in "data" throws JSONException here, which ends
                            // the programme loop and drops the whole category.
                            JSONObject object = array.getJSONObject(j);
                            BeanRecommendProgram recEntity = new BeanRecommendProgram();

                            recEntity.type = JsonFields.optString(object, "type");
                            recEntity.id = JsonFields.optString(object, "id");
                            recEntity.name = JsonFields.optString(object, "name");
                            recEntity.des = JsonFields.optString(object, "description");
                            recEntity.pushUrl = JsonFields.optString(object, "channelUrl");
                            recEntity.imgRealPath = JsonFields.optString(object, "liveRealImg");

                            // Mode 0 reads the ids with the Id suffix. Other modes use the ID
                            // suffix and also read assertID.
                            if (PlayerConfig.playerMode == 0) {
                                recEntity.seriesID = JsonFields.optString(object, "epgSeriesId");
                                recEntity.seriesTypeID = JsonFields.optString(object, "epgSeriesTypeId");
                                recEntity.epgID = JsonFields.optString(object, "epgId");
                            } else {
                                recEntity.assertID = JsonFields.optString(object, "assertID");
                                recEntity.seriesID = JsonFields.optString(object, "epgSeriesID");
                                recEntity.seriesTypeID = JsonFields.optString(object, "epgSeriesTypeID");
                                recEntity.epgID = JsonFields.optString(object, "epgID");
                            }

                            recEntity.seriesName = JsonFields.optString(object, "epgSeriesName");
                            recEntity.seriesTypeName = JsonFields.optString(object, "epgSeriesTypeName");
                            recEntity.epgName = JsonFields.optString(object, "epgName");
                            recEntity.epgStarTime = JsonFields.optString(object, "epgStartTime");
                            recEntity.epgEndTime = JsonFields.optString(object, "epgEndTime");
                            // The live results (SearchResultFragment, SearchLiveEpgAdapter) read a
                            // programme by these names.
                            recEntity.channelId = JsonFields.optString(object, "channelID");
                            recEntity.channelName = JsonFields.optString(object, "channelName");
                            recEntity.serviceId = JsonFields.optString(object, "serviceID");
                            recEntity.playType = JsonFields.optString(object, "playType");
                            // programName, startTime and endTime copy the epg values read above,
                            // so these lines must stay after those reads.
                            recEntity.programName = recEntity.epgName;
                            recEntity.startTime = recEntity.epgStarTime;
                            recEntity.endTime = recEntity.epgEndTime;

                            recEntity.playTime = JsonFields.optString(object, "playTimes");
                            recEntity.tendency = JsonFields.optString(object, "tendency");
                            recEntity.categoryType = JsonFields.optString(object, "categoryType");
                            recEntity.copyrightType = JsonFields.optString(object, "copyrightType");
                            recEntity.provider = JsonFields.optString(object, "provider");

                            //封面图
                            try {
                                // A missing imageUrl only leaves imgUrl and privateUrl unset; the
                                // programme can still be added.
                                JSONArray jsonArray1 = object.getJSONArray("imageUrl");
                                recEntity.imgUrl = new DPrivateUrl(this, jsonArray1, 1);
                                // The live results show it as the channel's logo.
                                recEntity.privateUrl = recEntity.imgUrl;
                            } catch (Exception e) {
                                LogWrapper.error("DSearchByMix:" + e.getMessage());
                            }
                            //角标的解析，出错时整个分类都不加入结果
                            JSONArray jsLabels = JsonFields.optJSONArray(object, "posterOverlay");
                            if (null != jsLabels && jsLabels.length() > 0) {
                                // Each overlay entry becomes one BeanPosterOverlay, appended to
                                // the programme's own overlayList in array order.
                                for (int k = 0; k < jsLabels.length(); k++) {
                                    BeanPosterOverlay posterOverlay = new BeanPosterOverlay();
                                    JSONObject jsonLabel = jsLabels.getJSONObject(k);
                                    posterOverlay.setPosition(JsonFields.optString(jsonLabel, "overlayImageUrl"));
                                    posterOverlay.setType(JsonFields.optString(jsonLabel, "overlayPosition"));
                                    posterOverlay.setText(JsonFields.optString(jsonLabel, "overlayTextBackgroundColor"));
                                    posterOverlay.setIcon(JsonFields.optString(jsonLabel, "overlayText"));
                                    recEntity.overlayList.add(posterOverlay);
                                }
                            }

                            //key  值是0和1   0=竖屏   1 = 横屏；缺少epgImageUrl时不加入该节目
                            try {
                                JSONArray jsonEpgArray = object.getJSONArray("epgImageUrl");
                                // With several entries, a later non-empty "0" or "1" value
                                // overwrites an earlier one, so the last image of each orientation
                                // wins. An empty array adds the programme without cover paths or
                                // uniqueID.
                                for (int l = 0; l < jsonEpgArray.length(); l++) {
                                    JSONObject jsonEPGImg = jsonEpgArray.getJSONObject(l);
                                    // Empty values are skipped, so an entry with a blank key does
                                    // not clear a path set by an earlier entry.
                                    if (!TextUtils.isEmpty(JsonFields.optString(jsonEPGImg, "0", null))) {
                                        recEntity.courPortraitPath = JsonFields.optString(jsonEPGImg, "0", null);
                                    }
                                    if (!TextUtils.isEmpty(JsonFields.optString(jsonEPGImg, "1", null))) {
                                        recEntity.courLandscapePath = JsonFields.optString(jsonEPGImg, "1", null);
                                    }
                                    // This reads from the program object, not the category
                                    // object jsonObject.
                                    recEntity.uniqueID = JsonFields.optString(object, "channelUniqueID", null);
                                }
                                // Reached only after the whole image loop finishes. An exception
                                // inside it, such as entry l not being an object, drops this
                                // programme alone.
                                resultEntity.recommendPrograms.add(recEntity);
                            } catch (Exception e) {
                                LogWrapper.error("DSearchByMix:" + e.getMessage());
                            }
                        }
                    }

                    // The category is added even when every one of its programmes was dropped, as
                    // long as no JSONException escaped the programme loop.
                    results.add(resultEntity);
                } catch (JSONException e) {
                    LogWrapper.error("DSearchByMix:" + e.getMessage());
                }
            }
        }
    }
}
