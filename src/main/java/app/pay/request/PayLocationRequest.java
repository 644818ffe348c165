/*
 * Reads a location response into a BeanPayLocation tree of cities, each holding its counties, and
 * execute returns that tree unchanged. parse creates a new location before checking json, so once
 * parse has run, execute never returns null.
 */
package app.pay.request;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanPayCity;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanPayCounty;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanPayLocation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config2.PortalConfig;
import h.x.a.h.e.pay.result.AllLocationsRequest;

public class PayLocationRequest extends AllLocationsRequest {
    private static final String payLocationUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "getAllLocations";
    private static final String payLocationUrlSD = PortalConfig.serverUrl + "/PortalServer-App/shandongPay/xae_all_locations_get_sd";
    public BeanPayLocation location;

    @Override
    public BeanPayLocation execute() {
        return this.location;
    }

    @Override
    public void parse(JSONObject json) {
        // Created before the null check, so a null response gives a location whose fields parse
        // never sets.
        this.location = new BeanPayLocation();
        if (json != null) {
            // provinceName takes paySuggestCityName and provinceCode takes paySuggestCountyName;
            // org.json optString returns an empty string for a missing key.
            this.location.provinceName = json.optString("paySuggestCityName");
            this.location.provinceCode = json.optString("paySuggestCountyName");
            JSONArray cities = json.optJSONArray("allPayCities");
            // cities is assigned only for a non-empty array, so a missing or empty allPayCities
            // leaves that field untouched instead of setting an empty list.
            if (cities != null && cities.length() > 0) {
                this.location.cities = new ArrayList<>();
                for (int i = 0; i < cities.length(); i++) {
                    JSONObject oCity = cities.optJSONObject(i);
                    // optJSONObject returns null for elements that are not objects, and those
                    // elements are skipped without logging.
                    if (oCity != null) {
                        BeanPayCity city = new BeanPayCity();
                        city.cityName = oCity.optString("payCityName");
                        JSONArray counties = oCity.optJSONArray("allPayCounties");
                        // The same rule applies one level down. For example, two city objects
                        // where the second lacks allPayCounties yield two cities, and only the
                        // first has counties.
                        if (counties != null && counties.length() > 0) {
                            city.counties = new ArrayList<>();
                            for (int j = 0; j < counties.length(); j++) {
                                JSONObject oCounty = counties.optJSONObject(j);
                                if (oCounty != null) {
                                    BeanPayCounty county = new BeanPayCounty();
                                    county.countyName = oCounty.optString("payCountyName");
                                    city.counties.add(county);
                                }
                            }
                        }
                        this.location.cities.add(city);
                    }
                }
            }
        }
    }
}
