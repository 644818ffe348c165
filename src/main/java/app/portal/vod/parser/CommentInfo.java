/*
 * Response model whose parse ignores the JSON it receives, so instances carry no parsed data; its
 * static block only builds an endpoint string from the portal configuration.
 */
package app.portal.vod.parser;

import app.config2.PortalConfig;
import app.portal.vod.response.ObjectModel;

import org.json.JSONObject;

public class CommentInfo extends ObjectModel {

    @Override
    public void parse(JSONObject response) {
    }

    static {
        // endpoint path, not used
        String serverUrl = PortalConfig.serverUrl;
        String apiPath = PortalConfig.newApiPath;
        String endpoint = serverUrl + apiPath + "ptl_ipvp_comment_003";
    }
}
