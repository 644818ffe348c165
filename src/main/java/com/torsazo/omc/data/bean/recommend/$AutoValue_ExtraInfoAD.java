/*
 * Holds a target URL and a target type as an immutable value with Moshi-mapped getters. Both may
 * be null, and equals and hashCode treat matching nulls as equal.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

public abstract class $AutoValue_ExtraInfoAD extends ExtraInfoAD {
  public final String targetUrl;

  public final String targetType;

  public $AutoValue_ExtraInfoAD(
      String targetUrl,
      String targetType) {
    // Neither argument is checked, so either getter may return null.
    this.targetUrl = targetUrl;
    this.targetType = targetType;
  }

  @Json(name = "targetUrl")
  @Override
  public String getTargetUrl() {
    return targetUrl;
  }

  @Json(name = "targetType")
  @Override
  public String getTargetType() {
    return targetType;
  }

  @Override
  public String toString() {
    return "ExtraInfoAD{"
        + "targetUrl=" + targetUrl + ", "
        + "targetType=" + targetType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExtraInfoAD) {
      ExtraInfoAD that = (ExtraInfoAD) o;
      return (this.targetUrl == null ? that.getTargetUrl() == null : this.targetUrl.equals(that.getTargetUrl()))
           && (this.targetType == null ? that.getTargetType() == null : this.targetType.equals(that.getTargetType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both fields null, 1 times 1000003 gives 1000003, XOR 0 keeps it, and 1000003 times
    // 1000003 = 1000006000009 wraps in int arithmetic to -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (targetUrl == null) ? 0 : targetUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (targetType == null) ? 0 : targetType.hashCode();
    return h$;
  }

}
