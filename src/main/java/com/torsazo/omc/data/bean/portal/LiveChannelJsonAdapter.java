package com.torsazo.omc.data.bean.portal;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.torsazo.omc.data.annotation.Urls;
import com.torsazo.omc.data.moshi.adapters.NumberBoolean;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * JsonAdapter for {@link LiveChannel}: reads a channel of the channel list by its portal keys.
 * A missing freq reads as 0 and a missing hdFlag as false.
 */
public final class LiveChannelJsonAdapter extends JsonAdapter<LiveChannel> {
  public static final String[] optionNames = new String[] {
      "channelID", // 0
      "channelName", // 1
      "categoryID", // 2
      "channelUrl", // 3
      "timeshiftUrl", // 4
      "channelDes", // 5
      "imageUrl", // 6
      "freq", // 7
      "tsID", // 8
      "serviceID", // 9
      "modulation", // 10
      "symbolRate", // 11
      "programNumber", // 12
      "videoPID", // 13
      "audioPID", // 14
      "rank", // 15
      "hdFlag", // 16
      "charges", // 17
      "liveRealImg", // 18
      "otherInfo", // 19
      "channelSource", // 20
      "channelSourceCode", // 21
  };

  public static final JsonReader.Options options = JsonReader.Options.of(optionNames);

  public final JsonAdapter<String> channelIdAdapter;

  public final JsonAdapter<String> channelNameAdapter;

  public final JsonAdapter<List<String>> categoryIdsAdapter;

  @Urls
  public final JsonAdapter<Map<String, String>> channelUrlsAdapter;

  @Urls
  public final JsonAdapter<Map<String, String>> timeShiftUrlsAdapter;

  public final JsonAdapter<String> channelDescriptionAdapter;

  @Urls
  public final JsonAdapter<Map<String, String>> imageUrlsAdapter;

  public final JsonAdapter<Integer> freqAdapter;

  public final JsonAdapter<String> tsIdAdapter;

  public final JsonAdapter<String> serviceIdAdapter;

  public final JsonAdapter<String> modulationAdapter;

  public final JsonAdapter<String> symbolRateAdapter;

  public final JsonAdapter<String> programNumberAdapter;

  public final JsonAdapter<String> videoPIdAdapter;

  public final JsonAdapter<String> audioPidAdapter;

  public final JsonAdapter<String> rankAdapter;

  @NumberBoolean
  public final JsonAdapter<Boolean> hdAdapter;

  public final JsonAdapter<String> chargesAdapter;

  public final JsonAdapter<String> liveRealImageAdapter;

  public final JsonAdapter<String> otherInfoAdapter;

  public final JsonAdapter<String> channelSourceAdapter;

  public final JsonAdapter<String> channelSourceCodeAdapter;

  public LiveChannelJsonAdapter(Moshi moshi) {
    this.channelIdAdapter = moshi.adapter(String.class).nullSafe();
    this.channelNameAdapter = moshi.adapter(String.class).nullSafe();
    this.categoryIdsAdapter = moshi.<List<String>>adapter(Types.newParameterizedType(List.class, String.class)).nullSafe();
    this.channelUrlsAdapter = moshi.<Map<String, String>>adapter(Types.newParameterizedType(Map.class, String.class, String.class), Types.getFieldJsonQualifierAnnotations(LiveChannelJsonAdapter.class, "channelUrlsAdapter")).nullSafe();
    this.timeShiftUrlsAdapter = moshi.<Map<String, String>>adapter(Types.newParameterizedType(Map.class, String.class, String.class), Types.getFieldJsonQualifierAnnotations(LiveChannelJsonAdapter.class, "timeShiftUrlsAdapter")).nullSafe();
    this.channelDescriptionAdapter = moshi.adapter(String.class).nullSafe();
    this.imageUrlsAdapter = moshi.<Map<String, String>>adapter(Types.newParameterizedType(Map.class, String.class, String.class), Types.getFieldJsonQualifierAnnotations(LiveChannelJsonAdapter.class, "imageUrlsAdapter")).nullSafe();
    this.freqAdapter = moshi.<Integer>adapter(int.class).nullSafe();
    this.tsIdAdapter = moshi.adapter(String.class).nullSafe();
    this.serviceIdAdapter = moshi.adapter(String.class).nullSafe();
    this.modulationAdapter = moshi.adapter(String.class).nullSafe();
    this.symbolRateAdapter = moshi.adapter(String.class).nullSafe();
    this.programNumberAdapter = moshi.adapter(String.class).nullSafe();
    this.videoPIdAdapter = moshi.adapter(String.class).nullSafe();
    this.audioPidAdapter = moshi.adapter(String.class).nullSafe();
    this.rankAdapter = moshi.adapter(String.class).nullSafe();
    this.hdAdapter = moshi.<Boolean>adapter(boolean.class, Types.getFieldJsonQualifierAnnotations(LiveChannelJsonAdapter.class, "hdAdapter")).nullSafe();
    this.chargesAdapter = moshi.adapter(String.class).nullSafe();
    this.liveRealImageAdapter = moshi.adapter(String.class).nullSafe();
    this.otherInfoAdapter = moshi.adapter(String.class).nullSafe();
    this.channelSourceAdapter = moshi.adapter(String.class).nullSafe();
    this.channelSourceCodeAdapter = moshi.adapter(String.class).nullSafe();
  }

  @Override
  public void toJson(JsonWriter writer, LiveChannel value) throws IOException {
    writer.beginObject();
    {
      String v = value.getChannelId();
      if (v != null) {
        writer.name("channelID");
        channelIdAdapter.toJson(writer, v);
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
      List<String> v = value.getCategoryIds();
      if (v != null) {
        writer.name("categoryID");
        categoryIdsAdapter.toJson(writer, v);
      }
    }
    {
      Map<String, String> v = value.getChannelUrls();
      if (v != null) {
        writer.name("channelUrl");
        channelUrlsAdapter.toJson(writer, v);
      }
    }
    {
      Map<String, String> v = value.getTimeShiftUrls();
      if (v != null) {
        writer.name("timeshiftUrl");
        timeShiftUrlsAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getChannelDescription();
      if (v != null) {
        writer.name("channelDes");
        channelDescriptionAdapter.toJson(writer, v);
      }
    }
    {
      Map<String, String> v = value.getImageUrls();
      if (v != null) {
        writer.name("imageUrl");
        imageUrlsAdapter.toJson(writer, v);
      }
    }
    writer.name("freq");
    freqAdapter.toJson(writer, value.getFreq());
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
    {
      String v = value.getModulation();
      if (v != null) {
        writer.name("modulation");
        modulationAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getSymbolRate();
      if (v != null) {
        writer.name("symbolRate");
        symbolRateAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getProgramNumber();
      if (v != null) {
        writer.name("programNumber");
        programNumberAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getVideoPId();
      if (v != null) {
        writer.name("videoPID");
        videoPIdAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getAudioPid();
      if (v != null) {
        writer.name("audioPID");
        audioPidAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getRank();
      if (v != null) {
        writer.name("rank");
        rankAdapter.toJson(writer, v);
      }
    }
    writer.name("hdFlag");
    hdAdapter.toJson(writer, value.isHd());
    {
      String v = value.getCharges();
      if (v != null) {
        writer.name("charges");
        chargesAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getLiveRealImage();
      if (v != null) {
        writer.name("liveRealImg");
        liveRealImageAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getOtherInfo();
      if (v != null) {
        writer.name("otherInfo");
        otherInfoAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getChannelSource();
      if (v != null) {
        writer.name("channelSource");
        channelSourceAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getChannelSourceCode();
      if (v != null) {
        writer.name("channelSourceCode");
        channelSourceCodeAdapter.toJson(writer, v);
      }
    }
    writer.endObject();
  }

  @Override
  public LiveChannel fromJson(JsonReader reader) throws IOException {
    String channelId = null;
    String channelName = null;
    List<String> categoryIds = null;
    Map<String, String> channelUrls = null;
    Map<String, String> timeShiftUrls = null;
    String channelDescription = null;
    Map<String, String> imageUrls = null;
    int freq = 0;
    String tsId = null;
    String serviceId = null;
    String modulation = null;
    String symbolRate = null;
    String programNumber = null;
    String videoPId = null;
    String audioPid = null;
    String rank = null;
    boolean hd = false;
    String charges = null;
    String liveRealImage = null;
    String otherInfo = null;
    String channelSource = null;
    String channelSourceCode = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          channelId = channelIdAdapter.fromJson(reader);
          break;
        case 1:
          channelName = channelNameAdapter.fromJson(reader);
          break;
        case 2:
          categoryIds = categoryIdsAdapter.fromJson(reader);
          break;
        case 3:
          channelUrls = channelUrlsAdapter.fromJson(reader);
          break;
        case 4:
          timeShiftUrls = timeShiftUrlsAdapter.fromJson(reader);
          break;
        case 5:
          channelDescription = channelDescriptionAdapter.fromJson(reader);
          break;
        case 6:
          imageUrls = imageUrlsAdapter.fromJson(reader);
          break;
        case 7: {
          Integer v = freqAdapter.fromJson(reader);
          if (v != null) {
            freq = v;
          }
          break;
        }
        case 8:
          tsId = tsIdAdapter.fromJson(reader);
          break;
        case 9:
          serviceId = serviceIdAdapter.fromJson(reader);
          break;
        case 10:
          modulation = modulationAdapter.fromJson(reader);
          break;
        case 11:
          symbolRate = symbolRateAdapter.fromJson(reader);
          break;
        case 12:
          programNumber = programNumberAdapter.fromJson(reader);
          break;
        case 13:
          videoPId = videoPIdAdapter.fromJson(reader);
          break;
        case 14:
          audioPid = audioPidAdapter.fromJson(reader);
          break;
        case 15:
          rank = rankAdapter.fromJson(reader);
          break;
        case 16: {
          Boolean v = hdAdapter.fromJson(reader);
          if (v != null) {
            hd = v;
          }
          break;
        }
        case 17:
          charges = chargesAdapter.fromJson(reader);
          break;
        case 18:
          liveRealImage = liveRealImageAdapter.fromJson(reader);
          break;
        case 19:
          otherInfo = otherInfoAdapter.fromJson(reader);
          break;
        case 20:
          channelSource = channelSourceAdapter.fromJson(reader);
          break;
        case 21:
          channelSourceCode = channelSourceCodeAdapter.fromJson(reader);
          break;
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return new AutoValue_LiveChannel(
        channelId,
        channelName,
        categoryIds,
        channelUrls,
        timeShiftUrls,
        channelDescription,
        imageUrls,
        freq,
        tsId,
        serviceId,
        modulation,
        symbolRate,
        programNumber,
        videoPId,
        audioPid,
        rank,
        hd,
        charges,
        liveRealImage,
        otherInfo,
        channelSource,
        channelSourceCode);
  }

  @Override
  public String toString() {
    return "JsonAdapter(LiveChannel)";
  }
}
