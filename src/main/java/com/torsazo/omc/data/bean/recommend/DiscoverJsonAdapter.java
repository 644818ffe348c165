/*
 * Maps Discover to and from a flat JSON object of six string keys. The constructor takes six
 * nonNull string adapters from the given Moshi instance. As a result, every property must be
 * non-null when written, and no key may hold a JSON null when read. fromJson collects the values
 * in locals and hands them in one call to the AutoValue_Discover constructor.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class DiscoverJsonAdapter extends JsonAdapter<Discover> {

    public static final String[] fieldNames = {
            "contentID",
            "contentName",
            "contentType",
            "sortInx",
            "imageUrl",
            "targetUrl"
    };

    public static final JsonReader.Options options = JsonReader.Options.of(fieldNames);

    public final JsonAdapter<String> contentIDAdapter;
    public final JsonAdapter<String> contentNameAdapter;
    public final JsonAdapter<String> contentTypeAdapter;
    public final JsonAdapter<String> sortIndexAdapter;
    public final JsonAdapter<String> imageUrlAdapter;
    public final JsonAdapter<String> targetUrlAdapter;

    public DiscoverJsonAdapter(Moshi jsonParser) {
        // Each property gets its own nonNull wrapper, though all six wrap the same String adapter
        // type.
        contentIDAdapter = jsonParser.adapter(String.class).nonNull();
        contentNameAdapter = jsonParser.adapter(String.class).nonNull();
        contentTypeAdapter = jsonParser.adapter(String.class).nonNull();
        sortIndexAdapter = jsonParser.adapter(String.class).nonNull();
        imageUrlAdapter = jsonParser.adapter(String.class).nonNull();
        targetUrlAdapter = jsonParser.adapter(String.class).nonNull();
    }

    @Override
    public void toJson(JsonWriter writer, Discover value)
            throws IOException {
        // Each key is written unconditionally, in the same order as fieldNames.
        writer.beginObject();
        String contentID = value.getContentID();
        writer.name("contentID");
        contentIDAdapter.toJson(writer, contentID);
        String contentName = value.getContentName();
        writer.name("contentName");
        contentNameAdapter.toJson(writer, contentName);
        String contentType = value.getContentType();
        writer.name("contentType");
        contentTypeAdapter.toJson(writer, contentType);

        // The local is named sortIndex, but the written key is sortInx, the same spelling fromJson
        // matches.
        String sortIndex = value.getSortIndex();
        writer.name("sortInx");
        sortIndexAdapter.toJson(writer, sortIndex);

        String imageUrl = value.getImageUrl();
        writer.name("imageUrl");
        imageUrlAdapter.toJson(writer, imageUrl);

        String targetUrl = value.getTargetUrl();
        writer.name("targetUrl");
        targetUrlAdapter.toJson(writer, targetUrl);

        writer.endObject();
    }

    @Override
    public Discover fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String contentID = null;
        String contentName = null;
        String contentType = null;
        String sortIndex = null;
        String imageUrl = null;
        String targetUrl = null;

        // Keys may arrive in any order; a repeated key overwrites the earlier value, and a missing
        // key leaves its local null for the constructor.
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            switch (index) {
                case 0:
                    contentID = contentIDAdapter.fromJson(reader);
                    break;
                case 1:
                    contentName = contentNameAdapter.fromJson(reader);
                    break;
                case 2:
                    contentType = contentTypeAdapter.fromJson(reader);
                    break;
                case 3:
                    sortIndex = sortIndexAdapter.fromJson(reader);
                    break;
                case 4:
                    imageUrl = imageUrlAdapter.fromJson(reader);
                    break;
                case 5:
                    targetUrl = targetUrlAdapter.fromJson(reader);
                    break;
                // selectName returns -1 for a name outside options, for example "extra", and both
                // that name and its value are skipped.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Arguments follow the constructor's parameter order, which matches fieldNames order.
        return new AutoValue_Discover(contentID, contentName, contentType, sortIndex, imageUrl, targetUrl);
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + "Discover" + ")";
    }
}
