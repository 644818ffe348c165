/*
 * Converts the "sites" array of a live sites response into BeanLiveSDSites items. Each item holds
 * a description, counters, a poster, coordinates, a ticket URL, favourite and like flags and a
 * location. parse replaces sites on each call and execute returns that field, which is null when
 * the array is absent or empty. Non-object elements are skipped, so the list can be shorter than
 * the array.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.LiveSitesList;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveSDSites;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveSdSitesRequest extends LiveSitesList {

    /**
     * Null until a parse finds sites, and reset to null by any parse that finds none.
     */
    public ArrayList<BeanLiveSDSites> sites;

    // endpoint addresses, only built when the class loads
    static {
        String siteUrl = PortalConfig.serverUrl + "/PortalServer-App/services/";
        String liveUrl = PortalConfig.imagePort + "/webcast/ptl_ipvp_liveshandong_live003";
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
                JSONObject object = jsonArray.optJSONObject(i);
                // Skipping here keeps the optString calls below from dereferencing null; for
                // example, [obj, null, obj] yields two sites.
                if (object != null) {
                    BeanLiveSDSites siteItem = new BeanLiveSDSites();
                    siteItem.setDesc(object.optString("desc"));
                    siteItem.setSiteId(object.optString("siteId"));
                    siteItem.setSiteName(object.optString("siteName"));
                    siteItem.setViewNumber(object.optString("viewNumber"));
                    siteItem.setSiteUrl(object.optString("siteUrl"));
                    siteItem.setCommentNumber(object.optString("commentNumber"));
                    siteItem.setLikeNumber(object.optString("likeNumber"));
                    siteItem.setSitePoster(object.optString("sitePoster"));
                    // The key is spelled "longtitude" and has to match the server's key exactly.
                    siteItem.setLongtitude(object.optString("longtitude"));
                    siteItem.setLatitude(object.optString("latitude"));
                    siteItem.setBuyTicketUrl(object.optString("buyTicketUrl"));
                    siteItem.setFaved(object.optString("faved"));
                    siteItem.setLiked(object.optString("liked"));
                    // siteLocation is read only here; updateTime and viewDuration, which
                    // LiveSdSitesListRequest reads, are not read.
                    siteItem.setSiteLocation(object.optString("siteLocation"));
                    sites.add(siteItem);
                }
            }
        } else {
            sites = null;
        }
    }

}
