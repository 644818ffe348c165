/*
 * Converts between a JSON object and an EpgDynamic, building AutoValue_EpgDynamic on read. The
 * constructor resolves one delegate adapter per field and wraps each in nullSafe. fromJson matches
 * each key against the prepared options table, hands the value to the delegate for that index, and
 * finally passes all ten locals to the constructor. toJson writes only non-null values, so
 * explicit JSON nulls are dropped on a round trip, while every present value is written back under
 * its original key.
 */
package com.torsazo.omc.data.bean.portal;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.torsazo.omc.data.moshi.adapters.EPGDateTime;

import java.io.IOException;
import java.util.Date;

/**
 * JsonAdapter for {@link EpgDynamic}.
 */
public final class EpgDynamicJsonAdapter extends JsonAdapter<EpgDynamic> {
  /**
   * Index i in this array is the case number that fromJson switches on. Reordering entries without
   * renumbering the cases would send values to the wrong fields.
   */
  public static final String[] optionNames = new String[] {
      "channelID", // 0
      "currentProgramName", // 1
      "currentProgramDes", // 2
      "currentStartTime", // 3
      "currentEndTime", // 4
      "nextProgramName", // 5
      "nextProgramDes", // 6
      "nextStartTime", // 7
      "nextEndTime", // 8
      "liveRealImg", // 9
  };

  /**
   * Built once so that selectName can match incoming keys against prepared names on every call.
   */
  public static final JsonReader.Options options = JsonReader.Options.of(optionNames);

  public final JsonAdapter<String> channelIdAdapter;

  public final JsonAdapter<String> currentNameAdapter;

  public final JsonAdapter<String> currentDescriptionAdapter;

  /**
   * The constructor reads this field's qualifier back by the field's name, so the field name and
   * the string passed there must stay identical.
   */
  @EPGDateTime
  public final JsonAdapter<Date> currentStartTimeAdapter;

  @EPGDateTime
  public final JsonAdapter<Date> currentEndTimeAdapter;

  public final JsonAdapter<String> nextNameAdapter;

  public final JsonAdapter<String> nextDescriptionAdapter;

  @EPGDateTime
  public final JsonAdapter<Date> nextStartTimeAdapter;

  @EPGDateTime
  public final JsonAdapter<Date> nextEndTimeAdapter;

  public final JsonAdapter<String> liveImageAdapter;

  public EpgDynamicJsonAdapter(Moshi moshi) {
    // nullSafe makes a JSON null read as null instead of reaching the String delegate.
    this.channelIdAdapter = moshi.adapter(String.class).nullSafe();
    this.currentNameAdapter = moshi.adapter(String.class).nullSafe();
    this.currentDescriptionAdapter = moshi.adapter(String.class).nullSafe();
    // Types.getFieldJsonQualifierAnnotations reflects on the field named by the string to find
    // @EPGDateTime, and Moshi then returns the Date adapter registered for that qualifier.
    // Renaming the field without changing the string breaks this lookup.
    this.currentStartTimeAdapter = moshi.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(EpgDynamicJsonAdapter.class, "currentStartTimeAdapter")).nullSafe();
    this.currentEndTimeAdapter = moshi.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(EpgDynamicJsonAdapter.class, "currentEndTimeAdapter")).nullSafe();
    this.nextNameAdapter = moshi.adapter(String.class).nullSafe();
    this.nextDescriptionAdapter = moshi.adapter(String.class).nullSafe();
    this.nextStartTimeAdapter = moshi.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(EpgDynamicJsonAdapter.class, "nextStartTimeAdapter")).nullSafe();
    this.nextEndTimeAdapter = moshi.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(EpgDynamicJsonAdapter.class, "nextEndTimeAdapter")).nullSafe();
    this.liveImageAdapter = moshi.adapter(String.class).nullSafe();
  }

  @Override
  public void toJson(JsonWriter writer, EpgDynamic value) throws IOException {
    // Each block below writes its name only when the value is non-null, so a null field and an
    // absent field produce the same output.
    writer.beginObject();
    {
      String v = value.getChannelId();
      if (v != null) {
        writer.name("channelID");
        channelIdAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getCurrentName();
      if (v != null) {
        writer.name("currentProgramName");
        currentNameAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getCurrentDescription();
      if (v != null) {
        writer.name("currentProgramDes");
        currentDescriptionAdapter.toJson(writer, v);
      }
    }
    {
      Date v = value.getCurrentStartTime();
      if (v != null) {
        writer.name("currentStartTime");
        currentStartTimeAdapter.toJson(writer, v);
      }
    }
    {
      Date v = value.getCurrentEndTime();
      if (v != null) {
        writer.name("currentEndTime");
        currentEndTimeAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getNextName();
      if (v != null) {
        writer.name("nextProgramName");
        nextNameAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getNextDescription();
      if (v != null) {
        writer.name("nextProgramDes");
        nextDescriptionAdapter.toJson(writer, v);
      }
    }
    {
      Date v = value.getNextStartTime();
      if (v != null) {
        writer.name("nextStartTime");
        nextStartTimeAdapter.toJson(writer, v);
      }
    }
    {
      Date v = value.getNextEndTime();
      if (v != null) {
        writer.name("nextEndTime");
        nextEndTimeAdapter.toJson(writer, v);
      }
    }
    {
      String v = value.getLiveImage();
      if (v != null) {
        writer.name("liveRealImg");
        liveImageAdapter.toJson(writer, v);
      }
    }
    writer.endObject();
  }

  @Override
  public EpgDynamic fromJson(JsonReader reader) throws IOException {
    // Every local starts as null, so a key that is missing from the JSON reaches the constructor
    // as null.
    String channelId = null;
    String currentName = null;
    String currentDescription = null;
    Date currentStartTime = null;
    Date currentEndTime = null;
    String nextName = null;
    String nextDescription = null;
    Date nextStartTime = null;
    Date nextEndTime = null;
    String liveImage = null;
    reader.beginObject();
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      switch (reader.selectName(options)) {
        case 0:
          channelId = channelIdAdapter.fromJson(reader);
          break;
        case 1:
          currentName = currentNameAdapter.fromJson(reader);
          break;
        case 2:
          currentDescription = currentDescriptionAdapter.fromJson(reader);
          break;
        case 3:
          currentStartTime = currentStartTimeAdapter.fromJson(reader);
          break;
        case 4:
          currentEndTime = currentEndTimeAdapter.fromJson(reader);
          break;
        case 5:
          nextName = nextNameAdapter.fromJson(reader);
          break;
        case 6:
          nextDescription = nextDescriptionAdapter.fromJson(reader);
          break;
        case 7:
          nextStartTime = nextStartTimeAdapter.fromJson(reader);
          break;
        case 8:
          nextEndTime = nextEndTimeAdapter.fromJson(reader);
          break;
        case 9:
          liveImage = liveImageAdapter.fromJson(reader);
          break;
        // selectName returns -1 for any name not in options. Both the name and its whole value,
        // nested objects included, are skipped, so the reader is left on the next key.
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // These arguments must follow the order of the AutoValue_EpgDynamic constructor's parameters.
    // They are all Strings or Dates, so swapping two of the same type would still compile.
    return new AutoValue_EpgDynamic(
        channelId,
        currentName,
        currentDescription,
        currentStartTime,
        currentEndTime,
        nextName,
        nextDescription,
        nextStartTime,
        nextEndTime,
        liveImage);
  }

  @Override
  public String toString() {
    return "JsonAdapter(" + "EpgDynamic" + ")";
  }
}
