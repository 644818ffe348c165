/*
 * Moshi adapter that serializes ExtraInfoTeletext field by field. viewNumber is the one required
 * property: its adapter is nonNull and toJson writes it unconditionally. updateTime, targetUrl and
 * likeCount are written only when non-null and are read through nullSafe adapters. The Date
 * adapter is looked up with the RecommendDateTime qualifier found on this class's own field.
 * fromJson matches keys by their index in NAMES before building the AutoValue.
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

public final class ExtraInfoTeletextJsonAdapter extends JsonAdapter<ExtraInfoTeletext> {
   /**
    * These indices are the switch cases in fromJson: updateTime 0, viewNumber 1, targetUrl 2,
    * likeCount 3.
    */
   public static final String[] NAMES = new String[]{"updateTime", "viewNumber", "targetUrl", "likeCount"};
   public static final JsonReader.Options OPTIONS;
   /**
    * Annotated so the constructor can fetch the qualifier from this field by name, which means the
    * field-name string used there must stay in step with this field.
    */
   @RecommendDateTime
   public final JsonAdapter<Date> updateTimeAdapter;
   public final JsonAdapter<String> viewNumberAdapter;
   public final JsonAdapter<String> targetUrlAdapter;
   public final JsonAdapter<String> likeCountAdapter;

   static {
      OPTIONS = JsonReader.Options.of(NAMES);
   }

   public ExtraInfoTeletextJsonAdapter(Moshi moshi) {
      // Qualifier annotations are read from the field of this class by name
      this.updateTimeAdapter = moshi.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(ExtraInfoTeletextJsonAdapter.class, "updateTimeAdapter")).nullSafe();
      // A JSON null for viewNumber, or a null getter value on write, throws JsonDataException
      // rather than producing null.
      this.viewNumberAdapter = moshi.adapter(String.class).nonNull();
      this.targetUrlAdapter = moshi.adapter(String.class).nullSafe();
      this.likeCountAdapter = moshi.adapter(String.class).nullSafe();
   }

   @Override
   public void toJson(JsonWriter writer, ExtraInfoTeletext value) throws IOException {
      writer.beginObject();
      Date updateTime = value.getUpdateTime();
      Date dateValue;
      if (updateTime != null) {
         writer.name("updateTime");
         dateValue = updateTime;
         this.updateTimeAdapter.toJson(writer, dateValue);
      }

      // Written without a null check, so a null viewNumber surfaces as an exception from the
      // nonNull adapter.
      writer.name("viewNumber");
      this.viewNumberAdapter.toJson(writer, value.getViewNumber());
      String targetUrl = value.getTargetUrl();
      String stringValue;
      if (targetUrl != null) {
         writer.name("targetUrl");
         stringValue = targetUrl;
         this.targetUrlAdapter.toJson(writer, stringValue);
      }

      String likeCount = value.getLikeCount();
      if (likeCount != null) {
         writer.name("likeCount");
         stringValue = likeCount;
         this.likeCountAdapter.toJson(writer, stringValue);
      }

      writer.endObject();
   }

   @Override
   public ExtraInfoTeletext fromJson(JsonReader reader) throws IOException {
      Date updateTime = null;
      String viewNumber = null;
      String targetUrl = null;
      String likeCount = null;
      reader.beginObject();

      while(true) {
         while(reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
               // Keys outside NAMES are skipped together with their values, so unknown fields
               // never stop the parse.
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  updateTime = this.updateTimeAdapter.fromJson(reader);
                  break;
               case 1:
                  viewNumber = this.viewNumberAdapter.fromJson(reader);
                  break;
               case 2:
                  targetUrl = this.targetUrlAdapter.fromJson(reader);
                  break;
               case 3:
                  likeCount = this.likeCountAdapter.fromJson(reader);
            }
         }

         // Reached once the object's keys are exhausted; any key that was missing leaves its local
         // null when the AutoValue is built.
         reader.endObject();
         return new AutoValue_ExtraInfoTeletext(updateTime, viewNumber, targetUrl, likeCount);
      }
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder("JsonAdapter(")).append("ExtraInfoTeletext");
      return builder.append(")").toString();
   }
}
