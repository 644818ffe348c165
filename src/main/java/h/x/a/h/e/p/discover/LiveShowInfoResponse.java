/*
 * Copies the showInfo object of a JSON reply into one BeanLiveShowData, stored in showInfo and
 * returned by execute. When showInfo is absent or is not an object, the field is set to null.
 */
package h.x.a.h.e.p.discover;

import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveShowData;

import app.config2.PortalConfig;
import app.pay.service.model.LiveShowDataHolder;

import org.json.JSONObject;

public class LiveShowInfoResponse extends LiveShowDataHolder {
    private static final String REQUEST_URL_DNS = PortalConfig.noticeHost + "/liveShow/getShowInfo";

    public BeanLiveShowData showInfo;

    @Override
    public BeanLiveShowData execute() {
        return showInfo;
    }

    @Override
    public void parse(JSONObject data) {
        // Needs non-null data, because it is dereferenced with no check.
        JSONObject jInfo = data.optJSONObject("showInfo");
        if (null != jInfo) {
            showInfo = new BeanLiveShowData();
            showInfo.showId = jInfo.optString("showId");
            showInfo.showName = jInfo.optString("showName");
            showInfo.showDesc = jInfo.optString("showDesc");
            showInfo.showUrl = jInfo.optString("showUrl");
            showInfo.startTime = jInfo.optString("startTime");
            showInfo.endTime = jInfo.optString("endTime");
            showInfo.viewNumber = jInfo.optString("viewNumber");
            showInfo.showStatus = jInfo.optString("showStatus");
            showInfo.posterImageUrl = jInfo.optString("posterImageUrl");
            // isHost and showStatus are kept as raw strings, exactly as the server sends them.
            showInfo.isHost = jInfo.optString("isHost");
        } else {
            showInfo = null;
        }
    }
}
