/*
 * Reads and writes MyAreaCardList as {"mediaAreaList": [...]}, handing each array element to the
 * adapter Moshi resolves for MyAreaCard. The list adapter is nonNull, so a JSON null value throws,
 * and toJson always writes the key. A missing key is not rejected here: the list stays null and is
 * passed to the constructor as null.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

public final class MyAreaCardListJsonAdapter extends JsonAdapter<MyAreaCardList> {
    public static final String[] NAMES = {"mediaAreaList"};


    public static final Options OPTIONS = Options.of(NAMES);






    public final JsonAdapter<List<MyAreaCard>> mediaAreaListAdapter;

    public MyAreaCardListJsonAdapter(Moshi parser) {

        // The parameterized List<MyAreaCard> type lets Moshi build an array adapter. An empty
        // array [] reads as an empty list, not as null.
        JsonAdapter<List<MyAreaCard>> mediaAreaListAdapter = parser.<List<MyAreaCard>>adapter(Types.newParameterizedType(List.class, MyAreaCard.class)).nonNull();

        this.mediaAreaListAdapter = mediaAreaListAdapter;

    }

    @Override
    public void toJson(JsonWriter writer, MyAreaCardList model) throws IOException {
        writer.beginObject();

        writer.name("mediaAreaList");
        // A null list from the getter makes the nonNull adapter throw JsonDataException while
        // writing.
        mediaAreaListAdapter.toJson(writer, model.getMediaAreaList());

        writer.endObject();
    }

    @Override
    public MyAreaCardList fromJson(JsonReader reader) throws IOException {

        List<MyAreaCard> mediaAreaList0 = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    mediaAreaList0 = mediaAreaListAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new AutoValue_MyAreaCardList(mediaAreaList0);

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("JsonAdapter");
        builder.append("(");
        builder.append("MyAreaCardList");
        builder.append(")");
        return builder.toString();
    }

}
