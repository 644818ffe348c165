/*
 * Reads the "locations" array of a response into BeanLiveSDLocation entries holding an id and a
 * name, and execute returns that list. Unlike the sibling parsers, an absent or empty array does
 * not reset locations, so an earlier parse result stays in place.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.LiveLocationList;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveSDLocation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveSdLocationRequest extends LiveLocationList {

    /**
     * Null until a parse finds at least one location.
     */
    public ArrayList<BeanLiveSDLocation> locations;

    // endpoint addresses, only built when the class loads
    static {
        String locationUrl = PortalConfig.serverUrl + "/PortalServer-App/services/";
        String locationApiUrl = PortalConfig.serverUrl + PortalConfig.newApiPath
                + "ptl_ipvp_liveshandong_live001";
    }

    @Override
    public ArrayList<BeanLiveSDLocation> execute() {
        return locations;
    }

    @Override
    public void parse(JSONObject json) {
        JSONArray resultJson = json.optJSONArray("locations");
        if (resultJson != null && resultJson.length() > 0) {
            locations = new ArrayList<BeanLiveSDLocation>();
            for (int i = 0; i < resultJson.length(); i++) {
                // Elements are taken to be objects; a null here makes the setter calls below
                // dereference null.
                JSONObject columnJson = resultJson.optJSONObject(i);
                BeanLiveSDLocation beanLocations = new BeanLiveSDLocation();
                // 地区ID
                beanLocations.setLocationId(columnJson.optString("locationId"));
                // 名称
                beanLocations.setLocationName(columnJson.optString("locationName"));
                // Entries keep the order of the JSON array.
                locations.add(beanLocations);
            }
        }
    }

}
