/*
 * Parses the sites array into BeanLiveSDSites entries carrying thirteen fields each, including
 * view, comment and like counts, location, ticket URL and favourite and like flags. The list is
 * stored in sites and returned by execute. A missing or empty array sets sites to null.
 */
package h.x.a.h.e.p.discover;

import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveSDSites;

import app.config2.PortalConfig;
import app.pay.service.model.LiveSitesWindow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SiteListWithCountResponse extends LiveSitesWindow {
    private static final String REQUEST_URL_DNS = PortalConfig.imagePort + "/webcast/ptl_ipvp_liveshandong_live002";

    public ArrayList<BeanLiveSDSites> sites;

    @Override
    public ArrayList<BeanLiveSDSites> execute() {
        return sites;
    }

    @Override
    public void parse(JSONObject data) {
        // Needs non-null data, because there is no check before this call.
        JSONArray jSites = data.optJSONArray("sites");
        if (null != jSites && jSites.length() > 0) {
            sites = new ArrayList<BeanLiveSDSites>();
            for (int i = 0; i < jSites.length(); i++) {
                BeanLiveSDSites entity = new BeanLiveSDSites();
                // A non-object element makes jSite null, and the setters below then throw
                // NullPointerException. Every entry must be an object.
                JSONObject jSite = jSites.optJSONObject(i);
                entity.setDesc(jSite.optString("desc"));
                entity.setSiteId(jSite.optString("siteId"));
                entity.setSiteName(jSite.optString("siteName"));
                // Counts such as viewNumber stay strings. Nothing here converts them to numbers.
                entity.setViewNumber(jSite.optString("viewNumber"));
                entity.setSiteUrl(jSite.optString("siteUrl"));
                entity.setCommentNumber(jSite.optString("commentNumber"));
                entity.setLikeNumber(jSite.optString("likeNumber"));
                entity.setSitePoster(jSite.optString("sitePoster"));
                entity.setLongtitude(jSite.optString("longtitude"));
                entity.setLatitude(jSite.optString("latitude"));
                entity.setBuyTicketUrl(jSite.optString("buyTicketUrl"));
                entity.setFaved(jSite.optString("faved"));
                entity.setLiked(jSite.optString("liked"));
                sites.add(entity);
            }
        } else {
            // This reset stops the list from an earlier parse surviving a reply that has no sites.
            sites = null;
        }
    }
}
