/*
 * A singleton that sends a like or unlike request through ConfigManager. It first adds a listener,
 * then builds a JSON body with the operate type, the program id and a fixed programItemID of "-1",
 * and fetches with it. The listener is added before the fetch so that an early reply is not
 * missed.
 */
package video.player.control;

import android.os.Bundle;

import app.config3.ConfigManager;
import app.log.DebugLog;
import app.paging.callback.BundleCallback;
import app.sync.listener.AdvListener;

import app.report.util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgramLikeHelper {

    public static ProgramLikeHelper instance;

    public static synchronized ProgramLikeHelper getInstance() {
        if (instance == null) {
            instance = new ProgramLikeHelper();
        }
        return instance;
    }

    public void sendLikeOrNot(final String operateType, String programId, final BundleCallback callback) {
        ConfigManager.getInstance().addListener(new AdvListener() {
            @Override
            public void onCallBack(Class<?> clazz, int code, Bundle bundle, String... args) {
                // The listener removes itself on its first callback, so it fires at most once per
                // request.
                ConfigManager.getInstance().removeCallback(this);
                DebugLog.logDebugTagged("test","likeOrNotCallBack: " + callback);
                if (callback != null) {
                    // The callback gets the reply bundle and code, plus the operateType that was
                    // sent, so the caller can tell a like from an unlike.
                    callback.onResult(bundle, code, operateType);
                }
            }
        });
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operateType", operateType);
            jsonObject.put("programID", programId);
            jsonObject.put("programItemID", "-1");
            DebugLog.logDebugTagged("test","getLikeOrNotScore");
            ConfigManager.getInstance().fetch(jsonObject.toString());
        } catch (JSONException e) {
            Logger2.logError(e);
        }
    }
}
