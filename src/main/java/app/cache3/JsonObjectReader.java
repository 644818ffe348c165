/*
 * Decodes a cached UTF-8 JSON stream into an object of the given Type, using a Moshi adapter.
 */
package app.cache3;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import okio.Okio;

public class JsonObjectReader implements Cache.StreamReader {

    public Moshi gson;
    public Type type;

    public JsonObjectReader(Moshi gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public Object read(InputStream inputStream) {
        try {
            // Reads the whole stream into memory before parsing it. On an IOException, which
            // includes malformed JSON reported by Moshi, it logs the error and returns null, and
            // DiskCache counts that as a miss.
            String json = Okio.buffer(Okio.source(inputStream)).readUtf8();
            return gson.adapter(type).fromJson(json);
        } catch (IOException e) {
            timber.log.Timber.w(e, "Unable to read object");
        }
        return null;
    }
}
