/*
 * Converts RecommendContent values to and from JSON objects with Moshi, using one delegate adapter
 * per property. The constructor asks Moshi for every delegate once. The three Date delegates are
 * chosen by the qualifier annotations on their own fields, so EPG times and the update time can
 * use different formats. toJson always writes the non-null properties and drops null optional
 * ones. fromJson gathers whatever keys appear, in any order, into locals and then builds
 * AutoValue_RecommendContent from them.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.torsazo.omc.data.moshi.adapters.EPGDateTime;
import com.torsazo.omc.data.moshi.adapters.RecommendDateTime;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public final class RecommendContentJsonAdapter extends JsonAdapter<RecommendContent> {
  /**
   * Position i here is the index that selectName returns, and fromJson's case labels depend on it,
   * so inserting a name shifts every later case.
   */
  public static final String[] jsonNames = new String[] {
		   "id",
		   "contentID",
		   "channelID",
		   "channelName",
		   "epgStartTime",
		   "epgEndTime",
		   "contentName",
		   "contentDes",
		   "peopleCount",
		   "updateTime",
		   "contentType",
		   "targetUrl",
		   "imageUrlList"
  };

  /**
   * Built once so that selectName can match keys against these names without building a String for
   * each key.
   */
  public static final JsonReader.Options options =
	      JsonReader.Options.of(jsonNames);

  /**
   * A delegate wrapped in nonNull() throws JsonDataException when it meets null, whether it is
   * reading a JSON null or writing a null getter result. A nullSafe() delegate reads and writes
   * null instead.
   */
  public final JsonAdapter<String> idAdapter;
  public final JsonAdapter<String> contentIdAdapter;
  public final JsonAdapter<String> channelIdAdapter;
  public final JsonAdapter<String> channelNameAdapter;
  // Qualifier annotations on these fields are looked up by field name in the constructor.
  @EPGDateTime
  public final JsonAdapter<Date> epgStartTimeAdapter;
  @EPGDateTime
  public final JsonAdapter<Date> epgEndTimeAdapter;
  public final JsonAdapter<String> contentNameAdapter;
  public final JsonAdapter<String> contentDesAdapter;
  public final JsonAdapter<String> peopleCountAdapter;
  @RecommendDateTime
  public final JsonAdapter<Date> updateTimeAdapter;
  public final JsonAdapter<String> contentTypeAdapter;
  public final JsonAdapter<String> targetUrlAdapter;
  /**
   * Resolved by Moshi as List<ImageUrl>, so each element passes through whatever adapter Moshi has
   * for ImageUrl.
   */
  public final JsonAdapter<List<ImageUrl>> imageUrlListAdapter;

  public RecommendContentJsonAdapter(Moshi moshi) {
    this.idAdapter = moshi.adapter(String.class).nonNull();
    this.contentIdAdapter = moshi.adapter(String.class).nonNull();
    this.channelIdAdapter = moshi.adapter(String.class).nonNull();
    this.channelNameAdapter = moshi.adapter(String.class).nonNull();
    // If a qualified field is renamed without changing its string here, the lookup fails as soon
    // as this constructor runs, not later at parse time.
    this.epgStartTimeAdapter = moshi.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(RecommendContentJsonAdapter.class, "epgStartTimeAdapter")).nullSafe();
    this.epgEndTimeAdapter = moshi.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(RecommendContentJsonAdapter.class, "epgEndTimeAdapter")).nullSafe();
    this.contentNameAdapter = moshi.adapter(String.class).nonNull();
    this.contentDesAdapter = moshi.adapter(String.class).nonNull();
    this.peopleCountAdapter = moshi.adapter(String.class).nonNull();
    this.updateTimeAdapter = moshi.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(RecommendContentJsonAdapter.class, "updateTimeAdapter")).nullSafe();
    this.contentTypeAdapter = moshi.adapter(String.class).nullSafe();
    this.targetUrlAdapter = moshi.adapter(String.class).nullSafe();
    this.imageUrlListAdapter = moshi.<List<ImageUrl>>adapter(Types.newParameterizedType(List.class, ImageUrl.class)).nullSafe();
  }

  /**
   * id, contentID, channelID, channelName, contentName, contentDes and peopleCount are always
   * written. A null from any of their getters makes its nonNull delegate throw after the earlier
   * keys are already in the writer.
   */
  @Override public void toJson(JsonWriter writer, RecommendContent value) throws IOException {
    Date epgStartTime;
    Date epgEndTime;
    Date updateTime;
    String contentType;
    String targetUrl;
    List<ImageUrl> imageUrlList;

    writer.beginObject();
    writer.name("id");
    idAdapter.toJson(writer, value.getId());
    writer.name("contentID");
    contentIdAdapter.toJson(writer, value.getContentID());
    writer.name("channelID");
    channelIdAdapter.toJson(writer, value.getChannelID());
    writer.name("channelName");
    channelNameAdapter.toJson(writer, value.getChannelName());
    // A null optional value is skipped together with its name, so a null epgStartTime produces no
    // "epgStartTime" key rather than "epgStartTime":null.
    epgStartTime = value.getEpgStartTime();
    if (epgStartTime != null) {
      writer.name("epgStartTime");
      epgStartTimeAdapter.toJson(writer, epgStartTime);
    }
    epgEndTime = value.getEpgEndTime();
    if (epgEndTime != null) {
      writer.name("epgEndTime");
      epgEndTimeAdapter.toJson(writer, epgEndTime);
    }
    writer.name("contentName");
    contentNameAdapter.toJson(writer, value.getContentName());
    writer.name("contentDes");
    contentDesAdapter.toJson(writer, value.getContentDes());
    writer.name("peopleCount");
    peopleCountAdapter.toJson(writer, value.getPeopleCount());
    updateTime = value.getUpdateTime();
    if (updateTime != null) {
      writer.name("updateTime");
      updateTimeAdapter.toJson(writer, updateTime);
    }
    contentType = value.getContentType();
    if (contentType != null) {
      writer.name("contentType");
      contentTypeAdapter.toJson(writer, contentType);
    }
    targetUrl = value.getTargetUrl();
    if (targetUrl != null) {
      writer.name("targetUrl");
      targetUrlAdapter.toJson(writer, targetUrl);
    }
    imageUrlList = value.getImageUrlList();
    if (imageUrlList != null) {
      writer.name("imageUrlList");
      imageUrlListAdapter.toJson(writer, imageUrlList);
    }
    writer.endObject();
  }

  /**
   * Locals start as null, so a key that never appears leaves its property null. A repeated key
   * keeps the last value read: {"id":"7","id":"8"} ends with id "8".
   */
  @Override public RecommendContent fromJson(JsonReader reader) throws IOException {
    String id = null;
    String contentID = null;
    String channelID = null;
    String channelName = null;
    Date epgStartTime = null;
    Date epgEndTime = null;
    String contentName = null;
    String contentDes = null;
    String peopleCount = null;
    Date updateTime = null;
    String contentType = null;
    String targetUrl = null;
    List<ImageUrl> imageUrlList = null;
    reader.beginObject();
    while (reader.hasNext()) {
      // Gives the key's position in jsonNames, or -1 for an unknown key, which falls through to
      // default.
      int index = reader.selectName(options);
      switch (index) {
        case 0:
          id = idAdapter.fromJson(reader);
          break;
        case 1:
          contentID = contentIdAdapter.fromJson(reader);
          break;
        case 2:
          channelID = channelIdAdapter.fromJson(reader);
          break;
        case 3:
          channelName = channelNameAdapter.fromJson(reader);
          break;
        case 4:
          // Through nullSafe, a JSON null here gives a null Date, the same result as leaving the
          // key out.
          epgStartTime = epgStartTimeAdapter.fromJson(reader);
          break;
        case 5:
          epgEndTime = epgEndTimeAdapter.fromJson(reader);
          break;
        case 6:
          contentName = contentNameAdapter.fromJson(reader);
          break;
        case 7:
          contentDes = contentDesAdapter.fromJson(reader);
          break;
        case 8:
          peopleCount = peopleCountAdapter.fromJson(reader);
          break;
        case 9:
          updateTime = updateTimeAdapter.fromJson(reader);
          break;
        case 10:
          contentType = contentTypeAdapter.fromJson(reader);
          break;
        case 11:
          targetUrl = targetUrlAdapter.fromJson(reader);
          break;
        case 12:
          imageUrlList = imageUrlListAdapter.fromJson(reader);
          break;
        default:
          // selectName does not consume a key it fails to match, so the name must be skipped
          // before its value. For {"foo":[1,2]} both calls run and the loop moves on to the next
          // key.
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // No key is required while reading: any property whose key never appeared is passed on as
    // null.
    return new AutoValue_RecommendContent(id, contentID, channelID, channelName, epgStartTime, epgEndTime, contentName, contentDes, peopleCount, updateTime, contentType, targetUrl, imageUrlList);
  }

  /**
   * Produces JsonAdapter(RecommendContent), which names the target type when the adapter is
   * printed.
   */
  @Override public String toString() {
    return "JsonAdapter(" + "RecommendContent" + ")";
  }
}
