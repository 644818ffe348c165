/*
 * Models one recommended program entry, combining identifiers, channel data, EPG times and media
 * links, bound to JSON by the @Json key names on its getters. Seven strings are mandatory and
 * checked in the constructor; the three dates, contentType, targetUrl and imageUrlList may be
 * null. equals and hashCode follow that split exactly: mandatory fields are compared directly and
 * optional ones through a null-aware test. A change to which fields are checked must therefore be
 * made in the constructor, equals and hashCode together.
 */
package com.torsazo.omc.data.bean.recommend;

import com.torsazo.omc.data.moshi.adapters.EPGDateTime;
import com.torsazo.omc.data.moshi.adapters.RecommendDateTime;

import com.squareup.moshi.Json;

import java.util.Date;
import java.util.List;

public abstract class $AutoValue_RecommendContent extends RecommendContent {

  /**
   * contentKey holds the JSON "id" value, while contentId holds the separate "contentID" value.
   */
  public final String contentKey;

  public final String contentId;

  public final String channelId;

  public final String channelName;

  /**
   * The Date and List arguments are stored by reference. Mutating them after construction changes
   * what equals and hashCode return for this object, so callers need to leave them unchanged once
   * they are passed in.
   */
  public final Date epgStartTime;

  public final Date epgEndTime;

  public final String contentName;

  public final String contentDes;

  public final String peopleCount;

  public final Date updateTime;

  public final String contentType;

  public final String targetUrl;

  public final List<ImageUrl> imageUrlList;

  public $AutoValue_RecommendContent(
      String contentKey,
      String contentId,
      String channelId,
      String channelName,
      Date epgStartTime,
      Date epgEndTime,
      String contentName,
      String contentDes,
      String peopleCount,
      Date updateTime,
      String contentType,
      String targetUrl,
      List<ImageUrl> imageUrlList) {
    // Null checks cover the mandatory fields only and run in parameter order. The first null among
    // contentKey, contentId, channelId, channelName, contentName, contentDes and peopleCount
    // throws, with a message that uses the JSON key name.
    if (contentKey == null) {
      throw new NullPointerException("Null id");
    }
    this.contentKey = contentKey;
    if (contentId == null) {
      throw new NullPointerException("Null contentID");
    }
    this.contentId = contentId;
    if (channelId == null) {
      throw new NullPointerException("Null channelID");
    }
    this.channelId = channelId;
    if (channelName == null) {
      throw new NullPointerException("Null channelName");
    }
    this.channelName = channelName;
    // Both EPG times are stored unchecked, so null is a legal value here and toString prints it as
    // null.
    this.epgStartTime = epgStartTime;
    this.epgEndTime = epgEndTime;
    if (contentName == null) {
      throw new NullPointerException("Null contentName");
    }
    this.contentName = contentName;
    if (contentDes == null) {
      throw new NullPointerException("Null contentDes");
    }
    this.contentDes = contentDes;
    if (peopleCount == null) {
      throw new NullPointerException("Null peopleCount");
    }
    this.peopleCount = peopleCount;
    // updateTime, contentType, targetUrl and imageUrlList are likewise unchecked. A null list and
    // an empty list are distinct values, and equals treats them as unequal.
    this.updateTime = updateTime;
    this.contentType = contentType;
    this.targetUrl = targetUrl;
    this.imageUrlList = imageUrlList;
  }

  @Json(name = "id")
  @Override
  public String getId() {
    return contentKey;
  }

  @Json(name = "contentID")
  @Override
  public String getContentID() {
    return contentId;
  }

  @Json(name = "channelID")
  @Override
  public String getChannelID() {
    return channelId;
  }

  @Json(name = "channelName")
  @Override
  public String getChannelName() {
    return channelName;
  }

  /**
   * epgStartTime and epgEndTime carry the EPGDateTime annotation while updateTime carries
   * RecommendDateTime, so the two kinds of date are tagged apart for the adapters in the project's
   * moshi.adapters package.
   */
  @EPGDateTime
  @Json(name = "epgStartTime")
  @Override
  public Date getEpgStartTime() {
    return epgStartTime;
  }

  @EPGDateTime
  @Json(name = "epgEndTime")
  @Override
  public Date getEpgEndTime() {
    return epgEndTime;
  }

  @Json(name = "contentName")
  @Override
  public String getContentName() {
    return contentName;
  }

  @Json(name = "contentDes")
  @Override
  public String getContentDes() {
    return contentDes;
  }

  @Json(name = "peopleCount")
  @Override
  public String getPeopleCount() {
    return peopleCount;
  }

  @RecommendDateTime
  @Json(name = "updateTime")
  @Override
  public Date getUpdateTime() {
    return updateTime;
  }

  @Json(name = "contentType")
  @Override
  public String getContentType() {
    return contentType;
  }

  @Json(name = "targetUrl")
  @Override
  public String getTargetUrl() {
    return targetUrl;
  }

  @Json(name = "imageUrlList")
  @Override
  public List<ImageUrl> getImageUrlList() {
    return imageUrlList;
  }

  @Override
  public String toString() {
    return "RecommendContent{"
        + "id=" + contentKey + ", "
        + "contentID=" + contentId + ", "
        + "channelID=" + channelId + ", "
        + "channelName=" + channelName + ", "
        + "epgStartTime=" + epgStartTime + ", "
        + "epgEndTime=" + epgEndTime + ", "
        + "contentName=" + contentName + ", "
        + "contentDes=" + contentDes + ", "
        + "peopleCount=" + peopleCount + ", "
        + "updateTime=" + updateTime + ", "
        + "contentType=" + contentType + ", "
        + "targetUrl=" + targetUrl + ", "
        + "imageUrlList=" + imageUrlList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RecommendContent) {
      RecommendContent that = (RecommendContent) o;
      // Each optional field uses the test "this null ? that null : equals". For example, two
      // entries that both lack targetUrl match on that field, but an entry with it null and one
      // with it set do not.
      return (this.contentKey.equals(that.getId()))
           && (this.contentId.equals(that.getContentID()))
           && (this.channelId.equals(that.getChannelID()))
           && (this.channelName.equals(that.getChannelName()))
           && (this.epgStartTime == null ? that.getEpgStartTime() == null : this.epgStartTime.equals(that.getEpgStartTime()))
           && (this.epgEndTime == null ? that.getEpgEndTime() == null : this.epgEndTime.equals(that.getEpgEndTime()))
           && (this.contentName.equals(that.getContentName()))
           && (this.contentDes.equals(that.getContentDes()))
           && (this.peopleCount.equals(that.getPeopleCount()))
           && (this.updateTime == null ? that.getUpdateTime() == null : this.updateTime.equals(that.getUpdateTime()))
           && (this.contentType == null ? that.getContentType() == null : this.contentType.equals(that.getContentType()))
           && (this.targetUrl == null ? that.getTargetUrl() == null : this.targetUrl.equals(that.getTargetUrl()))
           && (this.imageUrlList == null ? that.getImageUrlList() == null : this.imageUrlList.equals(that.getImageUrlList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds all thirteen fields in declaration order: multiply by 1000003, then XOR the field's
    // hash, with a null optional field adding 0. For example, a missing updateTime turns its step
    // into a plain multiply.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= contentKey.hashCode();
    h$ *= 1000003;
    h$ ^= contentId.hashCode();
    h$ *= 1000003;
    h$ ^= channelId.hashCode();
    h$ *= 1000003;
    h$ ^= channelName.hashCode();
    h$ *= 1000003;
    h$ ^= (epgStartTime == null) ? 0 : this.epgStartTime.hashCode();
    h$ *= 1000003;
    h$ ^= (epgEndTime == null) ? 0 : this.epgEndTime.hashCode();
    h$ *= 1000003;
    h$ ^= contentName.hashCode();
    h$ *= 1000003;
    h$ ^= contentDes.hashCode();
    h$ *= 1000003;
    h$ ^= peopleCount.hashCode();
    h$ *= 1000003;
    h$ ^= (updateTime == null) ? 0 : this.updateTime.hashCode();
    h$ *= 1000003;
    h$ ^= (contentType == null) ? 0 : this.contentType.hashCode();
    h$ *= 1000003;
    h$ ^= (targetUrl == null) ? 0 : this.targetUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (imageUrlList == null) ? 0 : this.imageUrlList.hashCode();
    return h$;
  }

}
