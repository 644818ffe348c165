/*
 * Maps region codes "1" to "6" to Chinese region labels, building the table lazily on the first
 * call. Any other code, null included, yields the label for code "6".
 */
package app.portal.util2;

import java.util.HashMap;

public class RegionNames {
    public static HashMap<String, String> regionCache;

    public static String getRegionName(String regionCode) {
        if (regionCache == null) {
            regionCache = new HashMap<>();
            regionCache.put("1", "内地");
            regionCache.put("2", "港台");
            regionCache.put("3", "日韩");
            regionCache.put("4", "美国");
            regionCache.put("5", "法国");
            regionCache.put("6", "其他");
        }
        return (regionCache.get(regionCode) != null) ? regionCache.get(regionCode)
                : "其他";
    }
}
