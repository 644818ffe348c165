/*
 * Lazily created process-wide singleton that requests a program's like state through
 * ConfigManager. It passes the answer to a BundleCallback along with operateType.
 */
package app.episodes.player;

import android.os.Bundle;

import app.config3.ConfigManager;
import app.sync.listener.AdvListener;
import app.paging.callback.BundleCallback;
import app.log.DebugLog;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeManager {

    public static LikeManager instance;

    public synchronized static LikeManager getInstance() {
        if (instance == null) {
            instance = new LikeManager();
        }
        return instance;
    }

    public void requestLikeOrNot(final String operateType, String PID, final BundleCallback callback) {
        // The listener is added before the fetch, so a reply cannot be missed. It removes itself
        // in the first callback it receives, so each listener serves one answer.
        ConfigManager.getInstance().addListener(new AdvListener() {

            @Override
            public void onCallBack(Class<?> clazz, int order, Bundle data, String... extras) {
                ConfigManager.getInstance().removeListener(this);
                DebugLog.logDebugTagged("test", "likeOrNotCallBack: " + callback);
                // A null callback still unregisters the listener; the answer is just dropped.
                if(callback != null) callback.onResult(data, order, operateType);
            }
        });
        JSONObject obj = new JSONObject();
        try {
            obj.put("operateType", operateType);
            obj.put("programID", PID);
            obj.put("programItemID", "-1");
            //请求是否点赞状态
            DebugLog.logDebugTagged("test", "getLikeOrNotScore");
            ConfigManager.getInstance().fetch(obj.toString());
        } catch (JSONException e) {
            Timber.e(e);
        }
    }
}
