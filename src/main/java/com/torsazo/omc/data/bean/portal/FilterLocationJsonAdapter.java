/*
 * Converts FilterLocation to and from a JSON object with string keys "locationID" and
 * "locationName". The constructor creates the key table and a String adapter once, and both are
 * only read afterwards. fromJson tolerates any key order and skips keys it does not know. It
 * reports a missing or null key with a JsonDataException, so a returned FilterLocation always has
 * both strings.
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

public final class FilterLocationJsonAdapter extends JsonAdapter<FilterLocation> {
  /**
   * selectName yields 0 for "locationID", 1 for "locationName" and -1 otherwise; the order here
   * drives the branches in fromJson.
   */
  public final JsonReader.Options options;

  /**
   * Shared by both fields because each is a plain string; "id" only labels Moshi's lookup error
   * messages.
   */
  public final JsonAdapter<String> stringAdapter;

  public FilterLocationJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("locationID", "locationName");
    Intrinsics.checkNotNullExpressionValue(of, "JsonReader.Options.of(\"l…ationID\", \"locationName\")");
    this.options = of;
    JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
    this.stringAdapter = adapter;
  }

  @Override // com.squareup.moshi.JsonAdapter
  public void toJson(JsonWriter writer, FilterLocation value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null FilterLocation is not written as JSON null but throws; wrap with nullSafe() to permit
    // nulls.
    if (value_ != null) {
      writer.beginObject();
      writer.name("locationID");
      this.stringAdapter.toJson(writer, value_.getId());
      writer.name("locationName");
      this.stringAdapter.toJson(writer, value_.getValue());
      writer.endObject();
      return;
    }
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override // com.squareup.moshi.JsonAdapter
  public FilterLocation fromJson(JsonReader reader) throws IOException {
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
        // A repeated "locationID" key keeps the last value; an explicit null throws immediately,
        // naming "id", the JSON key and the reader path.
        id = this.stringAdapter.fromJson(reader);
        if (id == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("id", "locationID", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"id\"…nID\",\n            reader)");
          throw unexpectedNull;
        }
      } else if (index == 1) {
        value = this.stringAdapter.fromJson(reader);
        if (value == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("value__", "locationName", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"val…  \"locationName\", reader)");
          throw unexpectedNull;
        }
      }
    }
    reader.endObject();
    // Missing keys are detected only after endObject, so {"locationName":"North"} is read in full
    // and then fails here.
    if (id == null) {
      JsonDataException missingProperty = Util.missingProperty("id", "locationID", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"id\", \"locationID\", reader)");
      throw missingProperty;
    }
    if (value == null) {
      JsonDataException missingProperty = Util.missingProperty("value__", "locationName", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"va…, \"locationName\", reader)");
      throw missingProperty;
    }
    return new FilterLocation(id, value);
  }

  @Override // com.squareup.moshi.JsonAdapter
  public String toString() {
    // The capacity 36 matches the result: 21 for "GeneratedJsonAdapter(", 14 for "FilterLocation"
    // and 1 for ")".
    String str = new StringBuilder(36).append("GeneratedJsonAdapter(").append("FilterLocation").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }
}
