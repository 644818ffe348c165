/*
 * Converts between a JSON object with string keys "categoryID" and "categoryName" and a
 * FilterCategory, whose getId and getValue carry those two strings. The constructor builds a key
 * table and a String adapter once, and toJson and fromJson reuse both on every call without
 * changing them. Reading accepts the two keys in any order and skips all other keys. It throws a
 * JsonDataException when either key is missing or holds null, so a returned FilterCategory always
 * has both strings set.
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

public final class FilterCategoryJsonAdapter extends JsonAdapter<FilterCategory> {
  /**
   * Key table whose positions 0 and 1 are what selectName returns for "categoryID" and
   * "categoryName"; the branches in fromJson depend on that order.
   */
  public final JsonReader.Options options;

  /**
   * One String adapter serves both fields because both are plain strings with no qualifier
   * annotations; "id" is only the field name Moshi uses in its lookup error messages.
   */
  public final JsonAdapter<String> stringAdapter;

  public FilterCategoryJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("categoryID", "categoryName");
    Intrinsics.checkNotNullExpressionValue(of, "JsonReader.Options.of(\"c…egoryID\", \"categoryName\")");
    this.options = of;
    JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
    this.stringAdapter = adapter;
  }

  @Override // com.squareup.moshi.JsonAdapter
  public void toJson(JsonWriter writer, FilterCategory value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null FilterCategory is rejected instead of being written as JSON null; callers that need
    // nulls must wrap this adapter with nullSafe().
    if (value_ != null) {
      writer.beginObject();
      writer.name("categoryID");
      this.stringAdapter.toJson(writer, value_.getId());
      writer.name("categoryName");
      this.stringAdapter.toJson(writer, value_.getValue());
      writer.endObject();
      return;
    }
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override // com.squareup.moshi.JsonAdapter
  public FilterCategory fromJson(JsonReader reader) throws IOException {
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
        // A repeated "categoryID" key overwrites the earlier value, and an explicit JSON null
        // throws at once, naming the property and the JSON key at the reader's path.
        id = this.stringAdapter.fromJson(reader);
        if (id == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("id", "categoryID", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"id\"…yID\",\n            reader)");
          throw unexpectedNull;
        }
      } else if (index == 1) {
        value = this.stringAdapter.fromJson(reader);
        if (value == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("value__", "categoryName", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"val…  \"categoryName\", reader)");
          throw unexpectedNull;
        }
      }
    }
    reader.endObject();
    // Presence is checked only after endObject, so {"categoryID":"7"} is read to its end and then
    // fails here because "categoryName" is missing.
    if (id == null) {
      JsonDataException missingProperty = Util.missingProperty("id", "categoryID", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"id\", \"categoryID\", reader)");
      throw missingProperty;
    }
    if (value == null) {
      JsonDataException missingProperty = Util.missingProperty("value__", "categoryName", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "Util.missingProperty(\"va…, \"categoryName\", reader)");
      throw missingProperty;
    }
    return new FilterCategory(id, value);
  }

  @Override // com.squareup.moshi.JsonAdapter
  public String toString() {
    // The capacity 36 is the exact length: 21 characters for "GeneratedJsonAdapter(", 14 for
    // "FilterCategory" and 1 for the closing parenthesis.
    String str = new StringBuilder(36).append("GeneratedJsonAdapter(").append("FilterCategory").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }
}
