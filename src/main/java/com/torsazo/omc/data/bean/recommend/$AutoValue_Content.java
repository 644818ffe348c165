/*
 * Represents one recommended content item as an immutable value and provides a builder for
 * creating it. The constructor and the builder both require contentID, contentName,
 * contentImageUrl, contentType and extraInfo, while contentImageUrlList may be null. The builder's
 * setters check each required value as it arrives. build() then reports every required property
 * that was never set in a single exception, or else passes the six values in constructor order to
 * AutoValue_Content. Each getter carries a Moshi @Json name equal to its field name.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

import java.util.List;

public abstract class $AutoValue_Content extends Content {
  public final String contentID;

  public final String contentName;

  public final String contentImageUrl;

  public final String contentType;

  /**
   * This is the only optional field: the constructor stores it without a null check, so
   * getContentImageUrlList can return null.
   */
  public final List<ContentImageUrlList> contentImageUrlList;

  /**
   * Compared and hashed through its own equals and hashCode, so two Content values match only if
   * their ExtraInfo objects do.
   */
  public final ExtraInfo extraInfo;

  public $AutoValue_Content(
      String contentID,
      String contentName,
      String contentImageUrl,
      String contentType,
      List<ContentImageUrlList> contentImageUrlList,
      ExtraInfo extraInfo) {
    if (contentID == null) {
      throw new NullPointerException("Null contentID");
    }
    this.contentID = contentID;
    if (contentName == null) {
      throw new NullPointerException("Null contentName");
    }
    this.contentName = contentName;
    if (contentImageUrl == null) {
      throw new NullPointerException("Null contentImageUrl");
    }
    this.contentImageUrl = contentImageUrl;
    if (contentType == null) {
      throw new NullPointerException("Null contentType");
    }
    this.contentType = contentType;
    this.contentImageUrlList = contentImageUrlList;
    if (extraInfo == null) {
      throw new NullPointerException("Null extraInfo");
    }
    this.extraInfo = extraInfo;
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

  @Json(name = "contentImageUrl")
  @Override
  public String getContentImageUrl() {
    return contentImageUrl;
  }

  @Json(name = "contentType")
  @Override
  public String getContentType() {
    return contentType;
  }

  @Json(name = "contentImageUrlList")
  @Override
  public List<ContentImageUrlList> getContentImageUrlList() {
    return contentImageUrlList;
  }

  @Json(name = "extraInfo")
  @Override
  public ExtraInfo getExtraInfo() {
    return extraInfo;
  }

  @Override
  public String toString() {
    return "Content{"
        + "contentID=" + contentID + ", "
        + "contentName=" + contentName + ", "
        + "contentImageUrl=" + contentImageUrl + ", "
        + "contentType=" + contentType + ", "
        + "contentImageUrlList=" + contentImageUrlList + ", "
        + "extraInfo=" + extraInfo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Content) {
      Content that = (Content) o;
      // Required fields are compared with a direct equals call because the constructor guarantees
      // they are non-null; only contentImageUrlList uses the null-safe form.
      return (this.contentID.equals(that.getContentID()))
           && (this.contentName.equals(that.getContentName()))
           && (this.contentImageUrl.equals(that.getContentImageUrl()))
           && (this.contentType.equals(that.getContentType()))
           && (this.contentImageUrlList == null ? that.getContentImageUrlList() == null : this.contentImageUrlList.equals(that.getContentImageUrlList()))
           && (this.extraInfo.equals(that.getExtraInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= contentID.hashCode();
    h$ *= 1000003;
    h$ ^= contentName.hashCode();
    h$ *= 1000003;
    h$ ^= contentImageUrl.hashCode();
    h$ *= 1000003;
    h$ ^= contentType.hashCode();
    h$ *= 1000003;
    h$ ^= (contentImageUrlList == null) ? 0 : contentImageUrlList.hashCode();
    h$ *= 1000003;
    h$ ^= extraInfo.hashCode();
    return h$;
  }

  /**
   * Fields start null and are filled by the setters. Each setter returns the builder, so calls can
   * be chained in any order before build().
   */
  public static class AutoValueContentBuilder extends ContentBuilder {
    public String contentID;
    public String contentName;
    public String contentImageUrl;
    public String contentType;
    public List<ContentImageUrlList> contentImageUrlList;
    public ExtraInfo extraInfo;

    @Override
    public ContentBuilder setContentID(String contentID) {
      // Rejects null at once, so a required field can be left unset but never set to null; build()
      // then catches the unset case.
      if (contentID == null) {
        throw new NullPointerException("Null contentID");
      }
      this.contentID = contentID;
      return this;
    }

    @Override
    public ContentBuilder setContentName(String contentName) {
      if (contentName == null) {
        throw new NullPointerException("Null contentName");
      }
      this.contentName = contentName;
      return this;
    }

    @Override
    public ContentBuilder setContentImageUrl(String contentImageUrl) {
      if (contentImageUrl == null) {
        throw new NullPointerException("Null contentImageUrl");
      }
      this.contentImageUrl = contentImageUrl;
      return this;
    }

    @Override
    public ContentBuilder setContentType(String contentType) {
      if (contentType == null) {
        throw new NullPointerException("Null contentType");
      }
      this.contentType = contentType;
      return this;
    }

    @Override
    public ContentBuilder setContentImageUrlList(List<ContentImageUrlList> contentImageUrlList) {
      // No null check here, matching the constructor: passing null, or never calling this setter,
      // leaves the list null in the built Content.
      this.contentImageUrlList = contentImageUrlList;
      return this;
    }

    @Override
    public ContentBuilder setExtraInfo(ExtraInfo extraInfo) {
      if (extraInfo == null) {
        throw new NullPointerException("Null extraInfo");
      }
      this.extraInfo = extraInfo;
      return this;
    }

    @Override
    public Content build() {
      // Collects the names of unset required properties, each with a leading space. For example,
      // if only contentName and extraInfo were never set, the message is "Missing required
      // properties: contentName extraInfo".
      String missing = "";
      if (this.contentID == null) {
        missing += " contentID";
      }
      if (this.contentName == null) {
        missing += " contentName";
      }
      if (this.contentImageUrl == null) {
        missing += " contentImageUrl";
      }
      if (this.contentType == null) {
        missing += " contentType";
      }
      if (this.extraInfo == null) {
        missing += " extraInfo";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The builder keeps its values after building, so calling build() again yields another
      // Content with the same fields.
      return new AutoValue_Content(
          this.contentID,
          this.contentName,
          this.contentImageUrl,
          this.contentType,
          this.contentImageUrlList,
          this.extraInfo);
    }
  }

}
