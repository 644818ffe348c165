/*
 * Converts ImageUrl values to and from a JSON object whose only recognised key is imageUrl, using
 * OPTIONS to match the key and a null-tolerant String adapter for the value. Reading accepts a
 * missing key, a null value or unknown keys. Writing leaves the key out when the URL is null. So
 * {} and {"imageUrl": null} both read back as an ImageUrl with a null URL, and both write back as
 * {}.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class ImageUrlJsonAdapter extends JsonAdapter<ImageUrl> {
    public static final String[] NAMES = {"imageUrl"};


    /**
     * Built once from NAMES so that selectName can match keys by index. The position of each name
     * in NAMES is the case number that fromJson switches on.
     */
    public static final Options OPTIONS = Options.of(NAMES);






    public final JsonAdapter<String> imageUrlAdapter;

    public ImageUrlJsonAdapter(Moshi parser) {

        JsonAdapter<String> imageUrlAdapter = parser.adapter(String.class).nullSafe();

        this.imageUrlAdapter = imageUrlAdapter;

    }

    @Override
    public void toJson(JsonWriter writer, ImageUrl model) throws IOException {
        writer.beginObject();

        String imageUrl = model.getImageUrl();
        if (imageUrl != null) {
            writer.name("imageUrl");
            imageUrlAdapter.toJson(writer, imageUrl);
        }

        writer.endObject();
    }

    @Override
    public ImageUrl fromJson(JsonReader reader) throws IOException {

        String imageUrl0 = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    imageUrl0 = imageUrlAdapter.fromJson(reader);
                    break;
                case -1:
                    // Any key other than imageUrl is skipped together with its whole value, nested
                    // objects included.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new AutoValue_ImageUrl(imageUrl0);

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("JsonAdapter");
        builder.append("(");
        builder.append("ImageUrl");
        builder.append(")");
        return builder.toString();
    }

}
