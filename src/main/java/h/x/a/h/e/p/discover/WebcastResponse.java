/*
 * Turns a webcast reply into one BeanWebcast with a title, a list of locations and a list of
 * categories, stored in webcast and returned by execute. Locations and categories are parsed
 * independently, so either list can be unset while the other is filled. Only null data makes
 * webcast null.
 */
package h.x.a.h.e.p.discover;

import com.dalsanex.dvt4.logic.portal.discover.bean.BeanWebcast;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanWebcastCategory;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanWebcastLocation;

import app.config2.PortalConfig;
import app.pay.service.model.WebcastHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebcastResponse extends WebcastHolder {
    private static final String REQUEST_URL_DNS = PortalConfig.imagePort + "/webcast/ptl_ipvp_liveshandong_live001";

    public BeanWebcast webcast;

    @Override
    public BeanWebcast execute() {
        return webcast;
    }

    @Override
    public void parse(JSONObject data) {
        if (null != data) {
            // Created for any non-null data, even when both arrays are absent. In that case
            // execute returns an object with only a title.
            webcast = new BeanWebcast();
            JSONArray jLocations = data.optJSONArray("locations");
            // title is filled from the "initialSelect" key, read before the arrays.
            webcast.title = data.optString("initialSelect");
            // locations stays unset when the array is missing or empty.
            if (null != jLocations && jLocations.length() > 0) {
                webcast.locations = new ArrayList<BeanWebcastLocation>();
                for (int i = 0; i < jLocations.length(); i++) {
                    JSONObject jLocation = jLocations.optJSONObject(i);
                    // Entries that are not objects are skipped, so locations can be shorter than
                    // the JSON array.
                    if (null != jLocation) {
                        BeanWebcastLocation entity = new BeanWebcastLocation();
                        entity.locationId = jLocation.optString("locationId");
                        entity.locationName = jLocation.optString("locationName");
                        // selected and sort are kept as raw strings, so any flag or ordering test
                        // is left to the caller.
                        entity.selected = jLocation.optString("selected");
                        entity.sort = jLocation.optString("sort");
                        webcast.locations.add(entity);
                    }
                }
            }
            JSONArray jCategories = data.optJSONArray("categories");
            // This block runs whatever the locations outcome was. For example, a reply with
            // categories but no locations yields categories filled and locations unset.
            if (null != jCategories && jCategories.length() > 0) {
                webcast.categories = new ArrayList<BeanWebcastCategory>();
                for (int i = 0; i < jCategories.length(); i++) {
                    JSONObject jCategory = jCategories.optJSONObject(i);
                    // Non-object entries are skipped here as well.
                    if (null != jCategory) {
                        BeanWebcastCategory entity = new BeanWebcastCategory();
                        entity.categoryName = jCategory.optString("categoryName");
                        entity.categoryId = jCategory.optString("categoryId");
                        entity.selected = jCategory.optString("selected");
                        webcast.categories.add(entity);
                    }
                }
            }
        } else {
            webcast = null;
        }
    }
}
