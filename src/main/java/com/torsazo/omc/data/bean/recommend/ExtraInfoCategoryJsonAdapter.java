/*
 * Converts ExtraInfoCategory to and from a four-key JSON object. The first two keys,
 * contentSelectedImageUrl and targetUrl, go through nonNull adapters and are always written, so a
 * null there throws. actionType and type go through nullSafe adapters and are omitted on write
 * when null. fromJson gathers the values in locals and passes them to the
 * AutoValue_ExtraInfoCategory constructor in fieldNames order.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class ExtraInfoCategoryJsonAdapter extends JsonAdapter<ExtraInfoCategory> {

    /**
     * The index in this array equals the selectName result handled by the switch: 0 to 3, in this
     * order.
     */
    public static final String[] fieldNames = {
            "contentSelectedImageUrl",
            "targetUrl",
            "actionType",
            "type"
    };

    public static final JsonReader.Options options = JsonReader.Options.of(fieldNames);

    public final JsonAdapter<String> contentSelectedImageUrlAdapter;
    public final JsonAdapter<String> targetUrlAdapter;
    public final JsonAdapter<String> acitonTypeAdapter;
    public final JsonAdapter<String> typeAdapter;

    public ExtraInfoCategoryJsonAdapter(Moshi jsonParser) {
        // nonNull here makes a JSON null for the image URL or target URL fail during parsing.
        contentSelectedImageUrlAdapter = jsonParser.adapter(String.class).nonNull();
        targetUrlAdapter = jsonParser.adapter(String.class).nonNull();
        // nullSafe lets actionType and type be JSON null or absent; both cases read as null.
        acitonTypeAdapter = jsonParser.adapter(String.class).nullSafe();
        typeAdapter = jsonParser.adapter(String.class).nullSafe();
    }

    @Override
    public void toJson(JsonWriter writer, ExtraInfoCategory value)
            throws IOException {
        writer.beginObject();
        String contentSelectedImageUrl = value.getContentSelectedImageUrl();
        writer.name("contentSelectedImageUrl");
        contentSelectedImageUrlAdapter.toJson(writer, contentSelectedImageUrl);
        String targetUrl = value.getTargetUrl();
        writer.name("targetUrl");
        targetUrlAdapter.toJson(writer, targetUrl);
        String acitonType = value.getAcitonType();
        // Writing actionType only when a value exists keeps optional keys out of the output
        // instead of emitting nulls.
        if (acitonType != null) {
            writer.name("actionType");
            acitonTypeAdapter.toJson(writer, acitonType);
        }
        String type = value.getType();
        if (type != null) {
            writer.name("type");
            typeAdapter.toJson(writer, type);
        }
        writer.endObject();
    }

    @Override
    public ExtraInfoCategory fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        String contentSelectedImageUrl = null;
        String targetUrl = null;
        String acitonType = null;
        String type = null;

        // Keys may appear in any order; repeats overwrite, and keys never seen stay null.
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            switch (index) {
                case 0:
                    contentSelectedImageUrl = contentSelectedImageUrlAdapter.fromJson(reader);
                    break;
                case 1:
                    targetUrl = targetUrlAdapter.fromJson(reader);
                    break;
                case 2:
                    acitonType = acitonTypeAdapter.fromJson(reader);
                    break;
                case 3:
                    type = typeAdapter.fromJson(reader);
                    break;
                // Names outside the options table are skipped together with their values.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                default:
                    break;
            }
        }
        reader.endObject();

        // Constructor arguments follow the same order as fieldNames.
        return new AutoValue_ExtraInfoCategory(contentSelectedImageUrl, targetUrl, acitonType, type);
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + "ExtraInfoCategory" + ")";
    }
}
