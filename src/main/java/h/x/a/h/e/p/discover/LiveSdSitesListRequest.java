/*
 * Parses the "sites" array into BeanLiveSDSites items that carry a description, counters, a
 * poster, coordinates, timing values, a ticket URL and favourite and like values, all kept as
 * strings. parse replaces the sites list and execute returns it; an absent or empty array sets
 * sites to null.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.LiveSitesFeed;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveSDSites;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveSdSitesListRequest extends LiveSitesFeed {

    /**
     * Replaced on every parse; null means no sites were returned.
     */
    public ArrayList<BeanLiveSDSites> sites;

    // endpoint address, only built when the class loads
    static {
        String liveUrl = PortalConfig.imagePort + "/webcast/ptl_ipvp_liveshandong_live006";
    }

    @Override
    public ArrayList<BeanLiveSDSites> execute() {
        return sites;
    }

    @Override
    public void parse(JSONObject json) {
        JSONArray jsonArray = json.optJSONArray("sites");
        if (jsonArray != null && jsonArray.length() > 0) {
            sites = new ArrayList<BeanLiveSDSites>();
            for (int i = 0; i < jsonArray.length(); i++) {
                BeanLiveSDSites siteItem = new BeanLiveSDSites();
                // Non-object elements are not skipped here, so a null object makes the optString
                // calls below dereference null.
                JSONObject object = jsonArray.optJSONObject(i);
                siteItem.setDesc(object.optString("desc"));
                siteItem.setSiteId(object.optString("siteId"));
                siteItem.setSiteName(object.optString("siteName"));
                siteItem.setViewNumber(object.optString("viewNumber"));
                siteItem.setSiteUrl(object.optString("siteUrl"));
                siteItem.setCommentNumber(object.optString("commentNumber"));
                siteItem.setLikeNumber(object.optString("likeNumber"));
                siteItem.setSitePoster(object.optString("sitePoster"));
                // The JSON key is spelled "longtitude" and has to match the server's key exactly.
                siteItem.setLongtitude(object.optString("longtitude"));
                siteItem.setLatitude(object.optString("latitude"));
                // updateTime and viewDuration are read here but not by LiveSdSitesRequest, which
                // reads siteLocation instead.
                siteItem.setUpdateTime(object.optString("updateTime"));
                siteItem.setViewDuration(object.optString("viewDuration"));
                siteItem.setBuyTicketUrl(object.optString("buyTicketUrl"));
                siteItem.setFaved(object.optString("faved"));
                siteItem.setLiked(object.optString("liked"));

                // An absent key turns into "" on the bean, never null, because optString supplies
                // the default.
                sites.add(siteItem);
            }
        } else {
            sites = null;
        }
    }

}
