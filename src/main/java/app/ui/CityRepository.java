/*
 * Builds, once at class load, a shared list of Location objects from a fixed table of city names,
 * each used as both ID and display name, then sorts it.
 */
package app.ui;

import com.torsazo.omc.data.bean.config.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityRepository {

    public static final String[] CITY_NAMES = new String[] {
            "广州市", "深圳市", "珠海市", "汕头市", "佛山市", "韶关市",
            "湛江市", "肇庆市", "江门市", "茂名市", "惠州市", "梅州市", "汕尾市", "河源市", "阳江市",
            "清远市", "东莞市", "中山市", "潮州市", "揭阳市", "云浮市", "增城市", "从化市",
            "南雄市", "乐昌市", "英德市", "连州市", "台山市", "开平市", "鹤山市", "恩平市", "廉江市",
            "雷州市", "吴川市", "高州市", "化州市", "信宜市", "高要市", "四会市",
            "兴宁市", "陆丰市", "阳春市", "普宁市", "罗定市"
    };

    public static ArrayList<Location> locations;

    static {
        locations = new ArrayList<Location>();
        for (String name : CITY_NAMES) {
            Location.LocationBuilder builder = Location.newBuilder();
            builder.setLocationID(name);
            builder.setLocationName(name);
            locations.add(builder.build());
        }

        // Order comes from Location's own comparison; sorting happens before any caller can read
        // the list.
        Collections.sort(locations);
    }

    /**
     * Returns the shared list itself, so a change by any caller is seen by all.
     */
    public static List<Location> getLocations() {
        return locations;
    }
}
