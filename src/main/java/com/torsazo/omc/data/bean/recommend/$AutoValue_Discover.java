/*
 * Holds one discover entry as an immutable value: id, name, type, sort index, image URL and target
 * URL, all required to be non-null. Getters are mapped to JSON keys through Moshi's @Json. equals
 * and hashCode cover all six fields with no null branches, since the constructor has already
 * excluded null.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

public abstract class $AutoValue_Discover extends Discover {
  public final String contentID;

  public final String contentName;

  public final String contentType;

  public final String sortIndex;

  public final String imageUrl;

  public final String targetUrl;

  public $AutoValue_Discover(
      String contentID,
      String contentName,
      String contentType,
      String sortIndex,
      String imageUrl,
      String targetUrl) {
    // Checks run in parameter order, so if both contentID and targetUrl are null, the exception
    // names contentID.
    if (contentID == null) {
      throw new NullPointerException("Null contentID");
    }
    this.contentID = contentID;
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

  @Json(name = "contentID")
  @Override
  public String getContentID() {
    return contentID;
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
   * The JSON key here is sortInx, not sortIndex, so the JSON carries this value under that name
   * while the Java field and getter use sortIndex.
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
    return "Discover{"
        + "contentID=" + contentID + ", "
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
    if (o instanceof Discover) {
      Discover that = (Discover) o;
      // sortIndex is a String, so index values compare as text: "01" and "1" make two different
      // entries.
      return (this.contentID.equals(that.getContentID()))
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
    // Uses the same multiply-by-1000003-then-XOR fold, in equals' field order. No field can be
    // null, so no step needs a 0 fallback.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= contentID.hashCode();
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
