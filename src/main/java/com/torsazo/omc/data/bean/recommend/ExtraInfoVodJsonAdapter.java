/*
 * Converts ExtraInfoVod to and from JSON with one delegate adapter per property, all built once in
 * the constructor: a RecommendDateTime-qualified Date adapter, a parameterized List<PosterOverlay>
 * adapter and String adapters. viewNumber is required through a nonNull adapter and is always
 * written. Every other property is written only when non-null and is read through a nullSafe
 * adapter. fromJson gathers values by the index selectName returns from OPTIONS and passes all
 * eight, in getter order, to the AutoValue constructor.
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
import java.util.List;

public final class ExtraInfoVodJsonAdapter extends JsonAdapter<ExtraInfoVod> {
   /**
    * This order defines the selectName indices used by fromJson's cases 0 to 7, so the array and
    * the switch must change together.
    */
   public static final String[] NAMES = new String[]{"updateTime", "viewNumber", "posterOverlay", "likeCount", "duration", "subTitle", "recommendLabelID", "recommendLabel"};
   public static final JsonReader.Options OPTIONS;
   /**
    * The constructor reads this qualifier back through the field's name, and it selects the custom
    * Date adapter for updateTime.
    */
   @RecommendDateTime
   public final JsonAdapter<Date> updateTimeAdapter;
   public final JsonAdapter<String> viewNumberAdapter;
   public final JsonAdapter<List<PosterOverlay>> posterOverlayAdapter;
   public final JsonAdapter<String> likeCountAdapter;
   public final JsonAdapter<String> durationAdapter;
   public final JsonAdapter<String> subTitleAdapter;
   public final JsonAdapter<String> recommendLabelIDAdapter;
   public final JsonAdapter<String> recommendLabelAdapter;

   static {
      OPTIONS = JsonReader.Options.of(NAMES);
   }

   public ExtraInfoVodJsonAdapter(Moshi moshi) {
      // Qualifier annotations are read from the field of this class by name
      this.updateTimeAdapter = moshi.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(ExtraInfoVodJsonAdapter.class, "updateTimeAdapter")).nullSafe();
      // nonNull rejects null in both directions with JsonDataException, making viewNumber the only
      // mandatory value in this adapter.
      this.viewNumberAdapter = moshi.adapter(String.class).nonNull();
      // newParameterizedType builds the List<PosterOverlay> type, so Moshi returns a collection
      // adapter that delegates each element to the PosterOverlay adapter. nullSafe lets the whole
      // list be null.
      this.posterOverlayAdapter = moshi.<List<PosterOverlay>>adapter(Types.newParameterizedType(List.class, PosterOverlay.class)).nullSafe();
      this.likeCountAdapter = moshi.adapter(String.class).nullSafe();
      this.durationAdapter = moshi.adapter(String.class).nullSafe();
      this.subTitleAdapter = moshi.adapter(String.class).nullSafe();
      this.recommendLabelIDAdapter = moshi.adapter(String.class).nullSafe();
      this.recommendLabelAdapter = moshi.adapter(String.class).nullSafe();
   }

   @Override
   public void toJson(JsonWriter writer, ExtraInfoVod value) throws IOException {
      writer.beginObject();
      Date updateTime = value.getUpdateTime();
      Date dateValue;
      if (updateTime != null) {
         writer.name("updateTime");
         dateValue = updateTime;
         this.updateTimeAdapter.toJson(writer, dateValue);
      }

      // There is no null check for viewNumber, so a null value here throws from the nonNull
      // adapter and serializing an instance without a view number fails.
      writer.name("viewNumber");
      this.viewNumberAdapter.toJson(writer, value.getViewNumber());
      List<PosterOverlay> posterOverlay = value.getPosterOverlay();
      // Only a null list is skipped; an empty list is still written, as [].
      if (posterOverlay != null) {
         writer.name("posterOverlay");
         this.posterOverlayAdapter.toJson(writer, posterOverlay);
      }

      String likeCount = value.getLikeCount();
      String stringValue;
      if (likeCount != null) {
         writer.name("likeCount");
         stringValue = likeCount;
         this.likeCountAdapter.toJson(writer, stringValue);
      }

      String duration = value.getDuration();
      if (duration != null) {
         writer.name("duration");
         stringValue = duration;
         this.durationAdapter.toJson(writer, stringValue);
      }

      String subTitle = value.getSubTitle();
      if (subTitle != null) {
         writer.name("subTitle");
         stringValue = subTitle;
         this.subTitleAdapter.toJson(writer, stringValue);
      }

      String recommendLabelID = value.getRecommendLabelID();
      if (recommendLabelID != null) {
         writer.name("recommendLabelID");
         stringValue = recommendLabelID;
         this.recommendLabelIDAdapter.toJson(writer, stringValue);
      }

      String recommendLabel = value.getRecommendLabel();
      if (recommendLabel != null) {
         writer.name("recommendLabel");
         stringValue = recommendLabel;
         this.recommendLabelAdapter.toJson(writer, stringValue);
      }

      writer.endObject();
   }

   @Override
   public ExtraInfoVod fromJson(JsonReader reader) throws IOException {
      Date updateTime = null;
      String viewNumber = null;
      List<PosterOverlay> posterOverlay = null;
      String likeCount = null;
      String duration = null;
      String subTitle = null;
      String recommendLabelID = null;
      String recommendLabel = null;
      reader.beginObject();

      while(true) {
         while(reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
               // Unrecognised keys get a skipName and a skipValue, which discards nested values
               // such as objects or arrays whole.
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  updateTime = this.updateTimeAdapter.fromJson(reader);
                  break;
               case 1:
                  // If the same key appears twice, the last value read wins, as with every case
                  // here.
                  viewNumber = this.viewNumberAdapter.fromJson(reader);
                  break;
               case 2:
                  posterOverlay = this.posterOverlayAdapter.fromJson(reader);
                  break;
               case 3:
                  likeCount = this.likeCountAdapter.fromJson(reader);
                  break;
               case 4:
                  duration = this.durationAdapter.fromJson(reader);
                  break;
               case 5:
                  subTitle = this.subTitleAdapter.fromJson(reader);
                  break;
               case 6:
                  recommendLabelID = this.recommendLabelIDAdapter.fromJson(reader);
                  break;
               case 7:
                  recommendLabel = this.recommendLabelAdapter.fromJson(reader);
            }
         }

         reader.endObject();
         // Constructor arguments follow the getter order in ExtraInfoVod, and any key absent from
         // the JSON arrives here as null.
         return new AutoValue_ExtraInfoVod(updateTime, viewNumber, posterOverlay, likeCount, duration, subTitle, recommendLabelID, recommendLabel);
      }
   }

   @Override
   public String toString() {
      // Gives the adapter a readable name, JsonAdapter(ExtraInfoVod), for logs and debugging.
      StringBuilder builder = (new StringBuilder("JsonAdapter(")).append("ExtraInfoVod");
      return builder.append(")").toString();
   }
}
