/*
 * A receipt cache subclass with no behaviour: parse ignores the JSON it receives and execute
 * always returns null, so nothing from a response is ever exposed.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.ReceiptCache;

import java.util.Objects;

import org.json.JSONObject;

public class WebcastLive012Stub extends ReceiptCache {

    // endpoint address, only built when the class loads
    static {
        String liveUrl = PortalConfig.imagePort + "/webcast/ptl_ipvp_liveshandong_live012";
    }

    @Override
    public Objects execute() {
        return null;
    }

    @Override
    public void parse(JSONObject json) {
    }

}
