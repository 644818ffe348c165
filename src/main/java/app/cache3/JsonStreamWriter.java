package app.cache3;

import h.v.a.s_2;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;

import p.o_2;

public class JsonStreamWriter implements Cache.StreamWriter {

    public s_2 gson;
    public Object value;
    public Type type;

    public JsonStreamWriter(s_2 gson, Object value, Type type) {
        this.gson = gson;
        this.value = value;
        this.type = type;
    }

    @Override
    public boolean write(OutputStream outputStream) {
        try {
            String content = gson.a(this.type).toJson(value);
            // Flush before returning, because DiskCache closes only the raw stream, so unflushed
            // buffered bytes would be lost.
            o_2.a(o_2.a(outputStream)).a(content).flush();
            // Returning true makes DiskCache call editor.c(); after an IOException, false skips
            // that call.
            return true;
        } catch (IOException e) {
            s.a.a_2.d(e, "Unable to write object");
        }
        return false;
    }
}
