/*
 * parse ignores the reply entirely. The class only fixes its base type and a noticeHost-based
 * endpoint constant.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.AccountCache;

import org.json.JSONObject;

public class ShowPlayNoopResponse extends AccountCache {
    private static final String REQUEST_URL_DNS = PortalConfig.noticeHost + "/liveShow/play/noop";

    @Override
    public void parse(JSONObject data) {
    }
}
