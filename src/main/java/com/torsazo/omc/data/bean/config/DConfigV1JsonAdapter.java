/*
 * Converts DConfigV1 to and from a JSON object with three nested-object keys, handing each value
 * to the Moshi adapter for its own type. Writing omits null members. Reading fills three locals in
 * whatever key order the input uses, skips unknown keys, and passes the locals to the
 * AutoValue_DConfigV1 constructor.
 */
package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class DConfigV1JsonAdapter extends JsonAdapter<DConfigV1> {
    public static final String[] NAMES = {"VSSWPath", "watchNumber", "microVideoPlays"};
    public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public final JsonAdapter<VSSWPath> vsswPathAdapter;
    public final JsonAdapter<WatchNumber> watchNumberAdapter;
    /**
     * A second WatchNumber adapter, separate from watchNumberAdapter. Both are nullSafe, so a JSON
     * null under either key yields null instead of an error.
     */
    public final JsonAdapter<WatchNumber> microVodWatchNumberAdapter;

    public DConfigV1JsonAdapter(Moshi moshi) {
        this.vsswPathAdapter = moshi.adapter(VSSWPath.class).nullSafe();
        this.watchNumberAdapter = moshi.adapter(WatchNumber.class).nullSafe();
        this.microVodWatchNumberAdapter = moshi.adapter(WatchNumber.class).nullSafe();
    }

    @Override
    public void toJson(JsonWriter writer, DConfigV1 value) throws IOException {
        writer.beginObject();
        VSSWPath toVsSWPath = value.getVSSWPath();
        // Null members are dropped from the output, so a DConfigV1 whose three getters all return
        // null serializes as an empty object.
        if (toVsSWPath != null) {
            writer.name("VSSWPath");
            vsswPathAdapter.toJson(writer, toVsSWPath);
        }
        WatchNumber toWatchNumber = value.getWtchNumber();
        if (toWatchNumber != null) {
            writer.name("watchNumber");
            watchNumberAdapter.toJson(writer, toWatchNumber);
        }
        WatchNumber toMicroVodWatchNumber = value.getMicroVodWtchNumber();
        if (toMicroVodWatchNumber != null) {
            writer.name("microVideoPlays");
            microVodWatchNumberAdapter.toJson(writer, toMicroVodWatchNumber);
        }
        writer.endObject();
    }

    @Override
    public DConfigV1 fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Locals stay null for missing keys. The constructor below receives them in the order
        // VSSWPath, watchNumber, microVideoPlays.
        VSSWPath formVsSWPath = null;
        WatchNumber fromWatchNumber = null;
        WatchNumber fromMicroVodWatchNumber = null;
        while (reader.hasNext()) {
            // Case numbers follow NAMES: 0 is VSSWPath, 1 is watchNumber and 2 is microVideoPlays.
            // Any other key gives -1, and its name and value are skipped.
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    formVsSWPath = vsswPathAdapter.fromJson(reader);
                    break;
                case 1:
                    fromWatchNumber = watchNumberAdapter.fromJson(reader);
                    break;
                case 2:
                    fromMicroVodWatchNumber = microVodWatchNumberAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new AutoValue_DConfigV1(formVsSWPath, fromWatchNumber,fromMicroVodWatchNumber);
    }

    @Override
    public String toString() {
        return new StringBuilder("JsonAdapter(").append("DConfigV1").append(")").toString();
    }
}
