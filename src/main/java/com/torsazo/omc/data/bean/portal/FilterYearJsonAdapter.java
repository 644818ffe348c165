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

/**
 * Moshi adapter for FilterYear using the keys "yearID" and "yearName". Both are
 * required and must be non-null strings.
 */
public final class FilterYearJsonAdapter extends JsonAdapter<FilterYear> {
  public final JsonReader.Options options;

  public final JsonAdapter<String> stringAdapter;

  public FilterYearJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The list order sets the indexes: 0 is yearID and 1 is yearName. The branches in
    // fromJson rely on this.
    JsonReader.Options of = JsonReader.Options.of("yearID", "yearName");
    Intrinsics.checkNotNullExpressionValue(of, "JsonReader.Options.of(\"s…ttypeID\", \"yearName\")");
    this.options = of;
    JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
    this.stringAdapter = adapter;
  }

  @Override // com.squareup.moshi.JsonAdapter
  public void toJson(JsonWriter writer, FilterYear value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ != null) {
      writer.beginObject();
      writer.name("yearID");
      this.stringAdapter.toJson(writer, value_.getId());
      writer.name("yearName");
      this.stringAdapter.toJson(writer, value_.getValue());
      writer.endObject();
      return;
    }
    // A null FilterYear is refused rather than written as null. Wrap this adapter in
    // nullSafe() to allow nulls.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override // com.squareup.moshi.JsonAdapter
  public FilterYear fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String id = null;
    String value = null;
    while (reader.hasNext()) {
      int index = reader.selectName(this.options);
      if (index == -1) {
        // Unknown key: skip both its name and its value
        reader.skipName();
        reader.skipValue();
      } else if (index == 0) {
        id = this.stringAdapter.fromJson(reader);
        // A present-but-null key is rejected here, separately from a key that is missing.
        if (id == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("id", "yearID", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"id\"…eID\",\n            reader)");
          throw unexpectedNull;
        }
      } else if (index == 1) {
        value = this.stringAdapter.fromJson(reader);
        if (value == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("value__", "yearName", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"val…  \"yearName\", reader)");
          throw unexpectedNull;
        }
      }
    }
    reader.endObject();
    // Missing keys are reported only after endObject has consumed the object. A duplicate key
    // overwrites the earlier value.
    if (id == null) {
      JsonDataException missingProperty = Util.missingProperty("id", "yearID", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"id\", \"yearID\", reader)");
      throw missingProperty;
    }
    if (value == null) {
      JsonDataException missingProperty = Util.missingProperty("value__", "yearName", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"va…, \"yearName\", reader)");
      throw missingProperty;
    }
    return new FilterYear(id, value);
  }

  @Override // com.squareup.moshi.JsonAdapter
  public String toString() {
    // The capacity is the exact length: 21 for "GeneratedJsonAdapter(", 10 for "FilterYear"
    // and 1 for ")", giving 32.
    String str = new StringBuilder(32).append("GeneratedJsonAdapter(").append("FilterYear").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }
}
