/*
 * Converts Location to and from a JSON object with keys locationID, locationName and targetUrl.
 * Writing emits only non-null properties. Reading feeds each recognized key into a Location
 * builder as it is met, skips unknown keys, and builds the result once the object closes.
 */
package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class LocationJsonAdapter extends JsonAdapter<Location> {
    public static final String[] NAMES = {"locationID", "locationName", "targetUrl"};
    public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public final JsonAdapter<String> locationIDAdapter;
    public final JsonAdapter<String> locationNameAdapter;
    public final JsonAdapter<String> targetUrlAdapter;

    public LocationJsonAdapter(Moshi moshi) {
        // The nullSafe adapters accept a JSON null, which the builder then stores as a null field.
        this.locationIDAdapter = moshi.adapter(String.class).nullSafe();
        this.locationNameAdapter = moshi.adapter(String.class).nullSafe();
        this.targetUrlAdapter = moshi.adapter(String.class).nullSafe();
    }

    @Override
    public void toJson(JsonWriter writer, Location value) throws IOException {
        writer.beginObject();
        String toLocationID = value.getLocationID();
        // A null property is omitted rather than written as null, so a Location with only a name
        // serializes to a one-key object.
        if (toLocationID != null) {
            writer.name("locationID");
            locationIDAdapter.toJson(writer, toLocationID);
        }
        String toLocationName = value.getLocationName();
        if (toLocationName != null) {
            writer.name("locationName");
            locationNameAdapter.toJson(writer, toLocationName);
        }
        String toTargetUrl = value.getTargetUrl();
        if (toTargetUrl != null) {
            writer.name("targetUrl");
            targetUrlAdapter.toJson(writer, toTargetUrl);
        }
        writer.endObject();
    }

    @Override
    public Location fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Uses the builder instead of locals: each setter records a value as soon as its key is
        // read, and any field never set stays null.
        Location.LocationBuilder resultBuilder = Location.newBuilder();
        while (reader.hasNext()) {
            // Cases 0, 1 and 2 follow the order of NAMES. A duplicate key calls the setter again,
            // and the later value replaces the earlier one.
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    resultBuilder.setLocationID(locationIDAdapter.fromJson(reader));
                    break;
                case 1:
                    resultBuilder.setLocationName(locationNameAdapter.fromJson(reader));
                    break;
                case 2:
                    resultBuilder.setTargetUrl(targetUrlAdapter.fromJson(reader));
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // build runs only after endObject, so a malformed end of the object fails before any
        // Location is returned.
        return resultBuilder.build();
    }

    @Override
    public String toString() {
        return new StringBuilder("JsonAdapter(").append("Location").append(")").toString();
    }
}
