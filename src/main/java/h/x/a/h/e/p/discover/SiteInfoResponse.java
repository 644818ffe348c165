/*
 * Parses the siteInfo object of a reply into one BeanLiveSDSites, stored in siteInfo and returned
 * by execute. The mapping matches SiteDetailResponse field for field, but this class extends
 * LiveSiteHolder and carries an imagePort endpoint constant. Null data, or a missing siteInfo,
 * leaves the field null.
 */
package h.x.a.h.e.p.discover;

import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveSDSites;

import app.config2.PortalConfig;
import app.pay.service.model.LiveSiteHolder;

import org.json.JSONObject;

public class SiteInfoResponse extends LiveSiteHolder {
    private static final String REQUEST_URL_DNS = PortalConfig.imagePort + "/webcast/ptl_ipvp_liveshandong_live004";

    /**
     * Result of the last parse. It is null unless the reply held a siteInfo object.
     */
    public BeanLiveSDSites siteInfo;

    @Override
    public BeanLiveSDSites execute() {
        return siteInfo;
    }

    @Override
    public void parse(JSONObject data) {
        // Both guards must hold for a result to be kept. Otherwise control reaches the null
        // assignment at the end.
        if (null != data) {
            JSONObject jInfo = data.optJSONObject("siteInfo");
            if (null != jInfo) {
                siteInfo = new BeanLiveSDSites();
                siteInfo.setDesc(jInfo.optString("desc"));
                siteInfo.setSiteId(jInfo.optString("siteId"));
                siteInfo.setSiteName(jInfo.optString("siteName"));
                siteInfo.setViewNumber(jInfo.optString("viewNumber"));
                siteInfo.setSiteUrl(jInfo.optString("siteUrl"));
                siteInfo.setCommentNumber(jInfo.optString("commentNumber"));
                siteInfo.setLikeNumber(jInfo.optString("likeNumber"));
                siteInfo.setSitePoster(jInfo.optString("sitePoster"));
                // The JSON key must be spelled "longtitude" to fill this field.
                siteInfo.setLongtitude(jInfo.optString("longtitude"));
                siteInfo.setLatitude(jInfo.optString("latitude"));
                siteInfo.setBuyTicketUrl(jInfo.optString("buyTicketUrl"));
                siteInfo.setFaved(jInfo.optString("faved"));
                siteInfo.setLiked(jInfo.optString("liked"));
                return;
            }
        }
        siteInfo = null;
    }
}
