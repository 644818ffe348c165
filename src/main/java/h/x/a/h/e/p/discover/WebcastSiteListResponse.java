/*
 * Parses the sites array into BeanLiveSDSites entries with fifteen fields each, stored in sites
 * and returned by execute. Null data, or a missing or empty array, leaves sites null. Unlike
 * SiteListResponse, a null argument is handled instead of throwing.
 */
package h.x.a.h.e.p.discover;

import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveSDSites;

import app.config2.PortalConfig;
import app.pay.service.model.LiveSitesGrid;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebcastSiteListResponse extends LiveSitesGrid {
    private static final String REQUEST_URL_DNS = PortalConfig.imagePort + "/webcast/ptl_ipvp_liveshandong_live008";

    public ArrayList<BeanLiveSDSites> sites;

    @Override
    public ArrayList<BeanLiveSDSites> execute() {
        return sites;
    }

    @Override
    public void parse(JSONObject data) {
        if (null != data) {
            JSONArray jSites = data.optJSONArray("sites");
            // Both guards must hold. Otherwise control reaches the null assignment at the end.
            if (null != jSites && jSites.length() > 0) {
                sites = new ArrayList<BeanLiveSDSites>();
                for (int i = 0; i < jSites.length(); i++) {
                    BeanLiveSDSites entity = new BeanLiveSDSites();
                    // Each element must be an object. A non-object element makes jSite null, and
                    // the next setter throws NullPointerException.
                    JSONObject jSite = jSites.optJSONObject(i);
                    entity.setDesc(jSite.optString("desc"));
                    entity.setSiteId(jSite.optString("siteId"));
                    entity.setSiteName(jSite.optString("siteName"));
                    entity.setViewNumber(jSite.optString("viewNumber"));
                    entity.setSiteUrl(jSite.optString("siteUrl"));
                    entity.setCommentNumber(jSite.optString("commentNumber"));
                    entity.setLikeNumber(jSite.optString("likeNumber"));
                    entity.setSitePoster(jSite.optString("sitePoster"));
                    entity.setLongtitude(jSite.optString("longtitude"));
                    entity.setLatitude(jSite.optString("latitude"));
                    // updateTime and viewDuration are read here in addition to the fields
                    // SiteListWithCountResponse copies.
                    entity.setUpdateTime(jSite.optString("updateTime"));
                    entity.setViewDuration(jSite.optString("viewDuration"));
                    entity.setBuyTicketUrl(jSite.optString("buyTicketUrl"));
                    entity.setFaved(jSite.optString("faved"));
                    entity.setLiked(jSite.optString("liked"));
                    sites.add(entity);
                }
                // Returning keeps the built list. Skipping this would reset sites to null.
                return;
            }
        }
        sites = null;
    }
}
