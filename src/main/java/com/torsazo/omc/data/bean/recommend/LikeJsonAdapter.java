/*
 * Reads and writes a Like as {"likeOrNot": {...}}, handing the nested object to whatever adapter
 * the given Moshi instance returns for LikeOrNot. That adapter is wrapped with nullSafe, so a JSON
 * null or a missing likeOrNot yields a Like holding null. Writing a Like whose likeOrNot is null
 * emits just {}.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class LikeJsonAdapter extends JsonAdapter<Like> {
    public static final String[] NAMES = {"likeOrNot"};


    public static final Options OPTIONS = Options.of(NAMES);






    public final JsonAdapter<LikeOrNot> likeOrNotAdapter;

    public LikeJsonAdapter(Moshi parser) {

        // Resolved once here and reused on every call, so building this adapter needs the Moshi
        // instance to already supply an adapter for LikeOrNot.
        JsonAdapter<LikeOrNot> likeOrNotAdapter = parser.adapter(LikeOrNot.class).nullSafe();

        this.likeOrNotAdapter = likeOrNotAdapter;

    }

    @Override
    public void toJson(JsonWriter writer, Like model) throws IOException {
        writer.beginObject();

        LikeOrNot likeOrNot = model.getLikeOrNot();
        if (likeOrNot != null) {
            writer.name("likeOrNot");
            likeOrNotAdapter.toJson(writer, likeOrNot);
        }

        writer.endObject();
    }

    @Override
    public Like fromJson(JsonReader reader) throws IOException {

        LikeOrNot likeOrNot0 = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    likeOrNot0 = likeOrNotAdapter.fromJson(reader);
                    break;
                // Keys other than likeOrNot are skipped along with their whole value, so extra
                // fields in the input do not stop reading.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new AutoValue_Like(likeOrNot0);

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("JsonAdapter");
        builder.append("(");
        builder.append("Like");
        builder.append(")");
        return builder.toString();
    }

}
