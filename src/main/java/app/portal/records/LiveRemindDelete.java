package app.portal.records;

import org.json.JSONObject;

import app.entity.BaseEntity;
import app.config2.PortalConfig;

/**
 * Delete entity for the live025 endpoint. parse ignores the response, and execute always returns
 * null.
 */
public class LiveRemindDelete extends BaseEntity {
	static {
		// unused endpoint addresses
		String liveRemindDeleteUrl = PortalConfig.serverUrl + "/Portal/portal/liveRemind/deleteRemind";
		String liveRemindDeleteCode = PortalConfig.serverUrl +
				PortalConfig.newApiPath + "ptl_ipvp_live_live014";
	}
	public static final String liveRemindDeleteCode2 = PortalConfig.serverUrl +
			PortalConfig.newApiPath + "ptl_ipvp_live_live025";
	@Override
	public void parse(JSONObject jsonObject) {
	}

	@Override
	public Object execute() {
		return null;
	}
}
