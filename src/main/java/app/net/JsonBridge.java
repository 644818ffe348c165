package app.net;

import com.squareup.moshi.JsonReader;

import h.v.a.q_2;

import java.io.IOException;

import p.f_2;
import p.g_2;

/**
 * Utility class for JSON converters.
 * <p>
 * To converted JSON objects from one backend to another, use the following two methods in conjunction. For example, we
 * should convert between a {@link JsonReader} and a {@link q_2}. Usage:
 *
 * <pre>{@code
 *   writeJson(toJsonReader(...), writer)
 * }</pre>
 */
public final class JsonBridge {
    
    /*
     * Public methods.
     */
    public static JsonReader toJsonReader(f_2 input) {
        f_2 buffer = new f_2();
        input.a(buffer, 0, input.t());
        return JsonReader.a(buffer);
    }
    
    public static void writeJson(JsonReader source, g_2 output) throws IOException {
        q_2 writer = q_2.a(output);
        // This counts open arrays and objects. When it drops back to zero the copy returns, so
        // only the first top-level value is copied and the rest of the source is left unread.
        int nesting = 0;
        
        while (true) {
            // A top-level scalar or an exhausted source ends here instead of at a closing bracket.
            if (source.z() == JsonReader.Token.END_DOCUMENT) {
                break;
            }
            
            switch (source.z()) {
                case BEGIN_ARRAY:
                    nesting++;
                    source.a();
                    writer.a();
                    continue;
                case END_ARRAY:
                    source.m();
                    writer.n();
                    nesting--;
                    // Zero means the outermost container has just been closed.
                    if (nesting == 0) {
                        return;
                    }
                    continue;
                case BEGIN_OBJECT:
                    nesting++;
                    source.b();
                    writer.b();
                    continue;
                case END_OBJECT:
                    source.n();
                    writer.o();
                    nesting--;
                    if (nesting == 0) {
                        return;
                    }
                    continue;
                case NAME:
                    writer.b(source.w());
                    continue;
                case STRING:
                    writer.d(source.y());
                    continue;
                case NUMBER:
                    // If the first numeric read throws, the value is written through a second read
                    // instead.
                    try {
                        writer.g(source.v());
                    }
                    catch (Exception e) {
                        writer.a(source.t());
                    }
                    continue;
                case BOOLEAN:
                    writer.c(source.s());
                    continue;
                // This is the last case, so control falls out of the switch back to the loop.
                case NULL:
                    source.x();
                    writer.t();
            }
        }
    }
}
