/*
 * Reads the siteInfo object of a reply into one BeanLiveSDSites, stored in siteDetail and returned
 * by execute. Null data, or a missing siteInfo object, leaves siteDetail null. Thirteen string
 * fields are copied through setters.
 */
package h.x.a.h.e.p.discover;

import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveSDSites;

import app.pay.service.model.LiveSiteSingle;

import org.json.JSONObject;

public class SiteDetailResponse extends LiveSiteSingle {
    /**
     * Result of the last parse. It is null unless siteInfo was an object.
     */
    public BeanLiveSDSites siteDetail;

    @Override
    public BeanLiveSDSites execute() {
        return siteDetail;
    }

    @Override
    public void parse(JSONObject data) {
        if (null != data) {
            JSONObject jDetail = data.optJSONObject("siteInfo");
            if (null != jDetail) {
                siteDetail = new BeanLiveSDSites();
                siteDetail.setDesc(jDetail.optString("desc"));
                siteDetail.setSiteId(jDetail.optString("siteId"));
                siteDetail.setSiteName(jDetail.optString("siteName"));
                siteDetail.setViewNumber(jDetail.optString("viewNumber"));
                siteDetail.setSiteUrl(jDetail.optString("siteUrl"));
                siteDetail.setCommentNumber(jDetail.optString("commentNumber"));
                siteDetail.setLikeNumber(jDetail.optString("likeNumber"));
                siteDetail.setSitePoster(jDetail.optString("sitePoster"));
                // The key "longtitude" is spelled this way in both the setter and the JSON lookup.
                // The reply must use the same spelling, or the field becomes an empty string.
                siteDetail.setLongtitude(jDetail.optString("longtitude"));
                siteDetail.setLatitude(jDetail.optString("latitude"));
                siteDetail.setBuyTicketUrl(jDetail.optString("buyTicketUrl"));
                siteDetail.setFaved(jDetail.optString("faved"));
                siteDetail.setLiked(jDetail.optString("liked"));
                // Returning keeps siteDetail. Any failed guard falls through to the reset below.
                return;
            }
        }
        siteDetail = null;
    }
}
