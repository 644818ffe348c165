/*
 * Converts LikeOrNot to and from a flat JSON object with five string keys, each routed through its
 * own nullSafe String adapter. fromJson stores values in locals chosen by their selectName index,
 * then builds the value once the object closes. Writing emits only the non-null fields, in NAMES
 * order. Because every field tolerates null, any subset of the keys reads successfully, including
 * none, and absent keys become null.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class LikeOrNotJsonAdapter extends JsonAdapter<LikeOrNot> {
    /**
     * The index of each name is its case label in fromJson, so inserting or reordering a name
     * means renumbering the switch to match.
     */
    public static final String[] NAMES = {"like", "notLike", "score", "isContinue", "viewNum"};


    public static final Options OPTIONS = Options.of(NAMES);






    public final JsonAdapter<String> likeAdapter;


    public final JsonAdapter<String> notLikeAdapter;


    public final JsonAdapter<String> scoreAdapter;


    public final JsonAdapter<String> isContinueAdapter;


    public final JsonAdapter<String> viewNumAdapter;

    public LikeOrNotJsonAdapter(Moshi parser) {

        // Each property gets its own nullSafe String adapter, so a JSON null reads as null instead
        // of failing. A JSON number is still accepted: {"score": 4.5} reads as the string "4.5"
        // and is written back as a JSON string.
        JsonAdapter<String> likeAdapter = parser.adapter(String.class).nullSafe();


        JsonAdapter<String> notLikeAdapter = parser.adapter(String.class).nullSafe();


        JsonAdapter<String> scoreAdapter = parser.adapter(String.class).nullSafe();


        JsonAdapter<String> isContinueAdapter = parser.adapter(String.class).nullSafe();


        JsonAdapter<String> viewNumAdapter = parser.adapter(String.class).nullSafe();

        this.likeAdapter = likeAdapter;


        this.notLikeAdapter = notLikeAdapter;


        this.scoreAdapter = scoreAdapter;


        this.isContinueAdapter = isContinueAdapter;


        this.viewNumAdapter = viewNumAdapter;

    }

    @Override
    public void toJson(JsonWriter writer, LikeOrNot model) throws IOException {
        writer.beginObject();

        // Each field is written only when non-null. For a value with like = "3" and every other
        // field null, the output is {"like":"3"}.
        String like = model.getLike();
        if (like != null) {
            writer.name("like");
            likeAdapter.toJson(writer, like);
        }


        String notLike = model.getNotLike();
        if (notLike != null) {
            writer.name("notLike");
            notLikeAdapter.toJson(writer, notLike);
        }


        String score = model.getScore();
        if (score != null) {
            writer.name("score");
            scoreAdapter.toJson(writer, score);
        }


        String isContinue = model.isContinue();
        if (isContinue != null) {
            writer.name("isContinue");
            isContinueAdapter.toJson(writer, isContinue);
        }


        String viewNum = model.getViewNum();
        if (viewNum != null) {
            writer.name("viewNum");
            viewNumAdapter.toJson(writer, viewNum);
        }

        writer.endObject();
    }

    @Override
    public LikeOrNot fromJson(JsonReader reader) throws IOException {

        String like0 = null;

        String notLike0 = null;

        String score0 = null;

        String isContinue0 = null;

        String viewNum0 = null;

        reader.beginObject();
        while (reader.hasNext()) {
            // A repeated key overwrites the value stored earlier, so the last occurrence in the
            // object wins.
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    like0 = likeAdapter.fromJson(reader);
                    break;
                case 1:
                    notLike0 = notLikeAdapter.fromJson(reader);
                    break;
                case 2:
                    score0 = scoreAdapter.fromJson(reader);
                    break;
                case 3:
                    isContinue0 = isContinueAdapter.fromJson(reader);
                    break;
                case 4:
                    viewNum0 = viewNumAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // AutoValue orders constructor parameters as the abstract accessors are declared, so these
        // arguments follow like, notLike, score, isContinue, viewNum. Since all five are Strings,
        // two swapped arguments would still compile.
        return new AutoValue_LikeOrNot(like0, notLike0, score0, isContinue0, viewNum0);

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("JsonAdapter");
        builder.append("(");
        builder.append("LikeOrNot");
        builder.append(")");
        return builder.toString();
    }

}
