/*
 * Decodes the body as JSON text in the platform default charset, logs it, and stores
 * parameters.result in the shared result field.
 */
package app.push.message;

import org.json.JSONException;
import org.json.JSONObject;

import app.report.util.Logger2;

public class PushResultPacket extends PushPacket {

    @Override
    public PushPacket parseBody(byte[] data) {
        try {
            JSONObject response = new JSONObject(new String(data));
            Logger2.forTag("AABB").info(" params=" + response.toString(), new Object[0]);

            // getInt and getJSONObject throw JSONException when the key is missing or of the wrong
            // type. Such a failure lands in the catch below, and result keeps its earlier value.
            int command = response.getInt("command");
            JSONObject params = response.getJSONObject("parameters");
            result = params.getInt("result");
            String message = params.getString("message");
        } catch (SecurityException e) {
            Logger2.forTag("PushReceiver").error(e, "SecurityException");
        } catch (IllegalArgumentException e) {
            Logger2.forTag("PushReceiver").error(e, "IllegalArgumentException");
        } catch (JSONException e) {
            Logger2.forTag("PushReceiver").error(e, "JSONException");
        }
        // The packet is returned even on failure, so callers must look at result to tell success
        // from failure.
        return this;
    }
}
