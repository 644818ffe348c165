/*
 * Maps a WorldCupConfig to and from a JSON object with keys "columnID" and "channelIDList". Both
 * field adapters are nonNull, so a JSON null fails while reading and a null getter result fails
 * while writing, and both keys are always written. A key that is absent from the input leaves its
 * local at null, and that null is passed on to AutoValue_WorldCupConfig.
 */
package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

public final class WorldCupConfigJsonAdapter extends JsonAdapter<com.torsazo.omc.data.bean.config.WorldCupConfig> {
  public static final String[] NAMES = {"columnID", "channelIDList"};

  public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

  public final JsonAdapter<String> columnIdAdapter;

  public final JsonAdapter<List<String>> channelIdsAdapter;

  public WorldCupConfigJsonAdapter(Moshi parser) {
    columnIdAdapter = parser.adapter(String.class).nonNull();
    // Types.newParameterizedType builds the List<String> type, so Moshi returns a collection
    // adapter whose elements go through its String adapter.
    channelIdsAdapter = parser.<List<String>>adapter(Types.newParameterizedType(List.class, String.class)).nonNull();
  }

  @Override
  public void toJson(JsonWriter out, WorldCupConfig value) throws IOException {
    out.beginObject();
    out.name("columnID");
    columnIdAdapter.toJson(out, value.getColumnId());
    out.name("channelIDList");
    channelIdsAdapter.toJson(out, value.getChannelIds());
    out.endObject();
  }

  @Override
  public WorldCupConfig fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String columnId = null;
    List<String> channelIds = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          columnId = columnIdAdapter.fromJson(reader);
          break;
        }
        case 1: {
          channelIds = channelIdsAdapter.fromJson(reader);
          break;
        }
        default: {
          // Extra keys are skipped with their values, so payloads carrying more fields still
          // parse.
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    return new AutoValue_WorldCupConfig(columnId, channelIds);
  }

  @Override
  public String toString() {
    return new StringBuilder()
    .append("JsonAdapter(").append("WorldCupConfig").append(")").toString();
  }
}
