/*
 * Converts JumpConfig to and from a JSON object whose only known key, worldCup, holds a nested
 * WorldCupConfig handled by that type's Moshi adapter; other keys are skipped.
 */
package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class JumpConfigJsonAdapter extends JsonAdapter<JumpConfig> {
    public static final String[] NAMES = {"worldCup"};
    public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public final JsonAdapter<WorldCupConfig> worldCupConfigAdapter;

    public JumpConfigJsonAdapter(Moshi moshi) {
        // Because the adapter is nonNull, a JSON null under worldCup, or a null getter value when
        // writing, throws instead of producing null.
        this.worldCupConfigAdapter = moshi.adapter(WorldCupConfig.class).nonNull();
    }

    @Override
    public void toJson(JsonWriter writer, JumpConfig value) throws IOException {
        writer.beginObject();
        // worldCup is written unconditionally, so serializing requires getWorldCupConfig to return
        // non-null.
        writer.name("worldCup");
        worldCupConfigAdapter.toJson(writer, value.getWorldCupConfig());
        writer.endObject();
    }

    @Override
    public JumpConfig fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Stays null when worldCup is missing from the input, because the key's absence is not
        // checked before construction.
        WorldCupConfig fromWorldCupConfig = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    fromWorldCupConfig = worldCupConfigAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new AutoValue_JumpConfig(fromWorldCupConfig);
    }

    @Override
    public String toString() {
        return new StringBuilder("JsonAdapter(").append("JumpConfig").append(")").toString();
    }
}
