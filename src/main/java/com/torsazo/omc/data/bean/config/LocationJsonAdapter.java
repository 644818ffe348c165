package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class LocationJsonAdapter extends JsonAdapter<Location> {
    public static final String[] NAMES = {"", "", ""};
    public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public final JsonAdapter<String> locationIDAdapter;
    public final JsonAdapter<String> locationNameAdapter;
    public final JsonAdapter<String> targetUrlAdapter;

    public LocationJsonAdapter(Moshi moshi) {
        this.locationIDAdapter = moshi.adapter(String.class).nullSafe();
        this.locationNameAdapter = moshi.adapter(String.class).nullSafe();
        this.targetUrlAdapter = moshi.adapter(String.class).nullSafe();
    }

    @Override
    public void toJson(JsonWriter writer, Location value) throws IOException {
        writer.b();
        String toLocationID = value.getLocationID();
        if (toLocationID != null) {
            writer.b("locationID");
            locationIDAdapter.toJson(writer, toLocationID);
        }
        String toLocationName = value.getLocationName();
        if (toLocationName != null) {
            writer.b("locationName");
            locationNameAdapter.toJson(writer, toLocationName);
        }
        String toTargetUrl = value.getTargetUrl();
        if (toTargetUrl != null) {
            writer.b("targetUrl");
            targetUrlAdapter.toJson(writer, toTargetUrl);
        }
        writer.o();
    }

    @Override
    public Location fromJson(JsonReader reader) throws IOException {
        reader.b();
        Location.LocationBuilder resultBuilder = Location.newBuilder();
        while (reader.q()) {
            switch (reader.a(OPTIONS)) {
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
                    reader.B();
                    reader.C();
                    break;
            }
        }
        reader.n();
        return resultBuilder.build();
    }

    @Override
    public String toString() {
        return new StringBuilder("JsonAdapter(").append("Location").append(")").toString();
    }
}
