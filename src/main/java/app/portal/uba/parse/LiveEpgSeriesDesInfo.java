/*
 * Reads the "liveEpgSeriesDesInfo" object of a reply into a single series detail bean, and execute
 * returns a clone of it. parse reuses one bean, overwriting its fields on each call; a null reply
 * sets the bean to null. PlayerConfig.serverMode decides which keys supply the program id and
 * name, and which array holds the playback address. The live and playback address arrays are each
 * wrapped in a DPrivateUrl inside their own try, so losing one address does not stop the other
 * being read.
 */
package app.portal.uba.parse;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanLiveSeriesDesInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.uba.base.LiveSeriesDesBase;

/**
 * 取 动播\直播 剧集信息一览，JSON 解析类
 *
 */
public class LiveEpgSeriesDesInfo extends LiveSeriesDesBase {
    /**
     * Built once from PortalConfig in the static block at class load, so it reflects
     * PortalConfig's values at that moment.
     */
    public static final String epgSeriesNewUrl;

    static {
        String epgSeriesUrl = PortalConfig.serverUrl + "/Portal/portal/uba/getLiveEpgSeriesDesInfo";
        epgSeriesNewUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "";
    }

    /**
     * The parsed bean. It is null before the first parse and after parse(null).
     */
    public BeanLiveSeriesDesInfo desInfo;

    /**
     * Needs a prior parse with non-null input. Otherwise desInfo is null, and the clone call
     * throws NullPointerException.
     */
    @Override
    public BeanLiveSeriesDesInfo execute() {
        // 每次返回克隆数据，原数据由内部管理
        return (BeanLiveSeriesDesInfo) this.desInfo.clone();
    }

    @Override
    public void parse(JSONObject json) {
        if (json != null) {
            // The bean is kept and refilled. If an exception stops parsing partway, fields from an
            // earlier reply stay in place.
            if (this.desInfo == null) {
                this.desInfo = new BeanLiveSeriesDesInfo();
            }

            try {
                // A missing object jumps to the outer catch, before any field is assigned.
                JSONObject eObject = json.getJSONObject("liveEpgSeriesDesInfo");
                this.desInfo.startTime = JsonFields.optString(eObject, "startTime");
                this.desInfo.endTime = JsonFields.optString(eObject, "endTime");

                this.desInfo.epgSeriesDirector = JsonFields.optString(eObject, "epgSeriesDirector");
                this.desInfo.epgSeriesActors = JsonFields.optString(eObject, "epgSeriesActors");

                // Mode 0 reads "programID" and "programName"; every other mode reads different
                // keys.
                if (PlayerConfig.serverMode == 0) {
                    this.desInfo.programId = JsonFields.optString(eObject, "programID");
                    this.desInfo.programName = JsonFields.optString(eObject, "programName");
                } else {
                    this.desInfo.programId = JsonFields.optString(eObject, "");
                    this.desInfo.programName = JsonFields.optString(eObject,
                            "");
                }

                this.desInfo.rank = JsonFields.optString(eObject, "rank");
                this.desInfo.programDes = JsonFields.optString(eObject, "programDes");
                this.desInfo.onetID = JsonFields.optString(eObject, "onetID");
                this.desInfo.freq = JsonFields.optString(eObject, "freq");
                this.desInfo.networkID = JsonFields.optString(eObject, "networkID");
                this.desInfo.channelNumber = JsonFields.optString(eObject, "");
                this.desInfo.serviceId = JsonFields.optString(eObject, "serviceID");

                // This nested try catches any Exception, including failures inside DPrivateUrl. A
                // missing "channelAddress" is logged, liveAddress keeps its prior value, and
                // parsing goes on to the playback address.
                try {
                    JSONArray jarray = eObject.getJSONArray("channelAddress");
                    DPrivateUrl addr = new DPrivateUrl(this, jarray,
                            0);
                    this.desInfo.liveAddress = addr;
                } catch (Exception e) {
                    LogWrapper.error("DLiveEpgSeriesDesInfo:"+e.getMessage());
                }

                try {
                    // The key follows the mode: "backAddress" for mode 0, "historyUrl" otherwise.
                    JSONArray jarray = eObject.getJSONArray(PlayerConfig.serverMode == 0 ? "backAddress" : "historyUrl");
                    DPrivateUrl addr = new DPrivateUrl(this, jarray,
                            2);
                    this.desInfo.playAddress = addr;
                } catch (Exception e) {
                    LogWrapper.error("DLiveEpgSeriesDesInfo:"+e.getMessage());
                }
            } catch (JSONException e) {
                LogWrapper.error("DLiveEpgSeriesDesInfo:"+e.getMessage());
            }
        } else {
            // A null reply clears the bean, so a later execute fails until a non-null reply is
            // parsed.
            this.desInfo = null;
        }
    }
}
