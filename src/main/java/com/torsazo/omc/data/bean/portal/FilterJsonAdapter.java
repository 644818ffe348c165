/*
 * Maps a Filter to and from a JSON object with string keys "filterKey" and "filterName", taken
 * from getKey and getName and passed back to the Filter constructor. The constructor prepares a
 * key table and a String adapter once, and both conversions reuse them. Reading ignores key order
 * and unknown keys. It throws a JsonDataException when either key is absent or null, so every
 * Filter it builds has both a key and a name.
 */
package com.torsazo.omc.data.bean.portal;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FilterJsonAdapter extends JsonAdapter<Filter> {
  /**
   * Index 0 stands for "filterKey" and index 1 for "filterName"; fromJson's branches must follow
   * this order.
   */
  public final JsonReader.Options options;

  /**
   * A single String adapter covers both fields; "key" is the field name Moshi reports if the
   * lookup fails.
   */
  public final JsonAdapter<String> stringAdapter;

  public FilterJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("filterKey", "filterName");
    Intrinsics.checkNotNullExpressionValue(of, "JsonReader.Options.of(\"filterKey\", \"filterName\")");
    this.options = of;
    JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "key");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl… emptySet(),\n      \"key\")");
    this.stringAdapter = adapter;
  }

  @Override // com.squareup.moshi.JsonAdapter
  public void toJson(JsonWriter writer, Filter value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null Filter throws instead of producing JSON null; use nullSafe() on this adapter to allow
    // nulls.
    if (value_ != null) {
      writer.beginObject();
      writer.name("filterKey");
      this.stringAdapter.toJson(writer, value_.getKey());
      writer.name("filterName");
      this.stringAdapter.toJson(writer, value_.getName());
      writer.endObject();
      return;
    }
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override // com.squareup.moshi.JsonAdapter
  public Filter fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String key = null;
    String name = null;
    while (reader.hasNext()) {
      int index = reader.selectName(this.options);
      if (index == -1) {
        // Unknown key: skip both its name and its value
        reader.skipName();
        reader.skipValue();
      } else if (index == 0) {
        // A duplicate "filterKey" replaces the earlier value, while an explicit null throws at
        // once with the property "key", the JSON key and the reader path.
        key = this.stringAdapter.fromJson(reader);
        if (key == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("key", "filterKey", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"key…Key\",\n            reader)");
          throw unexpectedNull;
        }
      } else if (index == 1) {
        name = this.stringAdapter.fromJson(reader);
        if (name == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("name", "filterName", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"nam…    \"filterName\", reader)");
          throw unexpectedNull;
        }
      }
    }
    reader.endObject();
    // These checks follow endObject, so {"filterKey":"area"} is consumed completely before failing
    // here for the absent "filterName".
    if (key == null) {
      JsonDataException missingProperty = Util.missingProperty("key", "filterKey", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"key\", \"filterKey\", reader)");
      throw missingProperty;
    }
    if (name == null) {
      JsonDataException missingProperty = Util.missingProperty("name", "filterName", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"name\", \"filterName\", reader)");
      throw missingProperty;
    }
    return new Filter(key, name);
  }

  @Override // com.squareup.moshi.JsonAdapter
  public String toString() {
    // The capacity 28 is the exact length: 21 for "GeneratedJsonAdapter(", 6 for "Filter" and 1
    // for ")".
    String str = new StringBuilder(28).append("GeneratedJsonAdapter(").append("Filter").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }
}
