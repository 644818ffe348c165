/*
 * Converts SubColumn to and from a flat JSON object of seven strings. Every delegate is a nonNull
 * String adapter, so nothing is ever left out. toJson writes all seven keys in jsonNames order,
 * and a JSON null for any known key, or a null getter result while writing, throws
 * JsonDataException. fromJson accepts the keys in any order, ignores unknown ones and leaves
 * absent ones null.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class SubColumnJsonAdapter extends JsonAdapter<SubColumn> {
    /**
     * Position i here is case label i in fromJson. The trailing comma adds no element, so there
     * are seven names, numbered 0 through 6.
     */
    public static final String[] jsonNames = new String[] {
            "subColumnID",
            "subColumnName",
            "showFlg",
            "subColumnType",
            "sortInx",
            "imageUrl",
            "selectImageUrl",
    };

    /**
     * Built once from jsonNames and shared by every instance of this adapter.
     */
    public static final JsonReader.Options options =
            JsonReader.Options.of(jsonNames);

    public final JsonAdapter<String> subColumnIdAdapter;
    public final JsonAdapter<String> subColumnNameAdapter;
    public final JsonAdapter<String> showFlgAdapter;
    public final JsonAdapter<String> subColumnTypeAdapter;
    public final JsonAdapter<String> sortIndexAdapter;
    public final JsonAdapter<String> imageUrlAdapter;
    public final JsonAdapter<String> selectImageUrlAdapter;

    /**
     * Each property gets its own nonNull wrapper around Moshi's String adapter.
     */
    public SubColumnJsonAdapter(Moshi moshi) {
        this.subColumnIdAdapter = moshi.adapter(String.class).nonNull();
        this.subColumnNameAdapter = moshi.adapter(String.class).nonNull();
        this.showFlgAdapter = moshi.adapter(String.class).nonNull();
        this.subColumnTypeAdapter = moshi.adapter(String.class).nonNull();
        this.sortIndexAdapter = moshi.adapter(String.class).nonNull();
        this.imageUrlAdapter = moshi.adapter(String.class).nonNull();
        this.selectImageUrlAdapter = moshi.adapter(String.class).nonNull();
    }

    @Override
    public void toJson(JsonWriter writer, SubColumn value) throws IOException {
        writer.beginObject();
        writer.name("subColumnID");
        subColumnIdAdapter.toJson(writer, value.getSubColumnID());
        writer.name("subColumnName");
        subColumnNameAdapter.toJson(writer, value.getSubColumnName());
        writer.name("showFlg");
        showFlgAdapter.toJson(writer, value.getShowFlg());
        writer.name("subColumnType");
        subColumnTypeAdapter.toJson(writer, value.getSubColumnType());
        writer.name("sortInx");
        // The JSON key is sortInx although the getter is getSortIndex, so changing one without the
        // other breaks round trips.
        sortIndexAdapter.toJson(writer, value.getSortIndex());
        writer.name("imageUrl");
        imageUrlAdapter.toJson(writer, value.getImageUrl());
        writer.name("selectImageUrl");
        selectImageUrlAdapter.toJson(writer, value.getSelectImageUrl());
        writer.endObject();
    }

    @Override
    public SubColumn fromJson(JsonReader reader) throws IOException {
        // A key missing from the input leaves its local null, and a key given twice keeps its last
        // value: two showFlg entries, "0" then "1", give "1".
        String subColumnID = null;
        String subColumnName = null;
        String showFlg = null;
        String subColumnType = null;
        String sortInx = null;
        String imageUrl = null;
        String selectImageUrl = null;

        reader.beginObject();
        while (reader.hasNext()) {
            // -1 means the key matched none of the seven names.
            int index = reader.selectName(options);
            switch (index) {
                case 0:
                    subColumnID = subColumnIdAdapter.fromJson(reader);
                    break;
                case 1:
                    subColumnName = subColumnNameAdapter.fromJson(reader);
                    break;
                case 2:
                    showFlg = showFlgAdapter.fromJson(reader);
                    break;
                case 3:
                    subColumnType = subColumnTypeAdapter.fromJson(reader);
                    break;
                case 4:
                    sortInx = sortIndexAdapter.fromJson(reader);
                    break;
                case 5:
                    imageUrl = imageUrlAdapter.fromJson(reader);
                    break;
                case 6:
                    selectImageUrl = selectImageUrlAdapter.fromJson(reader);
                    break;
                default:
                    // An unmatched name is still pending after selectName, so it is skipped first
                    // and then its value, whatever its type. For example, "extra":{"a":1} is
                    // dropped whole.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The arguments follow the order in which SubColumn declares its getters, from subColumnID
        // to selectImageUrl.
        return new AutoValue_SubColumn(subColumnID, subColumnName, showFlg, subColumnType, sortInx, imageUrl, selectImageUrl);
    }

    @Override public String toString() {
        return "JsonAdapter(" + "SubColumn" + ")";
    }
}
