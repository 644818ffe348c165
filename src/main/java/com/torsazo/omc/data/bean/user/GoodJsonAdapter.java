/*
 * A Moshi adapter that reads a Good from a JSON object and writes it back. fromJson keeps one
 * local per property, fills them as keys appear in any order, and passes all eleven to the
 * AutoValue_Good constructor in a fixed sequence once the object closes. Nine properties use
 * non-null adapters, so a JSON null for any of them aborts the read with an exception.
 * goodsImageUrl and contentName use null-safe adapters and are omitted from the output when null.
 * toJson writes keys in NAMES order.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class GoodJsonAdapter extends JsonAdapter<Good> {

    /**
     * Each position in this array is the selectName result used as a case label, so goodsID is 0
     * and contentName is 10. Inserting a name shifts every later case, and the switch must be
     * changed to match.
     */
    public static final String[] NAMES =
        new String[] {
            "goodsID",
            "goodsCode",
            "goodsName",
            "goodsPrice",
            "goodsDes",
            "goodsGrade",
            "goodsImageUrl",
            "contentType",
            "contentID",
            "goodsDuration",
            "contentName"
        };

    public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    /**
     * There is one String adapter per property, kept separate so each can carry its own null
     * policy, which the constructor sets.
     */
    public final JsonAdapter<String> goodsIDAdapter;
    public final JsonAdapter<String> goodsCodeAdapter;
    public final JsonAdapter<String> goodsNameAdapter;
    public final JsonAdapter<String> goodsPriceAdapter;
    public final JsonAdapter<String> goodsDesAdapter;
    public final JsonAdapter<String> goodsGradeAdapter;
    public final JsonAdapter<String> goodsImageUrlAdapter;
    public final JsonAdapter<String> contentTypeAdapter;
    public final JsonAdapter<String> contentIDAdapter;
    public final JsonAdapter<String> goodsDurationAdapter;
    public final JsonAdapter<String> contentNameAdapter;

    public GoodJsonAdapter(Moshi moshi) {

        this.goodsIDAdapter = moshi.adapter(String.class).nonNull();

        this.goodsCodeAdapter = moshi.adapter(String.class).nonNull();

        this.goodsNameAdapter = moshi.adapter(String.class).nonNull();

        this.goodsPriceAdapter = moshi.adapter(String.class).nonNull();

        this.goodsDesAdapter = moshi.adapter(String.class).nonNull();

        this.goodsGradeAdapter = moshi.adapter(String.class).nonNull();

        // This adapter is null-safe, so a JSON null for goodsImageUrl reads as null instead of
        // failing.
        this.goodsImageUrlAdapter = moshi.adapter(String.class).nullSafe();

        this.contentTypeAdapter = moshi.adapter(String.class).nonNull();

        this.contentIDAdapter = moshi.adapter(String.class).nonNull();

        this.goodsDurationAdapter = moshi.adapter(String.class).nonNull();

        // Null-safe like goodsImageUrl, which makes contentName the second optional property.
        this.contentNameAdapter = moshi.adapter(String.class).nullSafe();
    }

    @Override
    public Good fromJson(JsonReader reader) throws IOException {

        reader.beginObject();
        // Every local starts as null, so a key absent from the input is passed to the constructor
        // as null, even for the non-null properties. The non-null adapters only reject explicit
        // JSON nulls.
        String goodsID = null;
        String goodsCode = null;
        String goodsName = null;
        String goodsPrice = null;
        String goodsDes = null;
        String goodsGrade = null;
        String goodsImageUrl = null;
        String contentType = null;
        String contentID = null;
        String goodsDuration = null;
        String contentName = null;

        while (reader.hasNext()) {

            switch (reader.selectName(OPTIONS)) {
                // Keys outside NAMES return -1 and are skipped along with their values. For
                // {"goodsID":"7","x":[1],"goodsID":"8"} the array is skipped and goodsID ends as
                // "8", because a repeated key overwrites the earlier value.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    goodsID = goodsIDAdapter.fromJson(reader);
                    continue;
                case 1:
                    goodsCode = goodsCodeAdapter.fromJson(reader);
                    continue;
                case 2:
                    goodsName = goodsNameAdapter.fromJson(reader);
                    continue;
                case 3:
                    goodsPrice = goodsPriceAdapter.fromJson(reader);
                    continue;
                case 4:
                    goodsDes = goodsDesAdapter.fromJson(reader);
                    continue;
                case 5:
                    goodsGrade = goodsGradeAdapter.fromJson(reader);
                    continue;
                case 6:
                    goodsImageUrl = goodsImageUrlAdapter.fromJson(reader);
                    continue;
                case 7:
                    contentType = contentTypeAdapter.fromJson(reader);
                    continue;
                case 8:
                    contentID = contentIDAdapter.fromJson(reader);
                    continue;
                case 9:
                    goodsDuration = goodsDurationAdapter.fromJson(reader);
                    continue;
                case 10:
                    contentName = contentNameAdapter.fromJson(reader);
                    continue;

                default:
                    continue;
            }
        }
        reader.endObject();
        // The arguments must follow the constructor's parameter order. All of them are Strings, so
        // swapping two would still compile but put values in the wrong properties.
        return new AutoValue_Good(
            goodsID,
            goodsCode,
            goodsName,
            goodsPrice,
            goodsDes,
            goodsGrade,
            goodsImageUrl,
            contentType,
            contentID,
            goodsDuration,
            contentName);
    }

    @Override
    public void toJson(JsonWriter writer, Good value) throws IOException {
        writer.beginObject();
        // The non-null adapters throw when a getter returns null, so writing a Good with, for
        // example, a null goodsPrice fails partway through the object.
        writer.name("goodsID");
        goodsIDAdapter.toJson(writer, value.getGoodsID());
        writer.name("goodsCode");
        goodsCodeAdapter.toJson(writer, value.getGoodsCode());
        writer.name("goodsName");
        goodsNameAdapter.toJson(writer, value.getGoodsName());
        writer.name("goodsPrice");
        goodsPriceAdapter.toJson(writer, value.getGoodsPrice());
        writer.name("goodsDes");
        goodsDesAdapter.toJson(writer, value.getGoodsDes());
        writer.name("goodsGrade");
        goodsGradeAdapter.toJson(writer, value.getGoodsGrade());
        // The value is read into a local so the getter is called once, and the key is left out
        // entirely when the value is null.
        String goodsImageUrl = value.getGoodsImageUrl();
        if (goodsImageUrl != null) {
            writer.name("goodsImageUrl");
            goodsImageUrlAdapter.toJson(writer, goodsImageUrl);
        }
        writer.name("contentType");
        contentTypeAdapter.toJson(writer, value.getContentType());
        writer.name("contentID");
        contentIDAdapter.toJson(writer, value.getContentID());
        writer.name("goodsDuration");
        goodsDurationAdapter.toJson(writer, value.getGoodsDuration());
        String contentName = value.getContentName();
        if (contentName != null) {
            writer.name("contentName");
            contentNameAdapter.toJson(writer, contentName);
        }
        writer.endObject();
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + "Good" + ")";
    }
}
