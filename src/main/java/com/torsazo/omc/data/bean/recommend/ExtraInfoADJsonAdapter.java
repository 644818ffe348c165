/*
 * Reads and writes ExtraInfoAD as a JSON object with two optional string keys. Both delegate
 * adapters are nullSafe, so a JSON null reads as null. toJson leaves out any key whose value is
 * null, so an instance with both values null is written as {}.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class ExtraInfoADJsonAdapter extends JsonAdapter<ExtraInfoAD> {

    /**
     * Order gives the selectName index: 0 targetUrl, 1 targetType.
     */
    public static final String[] fieldNames = {
            "targetUrl",
            "targetType"
    };

    public static final JsonReader.Options options = JsonReader.Options.of(fieldNames);

    public final JsonAdapter<String> targetUrlAdapter;
    public final JsonAdapter<String> targetTypeAdapter;

    public ExtraInfoADJsonAdapter(Moshi jsonParser) {
        targetUrlAdapter = jsonParser.adapter(String.class).nullSafe();
        targetTypeAdapter = jsonParser.adapter(String.class).nullSafe();
    }

    @Override
    public void toJson(JsonWriter writer, ExtraInfoAD value)
            throws IOException {
        writer.beginObject();
        String targetUrl = value.getTargetUrl();
        // The null check drops the key instead of writing an explicit null, so the output lists
        // only present values.
        if (targetUrl != null) {
            writer.name("targetUrl");
            targetUrlAdapter.toJson(writer, targetUrl);
        }
        String targetType = value.getTargetType();
        if (targetType != null) {
            writer.name("targetType");
            targetTypeAdapter.toJson(writer, targetType);
        }
        writer.endObject();
    }

    @Override
    public ExtraInfoAD fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        String targetUrl = null;
        String targetType = null;


        // Missing keys and null keys both end up as null locals; a repeated key keeps its last
        // value.
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            switch (index) {
                case 0:
                    targetUrl = targetUrlAdapter.fromJson(reader);
                    break;
                case 1:
                    targetType = targetTypeAdapter.fromJson(reader);
                    break;
                // Unmatched names are skipped along with their values, so the reader stays aligned
                // on key boundaries.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        return new AutoValue_ExtraInfoAD(targetUrl, targetType);
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + "ExtraInfoAD" + ")";
    }
}
