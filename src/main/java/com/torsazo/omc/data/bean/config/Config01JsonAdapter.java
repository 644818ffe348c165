/*
 * Converts Config01 to and from a flat JSON object with string keys gd001 through gd009.
 * Serializing reads each of the nine getters and writes only the non-null ones. Parsing walks the
 * object once, matches each key against a prebuilt options table, and collects values in locals
 * before building the result in one constructor call. Unknown keys are skipped, so extra fields in
 * the input are tolerated.
 */
package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class Config01JsonAdapter extends JsonAdapter<Config01> {
    /**
     * The index of each key here is its case number in fromJson, gd001 being 0 and gd009 being 8.
     * Adding or reordering keys requires the switch to change in step.
     */
    public static final String[] NAMES = {"gd001", "gd002", "gd003", "gd004", "gd005", "gd006", "gd007", "gd008", "gd009"};
    public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    /**
     * Each nullSafe adapter reads a JSON null as a null String and writes null as JSON null, so an
     * explicit null in the input does not throw.
     */
    public final JsonAdapter<String> xaBaseUrlAdapter;
    public final JsonAdapter<String> aaaBaseUrlAdapter;
    public final JsonAdapter<String> recommendationBaseUrlAdapter;
    public final JsonAdapter<String> prizeBaseUrlAdapter;
    public final JsonAdapter<String> privacyPolicyGDAdapter;
    public final JsonAdapter<String> bandCAShareAdapter;
    public final JsonAdapter<String> dcsBaseUrlAdapter;
    public final JsonAdapter<String> activityBaseUrlAdapter;
    public final JsonAdapter<String> defaultLocationIdAdapter;

    public Config01JsonAdapter(Moshi moshi) {
        this.xaBaseUrlAdapter = moshi.adapter(String.class).nullSafe();
        this.aaaBaseUrlAdapter = moshi.adapter(String.class).nullSafe();
        this.recommendationBaseUrlAdapter = moshi.adapter(String.class).nullSafe();
        this.prizeBaseUrlAdapter = moshi.adapter(String.class).nullSafe();
        this.privacyPolicyGDAdapter = moshi.adapter(String.class).nullSafe();
        this.bandCAShareAdapter = moshi.adapter(String.class).nullSafe();
        this.dcsBaseUrlAdapter = moshi.adapter(String.class).nullSafe();
        this.activityBaseUrlAdapter = moshi.adapter(String.class).nullSafe();
        this.defaultLocationIdAdapter = moshi.adapter(String.class).nullSafe();
    }

    @Override
    public void toJson(JsonWriter writer, Config01 value) throws IOException {
        writer.beginObject();
        String toXaBaseUrl = value.getXaBaseUrl();
        // Null values are left out instead of being written as null. A Config01 with only gd001
        // set becomes a one-key object, and on reading it back the missing keys become null again.
        if (toXaBaseUrl != null) {
            writer.name("gd001");
            xaBaseUrlAdapter.toJson(writer, toXaBaseUrl);
        }
        String toAaaBaseUrl = value.getAaaBaseUrl();
        if (toAaaBaseUrl != null) {
            writer.name("gd002");
            aaaBaseUrlAdapter.toJson(writer, toAaaBaseUrl);
        }
        String toRecommendationBaseUrl = value.getRecommendationBaseUrl();
        if (toRecommendationBaseUrl != null) {
            writer.name("gd003");
            recommendationBaseUrlAdapter.toJson(writer, toRecommendationBaseUrl);
        }
        String toPrizeBaseUrl = value.getPrizeBaseUrl();
        if (toPrizeBaseUrl != null) {
            writer.name("gd004");
            prizeBaseUrlAdapter.toJson(writer, toPrizeBaseUrl);
        }
        String toPrivacyPolicyGD = value.getPrivacyPolicyGD();
        if (toPrivacyPolicyGD != null) {
            writer.name("gd005");
            privacyPolicyGDAdapter.toJson(writer, toPrivacyPolicyGD);
        }
        String tobandCAShare = value.getbandCAShare();
        if (tobandCAShare != null) {
            writer.name("gd006");
            bandCAShareAdapter.toJson(writer, tobandCAShare);
        }
        String toDcsBaseUrl = value.getDcsBaseUrl();
        if (toDcsBaseUrl != null) {
            writer.name("gd007");
            dcsBaseUrlAdapter.toJson(writer, toDcsBaseUrl);
        }
        String toActivityBaseUrl = value.getActivityBaseUrl();
        if (toActivityBaseUrl != null) {
            writer.name("gd008");
            activityBaseUrlAdapter.toJson(writer, toActivityBaseUrl);
        }
        String toDefaultLocationId = value.getDefaultLocationId();
        if (toDefaultLocationId != null) {
            writer.name("gd009");
            defaultLocationIdAdapter.toJson(writer, toDefaultLocationId);
        }
        writer.endObject();
    }

    @Override
    public Config01 fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Every local starts null, so a key absent from the input ends as null in the result.
        String fromXaBaseUrl = null;
        String fromAaaBaseUrl = null;
        String fromRecommendationBaseUrl = null;
        String fromPrizeBaseUrl = null;
        String fromPrivacyPolicyGD = null;
        String fromBandCAShare = null;
        String fromDcsBaseUrl = null;
        String fromActivityBaseUrl = null;
        String fromDefaultLocationId = null;
        while (reader.hasNext()) {
            // selectName returns the key's index in OPTIONS, or -1 when the key is not listed. A
            // key seen twice is read twice, and the later value wins.
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    fromXaBaseUrl = xaBaseUrlAdapter.fromJson(reader);
                    break;
                case 1:
                    fromAaaBaseUrl = aaaBaseUrlAdapter.fromJson(reader);
                    break;
                case 2:
                    fromRecommendationBaseUrl = recommendationBaseUrlAdapter.fromJson(reader);
                    break;
                case 3:
                    fromPrizeBaseUrl = prizeBaseUrlAdapter.fromJson(reader);
                    break;
                case 4:
                    fromPrivacyPolicyGD = privacyPolicyGDAdapter.fromJson(reader);
                    break;
                case 5:
                    fromBandCAShare = bandCAShareAdapter.fromJson(reader);
                    break;
                case 6:
                    fromDcsBaseUrl = dcsBaseUrlAdapter.fromJson(reader);
                    break;
                case 7:
                    fromActivityBaseUrl = activityBaseUrlAdapter.fromJson(reader);
                    break;
                case 8:
                    fromDefaultLocationId = defaultLocationIdAdapter.fromJson(reader);
                    break;
                // For an unknown key, both the name and its value are skipped, including any
                // nested object or array, so the loop lands on the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace; this is reached only after hasNext reports that no names
        // remain.
        reader.endObject();
        // The nine locals are passed in gd001-to-gd009 order. Since all are Strings, a swapped
        // argument would compile and silently move values between properties.
        return new AutoValue_Config01(fromXaBaseUrl, fromAaaBaseUrl,fromRecommendationBaseUrl,fromPrizeBaseUrl,fromPrivacyPolicyGD,fromBandCAShare,fromDcsBaseUrl,fromActivityBaseUrl,fromDefaultLocationId);
    }

    @Override
    public String toString() {
        return new StringBuilder().append("").append("").append("").toString();
    }
}
