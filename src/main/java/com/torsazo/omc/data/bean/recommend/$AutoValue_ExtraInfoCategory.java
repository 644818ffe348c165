/*
 * Holds category extras as an immutable value: a selected-image URL and a target URL that must be
 * non-null, plus an action type and a type that may be null. Getters map to JSON keys through
 * Moshi's @Json. equals and hashCode compare the required pair directly and the optional pair
 * null-safely.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

public abstract class $AutoValue_ExtraInfoCategory extends ExtraInfoCategory {
  public final String contentSelectedImageUrl;

  public final String targetUrl;

  public final String actionType;

  public final String type;

  public $AutoValue_ExtraInfoCategory(
      String contentSelectedImageUrl,
      String targetUrl,
      String actionType,
      String type) {
    if (contentSelectedImageUrl == null) {
      throw new NullPointerException("Null contentSelectedImageUrl");
    }
    this.contentSelectedImageUrl = contentSelectedImageUrl;
    if (targetUrl == null) {
      throw new NullPointerException("Null targetUrl");
    }
    this.targetUrl = targetUrl;
    // actionType and type are stored unchecked and may be null.
    this.actionType = actionType;
    this.type = type;
  }

  @Json(name = "contentSelectedImageUrl")
  @Override
  public String getContentSelectedImageUrl() {
    return contentSelectedImageUrl;
  }

  @Json(name = "targetUrl")
  @Override
  public String getTargetUrl() {
    return targetUrl;
  }

  /**
   * The getter is named getAcitonType, while its field and JSON key are actionType. equals reads
   * the other object through this getter, and toString labels the value acitonType.
   */
  @Json(name = "actionType")
  @Override
  public String getAcitonType() {
    return actionType;
  }

  @Json(name = "type")
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "ExtraInfoCategory{"
        + "contentSelectedImageUrl=" + contentSelectedImageUrl + ", "
        + "targetUrl=" + targetUrl + ", "
        + "acitonType=" + actionType + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExtraInfoCategory) {
      ExtraInfoCategory that = (ExtraInfoCategory) o;
      // Accepts any ExtraInfoCategory. If the other object's required URL getters return null,
      // String.equals returns false rather than throwing.
      return (this.contentSelectedImageUrl.equals(that.getContentSelectedImageUrl()))
           && (this.targetUrl.equals(that.getTargetUrl()))
           && (this.actionType == null ? that.getAcitonType() == null : this.actionType.equals(that.getAcitonType()))
           && (this.type == null ? that.getType() == null : this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are folded in the same order as equals; a null actionType or type adds 0 at its step.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= contentSelectedImageUrl.hashCode();
    h$ *= 1000003;
    h$ ^= targetUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (actionType == null) ? 0 : actionType.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

}
