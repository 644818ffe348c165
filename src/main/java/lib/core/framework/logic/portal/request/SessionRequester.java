package lib.core.framework.logic.portal.request;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.AuthManager;

/**
 * Play authorization of a program or of one episode, through the AuthManager: the request bodies
 * use its keys (programID, DRMtoken, channelID, ot), an episode request adds the DRM flag and code
 * and the play URL. The answer comes as an "authsuccess" / "authfail" bundle to the AuthManager's
 * listeners.
 */
public class SessionRequester {
    private static SessionRequester instance;

    public static synchronized SessionRequester getInstance() {
        if (instance == null) {
            instance = new SessionRequester();
        }
        return instance;
    }

    public JSONObject buildEpisodeRequest(String assetId, String session, String drmFlag, String drmCode, String url, String type) {
        JSONObject object = AuthManager.getInstance().buildProgramAuthJson(assetId, session, null, type);
        try {
            object.put("drmFlag", drmFlag);
            object.put("drmCode", drmCode);
            object.put("playUrl", url);
        } catch (JSONException e) {
            // string values only
        }
        return object;
    }

    public JSONObject buildProgramRequest(String assetId, String sessionId, String channelId, String type) {
        return AuthManager.getInstance().buildProgramAuthJson(assetId, sessionId, channelId, type);
    }

    public void sendEpisodeRequest(JSONObject request) {
        AuthManager.getInstance().authProgramJson(request);
    }

    public void sendProgramRequest(JSONObject request) {
        AuthManager.getInstance().authProgramJson(request);
    }
}
