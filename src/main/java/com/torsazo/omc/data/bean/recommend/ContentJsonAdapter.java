/*
 * Converts Content to and from JSON with six keys, building one delegate adapter per property from
 * the given Moshi instance. Unlike the other adapters here, fromJson does not collect locals. It
 * calls the Content builder's setter as each key is read and finishes with build(), so the builder
 * holds the partial state. Only contentImageUrlList accepts null; the four strings and extraInfo
 * use nonNull adapters.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

public final class ContentJsonAdapter extends JsonAdapter<Content> {

    /**
     * The index in this array is what selectName returns; the switch in fromJson maps 0 to 5 onto
     * these keys in this order.
     */
    public static final String[] fieldNames = {
            "contentID",
            "contentName",
            "contentImageUrl",
            "contentType",
            "contentImageUrlList",
            "extraInfo"
    };

    public static final JsonReader.Options options = JsonReader.Options.of(fieldNames);

    public final JsonAdapter<String> contentIDAdapter;
    public final JsonAdapter<String> contentNameAdapter;
    public final JsonAdapter<String> contentImageUrlAdapter;
    public final JsonAdapter<String> contentTypeAdapter;
    public final JsonAdapter<List<ContentImageUrlList>> contentImageUrlListAdapter;
    public final JsonAdapter<ExtraInfo> extraInfoAdapter;

    public ContentJsonAdapter(Moshi jsonParser) {
        contentIDAdapter = jsonParser.adapter(String.class).nonNull();
        contentNameAdapter = jsonParser.adapter(String.class).nonNull();
        contentImageUrlAdapter = jsonParser.adapter(String.class).nonNull();
        contentTypeAdapter = jsonParser.adapter(String.class).nonNull();
        // A list adapter whose elements use Moshi's adapter for ContentImageUrlList; nullSafe
        // turns a JSON null into a null list instead of an error.
        contentImageUrlListAdapter = jsonParser
                .<List<ContentImageUrlList>>adapter(Types.newParameterizedType(List.class, ContentImageUrlList.class))
                .nullSafe();
        // The adapter is looked up for the abstract ExtraInfo type, so the Moshi instance must be
        // able to supply one for it.
        extraInfoAdapter = jsonParser.adapter(ExtraInfo.class).nonNull();
    }

    @Override
    public Content fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // A fresh builder on each call keeps parsing state local to this invocation. A key that
        // never appears leaves its setter uncalled before build().
        Content.ContentBuilder contentBuilder = Content.newBuilder();
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            switch (index) {
                case 0:
                    contentBuilder.setContentID(contentIDAdapter.fromJson(reader));
                    break;
                case 1:
                    contentBuilder.setContentName(contentNameAdapter.fromJson(reader));
                    break;
                case 2:
                    contentBuilder.setContentImageUrl(contentImageUrlAdapter.fromJson(reader));
                    break;
                case 3:
                    contentBuilder.setContentType(contentTypeAdapter.fromJson(reader));
                    break;
                case 4:
                    contentBuilder.setContentImageUrlList(contentImageUrlListAdapter.fromJson(reader));
                    break;
                case 5:
                    contentBuilder.setExtraInfo(extraInfoAdapter.fromJson(reader));
                    break;
                // Unknown keys are skipped, name and value together, leaving the builder
                // untouched.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        return contentBuilder.build();
    }

    @Override
    public void toJson(JsonWriter writer, Content value)
            throws IOException {
        writer.beginObject();
        String contentID = value.getContentID();
        writer.name("contentID");
        contentIDAdapter.toJson(writer, contentID);

        String contentName = value.getContentName();
        writer.name("contentName");
        contentNameAdapter.toJson(writer, contentName);

        String contentImageUrl = value.getContentImageUrl();
        writer.name("contentImageUrl");
        contentImageUrlAdapter.toJson(writer, contentImageUrl);

        String contentType = value.getContentType();
        writer.name("contentType");
        contentTypeAdapter.toJson(writer, contentType);

        List<ContentImageUrlList> contentImageUrlList = value.getContentImageUrlList();
        // When null, this key is omitted rather than written as null. Every other key is written
        // unconditionally, so a null in any of them throws from its nonNull adapter.
        if (contentImageUrlList != null) {
            writer.name("contentImageUrlList");
            contentImageUrlListAdapter.toJson(writer, contentImageUrlList);
        }

        ExtraInfo extraInfo = value.getExtraInfo();
        writer.name("extraInfo");
        extraInfoAdapter.toJson(writer, extraInfo);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + "Content" + ")";
    }
}
