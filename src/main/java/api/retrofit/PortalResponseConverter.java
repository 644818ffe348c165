/*
 * Turns a Retrofit response body that holds a JSON envelope (a numeric status, a message and a
 * data field) into the declared type. convert drops a leading UTF-8 byte order mark. parseEnvelope
 * then reads the whole body into a JSONObject, checks the status and passes the data field's text
 * to parseData. parseData gives that text straight to the Moshi adapter, or, when dataPath is set,
 * first uses JsonPathReader to pick a nested value and parses that. A status other than 0 becomes
 * a PortalException carrying the message.
 */
package api.retrofit;

import android.text.TextUtils;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.torsazo.omc.common.PortalException;

import com.squareup.moshi.JsonAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class PortalResponseConverter<T> implements retrofit2.Converter<ResponseBody, T> {

    /**
     * Byte order mark bytes compared against the start of every body.
     */
    public static final ByteString UTF8_BOM = ByteString.decodeHex("EFBBBF");

    public final JsonAdapter<T> adapter;
    public final String dataPath;
    public final String statusKey;
    public final String messageKey;
    public final String dataKey;

    public PortalResponseConverter(Type type, JsonAdapter<T> adapter, String dataPath, String statusKey, String messageKey, String dataKey) {
        this.adapter = adapter;
        this.dataPath = dataPath;
        this.statusKey = statusKey;
        this.messageKey = messageKey;
        this.dataKey = dataKey;
    }

    /**
     * PlainResponseConverter overrides this method; here, an empty dataPath means the whole text
     * is one JSON value for the adapter.
     */
    public T parseData(String jsonString) throws IOException {
        if (TextUtils.isEmpty(dataPath)) {
            JsonAdapter<T> adapter = this.adapter;
            okio.Buffer buffer = new okio.Buffer();
            buffer.writeUtf8(jsonString);
            return adapter.fromJson(JsonReader.of(buffer));
        } else {
            return parseAtPath(jsonString, dataPath);
        }
    }

    public final T parseAtPath(String json, String path) throws IOException {
        JsonPathReader pathReader = new JsonPathReader(path);
        // An empty path, or a path with no property after it, gives null, and the result is then
        // null.
        Object targetObject = pathReader.evaluate(json);
        if (targetObject == null)
            return null;

        // org.json returns strings without quotes, so a string is quoted to make valid JSON again,
        // for example abc becomes "abc"; for other values toString gives their JSON text, for
        // example 5 becomes "5".
        if (targetObject instanceof String) {
            json = JSONObject.quote((String) targetObject);
        } else {
            json = targetObject.toString();
        }

        JsonAdapter<T> adapter = this.adapter;
        okio.Buffer buffer = new okio.Buffer();
        buffer.writeUtf8(json);
        return adapter.fromJson(JsonReader.of(buffer));
    }


    @Override
    public T convert(ResponseBody value) throws IOException {
        okio.BufferedSource source = value.source();
        try {
            // rangeEquals is false for a body shorter than the mark, and that body is read as it
            // is.
            if (source.rangeEquals(0L, UTF8_BOM)) {
                source.skip(UTF8_BOM.size());
            }
            return parseEnvelope(source);
        } finally {
            // The body is closed whether parsing returns or throws.
            value.close();
        }
    }

    public final T parseEnvelope(okio.BufferedSource source) throws IOException {
        try {
            JSONObject document = new JSONObject(source.readUtf8());
            // getInt throws JSONException for a missing or non-numeric status, and the catch below
            // turns it into JsonDataException.
            int status = document.getInt(statusKey);
            String message = document.optString(messageKey);
            if (isSuccess(status)) {
                // Data is required on success. A nested object or array comes back as its JSON
                // text and is parsed again; with no path, a string is quoted again, as parseAtPath does.
                Object data = document.get(dataKey);
                return parseData(data instanceof String && TextUtils.isEmpty(dataPath)
                        ? JSONObject.quote((String) data) : data.toString());
            }

            throw new PortalException(status, message != null ? message : "");
        } catch (JSONException ex) {
            // Every org.json failure here, including a missing status or data key, reaches the
            // caller as Moshi's JsonDataException.
            throw new JsonDataException(ex);
        }
    }

    public final boolean isSuccess(int status) {
        // Only 0 counts as success; any other value makes parseEnvelope throw PortalException.
        return status == 0;
    }
}
