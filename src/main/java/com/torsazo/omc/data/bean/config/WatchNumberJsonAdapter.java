/*
 * Reads and writes a WatchNumber as a JSON object with the single key "isShow". The Boolean
 * adapter is null-safe, so a JSON null or an absent key produces a WatchNumber whose isShow() is
 * null. In that case toJson leaves the key out rather than writing null.
 */
package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class WatchNumberJsonAdapter extends JsonAdapter<com.torsazo.omc.data.bean.config.WatchNumber> {
  public static final String[] NAMES = {"isShow"};

  public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

  public final JsonAdapter<Boolean> isShowAdapter;

  public WatchNumberJsonAdapter(Moshi parser) {
    isShowAdapter = parser.adapter(Boolean.class).nullSafe();
  }

  @Override
  public void toJson(JsonWriter out, WatchNumber value) throws IOException {
    out.beginObject();
    Boolean isShow = value.isShow();
    // Because the key is skipped when null, {"isShow":null} read and written back comes out as {}.
    if (isShow != null) {
      out.name("isShow");
      isShowAdapter.toJson(out, isShow);
    }
    out.endObject();
  }

  @Override
  public WatchNumber fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    Boolean isShow = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          isShow = isShowAdapter.fromJson(reader);
          break;
        }
        default: {
          // Unrecognised keys are consumed with their values so the loop can move on to the next
          // key.
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    return new AutoValue_WatchNumber(isShow);
  }

  @Override
  public String toString() {
    return new StringBuilder()
    .append("JsonAdapter(").append("WatchNumber").append(")").toString();
  }
}
