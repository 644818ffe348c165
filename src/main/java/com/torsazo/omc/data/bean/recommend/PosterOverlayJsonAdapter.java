/*
 * Converts PosterOverlay to and from a JSON object with four string keys. Every key is handled by
 * a nullSafe String adapter, so each one is optional in both directions. fromJson walks the object
 * once, stores each recognised value in a local chosen by its index in NAMES, skips anything else,
 * then builds the overlay. toJson writes each non-null field in NAMES order and omits the null
 * ones. An empty object {} therefore reads as an overlay with all four fields null and writes back
 * as {}.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class PosterOverlayJsonAdapter extends JsonAdapter<PosterOverlay> {
    /**
     * The position of each name fixes its selectName result, from overlayText at 0 to
     * overlayPosition at 3, matching the cases in fromJson.
     */
    public static final String[] NAMES = {"overlayText", "overlayTextBackgroundColor", "overlayImageUrl", "overlayPosition"};


    public static final Options OPTIONS = Options.of(NAMES);






    public final JsonAdapter<String> overlayTextAdapter;


    public final JsonAdapter<String> overlayTextBackgroundColorAdapter;


    public final JsonAdapter<String> overlayImageUrlAdapter;


    public final JsonAdapter<String> overlayPositionAdapter;

    public PosterOverlayJsonAdapter(Moshi parser) {

        // nullSafe lets a JSON null decode to a null String. A JSON number is still read, as its
        // text: 12 becomes "12".
        JsonAdapter<String> overlayTextAdapter = parser.adapter(String.class).nullSafe();


        JsonAdapter<String> overlayTextBackgroundColorAdapter = parser.adapter(String.class).nullSafe();


        JsonAdapter<String> overlayImageUrlAdapter = parser.adapter(String.class).nullSafe();


        JsonAdapter<String> overlayPositionAdapter = parser.adapter(String.class).nullSafe();

        this.overlayTextAdapter = overlayTextAdapter;


        this.overlayTextBackgroundColorAdapter = overlayTextBackgroundColorAdapter;


        this.overlayImageUrlAdapter = overlayImageUrlAdapter;


        this.overlayPositionAdapter = overlayPositionAdapter;

    }

    @Override
    public void toJson(JsonWriter writer, PosterOverlay model) throws IOException {
        writer.beginObject();

        String overlayText = model.getOverlayText();
        if (overlayText != null) {
            writer.name("overlayText");
            overlayTextAdapter.toJson(writer, overlayText);
        }


        // Each property is checked on its own. With only overlayText set to "Hi" and the rest
        // null, the output is {"overlayText":"Hi"}.
        String overlayTextBackgroundColor = model.getOverlayTextBackgroundColor();
        if (overlayTextBackgroundColor != null) {
            writer.name("overlayTextBackgroundColor");
            overlayTextBackgroundColorAdapter.toJson(writer, overlayTextBackgroundColor);
        }


        String overlayImageUrl = model.getOverlayImageUrl();
        if (overlayImageUrl != null) {
            writer.name("overlayImageUrl");
            overlayImageUrlAdapter.toJson(writer, overlayImageUrl);
        }


        String overlayPosition = model.getOverlayPosition();
        if (overlayPosition != null) {
            writer.name("overlayPosition");
            overlayPositionAdapter.toJson(writer, overlayPosition);
        }

        writer.endObject();
    }

    @Override
    public PosterOverlay fromJson(JsonReader reader) throws IOException {

        String overlayText0 = null;

        String overlayTextBackgroundColor0 = null;

        String overlayImageUrl0 = null;

        String overlayPosition0 = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    overlayText0 = overlayTextAdapter.fromJson(reader);
                    break;
                case 1:
                    overlayTextBackgroundColor0 = overlayTextBackgroundColorAdapter.fromJson(reader);
                    break;
                case 2:
                    overlayImageUrl0 = overlayImageUrlAdapter.fromJson(reader);
                    break;
                case 3:
                    overlayPosition0 = overlayPositionAdapter.fromJson(reader);
                    break;
                // Unrecognised keys are skipped along with their value, whatever its type.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The arguments follow the order in which PosterOverlay declares its abstract accessors.
        // All four are Strings, so a swap would compile without complaint.
        return new AutoValue_PosterOverlay(overlayText0, overlayTextBackgroundColor0, overlayImageUrl0, overlayPosition0);

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("JsonAdapter");
        builder.append("(");
        builder.append("PosterOverlay");
        builder.append(")");
        return builder.toString();
    }

}
