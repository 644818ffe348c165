/*
 * A response type whose execute always returns null and whose parse ignores its input, so a call
 * through it yields no result object.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.ResponseCache;

import org.json.JSONObject;

public class EmptyResponse extends ResponseCache {
    private static final String REQUEST_URL_DNS = PortalConfig.imagePort + "/webcast/ptl_ipvp_liveshandong_live007";

    @Override
    public Object execute() {
        return null;
    }

    @Override
    public void parse(JSONObject data) {
    }
}
