/*
 * Represents one carousel entry made of seven required strings, read from JSON through the @Json
 * names on its getters. The constructor rejects a null in any field with a NullPointerException
 * before the object exists. That is why equals and hashCode call equals and hashCode on every
 * field without null checks. Some getter names differ from their JSON keys: getId is bound to "id"
 * and returns carouselId, and getSortIndex is bound to "sortInx".
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

public abstract class $AutoValue_RecommendCarousel extends RecommendCarousel {

  public final String carouselId;

  public final String contentId;

  public final String contentName;

  public final String contentType;

  public final String sortIndex;

  public final String imageUrl;

  public final String targetUrl;

  public $AutoValue_RecommendCarousel(
      String carouselId,
      String contentId,
      String contentName,
      String contentType,
      String sortIndex,
      String imageUrl,
      String targetUrl) {
    // Each check runs in parameter order and its field is assigned right after it, so the first
    // null argument decides the message. The messages use the JSON key names, such as id and
    // contentID, rather than the field names.
    if (carouselId == null) {
      throw new NullPointerException("Null id");
    }
    this.carouselId = carouselId;
    if (contentId == null) {
      throw new NullPointerException("Null contentID");
    }
    this.contentId = contentId;
    if (contentName == null) {
      throw new NullPointerException("Null contentName");
    }
    this.contentName = contentName;
    if (contentType == null) {
      throw new NullPointerException("Null contentType");
    }
    this.contentType = contentType;
    if (sortIndex == null) {
      throw new NullPointerException("Null sortIndex");
    }
    this.sortIndex = sortIndex;
    if (imageUrl == null) {
      throw new NullPointerException("Null imageUrl");
    }
    this.imageUrl = imageUrl;
    if (targetUrl == null) {
      throw new NullPointerException("Null targetUrl");
    }
    this.targetUrl = targetUrl;
  }

  @Json(name = "id")
  @Override
  public String getId() {
    return carouselId;
  }

  @Json(name = "contentID")
  @Override
  public String getContentID() {
    return contentId;
  }

  @Json(name = "contentName")
  @Override
  public String getContentName() {
    return contentName;
  }

  @Json(name = "contentType")
  @Override
  public String getContentType() {
    return contentType;
  }

  /**
   * The JSON key is spelled sortInx, while the getter and toString say sortIndex; the JSON must
   * carry sortInx for this value to be bound.
   */
  @Json(name = "sortInx")
  @Override
  public String getSortIndex() {
    return sortIndex;
  }

  @Json(name = "imageUrl")
  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  @Json(name = "targetUrl")
  @Override
  public String getTargetUrl() {
    return targetUrl;
  }

  @Override
  public String toString() {
    return "RecommendCarousel{"
        + "id=" + carouselId + ", "
        + "contentID=" + contentId + ", "
        + "contentName=" + contentName + ", "
        + "contentType=" + contentType + ", "
        + "sortIndex=" + sortIndex + ", "
        + "imageUrl=" + imageUrl + ", "
        + "targetUrl=" + targetUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other object is read through RecommendCarousel getters, so any implementation with the
    // same seven values is equal. A null getter on the other side yields false rather than an
    // exception, because String.equals(null) is false.
    if (o instanceof RecommendCarousel) {
      RecommendCarousel that = (RecommendCarousel) o;
      return (this.carouselId.equals(that.getId()))
           && (this.contentId.equals(that.getContentID()))
           && (this.contentName.equals(that.getContentName()))
           && (this.contentType.equals(that.getContentType()))
           && (this.sortIndex.equals(that.getSortIndex()))
           && (this.imageUrl.equals(that.getImageUrl()))
           && (this.targetUrl.equals(that.getTargetUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same fold over all seven fields in declaration order: multiply by 1000003, then XOR
    // the field's hash. Reordering the steps changes every hash value but not which objects are
    // equal.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= carouselId.hashCode();
    h$ *= 1000003;
    h$ ^= contentId.hashCode();
    h$ *= 1000003;
    h$ ^= contentName.hashCode();
    h$ *= 1000003;
    h$ ^= contentType.hashCode();
    h$ *= 1000003;
    h$ ^= sortIndex.hashCode();
    h$ *= 1000003;
    h$ ^= imageUrl.hashCode();
    h$ *= 1000003;
    h$ ^= targetUrl.hashCode();
    return h$;
  }

}
