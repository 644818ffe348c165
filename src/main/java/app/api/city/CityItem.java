/*
 * Moshi-mapped city entry holding a code and a name.
 */
package app.api.city;

import com.squareup.moshi.Json;

public class CityItem {
    @Json(name = "code")
    public String code;
    @Json(name = "name")
    public String name;
}
