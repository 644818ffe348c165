/*
 * Converts IpList to and from a JSON object whose single known key, vodPlay, holds a string array.
 * It uses Moshi's List<String> adapter and skips any other keys on input.
 */
package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

public final class IpListJsonAdapter extends JsonAdapter<IpList> {
    public static final String[] NAMES = {"vodPlay"};
    public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public final JsonAdapter<List<String>> vodIpAdapter;

    public IpListJsonAdapter(Moshi moshi) {
        // The list adapter is nonNull, so a JSON null for vodPlay, or a null list when writing,
        // raises an error rather than passing null through.
        this.vodIpAdapter = moshi.<List<String>>adapter(Types.newParameterizedType(List.class, String.class)).nonNull();
    }

    @Override
    public void toJson(JsonWriter writer, IpList value) throws IOException {
        writer.beginObject();
        // The key is written unconditionally, so getVodIp must return a non-null list here.
        writer.name("vodPlay");
        vodIpAdapter.toJson(writer, value.getVodIp());
        writer.endObject();
    }

    @Override
    public IpList fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // If vodPlay is absent, the local stays null and is passed on as is; only an explicit JSON
        // null is rejected.
        List<String> fromVodIp = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    fromVodIp = vodIpAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new AutoValue_IpList(fromVodIp);
    }

    @Override
    public String toString() {
        return new StringBuilder("JsonAdapter(").append("IpList").append(")").toString();
    }
}
