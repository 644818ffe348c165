/*
 * Reads and writes RecommendContentList as a JSON object with two keys. The contentInfos array
 * goes to Moshi's List<RecommendContent> adapter, so each element passes through whatever adapter
 * Moshi supplies for RecommendContent. Both delegates are nonNull, so a null items list or
 * columnSize, whether it comes from JSON or from a getter, throws JsonDataException.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

public final class RecommendContentListJsonAdapter extends JsonAdapter<RecommendContentList> {
  /**
   * Indices 0 and 1 must stay in step with the case labels in fromJson.
   */
  public static final String[] jsonNames = new String[] {
		   "contentInfos",
		   "columnSize"
  };

  public static final JsonReader.Options options =
	      JsonReader.Options.of(jsonNames);

  public final JsonAdapter<List<RecommendContent>> contentInfosAdapter;
  public final JsonAdapter<String> columnSizeAdapter;

  public RecommendContentListJsonAdapter(Moshi moshi) {
    this.contentInfosAdapter = moshi.<List<RecommendContent>>adapter(Types.newParameterizedType(List.class, RecommendContent.class)).nonNull();
    this.columnSizeAdapter = moshi.adapter(String.class).nonNull();
  }

  @Override public void toJson(JsonWriter writer, RecommendContentList value) throws IOException {
    writer.beginObject();
    writer.name("contentInfos");
    contentInfosAdapter.toJson(writer, value.getItems());
    writer.name("columnSize");
    columnSizeAdapter.toJson(writer, value.getColumnSize());
    writer.endObject();
  }

  @Override public RecommendContentList fromJson(JsonReader reader) throws IOException {
    List<RecommendContent> contentInfos = null;
    String columnSize = null;
    reader.beginObject();
    while (reader.hasNext()) {
      // An unknown key gives -1 and is skipped along with its value, so extra keys sent next to
      // contentInfos are ignored.
      int index = reader.selectName(options);
      switch (index) {
        case 0:
          contentInfos = contentInfosAdapter.fromJson(reader);
          break;
        case 1:
          columnSize = columnSizeAdapter.fromJson(reader);
          break;
        default:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Either local is still null here if its key never appeared in the object.
    return new AutoValue_RecommendContentList(contentInfos, columnSize);
  }

  @Override public String toString() {
    return "JsonAdapter(" + "RecommendContentList" + ")";
  }
}
