/*
 * Handles the outer layer of the doubled mediaAreaList nesting. The outer key's value must be an
 * object, which is passed whole to the adapter Moshi resolves for MyAreaCardList, and that adapter
 * reads the inner array. A JSON null for the outer value throws because the adapter is nonNull,
 * while an absent key leaves the result holding null.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class MyAreaCardListPackJsonAdapter extends JsonAdapter<MyAreaCardListPack> {
    public static final String[] NAMES = {"mediaAreaList"};


    public static final Options OPTIONS = Options.of(NAMES);






    public final JsonAdapter<MyAreaCardList> mediaAreaListAdapter;

    public MyAreaCardListPackJsonAdapter(Moshi parser) {

        JsonAdapter<MyAreaCardList> mediaAreaListAdapter = parser.adapter(MyAreaCardList.class).nonNull();

        this.mediaAreaListAdapter = mediaAreaListAdapter;

    }

    @Override
    public void toJson(JsonWriter writer, MyAreaCardListPack model) throws IOException {
        writer.beginObject();

        writer.name("mediaAreaList");
        // The key is always written, and a null getter result makes the nonNull adapter throw.
        mediaAreaListAdapter.toJson(writer, model.getMediaAreaList());

        writer.endObject();
    }

    @Override
    public MyAreaCardListPack fromJson(JsonReader reader) throws IOException {

        MyAreaCardList mediaAreaList0 = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // For the input {"mediaAreaList": {"mediaAreaList": []}}, this call consumes
                    // the whole inner object, including its own mediaAreaList array.
                    mediaAreaList0 = mediaAreaListAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new AutoValue_MyAreaCardListPack(mediaAreaList0);

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("JsonAdapter");
        builder.append("(");
        builder.append("MyAreaCardListPack");
        builder.append(")");
        return builder.toString();
    }

}
