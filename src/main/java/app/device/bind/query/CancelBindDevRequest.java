package app.device.bind.query;

import app.device.bind.base.BaseBindRequest;
import app.config2.PortalConfig;

import org.json.JSONObject;

/**
 * Only the URL carries information here; getData returns null and parse reads nothing.
 */
public class CancelBindDevRequest extends BaseBindRequest {
	public static String getCancelBindUrl() {
		return PortalConfig.vodPort + "cardnoAndUser/cencelBindDev";
	}

	@Override
	public Object getData() {
		return null;
	}

	@Override
	public void parse(JSONObject jo) {
	}
}
