package media.sdk.player.request;

import org.json.JSONException;
import org.json.JSONObject;

/** The body of a program detail request. */
public class RequestParams {
    public final JSONObject body = new JSONObject();

    public static RequestParams forProgram(String programId) {
        RequestParams params = new RequestParams();
        try {
            params.body.put("programID", programId);
        } catch (JSONException e) {
            // string value only
        }
        return params;
    }

    @Override
    public String toString() {
        return body.toString();
    }
}
