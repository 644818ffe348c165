/*
 * Builds a list of BeanLiveSDSites, each holding only desc, siteId, siteName and siteUrl, from the
 * sites array of a reply. execute returns the list that parse last built.
 */
package h.x.a.h.e.p.discover;

import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveSDSites;

import app.config2.PortalConfig;
import app.pay.service.model.LiveSitesPage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SiteListResponse extends LiveSitesPage {
    private static final String REQUEST_URL_DNS = PortalConfig.serverUrl + "/PortalServer-App/services/";
    private static final String REQUEST_URL_PTL = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_liveshandong_live002";

    public ArrayList<BeanLiveSDSites> sites;

    @Override
    public ArrayList<BeanLiveSDSites> execute() {
        return sites;
    }

    @Override
    public void parse(JSONObject data) {
        // data must be non-null, because it is dereferenced with no check.
        JSONArray jSites = data.optJSONArray("sites");
        // There is no else branch. A missing or empty array leaves sites as it was after any
        // earlier parse, which is null on a fresh instance.
        if (null != jSites && jSites.length() > 0) {
            sites = new ArrayList<BeanLiveSDSites>();
            for (int i = 0; i < jSites.length(); i++) {
                BeanLiveSDSites entity = new BeanLiveSDSites();
                // Every element must be an object. Otherwise jSite is null and the next line
                // throws NullPointerException.
                JSONObject jSite = jSites.optJSONObject(i);
                entity.setDesc(jSite.optString("desc"));
                entity.setSiteId(jSite.optString("siteId"));
                entity.setSiteName(jSite.optString("siteName"));
                entity.setSiteUrl(jSite.optString("siteUrl"));
                sites.add(entity);
            }
        }
    }
}
