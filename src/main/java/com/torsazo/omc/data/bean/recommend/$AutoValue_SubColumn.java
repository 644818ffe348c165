/*
 * Describes one sub-column as seven required strings: id, name, show flag, type, sort key and two
 * image URLs, bound to JSON through the getters' @Json names. A null in any argument fails
 * construction, which lets equals and hashCode use every field directly. The sort position is read
 * from the JSON key sortInx. showFlg and sortIndex are kept as raw strings, so any flag or numeric
 * meaning is left to callers.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

public abstract class $AutoValue_SubColumn extends SubColumn {

  public final String subColumnID;

  public final String subColumnName;

  public final String showFlg;

  public final String subColumnType;

  public final String sortIndex;

  public final String imageUrl;

  public final String selectImageUrl;

  public $AutoValue_SubColumn(
      String subColumnID,
      String subColumnName,
      String showFlg,
      String subColumnType,
      String sortIndex,
      String imageUrl,
      String selectImageUrl) {
    // Checks and assignments alternate in parameter order, so the NullPointerException names the
    // first missing field. For example, a null showFlg with a valid id and name reports "Null
    // showFlg" after two fields are already set, and the half-built object is never returned.
    if (subColumnID == null) {
      throw new NullPointerException("Null subColumnID");
    }
    this.subColumnID = subColumnID;
    if (subColumnName == null) {
      throw new NullPointerException("Null subColumnName");
    }
    this.subColumnName = subColumnName;
    if (showFlg == null) {
      throw new NullPointerException("Null showFlg");
    }
    this.showFlg = showFlg;
    if (subColumnType == null) {
      throw new NullPointerException("Null subColumnType");
    }
    this.subColumnType = subColumnType;
    if (sortIndex == null) {
      throw new NullPointerException("Null sortIndex");
    }
    this.sortIndex = sortIndex;
    if (imageUrl == null) {
      throw new NullPointerException("Null imageUrl");
    }
    this.imageUrl = imageUrl;
    if (selectImageUrl == null) {
      throw new NullPointerException("Null selectImageUrl");
    }
    this.selectImageUrl = selectImageUrl;
  }

  @Json(name = "subColumnID")
  @Override
  public String getSubColumnID() {
    return subColumnID;
  }

  @Json(name = "subColumnName")
  @Override
  public String getSubColumnName() {
    return subColumnName;
  }

  @Json(name = "showFlg")
  @Override
  public String getShowFlg() {
    return showFlg;
  }

  @Json(name = "subColumnType")
  @Override
  public String getSubColumnType() {
    return subColumnType;
  }

  /**
   * The JSON must contain the key sortInx, not sortIndex, for this value to be bound.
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

  @Json(name = "selectImageUrl")
  @Override
  public String getSelectImageUrl() {
    return selectImageUrl;
  }

  @Override
  public String toString() {
    return "SubColumn{"
        + "subColumnID=" + subColumnID + ", "
        + "subColumnName=" + subColumnName + ", "
        + "showFlg=" + showFlg + ", "
        + "subColumnType=" + subColumnType + ", "
        + "sortIndex=" + sortIndex + ", "
        + "imageUrl=" + imageUrl + ", "
        + "selectImageUrl=" + selectImageUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other object is read through SubColumn getters, so any SubColumn implementation with
    // equal strings matches. Both imageUrl and selectImageUrl are compared, so the same item with
    // a different selected image is a different value.
    if (o instanceof SubColumn) {
      SubColumn that = (SubColumn) o;
      return (this.subColumnID.equals(that.getSubColumnID()))
           && (this.subColumnName.equals(that.getSubColumnName()))
           && (this.showFlg.equals(that.getShowFlg()))
           && (this.subColumnType.equals(that.getSubColumnType()))
           && (this.sortIndex.equals(that.getSortIndex()))
           && (this.imageUrl.equals(that.getImageUrl()))
           && (this.selectImageUrl.equals(that.getSelectImageUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the seven fields: start at 1, then for each field multiply by 1000003 and XOR its
    // hash. Two fields that swap values, such as imageUrl and selectImageUrl, generally give a
    // different hash because each value enters at a different step.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= subColumnID.hashCode();
    h$ *= 1000003;
    h$ ^= subColumnName.hashCode();
    h$ *= 1000003;
    h$ ^= showFlg.hashCode();
    h$ *= 1000003;
    h$ ^= subColumnType.hashCode();
    h$ *= 1000003;
    h$ ^= sortIndex.hashCode();
    h$ *= 1000003;
    h$ ^= imageUrl.hashCode();
    h$ *= 1000003;
    h$ ^= selectImageUrl.hashCode();
    return h$;
  }

}
