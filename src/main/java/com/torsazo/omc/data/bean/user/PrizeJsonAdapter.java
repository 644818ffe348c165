/*
 * Serializes Prize values to JSON objects and rebuilds them from JSON, using one String adapter
 * per property that the constructor creates once and every call reuses. NAMES sets the key order
 * for writing and, through OPTIONS, the case indexes used when reading, so the array and the
 * switch must stay aligned. Reading tolerates any key order and unknown keys, then passes the six
 * collected values to AutoValue_Prize in constructor order.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class PrizeJsonAdapter extends JsonAdapter<Prize> {
  /**
   * The index order defines the switch in fromJson: "needShow" is 0 and "activityActionTitle" is
   * 5.
   */
  public static final String[] NAMES = new String[] {"needShow", "activityID", "activityTitle", "activityText", "activityTargetUrl", "activityActionTitle"};

  public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

  public final JsonAdapter<String> needShowAdapter;

  public final JsonAdapter<String> activityIdAdapter;

  public final JsonAdapter<String> activityTitleAdapter;

  public final JsonAdapter<String> activityTextAdapter;

  public final JsonAdapter<String> activityTargetUrlAdapter;

  public final JsonAdapter<String> activityActionTitleAdapter;

  /**
   * All six adapters are nonNull, so this type has no optional keys: a JSON null for any key, or a
   * null getter result while writing, throws JsonDataException.
   */
  public PrizeJsonAdapter(Moshi moshi) {
    needShowAdapter = moshi.adapter(String.class).nonNull();
    activityIdAdapter = moshi.adapter(String.class).nonNull();
    activityTitleAdapter = moshi.adapter(String.class).nonNull();
    activityTextAdapter = moshi.adapter(String.class).nonNull();
    activityTargetUrlAdapter = moshi.adapter(String.class).nonNull();
    activityActionTitleAdapter = moshi.adapter(String.class).nonNull();
  }

  @Override
  public void toJson(JsonWriter writer, Prize value) throws IOException {
    writer.beginObject();
    writer.name("needShow");
    needShowAdapter.toJson(writer, value.getNeedShow());
    writer.name("activityID");
    activityIdAdapter.toJson(writer, value.getActivityID());
    writer.name("activityTitle");
    activityTitleAdapter.toJson(writer, value.getActivityTitle());
    writer.name("activityText");
    activityTextAdapter.toJson(writer, value.getActivityText());
    writer.name("activityTargetUrl");
    activityTargetUrlAdapter.toJson(writer, value.getActivityTargetUrl());
    writer.name("activityActionTitle");
    activityActionTitleAdapter.toJson(writer, value.getActivityActionTitle());
    writer.endObject();
  }

  /**
   * A key missing from the input leaves its local null when passed on, and a repeated key keeps
   * only its last value.
   */
  @Override
  public Prize fromJson(JsonReader reader) throws IOException {
    String needShow = null;
    String activityID = null;
    String activityTitle = null;
    String activityText = null;
    String activityTargetUrl = null;
    String activityActionTitle = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch(reader.selectName(OPTIONS)) {
        case 0:
        needShow = needShowAdapter.fromJson(reader);
        break;
        case 1:
        activityID = activityIdAdapter.fromJson(reader);
        break;
        case 2:
        activityTitle = activityTitleAdapter.fromJson(reader);
        break;
        case 3:
        activityText = activityTextAdapter.fromJson(reader);
        break;
        case 4:
        activityTargetUrl = activityTargetUrlAdapter.fromJson(reader);
        break;
        case 5:
        activityActionTitle = activityActionTitleAdapter.fromJson(reader);
        break;
        // Unrecognised keys are skipped together with their values, so extra fields in the input
        // do not break parsing.
        case -1:
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    return new AutoValue_Prize(
      needShow,
      activityID,
      activityTitle,
      activityText,
      activityTargetUrl,
      activityActionTitle);
  }

  @Override
  public String toString() {
    return "JsonAdapter(" + "Prize" + ")";
  }
}
