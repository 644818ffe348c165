/*
 * Turns a JSON response string into entity state: invoke checks the status field, hands the
 * success payload to onData and then parse, and sends failures to the EventSink set through
 * setSink. execute returns getData, which stays null unless a subclass overrides it.
 */
package app.entity;

import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.player.config.PlayerConfig;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEntity extends AbstractEntity {
    public String status = null;
    public String errorMessage = null;
    public JSONObject data = null;

    /**
     * Hook called with the payload's string form just before parse; it does nothing here.
     */
    public void onData(String jsonStr) {
    }

    /**
     * The parsed result; null unless a subclass overrides it. execute() hands it to the caller.
     */
    public Object getData() {
        return null;
    }

    @Override
    public Object execute() {
        return getData();
    }

    @Override
    public void setSink(EventSink sink) {
        this.sink = sink;
    }

    @Override
    public boolean invoke(String responseContent, String... attr) {
        try {
            JSONObject resultJSON = new JSONObject(responseContent);
            // In this mode a response without a "method" field is rejected
            if (PlayerConfig.mode == 0) {
                resultJSON.getString("method");
            }
            // Both status and errorMessage must be present even on success, since getString throws
            // JSONException when a key is missing, which routes to reportAlt below.
            this.status = resultJSON.getString("status");
            this.errorMessage = resultJSON.getString("errorMessage");
            if (this.status.equals("0") || "0000".equals(this.status)) {
                JSONObject dataJSON = null;
                // A "data" value that is an object becomes the payload; when it is missing or not
                // an object the whole response is used, so
                // {"status":"0000","errorMessage":"","data":{"x":1}} yields {"x":1} while
                // {"status":"0","errorMessage":"","x":1} is parsed whole.
                JSONObject optJSONObject = resultJSON.optJSONObject("data");
                if (optJSONObject != null) {
                    this.data = resultJSON.getJSONObject("data");
                    onData(this.data.toString());
                    dataJSON = this.data;
                } else {
                    this.data = resultJSON;
                    onData(this.data.toString());
                    dataJSON = this.data;
                }
                parse(dataJSON);
                // After success both fields are null; a rejected response leaves them holding the
                // server's values.
                this.errorMessage = null;
                this.status = null;
                return true;
            }
            if (this.sink != null) {
                this.sink.report(getClass(), -16773115, this.status, this.errorMessage, attr);
            }
            return false;
        } catch (JSONException e) {
            Timber.tag("BaseEntity").e(e, "setBaseResult Failed !");
            if (this.sink != null) {
                // Unparseable input reports the raw response and the exception text instead of
                // status fields; the other two exception types below are only logged.
                this.sink.reportAlt(getClass(), -16773117, responseContent, e.toString(), attr);
            }
        } catch (SecurityException e) {
            Timber.tag("BaseEntity").e(e, "SecurityException");
        } catch (IllegalArgumentException e) {
            Timber.tag("BaseEntity").e(e, "IllegalArgumentException");
        }
        return false;
    }

    @Override
    public void applyPayload(Payload payload) {
    }
}
