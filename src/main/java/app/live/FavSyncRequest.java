package app.live;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the parameters of the live channel list request (ptl_ipvp_live_live005): the sort
 * order, the category ("0" = every category) and a channel name to match ("" = any).
 */
public class FavSyncRequest {

    /** Every channel of every category in the portal's order ("2"), as the live screens load them. */
    public static JSONObject buildFavorites() {
        return build("2", "0", "");
    }

    /** Returns null if the values cannot be put (never for plain strings). */
    public static JSONObject build(String sortType, String categoryId, String channelName) {
        try {
            JSONObject params = new JSONObject();
            params.put("sortType", sortType);
            params.put("categoryID", categoryId);
            params.put("channelName", channelName);
            return params;
        } catch (JSONException e) {
            return null;
        }
    }
}
