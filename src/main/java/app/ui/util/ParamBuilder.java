package app.ui.util;

/** The report parameters of an ad click: ad id, column, program code, action and extra, "|"-joined. */
public class ParamBuilder {
    public static String build(String adId, String columnId, String programCode, String action, String extra) {
        return (adId == null ? "" : adId) + "|" + (columnId == null ? "" : columnId) + "|"
                + (programCode == null ? "" : programCode) + "|" + action + "|" + (extra == null ? "" : extra);
    }
}
