package lib.base.core.logic.service.license;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.auth.AuthManager;
import app.common.base.media.view.callback.DetailViewCallback;
import app.sync.listener.AdvListener;

/**
 * License and play authorization of a DRM-protected program, through the AuthManager (its keys:
 * programID, DRMtoken, channelID, ot; a license request adds the video info, license flag and key
 * and the play URL). Screens listen for the "authsuccess" / "authfail" answers while open.
 */
public class LicenseManager {
    private static LicenseManager instance;
    private final Map<DetailViewCallback, AdvListener> listeners = new HashMap<>();

    public static synchronized LicenseManager getInstance() {
        if (instance == null) {
            instance = new LicenseManager();
        }
        return instance;
    }

    public synchronized void addListener(final DetailViewCallback callback) {
        if (listeners.containsKey(callback)) {
            return;
        }
        AdvListener listener = new AdvListener() {
            @Override
            public void onCallBack(Class<?> caller, int resCode, Bundle data, String... params) {
                callback.onDataMessage(caller, resCode, data, params);
            }
        };
        listeners.put(callback, listener);
        AuthManager.getInstance().addListener(listener);
    }

    public synchronized void removeListener(DetailViewCallback callback) {
        AdvListener listener = listeners.remove(callback);
        if (listener != null) {
            AuthManager.getInstance().removeListener(listener);
        }
    }

    public JSONObject buildLicenseRequest(Object videoInfo, String channelId, String licenseFlag,
                                          String licenseKey, String playUrl, String type) {
        JSONObject object = AuthManager.getInstance().buildProgramAuthJson(null, null, channelId, type);
        try {
            object.put("videoInfo", videoInfo);
            object.put("licenseFlag", licenseFlag);
            object.put("licenseKey", licenseKey);
            object.put("playUrl", playUrl);
        } catch (JSONException e) {
            // only a non-finite number fails, never here
        }
        return object;
    }

    public JSONObject buildPlayRequest(String businessId, String clientToken, String channelId, String type) {
        return AuthManager.getInstance().buildProgramAuthJson(businessId, clientToken, channelId, type);
    }

    public void sendLicenseRequest(JSONObject request) {
        AuthManager.getInstance().authProgramJson(request);
    }

    public void sendPlayRequest(JSONObject request) {
        AuthManager.getInstance().authProgramJson(request);
    }
}
