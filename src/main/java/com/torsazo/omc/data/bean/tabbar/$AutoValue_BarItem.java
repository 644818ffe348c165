/*
 * Holds one tab-bar entry's six string properties as immutable fields and returns them through the
 * getters that BarItem declares abstract. The constructor accepts null for every property, so
 * equals and hashCode treat null as an ordinary value. equals reads the other object through its
 * BarItem getters rather than its fields, so a different BarItem subclass holding the same six
 * values counts as equal.
 */
package com.torsazo.omc.data.bean.tabbar;

import com.squareup.moshi.Json;

/**
 * Declared abstract, so instances come only from a subclass; the JSON adapter creates them through
 * AutoValue_BarItem.
 */
public abstract class $AutoValue_BarItem extends BarItem {

  public final String barItemTitle;

  public final String barItemNormalImageUrl;

  public final String barItemSelectedImageUrl;

  public final String barItemIndex;

  public final String disableMsg;

  /**
   * Kept as text exactly as received; nothing in this class interprets the value.
   */
  public final String enable;

  /**
   * Parameter order matters: title, normal image URL, selected image URL, index, disable message,
   * enable. All six are String, so swapping two arguments would still compile.
   */
  public $AutoValue_BarItem(
      String barItemTitle,
      String barItemNormalImageUrl,
      String barItemSelectedImageUrl,
      String barItemIndex,
      String disableMsg,
      String enable) {
    this.barItemTitle = barItemTitle;
    this.barItemNormalImageUrl = barItemNormalImageUrl;
    this.barItemSelectedImageUrl = barItemSelectedImageUrl;
    this.barItemIndex = barItemIndex;
    this.disableMsg = disableMsg;
    this.enable = enable;
  }

  @Json(name = "barItemTitle")
  @Override
  public String getBarItemTitle() {
    return barItemTitle;
  }

  @Json(name = "barItemNormalImageUrl")
  @Override
  public String getBarItemNormalImageUrl() {
    return barItemNormalImageUrl;
  }

  @Json(name = "barItemSelectedImageUrl")
  @Override
  public String getBarItemSelectedImageUrl() {
    return barItemSelectedImageUrl;
  }

  @Json(name = "barItemIndex")
  @Override
  public String getBarItemIndex() {
    return barItemIndex;
  }

  @Json(name = "disableMsg")
  @Override
  public String getDisableMsg() {
    return disableMsg;
  }

  @Json(name = "enable")
  @Override
  public String getEnable() {
    return enable;
  }

  @Override
  public String toString() {
    // The output uses the base name BarItem rather than the concrete class name, and null fields
    // print as the text null.
    return "BarItem{"
        + "barItemTitle=" + barItemTitle
        + ", barItemNormalImageUrl=" + barItemNormalImageUrl
        + ", barItemSelectedImageUrl=" + barItemSelectedImageUrl
        + ", barItemIndex=" + barItemIndex
        + ", disableMsg=" + disableMsg
        + ", enable=" + enable
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BarItem) {
      BarItem that = (BarItem) o;
      // Each field is compared null-safely: two nulls match, but a null never matches a value.
      return (this.barItemTitle == null ? that.getBarItemTitle() == null : this.barItemTitle.equals(that.getBarItemTitle()))
           && (this.barItemNormalImageUrl == null ? that.getBarItemNormalImageUrl() == null : this.barItemNormalImageUrl.equals(that.getBarItemNormalImageUrl()))
           && (this.barItemSelectedImageUrl == null ? that.getBarItemSelectedImageUrl() == null : this.barItemSelectedImageUrl.equals(that.getBarItemSelectedImageUrl()))
           && (this.barItemIndex == null ? that.getBarItemIndex() == null : this.barItemIndex.equals(that.getBarItemIndex()))
           && (this.disableMsg == null ? that.getDisableMsg() == null : this.disableMsg.equals(that.getDisableMsg()))
           && (this.enable == null ? that.getEnable() == null : this.enable.equals(that.getEnable()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and multiplies by 1000003 before mixing in each field, so field order affects
    // the result; a null field contributes 0. With all six fields null, h is 1 multiplied by
    // 1000003 six times, wrapping on int overflow.
    int h = 1;
    h *= 1000003;
    h ^= (barItemTitle == null) ? 0 : barItemTitle.hashCode();
    h *= 1000003;
    h ^= (barItemNormalImageUrl == null) ? 0 : barItemNormalImageUrl.hashCode();
    h *= 1000003;
    h ^= (barItemSelectedImageUrl == null) ? 0 : barItemSelectedImageUrl.hashCode();
    h *= 1000003;
    h ^= (barItemIndex == null) ? 0 : barItemIndex.hashCode();
    h *= 1000003;
    h ^= (disableMsg == null) ? 0 : disableMsg.hashCode();
    h *= 1000003;
    h ^= (enable == null) ? 0 : enable.hashCode();
    return h;
  }

}
