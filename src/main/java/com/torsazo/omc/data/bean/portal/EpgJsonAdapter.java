/*
 * Converts between a JSON object and an Epg, building AutoValue_Epg on read. The constructor
 * resolves one delegate per field. The two time fields and the two URL maps are looked up through
 * the qualifier annotation on their own adapter fields. epgName, startTime and endTime use nonNull
 * delegates: toJson writes them without a null check, and fromJson throws on an explicit JSON null
 * for them. The other fourteen fields are nullSafe and are left out when null.
 */
package com.torsazo.omc.data.bean.portal;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.torsazo.omc.data.annotation.Urls;
import com.torsazo.omc.data.moshi.adapters.DateTime;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

/**
 * JsonAdapter for {@link Epg}.
 */
public final class EpgJsonAdapter extends JsonAdapter<Epg> {
  /**
   * Each entry's position here is its case number in fromJson, 0 through 16, so the two must
   * change together.
   */
  public static final String[] optionNames = new String[] {
      "epgID", // 0
      "epgName", // 1
      "epgDes", // 2
      "rank", // 3
      "freq", // 4
      "networkID", // 5
      "tsID", // 6
      "serviceID", // 7
      "startTime", // 8
      "endTime", // 9
      "historyUrl", // 10
      "channelName", // 11
      "epgSeriesID", // 12
      "epgSeriesName", // 13
      "epgSeriesTypeID", // 14
      "epgSeriesTypeName", // 15
      "epgImageUrl", // 16
  };

  public static final JsonReader.Options options = JsonReader.Options.of(optionNames);

  public final JsonAdapter<String> epgIdAdapter;

  public final JsonAdapter<String> epgNameAdapter;

  public final JsonAdapter<String> epgDescriptionAdapter;

  public final JsonAdapter<String> rankAdapter;

  public final JsonAdapter<String> freqAdapter;

  public final JsonAdapter<String> networkIdAdapter;

  public final JsonAdapter<String> tsIdAdapter;

  public final JsonAdapter<String> serviceIdAdapter;

  @DateTime
  public final JsonAdapter<Date> startTimeAdapter;

  @DateTime
  public final JsonAdapter<Date> endTimeAdapter;

  @Urls
  public final JsonAdapter<Map<String, String>> lookBackUrlsAdapter;

  public final JsonAdapter<String> channelNameAdapter;

  public final JsonAdapter<String> epgSeriesIdAdapter;

  public final JsonAdapter<String> epgSeriesNameAdapter;

  public final JsonAdapter<String> epgSeriesTypeIdAdapter;

  public final JsonAdapter<String> epgSeriesTypeNameAdapter;

  @Urls
  public final JsonAdapter<Map<String, String>> epgImageUrlsAdapter;

  public EpgJsonAdapter(Moshi moshi) {
    this.epgIdAdapter = moshi.adapter(String.class).nullSafe();
    // nonNull makes reading a JSON null here throw JsonDataException instead of yielding null.
    // Writing a null epgName throws as well.
    this.epgNameAdapter = moshi.adapter(String.class).nonNull();
    this.epgDescriptionAdapter = moshi.adapter(String.class).nullSafe();
    this.rankAdapter = moshi.adapter(String.class).nullSafe();
    this.freqAdapter = moshi.adapter(String.class).nullSafe();
    this.networkIdAdapter = moshi.adapter(String.class).nullSafe();
    this.tsIdAdapter = moshi.adapter(String.class).nullSafe();
    this.serviceIdAdapter = moshi.adapter(String.class).nullSafe();
    // Finds the Date adapter registered for @DateTime by reflecting on the startTimeAdapter field;
    // nonNull then refuses null when reading and when writing.
    this.startTimeAdapter = moshi.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(EpgJsonAdapter.class, "startTimeAdapter")).nonNull();
    this.endTimeAdapter = moshi.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(EpgJsonAdapter.class, "endTimeAdapter")).nonNull();
    // Types.newParameterizedType builds the Map<String, String> type at runtime, because a class
    // literal cannot carry type arguments. The @Urls qualifier on the field picks the matching
    // adapter.
    this.lookBackUrlsAdapter = moshi.<Map<String, String>>adapter(Types.newParameterizedType(Map.class, String.class, String.class), Types.getFieldJsonQualifierAnnotations(EpgJsonAdapter.class, "lookBackUrlsAdapter")).nullSafe();
    this.channelNameAdapter = moshi.adapter(String.class).nullSafe();
    this.epgSeriesIdAdapter = moshi.adapter(String.class).nullSafe();
    this.epgSeriesNameAdapter = moshi.adapter(String.class).nullSafe();
    this.epgSeriesTypeIdAdapter = moshi.adapter(String.class).nullSafe();
    this.epgSeriesTypeNameAdapter = moshi.adapter(String.class).nullSafe();
    this.epgImageUrlsAdapter = moshi.<Map<String, String>>adapter(Types.newParameterizedType(Map.class, String.class, String.class), Types.getFieldJsonQualifierAnnotations(EpgJsonAdapter.class, "epgImageUrlsAdapter")).nullSafe();
  }

  @Override
  public void toJson(JsonWriter writer, Epg value) throws IOException {
    writer.beginObject();
    {
      String v = value.getEpgId();
      if (v != null) {
        writer.name("epgID");
        epgIdAdapter.toJson(writer, v);
      }
    }
    // Written with no null check, so a null epgName throws JsonDataException from the nonNull
    // delegate.
    writer.name("epgName");
    epgNameAdapter.toJson(writer, value.getEpgName());
    {
      String v = value.getEpgDescription();
      if (v != null) {
        writer.name("epgDes");
        epgDescriptionAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getRank();
      if (v != null) {
        writer.name("rank");
        rankAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getFreq();
      if (v != null) {
        writer.name("freq");
        freqAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getNetworkId();
      if (v != null) {
        writer.name("networkID");
        networkIdAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getTsId();
      if (v != null) {
        writer.name("tsID");
        tsIdAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getServiceId();
      if (v != null) {
        writer.name("serviceID");
        serviceIdAdapter.toJson(writer, v);
      }
    }
    // Both times are always written, and a null Date here throws for the same reason as epgName.
    writer.name("startTime");
    startTimeAdapter.toJson(writer, value.getStartTime());
    writer.name("endTime");
    endTimeAdapter.toJson(writer, value.getEndTime());
    {
      Map<String, String> v = value.getLookBackUrls();
      if (v != null) {
        writer.name("historyUrl");
        lookBackUrlsAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getChannelName();
      if (v != null) {
        writer.name("channelName");
        channelNameAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getEpgSeriesId();
      if (v != null) {
        writer.name("epgSeriesID");
        epgSeriesIdAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getEpgSeriesName();
      if (v != null) {
        writer.name("epgSeriesName");
        epgSeriesNameAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getEpgSeriesTypeId();
      if (v != null) {
        writer.name("epgSeriesTypeID");
        epgSeriesTypeIdAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getEpgSeriesTypeName();
      if (v != null) {
        writer.name("epgSeriesTypeName");
        epgSeriesTypeNameAdapter.toJson(writer, v);
      }
    }
    {
      Map<String, String> v = value.getEpgImageUrls();
      if (v != null) {
        writer.name("epgImageUrl");
        epgImageUrlsAdapter.toJson(writer, v);
      }
    }
    writer.endObject();
  }

  @Override
  public Epg fromJson(JsonReader reader) throws IOException {
    // A key missing from the JSON leaves its local null, even for the three nonNull fields,
    // because nonNull only checks values that are actually read.
    String epgId = null;
    String epgName = null;
    String epgDescription = null;
    String rank = null;
    String freq = null;
    String networkId = null;
    String tsId = null;
    String serviceId = null;
    Date startTime = null;
    Date endTime = null;
    Map<String, String> lookBackUrls = null;
    String channelName = null;
    String epgSeriesId = null;
    String epgSeriesName = null;
    String epgSeriesTypeId = null;
    String epgSeriesTypeName = null;
    Map<String, String> epgImageUrls = null;
    reader.beginObject();
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. For example, {"epgName":"A","epgName":"B"}
      // yields B.
      switch (reader.selectName(options)) {
        case 0:
          epgId = epgIdAdapter.fromJson(reader);
          break;
        case 1:
          epgName = epgNameAdapter.fromJson(reader);
          break;
        case 2:
          epgDescription = epgDescriptionAdapter.fromJson(reader);
          break;
        case 3:
          rank = rankAdapter.fromJson(reader);
          break;
        case 4:
          freq = freqAdapter.fromJson(reader);
          break;
        case 5:
          networkId = networkIdAdapter.fromJson(reader);
          break;
        case 6:
          tsId = tsIdAdapter.fromJson(reader);
          break;
        case 7:
          serviceId = serviceIdAdapter.fromJson(reader);
          break;
        case 8:
          startTime = startTimeAdapter.fromJson(reader);
          break;
        case 9:
          endTime = endTimeAdapter.fromJson(reader);
          break;
        case 10:
          lookBackUrls = lookBackUrlsAdapter.fromJson(reader);
          break;
        case 11:
          channelName = channelNameAdapter.fromJson(reader);
          break;
        case 12:
          epgSeriesId = epgSeriesIdAdapter.fromJson(reader);
          break;
        case 13:
          epgSeriesName = epgSeriesNameAdapter.fromJson(reader);
          break;
        case 14:
          epgSeriesTypeId = epgSeriesTypeIdAdapter.fromJson(reader);
          break;
        case 15:
          epgSeriesTypeName = epgSeriesTypeNameAdapter.fromJson(reader);
          break;
        case 16:
          epgImageUrls = epgImageUrlsAdapter.fromJson(reader);
          break;
        // Names not in options come back as -1. Skipping both the name and its value keeps the
        // reader on the next key.
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // The seventeen arguments follow the AutoValue_Epg constructor's parameter order. Many share
    // the String type, so swapping two of them would compile without error.
    return new AutoValue_Epg(
        epgId,
        epgName,
        epgDescription,
        rank,
        freq,
        networkId,
        tsId,
        serviceId,
        startTime,
        endTime,
        lookBackUrls,
        channelName,
        epgSeriesId,
        epgSeriesName,
        epgSeriesTypeId,
        epgSeriesTypeName,
        epgImageUrls);
  }

  @Override
  public String toString() {
    return "JsonAdapter(" + "" + ")";
  }
}
