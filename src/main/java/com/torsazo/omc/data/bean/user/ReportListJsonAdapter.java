/*
 * Converts ReportList to and from a two-key JSON object, using one nonNull String adapter per key.
 * Writing always emits reportType and then reportText. Reading matches keys through OPTIONS, skips
 * unknown ones and builds AutoValue_ReportList from whatever it found.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class ReportListJsonAdapter extends JsonAdapter<ReportList> {
  public static final String[] NAMES = new String[] {"reportType", "reportText"};

  public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

  public final JsonAdapter<String> reportTypeAdapter;

  public final JsonAdapter<String> reportTextAdapter;

  public ReportListJsonAdapter(Moshi moshi) {
    // With nonNull, a JSON null or a null getter value throws JsonDataException instead of passing
    // through.
    reportTypeAdapter = moshi.adapter(String.class).nonNull();
    reportTextAdapter = moshi.adapter(String.class).nonNull();
  }

  @Override
  public void toJson(JsonWriter writer, ReportList value) throws IOException {
    writer.beginObject();
    writer.name("reportType");
    reportTypeAdapter.toJson(writer, value.getReportType());
    writer.name("reportText");
    reportTextAdapter.toJson(writer, value.getReportText());
    writer.endObject();
  }

  /**
   * For input {"reportText":"a","extra":1}, case 1 sets reportText, the extra pair goes through
   * the -1 branch and is skipped, and reportType is still null when handed to the constructor.
   */
  @Override
  public ReportList fromJson(JsonReader reader) throws IOException {
    String reportType = null;
    String reportText = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch(reader.selectName(OPTIONS)) {
        case 0:
        reportType = reportTypeAdapter.fromJson(reader);
        break;
        case 1:
        reportText = reportTextAdapter.fromJson(reader);
        break;
        case -1:
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    return new AutoValue_ReportList(
      reportType,
      reportText);
  }

  @Override
  public String toString() {
    return "JsonAdapter(" + "ReportList" + ")";
  }
}
