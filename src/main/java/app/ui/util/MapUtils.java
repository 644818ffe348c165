/*
 * Gives a map's first iterated value, or "" when null or empty.
 */
package app.ui.util;

import java.util.Map;

public class MapUtils {

    public static String firstValue(Map<String, String> map) {
        if (map == null || map.size() == 0) {
            return "";
        }
        return map.values().iterator().next();
    }
}
