/*
 * Reads the "epgSeriesDesInfo" object of a reply into a list of episode beans, and execute returns
 * cloned copies. Each element of an array inside that object becomes one bean. "duration" and
 * "updatedDrama" are read from the enclosing object, so every bean carries the same values. The
 * remaining fields come from the element itself. parse never clears the list, so repeated calls
 * append.
 */
package app.portal.uba.parse;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanLiveSeriesInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.portal.uba.base.LiveSeriesInfoBase;

/**
 * 获取 动播\直播 剧集信息一览, JSON 解析类
 *
 */
public class LiveSeriesInfoList extends LiveSeriesInfoBase {
    /**
     * Built once in the static block from PortalConfig values at class load.
     */
    public static final String seriesListNewUrl;

    static {
        String seriesListUrl = PortalConfig.serverUrl + "/Portal/portal/uba/getLiveSeriesInfoList";
        seriesListNewUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "";
    }

    /**
     * Grows across parse calls. It is null until the first one.
     */
    public ArrayList<BeanLiveSeriesInfo> seriesInfos;

    @Override
    public ArrayList<BeanLiveSeriesInfo> execute() {
        // 每次返回克隆数据，原数据由内部管理
        ArrayList<BeanLiveSeriesInfo> dest = null;
        if (this.seriesInfos != null) {
            // One clone per stored bean. The method returns null, not an empty list, when parse
            // has not run.
            dest = new ArrayList<BeanLiveSeriesInfo>(this.seriesInfos.size());
            for (int i = 0; i < this.seriesInfos.size(); i++) {
                BeanLiveSeriesInfo bean = this.seriesInfos.get(i);
                dest.add((BeanLiveSeriesInfo) bean.clone());
            }
        }
        return dest;
    }

    @Override
    public void parse(JSONObject json) {
        // There is no clear here: parsing two replies with three episodes each leaves six beans.
        if (this.seriesInfos == null) {
            this.seriesInfos = new ArrayList<BeanLiveSeriesInfo>();
        }

        JSONObject eObject = null;
        try {
            // If the object is missing, the error is logged and eObject stays null, so no beans
            // are added.
            eObject = json.getJSONObject("epgSeriesDesInfo");
        } catch (JSONException e) {
            LogWrapper.error("DLiveSeriesInfoList:"+e.getMessage());
        }

        JSONArray jArray = null;
        if (eObject != null) {
            try {
                // Reached only when eObject exists. A JSONException leaves jArray null and adds
                // nothing.
                jArray = eObject.getJSONArray("");
            } catch (JSONException e1) {
                LogWrapper.error("DLiveSeriesInfoList:"+e1.getMessage());
            }
        }

        if (jArray != null) {
            for (int i = 0; i < jArray.length(); i++) {
                // Each element has its own try, so a non-object entry is skipped and the rest are
                // still read.
                try {
                    JSONObject dObject = jArray.getJSONObject(i);
                    BeanLiveSeriesInfo seriesInfo = new BeanLiveSeriesInfo();
                    // These two come from eObject, not dObject, so every episode in one reply gets
                    // identical duration and updatedDrama.
                    seriesInfo.duration = JsonFields.optString(eObject, "duration");
                    seriesInfo.updatedDrama = JsonFields.optString(eObject, "updatedDrama");

                    seriesInfo.startTime = JsonFields.optString(dObject, "startTime");
                    seriesInfo.endTime = JsonFields.optString(dObject, "endTime");
                    seriesInfo.drama = JsonFields.optString(dObject, "drama");
                    seriesInfo.liveImg = JsonFields.optString(dObject, "");
                    seriesInfo.backImg = JsonFields.optString(dObject, "");

                    seriesInfo.playbackAvaliable = JsonFields.optString(dObject, "playbackAvaliable");
                    seriesInfo.programId = JsonFields.optString(dObject, "programId");
                    seriesInfo.programName = JsonFields.optString(dObject, "programName");
                    // Appended only after all reads succeed.
                    this.seriesInfos.add(seriesInfo);
                } catch (JSONException e) {
                    LogWrapper.error("DLiveSeriesInfoList:"+e.getMessage());
                }
            }
        }
    }
}
