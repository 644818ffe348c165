/*
 * Reads and writes ContentImageUrlList as a two-key JSON object, using two strict string adapters
 * taken from the given Moshi instance. Both imageUrl and sort must be non-null on write, and must
 * not be JSON null when present on read.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class ContentImageUrlListJsonAdapter extends JsonAdapter<ContentImageUrlList> {

    /**
     * Array order sets the selectName indexes used in fromJson: 0 imageUrl, 1 sort.
     */
    public static final String[] fieldNames = {
            "imageUrl",
            "sort"
    };

    public static final JsonReader.Options options = JsonReader.Options.of(fieldNames);

    public final JsonAdapter<String> imageUrlAdapter;
    public final JsonAdapter<String> sortAdapter;

    public ContentImageUrlListJsonAdapter(Moshi jsonParser) {
        // nonNull makes a JSON null for either key throw rather than yield null.
        imageUrlAdapter = jsonParser.adapter(String.class).nonNull();
        sortAdapter = jsonParser.adapter(String.class).nonNull();
    }

    @Override
    public ContentImageUrlList fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String imageUrl = null;
        String sort = null;

        // A key absent from the input leaves its local null, and that null is passed to the
        // constructor; a repeated key keeps the last value.
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            switch (index) {
                case 0:
                    imageUrl = imageUrlAdapter.fromJson(reader);
                    break;
                case 1:
                    sort = sortAdapter.fromJson(reader);
                    break;
                // Unmatched names are consumed together with their values, so the next hasNext
                // sees the following key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        return new AutoValue_ContentImageUrlList(imageUrl, sort);
    }

    @Override
    public void toJson(JsonWriter writer, ContentImageUrlList value)
            throws IOException {
        writer.beginObject();
        String imageUrl = value.getImageUrl();
        writer.name("imageUrl");
        imageUrlAdapter.toJson(writer, imageUrl);
        String sort = value.getSort();
        writer.name("sort");
        sortAdapter.toJson(writer, sort);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + "ContentImageUrlList" + ")";
    }
}
