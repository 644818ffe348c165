/*
 * Holds the program count from a portal response: parse copies the "count" field as a string and
 * execute returns it unchanged, so execute gives null until parse has run.
 */
package app.portal.vod.parser;

import org.json.JSONObject;

import app.config2.PortalConfig;
import app.portal.vod.response.StringModel;
import app.json.JsonFields;

public class ProgramCountResult extends StringModel {
	static {
		// 接口地址，仅被计算，未被使用
		String portalUrl = PortalConfig.serverUrl
				+ "/Portal/portal/program/getProgramCount";
		String apiUrl = PortalConfig.serverUrl
				+ PortalConfig.newApiPath + "ptl_ipvp_vod_vod014";
	}

	public String count;

	@Override
	public String execute() {
		return count;
	}

	@Override
	public void parse(JSONObject root) {
		count = JsonFields.optString(root, "count");
	}
}
