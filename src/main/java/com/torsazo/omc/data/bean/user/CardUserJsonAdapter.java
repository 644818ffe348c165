/*
 * A Moshi adapter for CardUser. fromJson feeds the username value into a CardUser Builder and
 * builds it after the object ends, and toJson writes an object with a single key. The username
 * adapter is non-null, so {"username": null} fails to read instead of producing a null name.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class CardUserJsonAdapter extends JsonAdapter<CardUser> {

    public static final String[] NAMES =
        new String[] {
            "username",
        };

    public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public final JsonAdapter<String> usernameAdapter;

    public CardUserJsonAdapter(Moshi moshi) {

        this.usernameAdapter = moshi.adapter(String.class).nonNull();
    }

    @Override
    public CardUser fromJson(JsonReader reader) throws IOException {

        reader.beginObject();
        CardUser.Builder builder = CardUser.newBuilder();
        // If the username key is missing, setUsername is never called before build(). Other keys
        // are skipped, name and value together, and a repeated username keeps the last one.
        while (reader.hasNext()) {

            switch (reader.selectName(OPTIONS)) {
                case 0:
                    builder.setUsername(usernameAdapter.fromJson(reader));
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
        return builder.build();
    }

    @Override
    public void toJson(JsonWriter writer, CardUser value) throws IOException {
        writer.beginObject();
        writer.name("username");
        usernameAdapter.toJson(writer, value.username());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + "CardUser" + ")";
    }
}
