package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.UserCache;

import org.json.JSONObject;

public class ShowStatusRequest extends UserCache {

    // endpoint address, only built when the class loads
    static {
        String showUrl = PortalConfig.noticeHost + "/" + "liveShow/updateShowStatus";
    }

    /**
     * Discards the response; execute comes unchanged from UserCache.
     */
    @Override
    public void parse(JSONObject result) {

    }

}
