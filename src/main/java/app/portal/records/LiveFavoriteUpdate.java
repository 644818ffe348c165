package app.portal.records;

import org.json.JSONObject;

import app.entity.BaseEntity;
import app.config2.PortalConfig;

/**
 * Update entity with endpoint codes live016 and live027. parse ignores the response, and execute
 * always returns null.
 */
public class LiveFavoriteUpdate extends BaseEntity {
	static {
		// unused endpoint address
		String liveFavoriteUpdateUrl = PortalConfig.serverUrl + "/Portal/portal/liveFavorite/updateLiveFavorite";
	}
	public static final String liveFavoriteUpdateCode = PortalConfig.serverUrl +
			PortalConfig.newApiPath + "ptl_ipvp_live_live016";
	public static final String liveFavoriteUpdateCode2 = PortalConfig.serverUrl +
			PortalConfig.newApiPath + "ptl_ipvp_live_live027";
	@Override
	public void parse(JSONObject jsonObject) {
	}

	@Override
	public Object execute() {
		return null;
	}
}
