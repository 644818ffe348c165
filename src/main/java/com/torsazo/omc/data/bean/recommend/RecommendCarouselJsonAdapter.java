/*
 * Converts RecommendCarousel to and from a flat JSON object of seven string keys, each bound to a
 * nonNull String adapter. fromJson matches keys by their index in NAMES, stores the values in
 * locals and constructs the value after the object ends. toJson writes all seven keys in NAMES
 * order with no null checks. A JSON null value makes reading fail and a null getter result makes
 * writing fail. A key simply missing from the input is not caught here and leaves its local null.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class RecommendCarouselJsonAdapter extends JsonAdapter<RecommendCarousel> {
    public static final String[] NAMES = {"id", "contentID", "contentName", "contentType", "sortInx", "imageUrl", "targetUrl"};


    public static final Options OPTIONS = Options.of(NAMES);






    public final JsonAdapter<String> idAdapter;


    public final JsonAdapter<String> contentIdAdapter;


    public final JsonAdapter<String> contentNameAdapter;


    public final JsonAdapter<String> contentTypeAdapter;


    public final JsonAdapter<String> sortIndexAdapter;


    public final JsonAdapter<String> imageUrlAdapter;


    public final JsonAdapter<String> targetUrlAdapter;

    public RecommendCarouselJsonAdapter(Moshi parser) {

        // nonNull turns {"id": null} into a JsonDataException instead of a null id. A JSON number
        // such as 7 is still accepted and read as "7".
        JsonAdapter<String> idAdapter = parser.adapter(String.class).nonNull();


        JsonAdapter<String> contentIdAdapter = parser.adapter(String.class).nonNull();


        JsonAdapter<String> contentNameAdapter = parser.adapter(String.class).nonNull();


        JsonAdapter<String> contentTypeAdapter = parser.adapter(String.class).nonNull();


        JsonAdapter<String> sortIndexAdapter = parser.adapter(String.class).nonNull();


        JsonAdapter<String> imageUrlAdapter = parser.adapter(String.class).nonNull();


        JsonAdapter<String> targetUrlAdapter = parser.adapter(String.class).nonNull();

        this.idAdapter = idAdapter;


        this.contentIdAdapter = contentIdAdapter;


        this.contentNameAdapter = contentNameAdapter;


        this.contentTypeAdapter = contentTypeAdapter;


        this.sortIndexAdapter = sortIndexAdapter;


        this.imageUrlAdapter = imageUrlAdapter;


        this.targetUrlAdapter = targetUrlAdapter;

    }

    @Override
    public void toJson(JsonWriter writer, RecommendCarousel model) throws IOException {
        writer.beginObject();

        // Every key is emitted unconditionally, so any null property makes its nonNull adapter
        // throw JsonDataException partway through the object.
        writer.name("id");
        idAdapter.toJson(writer, model.getId());


        writer.name("contentID");
        contentIdAdapter.toJson(writer, model.getContentID());


        writer.name("contentName");
        contentNameAdapter.toJson(writer, model.getContentName());


        writer.name("contentType");
        contentTypeAdapter.toJson(writer, model.getContentType());


        // The key written here must stay sortInx to round-trip through fromJson, where the same
        // spelling sits at index 4.
        writer.name("sortInx");
        sortIndexAdapter.toJson(writer, model.getSortIndex());


        writer.name("imageUrl");
        imageUrlAdapter.toJson(writer, model.getImageUrl());


        writer.name("targetUrl");
        targetUrlAdapter.toJson(writer, model.getTargetUrl());

        writer.endObject();
    }

    @Override
    public RecommendCarousel fromJson(JsonReader reader) throws IOException {

        String id0 = null;

        String contentID0 = null;

        String contentName0 = null;

        String contentType0 = null;

        String sortIndex0 = null;

        String imageUrl0 = null;

        String targetUrl0 = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    id0 = idAdapter.fromJson(reader);
                    break;
                case 1:
                    contentID0 = contentIdAdapter.fromJson(reader);
                    break;
                case 2:
                    contentName0 = contentNameAdapter.fromJson(reader);
                    break;
                case 3:
                    contentType0 = contentTypeAdapter.fromJson(reader);
                    break;
                case 4:
                    sortIndex0 = sortIndexAdapter.fromJson(reader);
                    break;
                case 5:
                    imageUrl0 = imageUrlAdapter.fromJson(reader);
                    break;
                case 6:
                    targetUrl0 = targetUrlAdapter.fromJson(reader);
                    break;
                // Keys outside NAMES are skipped with their entire value, so extra fields in the
                // input are ignored.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The seven locals are passed in accessor declaration order. Since all are Strings, the
        // compiler would not catch two swapped arguments.
        return new AutoValue_RecommendCarousel(id0, contentID0, contentName0, contentType0, sortIndex0, imageUrl0, targetUrl0);

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("JsonAdapter");
        builder.append("(");
        builder.append("RecommendCarousel");
        builder.append(")");
        return builder.toString();
    }

}
