package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class JumpConfigJsonAdapter extends JsonAdapter<JumpConfig> {
    public static final String[] NAMES = {""};
    public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public final JsonAdapter<WorldCupConfig> worldCupConfigAdapter;

    public JumpConfigJsonAdapter(Moshi moshi) {
        this.worldCupConfigAdapter = moshi.adapter(WorldCupConfig.class).nonNull();
    }

    @Override
    public void toJson(JsonWriter writer, JumpConfig value) throws IOException {
        writer.b();
        writer.b("worldCup");
        worldCupConfigAdapter.toJson(writer, value.getWorldCupConfig());
        writer.o();
    }

    @Override
    public JumpConfig fromJson(JsonReader reader) throws IOException {
        reader.b();
        WorldCupConfig fromWorldCupConfig = null;
        while (reader.q()) {
            switch (reader.a(OPTIONS)) {
                case 0:
                    fromWorldCupConfig = worldCupConfigAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.B();
                    reader.C();
                    break;
            }
        }
        reader.n();
        return new AutoValue_JumpConfig(fromWorldCupConfig);
    }

    @Override
    public String toString() {
        return new StringBuilder("JsonAdapter(").append("JumpConfig").append(")").toString();
    }
}
