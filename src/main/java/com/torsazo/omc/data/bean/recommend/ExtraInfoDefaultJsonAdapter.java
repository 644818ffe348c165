/*
 * Reads and writes ExtraInfoDefault, which has no properties. toJson always emits {}. fromJson
 * reads past the object's unrecognised keys, then returns a new empty instance. The constructor
 * keeps nothing from Moshi because there are no delegate adapters.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class ExtraInfoDefaultJsonAdapter extends JsonAdapter<ExtraInfoDefault> {

    public static final String[] fieldNames = {
            ""
    };

    public static final JsonReader.Options options = JsonReader.Options.of(fieldNames);


    public ExtraInfoDefaultJsonAdapter(Moshi jsonParser) {

    }

    @Override
    public void toJson(JsonWriter writer, ExtraInfoDefault value)
            throws IOException {
        writer.beginObject();
        writer.endObject();
    }

    @Override
    public ExtraInfoDefault fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        // Names that match no option give -1 and are skipped with their values, so extra keys in
        // the input are discarded.
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            switch (index) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                default:
                    break;
            }
        }
        reader.endObject();

        // A new instance is returned on each call; nothing that was read is kept.
        return new AutoValue_ExtraInfoDefault();
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + "ExtraInfoDefault" + ")";
    }
}
