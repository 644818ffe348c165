/*
 * Converts ActivityData to and from JSON by hand. It keeps a string adapter for each of the five
 * properties. fromJson collects values by key and then builds an AutoValue_ActivityData, and
 * toJson writes the keys back. activityFlag and activityName are required, while the other three
 * may be absent or null.
 */
package com.torsazo.omc.data.bean.activity;

import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class ActivityDataJsonAdapter extends JsonAdapter<ActivityData> {
    public final JsonAdapter<String> activityFlagAdapter;
    public final JsonAdapter<String> activityNameAdapter;
    public final JsonAdapter<String> descriptionAdapter;
    public final JsonAdapter<String> imageUrlAdapter;
    public final JsonAdapter<String> targetUrlAdapter;

    /**
     * The array order fixes the index that selectName returns, so activityFlag is 0 and targetUrl
     * is 4; the switch in fromJson depends on that order.
     */
    public static final String[] fieldNames = { "activityFlag", "activityName", "description", "imageUrl", "targetUrl" };
    public static final JsonReader.Options options = JsonReader.Options.of(fieldNames);

    public ActivityDataJsonAdapter(Moshi moshi) {
        // nonNull makes a JSON null for activityFlag or activityName raise an error instead of
        // yielding null, while the nullSafe adapters below read a JSON null as Java null.
        this.activityFlagAdapter = moshi.adapter(String.class).nonNull();
        this.activityNameAdapter = moshi.adapter(String.class).nonNull();
        this.descriptionAdapter = moshi.adapter(String.class).nullSafe();
        this.imageUrlAdapter = moshi.adapter(String.class).nullSafe();
        this.targetUrlAdapter = moshi.adapter(String.class).nullSafe();
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ActivityData activityData) throws IOException {
        // activityFlag and activityName are always written. The three optional keys are left out
        // entirely when their value is null, not written as JSON null.
        jsonWriter.beginObject();
        jsonWriter.name("activityFlag");
        this.activityFlagAdapter.toJson(jsonWriter, activityData.activityFlag());
        jsonWriter.name("activityName");
        this.activityNameAdapter.toJson(jsonWriter, activityData.activityName());
        String description = activityData.description();
        if (description != null) {
            jsonWriter.name("description");
            this.descriptionAdapter.toJson(jsonWriter, description);
        }
        String imageUrl = activityData.imageUrl();
        if (imageUrl != null) {
            jsonWriter.name("imageUrl");
            this.imageUrlAdapter.toJson(jsonWriter, imageUrl);
        }
        String targetUrl = activityData.targetUrl();
        if (targetUrl != null) {
            jsonWriter.name("targetUrl");
            this.targetUrlAdapter.toJson(jsonWriter, targetUrl);
        }
        jsonWriter.endObject();
    }

    @Override
    public ActivityData fromJson(JsonReader jsonReader) throws IOException {
        // A key missing from the input leaves its local as null. The AutoValue_ActivityData
        // constructor then throws NullPointerException if activityFlag or activityName was never
        // set.
        String activityFlag = null;
        String activityName = null;
        String description = null;
        String imageUrl = null;
        String targetUrl = null;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(options)) {
                case 0: {
                    activityFlag = this.activityFlagAdapter.fromJson(jsonReader);
                    break;
                }
                case 1: {
                    activityName = this.activityNameAdapter.fromJson(jsonReader);
                    break;
                }
                case 2: {
                    description = this.descriptionAdapter.fromJson(jsonReader);
                    break;
                }
                case 3: {
                    imageUrl = this.imageUrlAdapter.fromJson(jsonReader);
                    break;
                }
                case 4: {
                    targetUrl = this.targetUrlAdapter.fromJson(jsonReader);
                    break;
                }
                // selectName returns -1 for a name not in options without consuming it, so both
                // the name and its value must be skipped before the loop reads the next key.
                case -1: {
                    // unknown field: skip its name and value
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                }
            }
        }
        jsonReader.endObject();

        // If a key appears twice, the last value read wins, because each case simply overwrites
        // its local.
        return new AutoValue_ActivityData(activityFlag, activityName, description, imageUrl, targetUrl);
    }

    @Override
    public String toString() {
        return "JsonAdapter(ActivityData)";
    }
}
