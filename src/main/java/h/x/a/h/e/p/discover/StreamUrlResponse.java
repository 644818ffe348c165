/*
 * Copies the streamUrl string of a reply into streamUrl, which execute returns.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.LabelText;

import org.json.JSONObject;

public class StreamUrlResponse extends LabelText {
    private static final String REQUEST_URL_DNS = PortalConfig.noticeHost + "/liveShow/getStreamUrl";

    public String streamUrl;

    @Override
    public String execute() {
        return streamUrl;
    }

    @Override
    public void parse(JSONObject data) {
        // Null data leaves streamUrl unchanged. A missing key sets it to an empty string.
        if (null != data) {
            streamUrl = data.optString("streamUrl");
        }
    }
}
