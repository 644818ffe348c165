/*
 * Converts ExtraInfoLive to and from JSON by hand with Moshi. The constructor fetches one delegate
 * adapter per property, and the three Date adapters carry the RecommendDateTime qualifier taken
 * from this class's own annotated fields. toJson writes each non-null property under its JSON
 * name. fromJson matches keys against OPTIONS, then passes all eight values to the AutoValue
 * constructor. Every delegate is nullSafe, so a JSON null reads as null and an absent key also
 * leaves null.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.torsazo.omc.data.moshi.adapters.RecommendDateTime;

import java.io.IOException;
import java.util.Date;

public final class ExtraInfoLiveJsonAdapter extends JsonAdapter<ExtraInfoLive> {
   /**
    * selectName returns an index into this array and fromJson's cases 0 to 7 rely on that order,
    * so inserting or reordering a name must be mirrored in the switch.
    */
   public static final String[] NAMES = new String[]{"channelID", "channelName", "epgStartTime", "epgEndTime", "likeCount", "updateTime", "duration", "viewNumber"};
   public static final JsonReader.Options OPTIONS;
   public final JsonAdapter<String> channelIDAdapter;
   public final JsonAdapter<String> channelNameAdapter;
   /**
    * The qualifier on this field is what the constructor reads back by field name. Renaming the
    * field or dropping the annotation changes which Date adapter Moshi supplies.
    */
   @RecommendDateTime
   public final JsonAdapter<Date> epgStartTimeAdapter;
   @RecommendDateTime
   public final JsonAdapter<Date> epgEndTimeAdapter;
   public final JsonAdapter<String> likeCountAdapter;
   @RecommendDateTime
   public final JsonAdapter<Date> updateTimeAdapter;
   public final JsonAdapter<String> durationAdapter;
   public final JsonAdapter<String> viewNumberAdapter;

   static {
      // Options encodes the names once up front so selectName can match incoming keys against them
      // on every read.
      OPTIONS = JsonReader.Options.of(NAMES);
   }

   public ExtraInfoLiveJsonAdapter(Moshi moshi) {
      // nullSafe wraps the String adapter so a JSON null reads as null and a null value writes as
      // null instead of failing.
      this.channelIDAdapter = moshi.adapter(String.class).nullSafe();
      this.channelNameAdapter = moshi.adapter(String.class).nullSafe();
      // Qualifier annotations are read from the fields of this class by name
      this.epgStartTimeAdapter = moshi.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(ExtraInfoLiveJsonAdapter.class, "epgStartTimeAdapter")).nullSafe();
      this.epgEndTimeAdapter = moshi.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(ExtraInfoLiveJsonAdapter.class, "epgEndTimeAdapter")).nullSafe();
      this.likeCountAdapter = moshi.adapter(String.class).nullSafe();
      this.updateTimeAdapter = moshi.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(ExtraInfoLiveJsonAdapter.class, "updateTimeAdapter")).nullSafe();
      this.durationAdapter = moshi.adapter(String.class).nullSafe();
      this.viewNumberAdapter = moshi.adapter(String.class).nullSafe();
   }

   @Override
   public void toJson(JsonWriter writer, ExtraInfoLive value) throws IOException {
      // Null properties are left out of the object entirely rather than written as JSON null, so a
      // missing key and an explicit null serialize the same way.
      writer.beginObject();
      String channelID = value.getChannelID();
      String stringValue;
      if (channelID != null) {
         writer.name("channelID");
         stringValue = channelID;
         this.channelIDAdapter.toJson(writer, stringValue);
      }

      String channelName = value.getChannelName();
      if (channelName != null) {
         writer.name("channelName");
         stringValue = channelName;
         this.channelNameAdapter.toJson(writer, stringValue);
      }

      Date epgStartTime = value.getEpgStartTime();
      Date dateValue;
      if (epgStartTime != null) {
         writer.name("epgStartTime");
         dateValue = epgStartTime;
         this.epgStartTimeAdapter.toJson(writer, dateValue);
      }

      Date epgEndTime = value.getEpgEndTime();
      if (epgEndTime != null) {
         writer.name("epgEndTime");
         dateValue = epgEndTime;
         this.epgEndTimeAdapter.toJson(writer, dateValue);
      }

      String likeCount = value.getLikeCount();
      if (likeCount != null) {
         writer.name("likeCount");
         stringValue = likeCount;
         this.likeCountAdapter.toJson(writer, stringValue);
      }

      Date updateTime = value.getUpdateTime();
      if (updateTime != null) {
         writer.name("updateTime");
         dateValue = updateTime;
         this.updateTimeAdapter.toJson(writer, dateValue);
      }

      String duration = value.getDuration();
      if (duration != null) {
         writer.name("duration");
         stringValue = duration;
         this.durationAdapter.toJson(writer, stringValue);
      }

      String viewNumber = value.getViewNumber();
      if (viewNumber != null) {
         writer.name("viewNumber");
         stringValue = viewNumber;
         this.viewNumberAdapter.toJson(writer, stringValue);
      }

      writer.endObject();
   }

   @Override
   public ExtraInfoLive fromJson(JsonReader reader) throws IOException {
      String channelID = null;
      String channelName = null;
      Date epgStartTime = null;
      Date epgEndTime = null;
      String likeCount = null;
      Date updateTime = null;
      String duration = null;
      String viewNumber = null;
      reader.beginObject();

      while(true) {
         while(reader.hasNext()) {
            // selectName gives the matching index in NAMES, or -1 for a key not in the list. A
            // repeated key simply overwrites the earlier value.
            switch (reader.selectName(OPTIONS)) {
               case -1:
                  // Unknown keys are skipped name and value together, so extra fields are ignored
                  // instead of failing the parse.
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  channelID = this.channelIDAdapter.fromJson(reader);
                  break;
               case 1:
                  channelName = this.channelNameAdapter.fromJson(reader);
                  break;
               case 2:
                  epgStartTime = this.epgStartTimeAdapter.fromJson(reader);
                  break;
               case 3:
                  epgEndTime = this.epgEndTimeAdapter.fromJson(reader);
                  break;
               case 4:
                  likeCount = this.likeCountAdapter.fromJson(reader);
                  break;
               case 5:
                  updateTime = this.updateTimeAdapter.fromJson(reader);
                  break;
               case 6:
                  duration = this.durationAdapter.fromJson(reader);
                  break;
               case 7:
                  viewNumber = this.viewNumberAdapter.fromJson(reader);
            }
         }

         // The outer loop never repeats. Once hasNext reports the object is drained, endObject
         // consumes the closing brace and the value is built from whatever was read, with unseen
         // properties left null.
         reader.endObject();
         return new AutoValue_ExtraInfoLive(channelID, channelName, epgStartTime, epgEndTime, likeCount, updateTime, duration, viewNumber);
      }
   }

   @Override
   public String toString() {
      // Describes the adapter as JsonAdapter(ExtraInfoLive) for debugging output.
      StringBuilder builder = (new StringBuilder("JsonAdapter(")).append("ExtraInfoLive");
      return builder.append(")").toString();
   }
}
