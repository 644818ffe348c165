/*
 * Parses an "epgs" response into EPG programme beans, reading one set of keys when
 * PlayerConfig.mode is 0 and another set otherwise, then a block of keys shared by both. Start and
 * end times arrive as yyyyMMddHHmmss strings and are shifted by PortalConfig.serverMode hours
 * before being written back in the same format. parse refills the shared epgInfoList, and
 * getEpgInfoList returns a new list of cloned beans, or null when the last response had no
 * readable "epgs" array. Image and history URL arrays are wrapped in DPrivateUrl objects built
 * with this parser and the numbers 1 and 2.
 */
package app.live.parser;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.live.request.EPGListRequest;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.ui.util.DateUtils2;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * EPG 高级信息解析
 */
public class EpgInfoList extends EPGListRequest {

    static {
        // 旧接口地址，计算后未使用
        String legacyUrl = PortalConfig.serverUrl + "/Portal/portal/epg/getEPGInfoList";
    }

    /**
     * Static final, so it is computed once when the class loads; later changes to
     * PortalConfig.serverUrl or newApiPath do not alter it.
     */
    public static final String EPG_INFO_LIST_URL_NEW = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_live_live008";
    /**
     * Latest parsed programmes; null before the first parse and after a response lacking a
     * readable "epgs" array.
     */
    public ArrayList<BeanEPGInfoList> epgInfoList;

    @Override
    public ArrayList<BeanEPGInfoList> getEpgInfoList() {
        ArrayList<BeanEPGInfoList> infoList = null;
        if(epgInfoList != null) {
            infoList = new ArrayList<>(epgInfoList.size());
            for(int i=0; i<epgInfoList.size(); i++) {
                BeanEPGInfoList epg = (BeanEPGInfoList) epgInfoList.get(i).clone();
                infoList.add(epg);
            }
        }
        return infoList;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        JSONArray jsonArray = null;
        try {
            // A missing or non-array "epgs" key throws; the error is logged and the null array
            // leads to the field being set to null below.
            jsonArray = jsonObject.getJSONArray("epgs");
        } catch (JSONException e) {
            LogWrapper.error("DEPGInfoList-" + e.getMessage());
        }
        if(jsonArray!=null){
            if(epgInfoList==null){
                epgInfoList = new ArrayList<>();
            }
            // Reuses and empties the existing list, so references to the public field see the new
            // contents.
            epgInfoList.clear();
            for(int i=0;i<jsonArray.length();i++){
                try {
                    JSONObject js = jsonArray.getJSONObject(i);
                    BeanEPGInfoList beanEPG = new BeanEPGInfoList();
                    // Mode 0 reads programID, programName, programDes, onetID and the camel-case
                    // keys epgId, epgSeriesId and epgSeriesTypeId; other modes read the
                    // ID-suffixed keys epgID, epgSeriesID and epgSeriesTypeID plus names,
                    // description and the image URL array.
                    if(PlayerConfig.mode==0) {
                        beanEPG.programId = JsonFields.optString(js,"programID");
                        beanEPG.programName = JsonFields.optString(js,"programName");
                        beanEPG.programDes = JsonFields.optString(js,"programDes");
                        beanEPG.onetId = JsonFields.optString(js,"onetID");
                        beanEPG.epgId = JsonFields.optString(js,"epgId");
                        beanEPG.epgSeriesId = JsonFields.optString(js,"epgSeriesId");
                        beanEPG.epgSeriesTypeId = JsonFields.optString(js,"epgSeriesTypeId");
                    } else {
                        beanEPG.epgName = JsonFields.optString(js,"epgName");
                        beanEPG.epgDes = JsonFields.optString(js,"epgDes");
                        beanEPG.epgId = JsonFields.optString(js,"epgID");
                        beanEPG.epgSeriesId = JsonFields.optString(js,"epgSeriesID");
                        beanEPG.epgSeriesName = JsonFields.optString(js, "epgSeriesName");
                        beanEPG.epgSeriesTypeId = JsonFields.optString(js,"epgSeriesTypeID");
                        beanEPG.epgSeriesTypeName = JsonFields.optString(js,"epgSeriesTypeName");
                        // A missing or malformed "epgImageUrl" is caught here, logged, and leaves
                        // epgImageUrl at the bean's default while the rest of the entry still
                        // parses.
                        try {
                            JSONArray epgImgUrlArray = js.getJSONArray("epgImageUrl");
                            beanEPG.epgImageUrl = new DPrivateUrl(this, epgImgUrlArray, 1);
                        } catch (Exception e) {
                            LogWrapper.error("DEPGInfoList-" + e.getMessage());
                        }
                    }
                    beanEPG.rank = JsonFields.optString(js,"rank");
                    beanEPG.freq = JsonFields.optString(js,"freq");
                    beanEPG.networkId = JsonFields.optString(js, "networkID");
                    beanEPG.tsId = JsonFields.optString(js, "tsID");
                    beanEPG.serviceId = JsonFields.optString(js, "serviceID");
                    beanEPG.startTime = JsonFields.optString(js, "startTime");
                    beanEPG.endTime = JsonFields.optString(js, "endTime");
                    // Both times are parsed with the same pattern they are later formatted with,
                    // so only the hour offset changes the text.
                    Date startDate = DateUtils2.parseDate(beanEPG.startTime, "yyyyMMddHHmmss");
                    Date endDate = DateUtils2.parseDate(beanEPG.endTime, "yyyyMMddHHmmss");
                    // The offset is serverMode hours in milliseconds: with serverMode 8 it adds
                    // 28,800,000 ms, so a start of 10:00:00 becomes 18:00:00 the same day and
                    // 20:00:00 rolls to 04:00:00 the next day; a negative serverMode shifts
                    // backwards.
                    startDate = new Date(startDate.getTime() + PortalConfig.serverMode*3600*1000);
                    endDate = new Date(endDate.getTime() + PortalConfig.serverMode*3600*1000);
                    beanEPG.startTime = DateUtils2.formatDate(startDate, "yyyyMMddHHmmss");
                    beanEPG.endTime = DateUtils2.formatDate(endDate, "yyyyMMddHHmmss");
                    beanEPG.channelName = JsonFields.optString(js, "channelName");
                    // As with the image URLs, a missing "historyUrl" array is logged and the bean
                    // is still added without it.
                    try {
                        JSONArray historyUrlArray = js.getJSONArray("historyUrl");
                        beanEPG.historyUrl = new DPrivateUrl(this, historyUrlArray, 2);
                    } catch (Exception e) {
                        LogWrapper.error("DEPGInfoList-" + e.getMessage());
                    }
                    // Read with org.json's optString directly, which gives "" when the key is
                    // absent.
                    beanEPG.thumbnailJsonPath = js.optString("thumbnailJsonPath");
                    epgInfoList.add(beanEPG);
                } catch (JSONException e) {
                    LogWrapper.error("DEPGInfoList-" + e.getMessage());
                }
            }
        }else{
            // No readable "epgs" array clears the stored list to null.
            epgInfoList =null;
        }
    }
}
