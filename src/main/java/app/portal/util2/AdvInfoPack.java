/*
 * Converts ad-reporting fields between a string map and an AdvCollectBean. buildAdvParams
 * assembles the map from an AdvDataList item plus the caller's end time, column, action type and
 * region, and adds the current time as start time and the session account as client number.
 * packAdvInfo copies the same twelve lowercase keys back into bean fields. Both methods use the
 * same key names, so renaming a key in one needs the same change in the other.
 */
package app.portal.util2;

import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;

import app.ui.util.DateUtils2;

import app.log.DebugLog;
import sdk.core.logic.adv.collect.AdvCollectBean;
import user.session.UserSession;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AdvInfoPack {

    /**
     * A missing key leaves the matching bean field null; values are copied as strings with no
     * validation or conversion.
     */
    public static AdvCollectBean packAdvInfo(Map<String, String> map) {

        DebugLog.logDebugTagged("Orin.c_AdvInfoPackUtil", "pack map to data`s map: "+map);
        AdvCollectBean data = new AdvCollectBean();
        data.adId = map.get("adid");
        data.adHostId = map.get("adhostid");

        data.adPositionId = map.get("adpositionid");
        data.channelId = map.get("channelid");
        data.duration = map.get("duration");
        data.creativeId = map.get("creativeid");
        data.startTime = map.get("starttime");
        data.endTime = map.get("endtime");
        data.columnId = map.get("columnid");
        data.actionType = map.get("actiontype");
        data.clientNo = map.get("clientno");
        data.regionId = map.get("regionid");

        return data;

    }

    public static Map<String, String> buildAdvParams(AdvDataList item, String endTime, String column, String actionType, String regionCode) {
        Map<String, String> items = new HashMap<>();
        items.put("adid", item.adId);
        items.put("adhostid", item.adHostId);
        items.put("adpositionid", item.adPositionId);

        items.put("channelid", item.channelId);
        items.put("duration", item.duration);
        items.put("creativeid", item.creativeId);
        // The pattern yields 14 digits, year through seconds, so 2:05:09 PM ends in 140509.
        // Creating a formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String startTime = DateUtils2.format(new Date(System.currentTimeMillis()), sdf);
        items.put("starttime", startTime);

        items.put("endtime", endTime);
        items.put("columnid", column);
        items.put("actiontype", actionType);

        // A null or empty account id is reported under the fixed client number "freeuser".
        String accountId = UserSession.getInstance().getAccountId();
        if (accountId == null || accountId.isEmpty()) {
            accountId = "freeuser";
        }

        items.put("clientno", accountId);
        items.put("regionid", regionCode);

        return items;

    }

}
