/*
 * Encodes a value as JSON with the Moshi adapter for the given Type and writes it to a cache
 * stream as UTF-8. The boolean result tells DiskCache whether to commit the entry.
 */
package app.cache3;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;

import okio.Okio;

public class JsonStreamWriter implements Cache.StreamWriter {

    public Moshi gson;
    public Object value;
    public Type type;

    public JsonStreamWriter(Moshi gson, Object value, Type type) {
        this.gson = gson;
        this.value = value;
        this.type = type;
    }

    @Override
    public boolean write(OutputStream outputStream) {
        try {
            String content = gson.adapter(this.type).toJson(value);
            // The flush is needed because the Okio buffer wraps the stream and is never closed.
            // DiskCache closes only the underlying stream, so without the flush the bytes could
            // stay in the buffer and the committed entry would be incomplete.
            Okio.buffer(Okio.sink(outputStream)).writeUtf8(content).flush();
            // Returning true makes DiskCache call editor.commit(); after an IOException, false skips
            // that call.
            return true;
        } catch (IOException e) {
            timber.log.Timber.w(e, "Unable to write object");
        }
        return false;
    }
}
