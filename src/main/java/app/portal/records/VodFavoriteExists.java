package app.portal.records;

import org.json.JSONObject;

import app.config2.PortalConfig;
import app.entity.BaseEntity;
import app.json.JsonFields;

/**
 * Whether a VOD programme is among the user's favourites (vod034), read from "exists".
 */
public class VodFavoriteExists extends BaseEntity {
	public static final String vodFavoriteExistsCode = PortalConfig.serverUrl +
			PortalConfig.newApiPath + "ptl_ipvp_vod_vod034";

	public Boolean exists;

	@Override
	public Object execute() {
		return exists;
	}

	@Override
	public void parse(JSONObject jsonObject) {
		exists = jsonObject != null ? JsonFields.optBoolean(jsonObject, "exists") : Boolean.FALSE;
	}
}
