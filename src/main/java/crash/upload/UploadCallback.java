/*
 * Receives the upload's response JSON, or an error code and message.
 */
package crash.upload;

import org.json.JSONObject;

public interface UploadCallback {
    void onSuccess(JSONObject jsonObject);

    void onFailure(int errCode, String errMsg);
}
