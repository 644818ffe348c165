package app.module.client.ui.util;

import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;

/** The report of one shown ad: ad id, position, session, action and extra, "|"-joined. */
public class AdvReportBuilder {
    public static String build(AdvDataList ad, String columnId, String sessionId, String action, String extra) {
        return ad.adId + "|" + ad.adPositionId + "|" + (columnId == null ? "" : columnId) + "|"
                + (sessionId == null ? "" : sessionId) + "|" + action + "|" + (extra == null ? "" : extra);
    }
}
