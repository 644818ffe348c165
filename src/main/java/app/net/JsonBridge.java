/*
 * Copies JSON from one Moshi stream to another token by token. toJsonReader wraps a copy of a
 * buffer so the caller's buffer is not consumed. writeJson reads tokens from that reader and makes
 * the matching calls on a JsonWriter over the output sink, as the class comment's usage shows.
 */
package app.net;

import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;

/**
 * Utility class for JSON converters.
 * <p>
 * To converted JSON objects from one backend to another, use the following two methods in conjunction. For example, we
 * should convert between a {@link JsonReader} and a {@link JsonWriter}. Usage:
 *
 * <pre>{@code
 *   writeJson(toJsonReader(...), writer)
 * }</pre>
 */
public final class JsonBridge {
    
    /*
     * Public methods.
     */
    public static JsonReader toJsonReader(Buffer input) {
        Buffer buffer = new Buffer();
        // copyTo leaves input unread, so the caller can still read the same bytes after the reader
        // has consumed its copy.
        input.copyTo(buffer, 0, input.size());
        return JsonReader.of(buffer);
    }
    
    public static void writeJson(JsonReader source, BufferedSink output) throws IOException {
        JsonWriter writer = JsonWriter.of(output);
        // nesting counts the open arrays and objects; copying stops as soon as the outermost
        // container is closed.
        int nesting = 0;
        
        while (true) {
            // A top-level scalar leaves nesting at zero, so the loop ends here instead; for input
            // 42 the value is written and the next peek reports END_DOCUMENT.
            if (source.peek() == JsonReader.Token.END_DOCUMENT) {
                break;
            }
            
            switch (source.peek()) {
                case BEGIN_ARRAY:
                    nesting++;
                    source.beginArray();
                    writer.beginArray();
                    continue;
                case END_ARRAY:
                    source.endArray();
                    writer.endArray();
                    nesting--;
                    if (nesting == 0) {
                        return;
                    }
                    continue;
                case BEGIN_OBJECT:
                    nesting++;
                    source.beginObject();
                    writer.beginObject();
                    continue;
                case END_OBJECT:
                    source.endObject();
                    writer.endObject();
                    nesting--;
                    if (nesting == 0) {
                        return;
                    }
                    continue;
                case NAME:
                    writer.name(source.nextName());
                    continue;
                case STRING:
                    writer.value(source.nextString());
                    continue;
                case NUMBER:
                    try {
                        // Integral numbers stay integral: 12 is written as a long, while 1.5 fails
                        // nextLong and is written through nextDouble.
                        writer.value(source.nextLong());
                    }
                    catch (Exception e) {
                        writer.value(source.nextDouble());
                    }
                    continue;
                case BOOLEAN:
                    writer.value(source.nextBoolean());
                    continue;
                case NULL:
                    source.nextNull();
                    writer.nullValue();
            }
        }
    }
}
