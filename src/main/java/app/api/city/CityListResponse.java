/*
 * Moshi-mapped response holding a list of CityItem entries and a targetUrl string.
 */
package app.api.city;

import com.squareup.moshi.Json;

import java.util.List;

public class CityListResponse {
    @Json(name = "cityList")
    public List<CityItem> cityList;
    @Json(name = "targetUrl")
    public String targetUrl;
}
