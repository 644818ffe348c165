/*
 * parse discards the reply. The class only fixes its base type and an imagePort-based endpoint
 * constant.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.OrderCache;

import org.json.JSONObject;

public class WebcastNoopResponse extends OrderCache {
    private static final String REQUEST_URL_DNS = PortalConfig.imagePort + "/webcast/ptl_ipvp_liveshandong_live010";

    @Override
    public void parse(JSONObject data) {
    }
}
