/*
 * Carries a comment endpoint key, fixed at class load from serverUrl and newApiPath; parse ignores
 * the response and execute() returns null.
 */
package app.portal.parse;

import org.json.JSONObject;

import app.config2.PortalConfig;
import app.portal.base.BaseEmpty;

public class EmptyCommentParser extends BaseEmpty {

    public static final String commentKey = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_comment_002";

    @Override
    public Object execute() {
        return null;
    }

    @Override
    public void parse(JSONObject json) {

    }
}
