/*
 * Converts an Epg to and from a flat JSON object with fifteen keys. The constructor obtains one
 * field adapter per key from the Moshi instance and wraps each with nonNull, so a JSON null for
 * any key fails reading, and toJson always writes all fifteen keys. fromJson collects the values
 * into locals, ignores unknown keys and passes all fifteen to AutoValue_Epg, whose constructor
 * throws NullPointerException when any key was absent.
 */
package com.torsazo.omc.data.bean.player;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.torsazo.omc.data.moshi.adapters.EPGDateTime;

import java.io.IOException;
import java.util.Date;

public final class EpgJsonAdapter extends JsonAdapter<com.torsazo.omc.data.bean.player.Epg> {
  /**
   * The position in this array is the index selectName returns, so it must match the case numbers
   * in fromJson: index 7 is "endTime" and index 8 is "startTime".
   */
  public static final String[] NAMES = {"epgSeriesTypeID", "epgSeriesID", "channelName", "networkID", "freq", "epgDes", "epgID", "endTime", "startTime", "epgSeriesName", "rank", "tsID", "serviceID", "epgName", "epgSeriesTypeName"};

  /**
   * Options prepares the names once so selectName can match keys against this fixed list.
   */
  public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

  public final JsonAdapter<String> epgSeriesTypeIDAdapter;

  public final JsonAdapter<String> epgSeriesIDAdapter;

  public final JsonAdapter<String> channelNameAdapter;

  public final JsonAdapter<String> networkIDAdapter;

  public final JsonAdapter<String> freqAdapter;

  public final JsonAdapter<String> epgDesAdapter;

  public final JsonAdapter<String> epgIDAdapter;

  /**
   * The constructor reads this field's annotation back by reflection to select the qualified Date
   * adapter, so removing the annotation or renaming the field breaks that lookup.
   */
  @EPGDateTime
  public final JsonAdapter<Date> endTimeAdapter;

  @EPGDateTime
  public final JsonAdapter<Date> startTimeAdapter;

  public final JsonAdapter<String> epgSeriesNameAdapter;

  public final JsonAdapter<String> rankAdapter;

  public final JsonAdapter<String> tsIDAdapter;

  public final JsonAdapter<String> serviceIDAdapter;

  public final JsonAdapter<String> epgNameAdapter;

  public final JsonAdapter<String> epgSeriesTypeNameAdapter;

  public EpgJsonAdapter(Moshi parser) {
    // Every String adapter comes from the same Moshi instance, and nonNull makes each one reject
    // null in both directions.
    epgSeriesTypeIDAdapter = parser.adapter(String.class).nonNull();
    epgSeriesIDAdapter = parser.adapter(String.class).nonNull();
    channelNameAdapter = parser.adapter(String.class).nonNull();
    networkIDAdapter = parser.adapter(String.class).nonNull();
    freqAdapter = parser.adapter(String.class).nonNull();
    epgDesAdapter = parser.adapter(String.class).nonNull();
    epgIDAdapter = parser.adapter(String.class).nonNull();
    // The qualifier annotations are read from the fields named here
    endTimeAdapter = parser.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(EpgJsonAdapter.class, "endTimeAdapter")).nonNull();
    // Same lookup for startTime; the string must match the field name exactly.
    startTimeAdapter = parser.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(EpgJsonAdapter.class, "startTimeAdapter")).nonNull();
    epgSeriesNameAdapter = parser.adapter(String.class).nonNull();
    rankAdapter = parser.adapter(String.class).nonNull();
    tsIDAdapter = parser.adapter(String.class).nonNull();
    serviceIDAdapter = parser.adapter(String.class).nonNull();
    epgNameAdapter = parser.adapter(String.class).nonNull();
    epgSeriesTypeNameAdapter = parser.adapter(String.class).nonNull();
  }

  @Override
  public void toJson(JsonWriter out, Epg value) throws IOException {
    // Keys are written in NAMES order. A null getter result would make its nonNull adapter throw
    // partway through, leaving the writer with an unfinished object.
    out.beginObject();
    out.name("epgSeriesTypeID");
    epgSeriesTypeIDAdapter.toJson(out, value.getEpgSeriesTypeID());
    out.name("epgSeriesID");
    epgSeriesIDAdapter.toJson(out, value.getEpgSeriesID());
    out.name("channelName");
    channelNameAdapter.toJson(out, value.getChannelName());
    out.name("networkID");
    networkIDAdapter.toJson(out, value.getNetworkID());
    out.name("freq");
    freqAdapter.toJson(out, value.getFreq());
    out.name("epgDes");
    epgDesAdapter.toJson(out, value.getEpgDes());
    out.name("epgID");
    epgIDAdapter.toJson(out, value.getEpgID());
    out.name("endTime");
    // The qualified adapter decides how the Date appears in the JSON.
    endTimeAdapter.toJson(out, value.getEndTime());
    out.name("startTime");
    startTimeAdapter.toJson(out, value.getStartTime());
    out.name("epgSeriesName");
    epgSeriesNameAdapter.toJson(out, value.getEpgSeriesName());
    out.name("rank");
    rankAdapter.toJson(out, value.getRank());
    out.name("tsID");
    tsIDAdapter.toJson(out, value.getTsID());
    out.name("serviceID");
    serviceIDAdapter.toJson(out, value.getServiceID());
    out.name("epgName");
    epgNameAdapter.toJson(out, value.getEpgName());
    out.name("epgSeriesTypeName");
    epgSeriesTypeNameAdapter.toJson(out, value.getEpgSeriesTypeName());
    out.endObject();
  }

  @Override
  public Epg fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    // Locals start as null, so an absent key stays null and is caught by the constructor's checks
    // rather than here.
    String epgSeriesTypeID = null;
    String epgSeriesID = null;
    String channelName = null;
    String networkID = null;
    String freq = null;
    String epgDes = null;
    String epgID = null;
    Date endTime = null;
    Date startTime = null;
    String epgSeriesName = null;
    String rank = null;
    String tsID = null;
    String serviceID = null;
    String epgName = null;
    String epgSeriesTypeName = null;
    while (reader.hasNext()) {
      // selectName returns the matching NAMES index, or -1 for an unknown key, which goes to
      // default.
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // If a key appears more than once, each occurrence overwrites the last, so the final one
          // wins.
          epgSeriesTypeID = epgSeriesTypeIDAdapter.fromJson(reader);
          break;
        }
        case 1: {
          epgSeriesID = epgSeriesIDAdapter.fromJson(reader);
          break;
        }
        case 2: {
          channelName = channelNameAdapter.fromJson(reader);
          break;
        }
        case 3: {
          networkID = networkIDAdapter.fromJson(reader);
          break;
        }
        case 4: {
          freq = freqAdapter.fromJson(reader);
          break;
        }
        case 5: {
          epgDes = epgDesAdapter.fromJson(reader);
          break;
        }
        case 6: {
          epgID = epgIDAdapter.fromJson(reader);
          break;
        }
        case 7: {
          endTime = endTimeAdapter.fromJson(reader);
          break;
        }
        case 8: {
          startTime = startTimeAdapter.fromJson(reader);
          break;
        }
        case 9: {
          epgSeriesName = epgSeriesNameAdapter.fromJson(reader);
          break;
        }
        case 10: {
          rank = rankAdapter.fromJson(reader);
          break;
        }
        case 11: {
          tsID = tsIDAdapter.fromJson(reader);
          break;
        }
        case 12: {
          serviceID = serviceIDAdapter.fromJson(reader);
          break;
        }
        case 13: {
          epgName = epgNameAdapter.fromJson(reader);
          break;
        }
        case 14: {
          epgSeriesTypeName = epgSeriesTypeNameAdapter.fromJson(reader);
          break;
        }
        default: {
          // selectName leaves an unmatched name unconsumed, so skipName must come before
          // skipValue. The value may be a nested object or array and is skipped whole.
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // Any key missing from the JSON arrives here as null and makes the constructor throw
    // NullPointerException rather than a JsonDataException.
    return new AutoValue_Epg(epgSeriesTypeID, epgSeriesID, channelName, networkID, freq, epgDes, epgID, endTime, startTime, epgSeriesName, rank, tsID, serviceID, epgName, epgSeriesTypeName);
  }

  @Override
  public String toString() {
    return new StringBuilder()
    .append("JsonAdapter(").append("").append(")").toString();
  }
}
