package app.portal.records;

import org.json.JSONObject;

import app.entity.BaseEntity;
import app.config2.PortalConfig;

/**
 * Update entity with endpoint codes live013 and live024. parse ignores the response, and execute
 * always returns null.
 */
public class LiveRemindUpdate extends BaseEntity {
	static {
		// unused endpoint address
		String liveRemindUpdateUrl = PortalConfig.serverUrl + "/Portal/portal/liveRemind/updateRemind";
	}
	public static final String liveRemindUpdateCode = PortalConfig.serverUrl +
			PortalConfig.newApiPath + "ptl_ipvp_live_live013";
	public static final String liveRemindUpdateCode2 = PortalConfig.serverUrl +
			PortalConfig.newApiPath + "ptl_ipvp_live_live024";
	@Override
	public void parse(JSONObject jsonObject) {
	}

	@Override
	public Object execute() {
		return null;
	}

}
