/*
 * Holds an area entry as an immutable value: an action type and a description that must be
 * non-null, plus an optional target URL, all read through Moshi-mapped getters. equals and
 * hashCode cover all three fields and use null-safe logic only for areaTargetUrl.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

public abstract class $AutoValue_ExtraInfoMyArea extends ExtraInfoMyArea {
  public final String actionType;

  public final String areaDes;

  public final String areaTargetUrl;

  public $AutoValue_ExtraInfoMyArea(
      String actionType,
      String areaDes,
      String areaTargetUrl) {
    if (actionType == null) {
      throw new NullPointerException("Null actionType");
    }
    this.actionType = actionType;
    if (areaDes == null) {
      throw new NullPointerException("Null areaDes");
    }
    this.areaDes = areaDes;
    // areaTargetUrl is stored without a check, so getAreaTargetUrl can return null while the other
    // two getters never do.
    this.areaTargetUrl = areaTargetUrl;
  }

  @Json(name = "actionType")
  @Override
  public String getActionType() {
    return actionType;
  }

  @Json(name = "areaDes")
  @Override
  public String getAreaDes() {
    return areaDes;
  }

  @Json(name = "areaTargetUrl")
  @Override
  public String getAreaTargetUrl() {
    return areaTargetUrl;
  }

  @Override
  public String toString() {
    return "ExtraInfoMyArea{"
        + "actionType=" + actionType + ", "
        + "areaDes=" + areaDes + ", "
        + "areaTargetUrl=" + areaTargetUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExtraInfoMyArea) {
      ExtraInfoMyArea that = (ExtraInfoMyArea) o;
      return (this.actionType.equals(that.getActionType()))
           && (this.areaDes.equals(that.getAreaDes()))
           && (this.areaTargetUrl == null ? that.getAreaTargetUrl() == null : this.areaTargetUrl.equals(that.getAreaTargetUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same fold as the other value types here; a null areaTargetUrl adds 0 at the last
    // step.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= actionType.hashCode();
    h$ *= 1000003;
    h$ ^= areaDes.hashCode();
    h$ *= 1000003;
    h$ ^= (areaTargetUrl == null) ? 0 : areaTargetUrl.hashCode();
    return h$;
  }

}
