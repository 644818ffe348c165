package app.cache3;

import h.v.a.s_2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import p.o_2;

/**
 * Raw StreamReader, so read returns Object and callers must cast.
 */
public class JsonObjectReader implements Cache.StreamReader {

    public s_2 gson;
    public Type type;

    public JsonObjectReader(s_2 gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public Object read(InputStream inputStream) {
        try {
            String json = o_2.a(o_2.a(inputStream)).i();
            return gson.a(type).fromJson(json);
        } catch (IOException e) {
            s.a.a_2.d(e, "Unable to read object");
        }
        return null;
    }
}
