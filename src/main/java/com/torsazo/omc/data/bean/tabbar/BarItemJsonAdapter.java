/*
 * Converts BarItem objects to and from JSON objects whose six keys match the property names.
 * fromJson accepts keys in any order, collects the values in local variables and builds one
 * AutoValue_BarItem at the end. toJson writes only the properties that are non-null. A name's
 * position in FIELD_NAMES is the case number fromJson uses for it, so the array and the switch
 * must be changed together.
 */
package com.torsazo.omc.data.bean.tabbar;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class BarItemJsonAdapter extends JsonAdapter<BarItem> {
  /**
   * Order is significant: index 0 is barItemTitle and index 5 is enable, matching the switch cases
   * in fromJson.
   */
  public static final String[] FIELD_NAMES = new String[] {
      "barItemTitle",
      "barItemNormalImageUrl",
      "barItemSelectedImageUrl",
      "barItemIndex",
      "disableMsg",
      "enable"
  };

  /**
   * Built once from FIELD_NAMES so that selectName can match keys against this prepared table
   * instead of comparing each name as a new string.
   */
  public static final JsonReader.Options OPTIONS = JsonReader.Options.of(FIELD_NAMES);

  public final JsonAdapter<String> barItemTitleAdapter;

  public final JsonAdapter<String> barItemNormalImageUrlAdapter;

  public final JsonAdapter<String> barItemSelectedImageUrlAdapter;

  public final JsonAdapter<String> barItemIndexAdapter;

  public final JsonAdapter<String> disableMsgAdapter;

  public final JsonAdapter<String> enableAdapter;

  /**
   * Each property gets a null-safe String adapter, so a JSON null is read as null instead of
   * causing a failure.
   */
  public BarItemJsonAdapter(Moshi moshi) {
    this.barItemTitleAdapter = moshi.adapter(String.class).nullSafe();
    this.barItemNormalImageUrlAdapter = moshi.adapter(String.class).nullSafe();
    this.barItemSelectedImageUrlAdapter = moshi.adapter(String.class).nullSafe();
    this.barItemIndexAdapter = moshi.adapter(String.class).nullSafe();
    this.disableMsgAdapter = moshi.adapter(String.class).nullSafe();
    this.enableAdapter = moshi.adapter(String.class).nullSafe();
  }

  @Override
  public void toJson(JsonWriter writer, BarItem value) throws IOException {
    writer.beginObject();
    String barItemTitle = value.getBarItemTitle();
    // A null property is left out entirely; reading this output back then yields null for it, the
    // same as if it had been sent as null.
    if (barItemTitle != null) {
      writer.name("barItemTitle");
      barItemTitleAdapter.toJson(writer, barItemTitle);
    }
    String barItemNormalImageUrl = value.getBarItemNormalImageUrl();
    if (barItemNormalImageUrl != null) {
      writer.name("barItemNormalImageUrl");
      barItemNormalImageUrlAdapter.toJson(writer, barItemNormalImageUrl);
    }
    String barItemSelectedImageUrl = value.getBarItemSelectedImageUrl();
    if (barItemSelectedImageUrl != null) {
      writer.name("barItemSelectedImageUrl");
      barItemSelectedImageUrlAdapter.toJson(writer, barItemSelectedImageUrl);
    }
    String barItemIndex = value.getBarItemIndex();
    if (barItemIndex != null) {
      writer.name("barItemIndex");
      barItemIndexAdapter.toJson(writer, barItemIndex);
    }
    String disableMsg = value.getDisableMsg();
    if (disableMsg != null) {
      writer.name("disableMsg");
      disableMsgAdapter.toJson(writer, disableMsg);
    }
    String enable = value.getEnable();
    if (enable != null) {
      writer.name("enable");
      enableAdapter.toJson(writer, enable);
    }
    writer.endObject();
  }

  @Override
  public BarItem fromJson(JsonReader reader) throws IOException {
    // Every property starts as null, so a key missing from the input leaves its getter returning
    // null; no property is required.
    reader.beginObject();
    String barItemTitle = null;
    String barItemNormalImageUrl = null;
    String barItemSelectedImageUrl = null;
    String barItemIndex = null;
    String disableMsg = null;
    String enable = null;
    while (reader.hasNext()) {
      // selectName returns the key's index in OPTIONS, or -1 if the key is not one of them. If a
      // key appears twice, the later value overwrites the earlier one.
      switch (reader.selectName(OPTIONS)) {
        case -1:
          // unknown name: skip it together with its value
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          barItemTitle = barItemTitleAdapter.fromJson(reader);
          break;
        case 1:
          barItemNormalImageUrl = barItemNormalImageUrlAdapter.fromJson(reader);
          break;
        case 2:
          barItemSelectedImageUrl = barItemSelectedImageUrlAdapter.fromJson(reader);
          break;
        case 3:
          barItemIndex = barItemIndexAdapter.fromJson(reader);
          break;
        case 4:
          disableMsg = disableMsgAdapter.fromJson(reader);
          break;
        case 5:
          enable = enableAdapter.fromJson(reader);
          break;
        default:
          break;
      }
    }
    // The closing brace must be consumed here so the reader is positioned after this object when
    // control returns to the caller.
    reader.endObject();
    // Arguments follow the constructor's parameter order; because all six are String, a swap would
    // still compile.
    return new AutoValue_BarItem (barItemTitle, barItemNormalImageUrl, barItemSelectedImageUrl, barItemIndex, disableMsg, enable);
  }

  @Override
  public String toString() {
    // Names the adapted type, which helps identify this adapter in logs and error messages.
    return new StringBuilder().append("JsonAdapter(").append("BarItem").append(")").toString();
  }
}
