/*
 * Hand-written Moshi adapter for ExtraInfoMyArea in which actionType and areaDes are required
 * through nonNull adapters, while areaTargetUrl is optional. toJson always writes the two required
 * keys and writes areaTargetUrl only when it is set. fromJson reads the known keys in any order,
 * skips unknown ones and builds the AutoValue at the end.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class ExtraInfoMyAreaJsonAdapter extends JsonAdapter<ExtraInfoMyArea> {
   public static final String[] NAMES = new String[]{"actionType", "areaDes", "areaTargetUrl"};
   public static final JsonReader.Options OPTIONS;
   public final JsonAdapter<String> actionTypeAdapter;
   public final JsonAdapter<String> areaDesAdapter;
   public final JsonAdapter<String> areaTargetUrlAdapter;

   static {
      OPTIONS = JsonReader.Options.of(NAMES);
   }

   public ExtraInfoMyAreaJsonAdapter(Moshi moshi) {
      // nonNull makes a JSON null for this key, or a null getter value on write, throw
      // JsonDataException instead of passing null through.
      this.actionTypeAdapter = moshi.adapter(String.class).nonNull();
      this.areaDesAdapter = moshi.adapter(String.class).nonNull();
      this.areaTargetUrlAdapter = moshi.adapter(String.class).nullSafe();
   }

   @Override
   public void toJson(JsonWriter writer, ExtraInfoMyArea value) throws IOException {
      writer.beginObject();
      // Unlike areaTargetUrl, these two keys are written unconditionally, so a null value fails
      // here through the nonNull adapter.
      writer.name("actionType");
      this.actionTypeAdapter.toJson(writer, value.getActionType());
      writer.name("areaDes");
      this.areaDesAdapter.toJson(writer, value.getAreaDes());
      String areaTargetUrl = value.getAreaTargetUrl();
      String stringValue;
      if (areaTargetUrl != null) {
         writer.name("areaTargetUrl");
         stringValue = areaTargetUrl;
         this.areaTargetUrlAdapter.toJson(writer, stringValue);
      }

      writer.endObject();
   }

   @Override
   public ExtraInfoMyArea fromJson(JsonReader reader) throws IOException {
      String actionType = null;
      String areaDes = null;
      String areaTargetUrl = null;
      reader.beginObject();

      while(true) {
         while(reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  actionType = this.actionTypeAdapter.fromJson(reader);
                  break;
               case 1:
                  areaDes = this.areaDesAdapter.fromJson(reader);
                  break;
               case 2:
                  // A key that never appears is not checked here; actionType or areaDes stay null
                  // and are handed to the constructor as they are.
                  areaTargetUrl = this.areaTargetUrlAdapter.fromJson(reader);
            }
         }

         reader.endObject();
         return new AutoValue_ExtraInfoMyArea(actionType, areaDes, areaTargetUrl);
      }
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder("JsonAdapter(")).append("ExtraInfoMyArea");
      return builder.append(")").toString();
   }
}
