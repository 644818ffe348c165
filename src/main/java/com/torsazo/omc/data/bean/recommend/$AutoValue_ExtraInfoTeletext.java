/*
 * Holds four values that Moshi reads from and writes to JSON using the key names given in @Json.
 * Only viewNumber is required: the constructor throws if it is null. equals and hashCode treat the
 * other three values as optional, so two instances match when each value is equal or both are
 * null.
 */
package com.torsazo.omc.data.bean.recommend;

import com.torsazo.omc.data.moshi.adapters.RecommendDateTime;

import com.squareup.moshi.Json;

import java.util.Date;

public abstract class $AutoValue_ExtraInfoTeletext extends ExtraInfoTeletext {

  public final Date updateTime;

  public final String viewNumber;

  public final String targetUrl;

  public final String likeCount;

  public $AutoValue_ExtraInfoTeletext(
      Date updateTime,
      String viewNumber,
      String targetUrl,
      String likeCount) {
    // updateTime, targetUrl and likeCount are stored without checks and may be null, while a null
    // viewNumber stops construction here with "Null viewNumber".
    this.updateTime = updateTime;
    if (viewNumber == null) {
      throw new NullPointerException("Null viewNumber");
    }
    this.viewNumber = viewNumber;
    this.targetUrl = targetUrl;
    this.likeCount = likeCount;
  }

  @RecommendDateTime
  @Json(name = "updateTime")
  @Override
  public Date getUpdateTime() {
    return updateTime;
  }

  @Json(name = "viewNumber")
  @Override
  public String getViewNumber() {
    return viewNumber;
  }

  @Json(name = "targetUrl")
  @Override
  public String getTargetUrl() {
    return targetUrl;
  }

  @Json(name = "likeCount")
  @Override
  public String getLikeCount() {
    return likeCount;
  }

  @Override
  public String toString() {
    return "ExtraInfoTeletext{"
        + "updateTime=" + updateTime + ", "
        + "viewNumber=" + viewNumber + ", "
        + "targetUrl=" + targetUrl + ", "
        + "likeCount=" + likeCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExtraInfoTeletext) {
      ExtraInfoTeletext that = (ExtraInfoTeletext) o;
      // The other object is read through the parent type's getters, so any ExtraInfoTeletext with
      // equal values matches. viewNumber needs no null guard because the constructor forbids null.
      return ((this.updateTime == null) ? (that.getUpdateTime() == null) : this.updateTime.equals(that.getUpdateTime()))
           && (this.viewNumber.equals(that.getViewNumber()))
           && ((this.targetUrl == null) ? (that.getTargetUrl() == null) : this.targetUrl.equals(that.getTargetUrl()))
           && ((this.likeCount == null) ? (that.getLikeCount() == null) : this.likeCount.equals(that.getLikeCount()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field, multiplies by 1000003 and XORs in the field's hash, with null counting as 0;
    // int overflow wraps silently. The field order fixes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (updateTime == null) ? 0 : this.updateTime.hashCode();
    h$ *= 1000003;
    h$ ^= viewNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (targetUrl == null) ? 0 : this.targetUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (likeCount == null) ? 0 : this.likeCount.hashCode();
    return h$;
  }

}
