/*
 * Reads and writes CardInfo with Moshi. One pass over the object collects serviceType and the
 * keynos list into locals, and both are passed to the AutoValue_CardInfo constructor at the end.
 * Both adapters are non-null, so a JSON null for either key fails the read, and writing a CardInfo
 * whose property is null fails too.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public final class CardInfoJsonAdapter extends JsonAdapter<CardInfo> {

    public static final String[] NAMES =
        new String[] {
            "serviceType",
            "keynos",
        };

    public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public final JsonAdapter<String> serviceTypeAdapter;

    public final JsonAdapter<List<String>> keynosAdapter;

    public CardInfoJsonAdapter(Moshi moshi) {

        this.serviceTypeAdapter = moshi.adapter(String.class).nonNull();

        Type cardNo =
            Types.newParameterizedType(List.class, String.class);
        this.keynosAdapter = moshi.<List<String>>adapter(cardNo).nonNull();
    }

    @Override
    public CardInfo fromJson(JsonReader reader) throws IOException {

        reader.beginObject();
        // Both locals start as null, so a key missing from the input reaches the constructor as
        // null. A repeated key keeps its last value.
        String serviceType = null;
        List<String> cardNos = null;
        while (reader.hasNext()) {

            switch (reader.selectName(OPTIONS)) {
                case 0:
                    serviceType = serviceTypeAdapter.fromJson(reader);
                    continue;
                case 1:
                    cardNos = keynosAdapter.fromJson(reader);
                    continue;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;

                default:
                    continue;
            }
        }
        reader.endObject();
        return new AutoValue_CardInfo(serviceType, cardNos);
    }

    @Override
    public void toJson(JsonWriter writer, CardInfo value) throws IOException {
        writer.beginObject();
        // Both keys are written every time, serviceType first and then keynos, whatever order the
        // input had.
        writer.name("serviceType");
        serviceTypeAdapter.toJson(writer, value.serviceType());
        writer.name("keynos");
        keynosAdapter.toJson(writer, value.cardNos());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + "CardInfo" + ")";
    }
}
