package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.PayResultHolder;

import org.json.JSONObject;

public class CancelRelateCaRequest extends PayResultHolder {

    // endpoint address, only built when the class loads
    static {
        String cancelRelateCaUrl = PortalConfig.epgHost + "/sd/" + "cancelRelateCA?";
    }

    /**
     * Keeps nothing from the response; execute is inherited unchanged from PayResultHolder.
     */
    @Override
    public void parse(JSONObject json) {
    }

}
