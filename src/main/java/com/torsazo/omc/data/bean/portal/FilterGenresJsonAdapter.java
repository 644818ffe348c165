/*
 * Reads and writes FilterGenres as a JSON object with string keys "genreID" and "genreName". The
 * key table and the shared String adapter are built once in the constructor and only read
 * afterwards. fromJson accepts the keys in any order, skips unknown keys and checks for missing
 * keys only after the closing brace. It throws a JsonDataException for a missing key or a null
 * value, so it never returns a FilterGenres with an unset field.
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

public final class FilterGenresJsonAdapter extends JsonAdapter<FilterGenres> {
  /**
   * selectName returns 0 for "genreID" and 1 for "genreName" in this order, and -1 for any other
   * key.
   */
  public final JsonReader.Options options;

  /**
   * Both fields share this adapter since both are unannotated strings; "id" serves only as the
   * field name in Moshi's lookup errors.
   */
  public final JsonAdapter<String> stringAdapter;

  public FilterGenresJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("genreID", "genreName");
    Intrinsics.checkNotNullExpressionValue(of, "JsonReader.Options.of(\"genreID\", \"genreName\")");
    this.options = of;
    JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
    this.stringAdapter = adapter;
  }

  @Override // com.squareup.moshi.JsonAdapter
  public void toJson(JsonWriter writer, FilterGenres value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Writing null is refused with a NullPointerException; wrap the adapter with nullSafe() if
    // null genres must be written.
    if (value_ != null) {
      writer.beginObject();
      writer.name("genreID");
      this.stringAdapter.toJson(writer, value_.getId());
      writer.name("genreName");
      this.stringAdapter.toJson(writer, value_.getValue());
      writer.endObject();
      return;
    }
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override // com.squareup.moshi.JsonAdapter
  public FilterGenres fromJson(JsonReader reader) throws IOException {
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
        // If "genreID" appears twice, the last value wins; a JSON null throws immediately and
        // reports the property "id", the key and the reader path.
        id = this.stringAdapter.fromJson(reader);
        if (id == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("id", "genreID", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"id\"…eID\",\n            reader)");
          throw unexpectedNull;
        }
      } else if (index == 1) {
        value = this.stringAdapter.fromJson(reader);
        if (value == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("value__", "genreName", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"val…     \"genreName\", reader)");
          throw unexpectedNull;
        }
      }
    }
    reader.endObject();
    // A payload such as {"genreName":"Drama"} reaches this point with id still null and fails as a
    // missing property.
    if (id == null) {
      JsonDataException missingProperty = Util.missingProperty("id", "genreID", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"id\", \"genreID\", reader)");
      throw missingProperty;
    }
    if (value == null) {
      JsonDataException missingProperty = Util.missingProperty("value__", "genreName", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"va…__\", \"genreName\", reader)");
      throw missingProperty;
    }
    return new FilterGenres(id, value);
  }

  @Override // com.squareup.moshi.JsonAdapter
  public String toString() {
    // The capacity 34 equals the result's length: 21 for "GeneratedJsonAdapter(", 12 for
    // "FilterGenres" and 1 for ")".
    String str = new StringBuilder(34).append("GeneratedJsonAdapter(").append("FilterGenres").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }
}
