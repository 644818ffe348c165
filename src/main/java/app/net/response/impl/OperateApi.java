/*
 * Reads the "oprate" value from the raw response text and stores it in the shared FriendSettings
 * instance as friendAccess. All work happens in onData; parse and getData do nothing.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.log.DebugLog;
import app.net.response.base.OperateResult;
import user.session.FriendSettings;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class OperateApi extends OperateResult {

    public static final String operateUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_friends_fri010";

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void parse(JSONObject obj) {
    }

    // override super onData method
    @Override
    public void onData(String result) {
        DebugLog.logVerboseTagged("jordanAccess", "saveResultString result:" + result);
        // Kept only when the text is not valid JSON; a valid object lacking "oprate" gives "" from
        // optString instead.
        String retr = "0";
        try {
            JSONObject jonRet = new JSONObject(result);
            retr = jonRet.optString("oprate");
        } catch (JSONException e) {
            Timber.e(e);
        }

        // Reached on every path, so friendAccess is overwritten even after a JSON failure.
        FriendSettings.getInstance().friendAccess = retr;

    }
}
