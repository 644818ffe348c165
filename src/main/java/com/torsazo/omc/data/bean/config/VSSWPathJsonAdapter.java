/*
 * Converts a VSSWPath to and from a JSON object whose only recognised key is "url", which holds
 * the backup portal URL. The field adapter accepts null in both directions, so a missing or null
 * url yields a VSSWPath holding null. When writing, the key is left out entirely if the URL is
 * null.
 */
package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class VSSWPathJsonAdapter extends JsonAdapter<com.torsazo.omc.data.bean.config.VSSWPath> {
  /**
   * The position in this array is the index selectName returns, so case 0 in fromJson means "url";
   * adding or reordering names needs matching switch cases.
   */
  public static final String[] NAMES = {"url"};

  public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

  public final JsonAdapter<String> backupPortalUrlAdapter;

  public VSSWPathJsonAdapter(Moshi parser) {
    backupPortalUrlAdapter = parser.adapter(String.class).nullSafe();
  }

  @Override
  public void toJson(JsonWriter out, VSSWPath value) throws IOException {
    out.beginObject();
    String backupPortalUrl = value.getBackupPortalUrl();
    if (backupPortalUrl != null) {
      out.name("url");
      backupPortalUrlAdapter.toJson(out, backupPortalUrl);
    }
    out.endObject();
  }

  @Override
  public VSSWPath fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String backupPortalUrl = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          backupPortalUrl = backupPortalUrlAdapter.fromJson(reader);
          break;
        }
        default: {
          // Unknown keys are consumed along with their values, so extra fields in the payload are
          // tolerated.
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    return new AutoValue_VSSWPath(backupPortalUrl);
  }

  @Override
  public String toString() {
    return new StringBuilder()
    .append("JsonAdapter(").append("").append(")").toString();
  }
}
