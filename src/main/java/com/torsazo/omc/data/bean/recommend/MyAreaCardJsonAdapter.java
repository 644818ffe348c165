/*
 * Converts MyAreaCard to and from JSON, handling its properties in two ways: the five string keys
 * use nonNull adapters, while contentImageUrlList uses a nullSafe list adapter. fromJson gathers
 * each key into a local through selectName and constructs the card after the object ends. toJson
 * always writes the five strings and writes the list only when it is present. A JSON null for a
 * string key makes reading fail, but a missing string key does not and leaves that local null.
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

public final class MyAreaCardJsonAdapter extends JsonAdapter<MyAreaCard> {
    /**
     * The index in this array is the switch case in fromJson: areaID is 0 and contentImageUrlList
     * is 5.
     */
    public static final String[] NAMES = {"areaID", "areaName", "areaType", "areaPosterUrl", "areaDes", "contentImageUrlList"};


    public static final Options OPTIONS = Options.of(NAMES);






    public final JsonAdapter<String> areaIdAdapter;


    public final JsonAdapter<String> areaNameAdapter;


    public final JsonAdapter<String> areaTypeAdapter;


    public final JsonAdapter<String> areaPosterUrlAdapter;


    public final JsonAdapter<String> areaDesAdapter;


    public final JsonAdapter<List<ContentImageUrlList>> contentImageUrlListAdapter;

    public MyAreaCardJsonAdapter(Moshi parser) {

        // nonNull makes a JSON null here, such as {"areaID": null}, throw JsonDataException
        // instead of reading as null.
        JsonAdapter<String> areaIdAdapter = parser.adapter(String.class).nonNull();


        JsonAdapter<String> areaNameAdapter = parser.adapter(String.class).nonNull();


        JsonAdapter<String> areaTypeAdapter = parser.adapter(String.class).nonNull();


        JsonAdapter<String> areaPosterUrlAdapter = parser.adapter(String.class).nonNull();


        JsonAdapter<String> areaDesAdapter = parser.adapter(String.class).nonNull();


        // Types.newParameterizedType builds the List<ContentImageUrlList> type, so Moshi returns a
        // collection adapter whose elements use the adapter resolved for ContentImageUrlList.
        // nullSafe lets the whole list be null.
        JsonAdapter<List<ContentImageUrlList>> contentImageUrlListAdapter = parser.<List<ContentImageUrlList>>adapter(Types.newParameterizedType(List.class, ContentImageUrlList.class)).nullSafe();

        this.areaIdAdapter = areaIdAdapter;


        this.areaNameAdapter = areaNameAdapter;


        this.areaTypeAdapter = areaTypeAdapter;


        this.areaPosterUrlAdapter = areaPosterUrlAdapter;


        this.areaDesAdapter = areaDesAdapter;


        this.contentImageUrlListAdapter = contentImageUrlListAdapter;

    }

    @Override
    public void toJson(JsonWriter writer, MyAreaCard model) throws IOException {
        writer.beginObject();

        // The five string properties are written without any null check. If a getter returns null,
        // its nonNull adapter throws JsonDataException instead of emitting null.
        writer.name("areaID");
        areaIdAdapter.toJson(writer, model.getAreaID());


        writer.name("areaName");
        areaNameAdapter.toJson(writer, model.getAreaName());


        writer.name("areaType");
        areaTypeAdapter.toJson(writer, model.getAreaType());


        writer.name("areaPosterUrl");
        areaPosterUrlAdapter.toJson(writer, model.getAreaPosterUrl());


        writer.name("areaDes");
        areaDesAdapter.toJson(writer, model.getAreaDes());

        // Unlike the strings, a null list is left out of the output, so a card with no list
        // serialises without the contentImageUrlList key.
        List<ContentImageUrlList> contentImageUrlList = model.getContentImageUrlList();
        if (contentImageUrlList != null) {
            writer.name("contentImageUrlList");
            contentImageUrlListAdapter.toJson(writer, contentImageUrlList);
        }

        writer.endObject();
    }

    @Override
    public MyAreaCard fromJson(JsonReader reader) throws IOException {

        String areaID0 = null;

        String areaName0 = null;

        String areaType0 = null;

        String areaPosterUrl0 = null;

        String areaDes0 = null;

        List<ContentImageUrlList> contentImageUrlList0 = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    areaID0 = areaIdAdapter.fromJson(reader);
                    break;
                case 1:
                    areaName0 = areaNameAdapter.fromJson(reader);
                    break;
                case 2:
                    areaType0 = areaTypeAdapter.fromJson(reader);
                    break;
                case 3:
                    areaPosterUrl0 = areaPosterUrlAdapter.fromJson(reader);
                    break;
                case 4:
                    areaDes0 = areaDesAdapter.fromJson(reader);
                    break;
                case 5:
                    contentImageUrlList0 = contentImageUrlListAdapter.fromJson(reader);
                    break;
                // Unknown keys are skipped together with their values, so extra fields in the
                // input are ignored.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // A key absent from the input leaves its local at null, and that null is passed on as it
        // is.
        return new AutoValue_MyAreaCard(areaID0, areaName0, areaType0, areaPosterUrl0, areaDes0, contentImageUrlList0);

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("JsonAdapter");
        builder.append("(");
        builder.append("MyAreaCard");
        builder.append(")");
        return builder.toString();
    }

}
