package app.portal.records;

import org.json.JSONObject;

import app.entity.BaseEntity;
import app.config2.PortalConfig;

/**
 * Delete entity for the vod030 endpoint. parse ignores the response, and execute always returns
 * null.
 */
public class VodHistoryDelete extends BaseEntity {
	static {
		// unused endpoint addresses
		String historyDeleteUrl = PortalConfig.serverUrl + "/Portal/portal/history/deleteHistory";
		String historyDeleteCode = PortalConfig.serverUrl +
				PortalConfig.newApiPath + "ptl_ipvp_vod_vod019";
	}
	public static final String historyDeleteAltCode = PortalConfig.serverUrl +
			PortalConfig.newApiPath + "ptl_ipvp_vod_vod030";
	@Override
	public void parse(JSONObject jsonObject) {
	}

	@Override
	public Object execute() {
		return null;
	}
}
