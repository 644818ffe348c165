/*
 * Holds whether a live favorite exists: parse sets exists from the response and execute returns
 * it.
 */
package app.portal.records;

import org.json.JSONObject;

import app.json.JsonFields;
import app.entity.BaseEntity;
import app.config2.PortalConfig;

public class LiveFavoriteExists extends BaseEntity {
	static {
		// unused read of the server address
		String serverUrl = PortalConfig.serverUrl;
	}
	public static final String liveFavoriteExistsCode = PortalConfig.serverUrl +
			PortalConfig.newApiPath + "ptl_ipvp_live_live029";


	public Boolean exists;
	@Override
	public Object execute() {
		return exists;
	}

	@Override
	public void parse(JSONObject jsonObject) {
		// A null response, or one whose string form is empty, gives false without reading the
		// exists key.
		exists=(jsonObject!=null && !jsonObject.toString().equals(""))?
				JsonFields.optBoolean(jsonObject, "exists"):
				Boolean.valueOf(false);
	}

}
