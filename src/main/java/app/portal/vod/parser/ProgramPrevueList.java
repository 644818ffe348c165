/*
 * Reads two arrays from one response, trailers and clips, turning each element into a
 * BeanProgramItem with ids, titles, times and three DPrivateUrl groups for posters, playback and
 * download. The two arrays are parsed independently, so a missing trailer array does not stop clip
 * parsing. The parsed lists are kept in programItems and clipItems and then assigned to the single
 * prevue object, which execute returns directly without copying. Repeated parses on one instance
 * clear and refill the same lists.
 */
package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramPrevue;

import java.util.ArrayList;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.DebugLog;
import app.log.LogWrapper;
import app.portal.vod.response.EmptyModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses trailers ("programPrevues") and clips ("Videoclips") into prevue.prevueItems and prevue.recommendedItems.
 */
public class ProgramPrevueList extends EmptyModel {

    // 获取预告片和片花
    static {
        String prevueUrl = PortalConfig.serverUrl + "/Portal/portal/program/getProgramPrevue";
        String prevueInfoUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_vod_vod027";
    }


    // 预告片
    public ArrayList<BeanProgramItem> programItems;
    // 片花
    public ArrayList<BeanProgramItem> clipItems;
    /**
     * Created once per instance; parse only reassigns its two list fields, so every execute result
     * is this same object.
     */
    public BeanProgramPrevue prevue = new BeanProgramPrevue();

    @Override
    public BeanProgramPrevue execute() {
        // Returns the shared prevue itself, so a caller holding it sees its lists change on the
        // next parse.
        return prevue;
    }

    @Override
    public void parse(JSONObject json) {
        // The whole response is written to the debug log before any field is read.
        DebugLog.e("devuser", "DGetProgramPrevue: 获取预告片和片花json：" + json.toString());
        JSONArray array = null;
        try {
            // A missing or non-array key throws; the catch logs it and array stays null, which
            // sets programItems to null.
            array = json.getJSONArray("programPrevues");
        } catch (JSONException e0) {
            LogWrapper.error("DGetProgramPrevue-" + e0.getMessage());
        }
        if (array != null) {
            if (programItems == null) {
                programItems = new ArrayList<>();
            }
            // Clearing lets a reparse replace the earlier trailers rather than append to them.
            this.programItems.clear();

            for (int i = 0; i < array.length(); ++i) {
                try {
                    // A non-object element throws to the outer catch and only that element is
                    // skipped; the other items are still added.
                    JSONObject childJson = array.getJSONObject(i);
                    BeanProgramItem item = new BeanProgramItem();
                    item.programItemId = JsonFields.optString(childJson, "programItemID"); // 节目项id
                    item.programId = JsonFields.optString(childJson, "programID"); // 节目id
                    item.titleName = JsonFields.optString(childJson, "titleName"); // 标题名称
                    item.previewAssetId = JsonFields.optString(childJson, "previewAssetID");
                    item.previewProviderId = JsonFields.optString(childJson, "previewProviderID");
                    item.movieAssertId = JsonFields.optString(childJson, "movieAssertID");
                    item.movieProviderId = JsonFields.optString(childJson, "movieProviderID");
                    item.movieLength = JsonFields.optString(childJson, "movieLength"); // 片长
                    item.time = JsonFields.optString(childJson, "time"); // 时间
                    item.episodeId = JsonFields.optString(childJson, "episodeID"); // 层级id
                    item.episodeName = JsonFields.optString(childJson, "episodeName"); // 层级名称
                    item.updateTime = JsonFields.optString(childJson, "updateTime"); // 更新时间
                    // foreshowType tags the item as a trailer; clips are tagged "clip".
                    item.foreshowType = "prevue";
                    // 封面地址集合
                    try {
                        // Each URL group has its own try catching any Exception, so a missing or
                        // bad posterUrl, movieUrl or downLoadUrl leaves only that field unset and
                        // the item is still added.
                        JSONArray array_new = childJson.getJSONArray("posterUrl");
                        item.posterUrl = new DPrivateUrl(this, array_new, 1);
                    } catch (Exception ex) {
                        LogWrapper.error("DGetProgramPrevue-" + ex.getMessage());
                    }
                    // 视频地址集合
                    try {
                        JSONArray array_new = childJson.getJSONArray("movieUrl");
                        item.movieUrl = new DPrivateUrl(this, array_new, 0);
                    } catch (Exception ex) {
                        LogWrapper.error("DGetProgramPrevue-" + ex.getMessage());
                    }
                    // 下载地址集合
                    try {
                        JSONArray array_new = childJson.getJSONArray("downLoadUrl");
                        item.downloadUrl = new DPrivateUrl(this, array_new, 0);
                    } catch (Exception ex) {
                        LogWrapper.error("DGetProgramPrevue-" + ex.getMessage());
                    }

                    programItems.add(item);
                } catch (JSONException e) {
                    LogWrapper.error("DGetProgramPrevue-" + e.getMessage());
                }
            }
        } else {
            programItems = null;
        }
        if (prevue.prevueItems == null) {
            prevue.prevueItems = new ArrayList<>();
        }
        // prevue.prevueItems points to programItems itself, so a later parse clears and refills a list a
        // caller already holds. It is null when the array is absent.
        prevue.prevueItems = programItems;

        JSONArray clipArray = null;
        try {
            // The key is "Videoclips" with a capital V; a missing key is logged and leaves
            // clipArray null, which sets clipItems to null.
            clipArray = json.getJSONArray("Videoclips");
        } catch (JSONException e) {
            LogWrapper.error("DGetProgramPrevue-" + e.getMessage());
        }
        if (clipArray != null) {
            if (clipItems == null) {
                clipItems = new ArrayList<>();
            }
            clipItems.clear();

            for (int i = 0; i < clipArray.length(); ++i) {
                try {
                    // Same per-element handling as the trailer loop: a non-object element is
                    // logged and skipped.
                    JSONObject childJson = clipArray.getJSONObject(i);
                    BeanProgramItem item = new BeanProgramItem();
                    item.programItemId = JsonFields.optString(childJson, "programItemID"); // 节目项id
                    item.programId = JsonFields.optString(childJson, "programID");
                    item.titleName = JsonFields.optString(childJson, "titleName"); // 标题名称
                    item.previewAssetId = JsonFields.optString(childJson, "previewAssetID");
                    item.previewProviderId = JsonFields.optString(childJson, "previewProviderID");
                    item.movieAssertId = JsonFields.optString(childJson, "movieAssertID");
                    item.movieProviderId = JsonFields.optString(childJson, "movieProviderID");
                    item.movieLength = JsonFields.optString(childJson, "movieLength"); // 片长
                    item.time = JsonFields.optString(childJson, "time"); // 时间
                    item.episodeId = JsonFields.optString(childJson, "episodeID"); // 层级id
                    item.episodeName = JsonFields.optString(childJson, "episodeName"); // 层级名称
                    DebugLog.e("devuser", "DGetProgramPrevue: 获取预告片和片hua");
                    DebugLog.e("devuser", "DGetProgramPrevue: 获取预告片和片花：" + item.episodeName);
                    item.updateTime = JsonFields.optString(childJson, "updateTime"); // 更新时间
                    item.foreshowType = "clip";
                    // 封面地址集合
                    try {
                        // Same isolated tries as for trailers, so a clip lacking some URL group is
                        // still kept.
                        JSONArray array_new = childJson.getJSONArray("posterUrl");
                        item.posterUrl = new DPrivateUrl(this, array_new, 1);
                    } catch (Exception ex) {
                        LogWrapper.error("DGetProgramPrevue-" + ex.getMessage());
                    }
                    // 视频地址集合
                    try {
                        JSONArray array_new = childJson.getJSONArray("movieUrl");
                        item.movieUrl = new DPrivateUrl(this, array_new, 0);
                    } catch (Exception ex) {
                        LogWrapper.error("DGetProgramPrevue-" + ex.getMessage());
                    }
                    // 下载地址集合
                    try {
                        JSONArray array_new = childJson.getJSONArray("downLoadUrl");
                        item.downloadUrl = new DPrivateUrl(this, array_new, 0);
                    } catch (Exception ex) {
                        LogWrapper.error("DGetProgramPrevue-" + ex.getMessage());
                    }

                    clipItems.add(item);
                } catch (JSONException e) {
                    LogWrapper.error("DGetProgramPrevue-" + e.getMessage());
                }
            }
        } else {
            // Without the clip array, recommendedItems becomes null below, whatever the trailer
            // array held.
            clipItems = null;
        }
        if (prevue.recommendedItems == null) {
            prevue.recommendedItems = new ArrayList<>();
        }
        // prevue.recommendedItems points to clipItems, with the same sharing and null behaviour as prevue.prevueItems.
        prevue.recommendedItems = clipItems;
    }


}
