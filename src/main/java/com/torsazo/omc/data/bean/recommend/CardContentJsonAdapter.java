/*
 * Converts CardContent to and from a JSON object with Moshi. The constructor builds one delegate
 * adapter per property from the given Moshi instance. toJson and fromJson then walk the same three
 * keys, which are matched on read through the shared options table. contentSize rejects null in
 * both directions, while showMessage and contents accept null on read and are left out on write
 * when null.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

public final class CardContentJsonAdapter extends JsonAdapter<CardContent> {

    /**
     * Key order fixes the indexes that selectName returns, so it must match the case numbers in
     * fromJson: 0 contentSize, 1 showMessage, 2 contents.
     */
    public static final String[] fieldNames = {
            "contentSize",
            "showMessage",
            "contents"
    };

    public static final JsonReader.Options options = JsonReader.Options.of(fieldNames);

    public final JsonAdapter<String> contentSizeAdapter;
    public final JsonAdapter<String> showMessageAdapter;
    public final JsonAdapter<List<Content>> contentsAdapter;

    public CardContentJsonAdapter(Moshi jsonParser) {
        // nonNull makes a JSON null for contentSize, or a null getter result on write, throw
        // instead of passing through.
        contentSizeAdapter = jsonParser.adapter(String.class).nonNull();
        showMessageAdapter = jsonParser.adapter(String.class).nullSafe();
        contentsAdapter = jsonParser
                .<List<Content>>adapter(Types.newParameterizedType(List.class, Content.class))
                .nullSafe();

    }

    @Override
    public void toJson(JsonWriter writer, CardContent value)
            throws IOException {
        writer.beginObject();
        String contentSize = value.getContentSize();
        writer.name("contentSize");
        contentSizeAdapter.toJson(writer, contentSize);
        String showMessage = value.getShowMessage();
        // A null optional value is dropped together with its key, so with both optionals null the
        // output is {"contentSize":"3"} rather than explicit nulls.
        if (showMessage != null) {
            writer.name("showMessage");
            showMessageAdapter.toJson(writer, showMessage);
        }
        List<Content> contents = value.getContents();
        if (contents != null) {
            writer.name("contents");
            contentsAdapter.toJson(writer, contents);
        }
        writer.endObject();
    }

    @Override
    public CardContent fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        String contentSize = null;
        String showMessage = null;
        List<Content> contents = null;
        // Keys are read in whatever order they appear; a repeated key overwrites the earlier
        // value, and a key that never appears leaves its local null for the constructor.
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            switch (index) {
                case 0:
                    contentSize = contentSizeAdapter.fromJson(reader);
                    break;
                case 1:
                    showMessage = showMessageAdapter.fromJson(reader);
                    break;
                case 2:
                    contents = contentsAdapter.fromJson(reader);
                    break;
                // For an unknown name, both the name and its value must be skipped so the reader
                // lands on the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        return new AutoValue_CardContent(contentSize, showMessage, contents);
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + "CardContent" + ")";
    }
}
