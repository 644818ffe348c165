package app.portal.records;

import org.json.JSONObject;

import app.config2.PortalConfig;
import app.entity.BaseEntity;

/**
 * Update of the VOD favourites, with endpoint codes vod021 and vod032. parse ignores the
 * response, and execute always returns null.
 */
public class VodFavUpdateType extends BaseEntity {
	public static final String updateCode = PortalConfig.serverUrl +
			PortalConfig.newApiPath + "ptl_ipvp_vod_vod021";
	public static final String vodFavUpdateCode = PortalConfig.serverUrl +
			PortalConfig.newApiPath + "ptl_ipvp_vod_vod032";

	@Override
	public void parse(JSONObject jsonObject) {
	}

	@Override
	public Object execute() {
		return null;
	}
}
