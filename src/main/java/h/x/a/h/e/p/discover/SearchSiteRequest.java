/*
 * Parses a "sites" array into BeanSearchSite groups. Each group holds a nested list of
 * BeanLiveSDSites built from its "datas" array, with a description, id, name and URL. parse fills
 * searchSites and execute returns it. An absent or empty outer array leaves searchSites as it was,
 * while nested non-object entries are skipped.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.SearchSiteList;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveSDSites;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanSearchSite;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchSiteRequest extends SearchSiteList {

    /**
     * Null until a parse finds at least one group; a later parse with no groups does not reset it.
     */
    public ArrayList<BeanSearchSite> searchSites;

    // endpoint addresses, only built when the class loads
    static {
        String searchSiteUrl = PortalConfig.serverUrl + "/PortalServer-App/services/";
        String searchSiteUrl_v2 = PortalConfig.serverUrl + PortalConfig.newApiPath
                + "ptl_ipvp_liveshandong_live003";
    }

    @Override
    public ArrayList<BeanSearchSite> execute() {
        return searchSites;
    }

    @Override
    public void parse(JSONObject json) {
        JSONArray jsonArray = json.optJSONArray("sites");
        if (jsonArray != null && jsonArray.length() > 0) {
            searchSites = new ArrayList<BeanSearchSite>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Outer elements are taken to be objects; a null here makes the calls below
                // dereference null.
                JSONObject object = jsonArray.optJSONObject(i);
                BeanSearchSite siteItem = new BeanSearchSite();
                // The group's two text fields take their values from the "locationId" and
                // "locationName" keys, not from site keys.
                siteItem.setSiteName(object.optString("locationId"));
                siteItem.setSiteUrl(object.optString("locationName"));
                JSONArray sites = object.optJSONArray("datas");
                // siteItem.sites stays unassigned for a group whose "datas" array is absent or
                // empty.
                if (sites != null && sites.length() > 0) {
                    siteItem.sites = new ArrayList<BeanLiveSDSites>();
                    for (int j = 0; j < sites.length(); j++) {
                        JSONObject innerObject = sites.optJSONObject(j);
                        // Inner non-objects are skipped; for example, datas [obj, null, obj] gives
                        // two sites.
                        if (innerObject != null) {
                            BeanLiveSDSites innerItem = new BeanLiveSDSites();
                            innerItem.setDesc(innerObject.optString("desc"));
                            innerItem.setSiteId(innerObject.optString("siteId"));
                            innerItem.setSiteName(innerObject.optString("siteName"));
                            innerItem.setSiteUrl(innerObject.optString("siteUrl"));
                            siteItem.sites.add(innerItem);
                        }
                    }
                }
                // A group is added even when it has no nested sites.
                searchSites.add(siteItem);
            }
        }

    }

}
