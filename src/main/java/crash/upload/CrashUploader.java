/*
 * Sends one crash report to the "crash" API through HttpManager and relays the outcome to the
 * caller's UploadCallback.
 */
package crash.upload;

import app.report.http.HttpManager;
import app.report.util.Logger2;
import crash.model.CrashReport2;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashUploader {
    /**
     * A null report fails at once with code -1 and no request, so callback must be non-null on
     * both paths.
     */
    public void upload(boolean isRealTime,CrashReport2 bean, final UploadCallback callback) {
        if (bean == null) {
            Logger2.logError("ApiCrash", "crash参数异常！");
            callback.onFailure(-1,"crash参数异常！");
            return;
        }
        final JSONObject jsonObject = bean.toJson();
        try {
            // Sent as "1" or "0"; if the put fails, the error is printed and the report is posted
            // without the flag.
            jsonObject.put("isRealTime", isRealTime ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new HttpManager().postApi("crash", jsonObject, new HttpManager.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                callback.onSuccess(jsonObject);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });

    }
}
