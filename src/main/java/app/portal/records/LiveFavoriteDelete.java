package app.portal.records;

import org.json.JSONObject;

import app.entity.BaseEntity;
import app.config2.PortalConfig;

/**
 * Delete entity for the live028 endpoint. parse ignores the response, and execute always returns
 * null.
 */
public class LiveFavoriteDelete extends BaseEntity {
	static {
		// unused endpoint addresses
		String liveFavoriteDeleteUrl = PortalConfig.serverUrl + "/Portal/portal/liveFavorite/deleteLiveFavorite";
		String liveFavoriteDeleteCode = PortalConfig.serverUrl +
				PortalConfig.newApiPath + "ptl_ipvp_live_live017";
	}
	public static final String liveFavoriteDeleteCode2 = PortalConfig.serverUrl +
			PortalConfig.newApiPath + "ptl_ipvp_live_live028";
	@Override
	public void parse(JSONObject jsonObject) {
	}

	@Override
	public Object execute() {
		return null;
	}
}
