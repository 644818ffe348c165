/*
 * Turns a programme-listing response into epgList, one bean per entry of the "epgs" array, and
 * hands out cloned copies through getEpgInfoList. parse picks its field names by
 * PlayerConfig.playerMode and moves every start and end time by PortalConfig.serverMode hours. It
 * also wraps up to four image arrays in DPrivateUrl objects built with this parser. Because parse
 * empties epgList first, a response without "epgs" leaves an empty list, while getEpgInfoList
 * returns null only if parse has never run.
 */
package app.portal.uba.parse;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.ui.util.DateUtils2;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.live.request.EPGListRequest;

/**
 * <p>
 *     获取频道下所有节目信息。
 * </p>
 */
public class EpgListParser extends EPGListRequest {

    /**
     * Fixed when the class loads, using the PortalConfig values of that moment.
     */
    public static final String serviceUrl;

    public ArrayList<BeanEPGInfoList> epgList;

    static {
        String legacyUrl = PortalConfig.serverUrl + "/Portal/portal/epg/getEPGInfoList";
        serviceUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_live_live008";
    }

    @Override
    public ArrayList<BeanEPGInfoList> getEpgInfoList() {
        // Each bean is cloned, so edits by the caller do not touch epgList. A null result means
        // parse has not run yet.
        ArrayList<BeanEPGInfoList> copy = null;
        if (null != epgList) {
            copy = new ArrayList<>(epgList.size());

            for (int i = 0; i < epgList.size(); i++)
                copy.add((BeanEPGInfoList) epgList.get(i).clone());
        }

        return copy;
    }

    @Override
    public void parse(JSONObject response) {
        // The list is cleared before the array is read, so a failed read below still leaves an
        // empty list instead of the previous results.
        if (null == epgList) epgList = new ArrayList<>();
        epgList.clear();
        JSONArray jsonArray = null;
        try {
            jsonArray = response.getJSONArray("epgs");
        } catch (JSONException e) {
            LogWrapper.error("DUBAEPGInfoList:" + e.getMessage());
        }

        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    BeanEPGInfoList entity = new BeanEPGInfoList();

                    // Mode 0 reads programID, programName and programDes. Any other mode sets no
                    // programID and takes the name and description from the epgName and epgDes
                    // keys.
                    if (PlayerConfig.playerMode == 0) {
                        entity.programID = JsonFields.optString(jsonObject, "programID");
                        entity.programName = JsonFields.optString(jsonObject, "programName");
                        entity.programDes = JsonFields.optString(jsonObject, "programDes");
                    } else {
                        entity.programName = JsonFields.optString(jsonObject, "epgName");
                        entity.programDes = JsonFields.optString(jsonObject, "epgDes");
                    }

                    entity.rank = JsonFields.optString(jsonObject, "rank");

                    entity.onetID = JsonFields.optString(jsonObject, "onetID");
                    entity.freq = JsonFields.optString(jsonObject, "freq");
                    entity.networkID = JsonFields.optString(jsonObject, "networkID");
                    entity.tsID = JsonFields.optString(jsonObject, "tsID");
                    entity.serviceID = JsonFields.optString(jsonObject, "serviceID");

                    entity.startTime = JsonFields.optString(jsonObject, "startTime");
                    entity.endTime = JsonFields.optString(jsonObject, "endTime");

                    //开始、结束时间按 serverMode 小时数平移
                    Date startDate = DateUtils2.parse(entity.startTime, "yyyyMMddHHmmss");
                    Date endDate = DateUtils2.parse(entity.endTime, "yyyyMMddHHmmss");
                    // The offset is serverMode hours in milliseconds. With serverMode 2 that is 2
                    // * 3600 * 1000 = 7200000 ms, so a start of 23:30:00 becomes 01:30:00 and Date
                    // arithmetic rolls the day over. A negative serverMode moves times earlier.
                    Date newStartDate = new Date(startDate.getTime() + PortalConfig.serverMode * 3600 * 1000);
                    Date newEndDate = new Date(endDate.getTime() + PortalConfig.serverMode * 3600 * 1000);
                    // The shifted times are written back in the same yyyyMMddHHmmss pattern,
                    // replacing the raw server strings read above.
                    entity.startTime = DateUtils2.format(newStartDate, "yyyyMMddHHmmss");
                    entity.endTime = DateUtils2.format(newEndDate, "yyyyMMddHHmmss");

                    entity.channelName = JsonFields.optString(jsonObject, "channelName");
                    entity.seriesName = JsonFields.optString(jsonObject, "epgSeriesName");
                    entity.seriesTypeName = JsonFields.optString(jsonObject, "epgSeriesTypeName");

                    // Key casing depends on the mode: mode 0 uses the Id suffix, while other modes
                    // use the ID suffix and also fill epgDes.
                    if (PlayerConfig.playerMode == 0) {
                        entity.epgId = JsonFields.optString(jsonObject, "epgId");
                        entity.seriesId = JsonFields.optString(jsonObject, "epgSeriesId");
                        entity.seriesTypeId = JsonFields.optString(jsonObject, "epgSeriesTypeId");
                    } else {
                        entity.epgId = JsonFields.optString(jsonObject, "epgID");
                        entity.seriesId = JsonFields.optString(jsonObject, "epgSeriesID");
                        entity.seriesTypeId = JsonFields.optString(jsonObject, "epgSeriesTypeID");
                        entity.epgDes = JsonFields.optString(jsonObject, "epgDes");
                    }

                    //封面图
                    try {
                        JSONArray jsonArray1 = jsonObject.getJSONArray("imageUrl");
                        entity.imgUrl = new DPrivateUrl(this, jsonArray1, 1);
                    } catch (Exception e) {
                        LogWrapper.error("DUBAEPGInfoList:" + e.getMessage());
                    }

                    //回看图
                    try {
                        JSONArray jsArray2 = jsonObject.getJSONArray("historyUrl");
                        // historyUrl is the only array built with 2; the other three use 1.
                        entity.reviewPath = new DPrivateUrl(this, jsArray2, 2);
                    } catch (Exception e) {
                        LogWrapper.error("DUBAEPGInfoList:" + e.getMessage());
                    }

                    //频道台标
                    try {
                        JSONArray jsArray3 = jsonObject.getJSONArray("channelLogoImageUrl");
                        entity.logo = new DPrivateUrl(this, jsArray3, 1);
                    } catch (Exception e) {
                        LogWrapper.error("DUBAEPGInfoList:" + e.getMessage());
                    }

                    //节目单封面图
                    try {
                        JSONArray jsArray4 = jsonObject.getJSONArray("epgImageUrl");
                        entity.epgImageDes = new DPrivateUrl(this, jsArray4, 1);
                    } catch (Exception e) {
                        LogWrapper.error("DUBAEPGInfoList:" + e.getMessage());
                    }

                    epgList.add(entity);
                } catch (JSONException e) {
                    LogWrapper.error("DUBAEPGInfoList:" + e.getMessage());
                }
            }
        }
    }
}
