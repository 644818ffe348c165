package app.api.city;

import h.v.a.g_2;

import java.util.List;

/**
 * cityList is null, not empty, when never assigned, so check it before iterating.
 */
public class CityListResponse {
    @g_2(name = "cityList")
    public List<CityItem> cityList;
    @g_2(name = "targetUrl")
    public String targetUrl;
}
