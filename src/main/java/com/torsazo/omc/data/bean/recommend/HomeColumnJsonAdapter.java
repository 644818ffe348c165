/*
 * Moshi adapter for HomeColumn that, unlike the ExtraInfo adapters, parses into a
 * HomeColumn.Builder. It calls one setter per recognised key and calls build() after the closing
 * brace. The first five properties use nonNull adapters and are always written. nav, showType and
 * targetUrl are optional: they are read through nullSafe adapters and written only when present.
 * Both directions use the JSON spellings sortInx and terminalShowType for sortIndex and showType.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class HomeColumnJsonAdapter extends JsonAdapter<HomeColumn> {
   /**
    * selectName returns positions in this array, so its order must match fromJson's cases. sortInx
    * and terminalShowType are the JSON keys for sortIndex and showType.
    */
   public static final String[] NAMES = new String[]{"columnID", "columnName", "showFlg", "columnType", "sortInx", "nav", "terminalShowType", "targetUrl"};
   public static final JsonReader.Options OPTIONS;
   public final JsonAdapter<String> columnIDAdapter;
   public final JsonAdapter<String> columnNameAdapter;
   public final JsonAdapter<String> showFlgAdapter;
   public final JsonAdapter<String> columnTypeAdapter;
   public final JsonAdapter<String> sortIndexAdapter;
   public final JsonAdapter<String> navAdapter;
   public final JsonAdapter<String> showTypeAdapter;
   public final JsonAdapter<String> targetUrlAdapter;

   static {
      OPTIONS = JsonReader.Options.of(NAMES);
   }

   public HomeColumnJsonAdapter(Moshi moshi) {
      // Each nonNull adapter throws JsonDataException on a JSON null and refuses to write a null
      // value.
      this.columnIDAdapter = moshi.adapter(String.class).nonNull();
      this.columnNameAdapter = moshi.adapter(String.class).nonNull();
      this.showFlgAdapter = moshi.adapter(String.class).nonNull();
      this.columnTypeAdapter = moshi.adapter(String.class).nonNull();
      this.sortIndexAdapter = moshi.adapter(String.class).nonNull();
      // From here on the adapters are nullSafe, turning a JSON null into a null builder value.
      this.navAdapter = moshi.adapter(String.class).nullSafe();
      this.showTypeAdapter = moshi.adapter(String.class).nullSafe();
      this.targetUrlAdapter = moshi.adapter(String.class).nullSafe();
   }

   @Override
   public void toJson(JsonWriter writer, HomeColumn value) throws IOException {
      writer.beginObject();
      // Required keys are written in a fixed order without null checks, so a HomeColumn missing
      // any of them cannot be serialized.
      writer.name("columnID");
      this.columnIDAdapter.toJson(writer, value.getColumnID());
      writer.name("columnName");
      this.columnNameAdapter.toJson(writer, value.getColumnName());
      writer.name("showFlg");
      this.showFlgAdapter.toJson(writer, value.getShowFlg());
      writer.name("columnType");
      this.columnTypeAdapter.toJson(writer, value.getColumnType());
      writer.name("sortInx");
      this.sortIndexAdapter.toJson(writer, value.getSortIndex());
      String nav = value.getNav();
      String navValue;
      if (nav != null) {
         writer.name("nav");
         navValue = nav;
         this.navAdapter.toJson(writer, navValue);
      }

      // Written under the JSON name terminalShowType, matching the key that fromJson reads at
      // index 6.
      String showType = value.getShowType();
      String stringValue;
      if (showType != null) {
         writer.name("terminalShowType");
         stringValue = showType;
         this.showTypeAdapter.toJson(writer, stringValue);
      }

      String targetUrl = value.getTargetUrl();
      if (targetUrl != null) {
         writer.name("targetUrl");
         stringValue = targetUrl;
         this.targetUrlAdapter.toJson(writer, stringValue);
      }

      writer.endObject();
   }

   @Override
   public HomeColumn fromJson(JsonReader reader) throws IOException {
      // Values go straight into the builder as they are read, so a repeated key just calls the
      // setter again and the last value wins.
      HomeColumn.Builder builder = HomeColumn.builder();
      reader.beginObject();

      while(true) {
         while(reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
               case -1:
                  // Unknown keys and their values are skipped so that extra fields do not stop
                  // parsing.
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  builder.setColumnID(this.columnIDAdapter.fromJson(reader));
                  break;
               case 1:
                  builder.setColumnName(this.columnNameAdapter.fromJson(reader));
                  break;
               case 2:
                  builder.setShowFlg(this.showFlgAdapter.fromJson(reader));
                  break;
               case 3:
                  builder.setColumnType(this.columnTypeAdapter.fromJson(reader));
                  break;
               case 4:
                  builder.setSortIndex(this.sortIndexAdapter.fromJson(reader));
                  break;
               case 5:
                  builder.setNav(this.navAdapter.fromJson(reader));
                  break;
               case 6:
                  builder.setShowType(this.showTypeAdapter.fromJson(reader));
                  break;
               case 7:
                  builder.setTargetUrl(this.targetUrlAdapter.fromJson(reader));
            }
         }

         reader.endObject();
         // Runs after endObject. Any key that never appeared leaves its builder property unset,
         // and build() decides what that means.
         return builder.build();
      }
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder("JsonAdapter(")).append("HomeColumn");
      return builder.append(")").toString();
   }
}
