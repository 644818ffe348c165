/*
 * A session cache subclass that does nothing: parse discards its argument and execute always
 * returns null.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.SessionCache;

import org.json.JSONObject;

public class LiveShow009Stub extends SessionCache {

    // endpoint address, only built when the class loads
    static {
        String showUrl = PortalConfig.imagePort + "/webcast/ptl_ipvp_liveshandong_live009";
    }

    @Override
    public Object execute() {
        return null;
    }

    @Override
    public void parse(JSONObject result) {

    }

}
