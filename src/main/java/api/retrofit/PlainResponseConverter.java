package api.retrofit;

import com.squareup.moshi.JsonReader;

import h.v.a.h_2;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Uses the fixed keys status, errorMessage and data with no path.
 */
public final class PlainResponseConverter<T> extends PortalResponseConverter<T> {

    public PlainResponseConverter(Type type, h_2<T> adapter) {
        super(type, adapter, "", "status", "errorMessage", "data");
    }

    // Reads the value of the object's first property, or null when the object is empty.
    @Override
    public T parseData(String jsonString) throws IOException {
        p.f_2 buffer = new p.f_2();
        buffer.a_6(jsonString);
        JsonReader reader = JsonReader.a(buffer);
        reader.b();
        T result = null;
        if (reader.q()) {
            // Skips the property name so the adapter reads only the first value. Any later
            // properties are never read.
            reader.w();
            result = adapter.fromJson(reader);
        }
        return result;
    }
}
