package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

public final class IpListJsonAdapter extends JsonAdapter<IpList> {
    public static final String[] NAMES = {""};
    public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public final JsonAdapter<List<String>> vodIpAdapter;

    public IpListJsonAdapter(Moshi moshi) {
        this.vodIpAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class)).nonNull();
    }

    @Override
    public void toJson(JsonWriter writer, IpList value) throws IOException {
        writer.b();
        writer.b("");
        vodIpAdapter.toJson(writer, value.getVodIp());
        writer.o();
    }

    @Override
    public IpList fromJson(JsonReader reader) throws IOException {
        reader.b();
        List<String> fromVodIp = null;
        while (reader.q()) {
            switch (reader.a(OPTIONS)) {
                case 0:
                    fromVodIp = vodIpAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.B();
                    reader.C();
                    break;
            }
        }
        reader.n();
        return new AutoValue_IpList(fromVodIp);
    }

    @Override
    public String toString() {
        return new StringBuilder("JsonAdapter(").append("IpList").append(")").toString();
    }
}
