/*
 * Parses the data field of the envelope (keys "status", "errorMessage", "data") as an object that
 * wraps the wanted value. It reuses the envelope handling of PortalResponseConverter and replaces
 * only how the data text is read.
 */
package api.retrofit;

import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class PlainResponseConverter<T> extends PortalResponseConverter<T> {

    public PlainResponseConverter(Type type, JsonAdapter<T> adapter) {
        super(type, adapter, "", "status", "errorMessage", "data");
    }

    // Reads the value of the object's first property, or null when the object is empty.
    @Override
    public T parseData(String jsonString) throws IOException {
        okio.Buffer buffer = new okio.Buffer();
        buffer.writeUtf8(jsonString);
        JsonReader reader = JsonReader.of(buffer);
        reader.beginObject();
        T result = null;
        if (reader.hasNext()) {
            // The property name is ignored and only the first property's value is parsed; any
            // later properties are left unread.
            reader.skipName();
            result = adapter.fromJson(reader);
        }
        return result;
    }
}
