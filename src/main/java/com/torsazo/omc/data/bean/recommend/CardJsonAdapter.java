/*
 * Serializes Card to an eight-key JSON object and back, using one delegate adapter per property
 * that the constructor obtains from the given Moshi instance. Seven properties, contents included,
 * use nonNull adapters, so a null from a getter or a JSON null on read throws. Only
 * showChangePageFlg accepts null, and it is omitted from the output when absent. fromJson gathers
 * the values in locals, in any key order, then passes all eight to the AutoValue_Card constructor.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

public final class CardJsonAdapter extends JsonAdapter<Card> {

    /**
     * Position in this array is the index selectName returns, mirrored by switch cases 0 to 7 in
     * fromJson; inserting a key means renumbering those cases.
     */
    public static final String[] fieldNames = {
            "id",
            "title",
            "type",
            "style",
            "sort",
            "contentSize",
            "contents",
            "showChangePageFlg"
    };

    public static final JsonReader.Options options = JsonReader.Options.of(fieldNames);

    public final JsonAdapter<String> idAdapter;
    public final JsonAdapter<String> titleAdapter;
    public final JsonAdapter<String> typeAdapter;
    public final JsonAdapter<String> styleAdapter;
    public final JsonAdapter<String> sortAdapter;
    public final JsonAdapter<String> contentSizeAdapter;
    public final JsonAdapter<List<Content>> contentsAdapter;
    public final JsonAdapter<String> showChangePageFlgAdapter;

    public CardJsonAdapter(Moshi jsonParser) {
        idAdapter = jsonParser.adapter(String.class).nonNull();
        titleAdapter = jsonParser.adapter(String.class).nonNull();
        typeAdapter = jsonParser.adapter(String.class).nonNull();
        styleAdapter = jsonParser.adapter(String.class).nonNull();
        sortAdapter = jsonParser.adapter(String.class).nonNull();
        contentSizeAdapter = jsonParser.adapter(String.class).nonNull();
        // The parameterized List<Content> type gets a list adapter whose elements are read and
        // written by Moshi's adapter for Content.
        contentsAdapter = jsonParser
                .<List<Content>>adapter(Types.newParameterizedType(List.class, Content.class))
                .nonNull();
        showChangePageFlgAdapter = jsonParser.adapter(String.class).nullSafe();
    }

    @Override
    public void toJson(JsonWriter writer, Card value)
            throws IOException {
        // Keys are written in a fixed order: id, title, type, style, sort, contentSize, contents,
        // then the optional flag.
        writer.beginObject();
        String id = value.getId();
        writer.name("id");
        idAdapter.toJson(writer, id);

        String title = value.getTitle();
        writer.name("title");
        titleAdapter.toJson(writer, title);

        String type = value.getType();
        writer.name("type");
        typeAdapter.toJson(writer, type);

        String style = value.getStyle();
        writer.name("style");
        styleAdapter.toJson(writer, style);

        String sort = value.getSort();
        writer.name("sort");
        sortAdapter.toJson(writer, sort);

        String contentSize = value.getContentSize();
        writer.name("contentSize");
        contentSizeAdapter.toJson(writer, contentSize);

        List<Content> contents = value.getContents();
        writer.name("contents");
        contentsAdapter.toJson(writer, contents);


        // Checking for null here drops the key altogether instead of writing
        // "showChangePageFlg":null.
        String showChangePageFlg = value.getShowChangePageFlg();
        if (showChangePageFlg != null) {
            writer.name("showChangePageFlg");
            showChangePageFlgAdapter.toJson(writer, showChangePageFlg);
        }

        writer.endObject();
    }

    @Override
    public Card fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        String id = null;
        String title = null;
        String type = null;
        String style = null;
        String sort = null;
        String contentSize = null;
        List<Content> contents = null;
        String showChangePageFlg = null;

        // Each name listed in options goes to its own adapter. A repeated key keeps the last value
        // read, and a missing key leaves its local null.
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            switch (index) {
                case 0:
                    id = idAdapter.fromJson(reader);
                    break;
                case 1:
                    title = titleAdapter.fromJson(reader);
                    break;
                case 2:
                    type = typeAdapter.fromJson(reader);
                    break;
                case 3:
                    style = styleAdapter.fromJson(reader);
                    break;
                case 4:
                    sort = sortAdapter.fromJson(reader);
                    break;
                case 5:
                    contentSize = contentSizeAdapter.fromJson(reader);
                    break;
                case 6:
                    contents = contentsAdapter.fromJson(reader);
                    break;
                case 7:
                    showChangePageFlg = showChangePageFlgAdapter.fromJson(reader);
                    break;
                // -1 means the name matched no option; skipName then skipValue discard the pair,
                // so the loop resumes at the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Arguments are passed in the same order as fieldNames, which must follow the
        // AutoValue_Card constructor's parameters.
        return new AutoValue_Card(id, title, type, style, sort, contentSize, contents, showChangePageFlg);
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + "Card" + ")";
    }
}
