package app.portal.records;

import org.json.JSONObject;

import app.entity.BaseEntity;
import app.config2.PortalConfig;

/**
 * Delete entity for the vod033 endpoint. parse ignores the response, and execute always returns
 * null.
 */
public class VodFavoriteDelete extends BaseEntity {
	static {
		// unused endpoint addresses
		String vodFavoriteDeleteUrl = PortalConfig.serverUrl + "/Portal/portal/vodFavorite/deleteVodFavorite";
		String vodFavoriteDeleteCode = PortalConfig.serverUrl +
				PortalConfig.newApiPath + "ptl_ipvp_vod_vod022";
	}

	public static final String vodFavoriteDeleteCode2 = PortalConfig.serverUrl +
	PortalConfig.newApiPath + "ptl_ipvp_vod_vod033";
	@Override
	public void parse(JSONObject jsonObject) {
	}

	@Override
	public Object execute() {
		return null;
	}
}
