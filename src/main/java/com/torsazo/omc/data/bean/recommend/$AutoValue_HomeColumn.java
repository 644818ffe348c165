/*
 * Holds eight string values describing a column, mapped to JSON keys through Moshi's @Json names.
 * Five of them are required: columnID, columnName, showFlg, columnType and sortIndex. The
 * constructor throws on a null required value, and the nested builder checks them both in each
 * setter and again in build. toBuilder copies an instance's values into a fresh builder, so one
 * value can be changed and a new instance built while the original stays unchanged.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

public abstract class $AutoValue_HomeColumn extends HomeColumn {

  public final String columnID;

  public final String columnName;

  public final String showFlg;

  public final String columnType;

  public final String sortIndex;

  public final String nav;

  public final String showType;

  public final String targetUrl;

  public $AutoValue_HomeColumn(
      String columnID,
      String columnName,
      String showFlg,
      String columnType,
      String sortIndex,
      String nav,
      String showType,
      String targetUrl) {
    // The five required values are checked in declaration order, so when several are null the
    // exception names only the first; columnID is reported before sortIndex.
    if (columnID == null) {
      throw new NullPointerException("Null columnID");
    }
    this.columnID = columnID;
    if (columnName == null) {
      throw new NullPointerException("Null columnName");
    }
    this.columnName = columnName;
    if (showFlg == null) {
      throw new NullPointerException("Null showFlg");
    }
    this.showFlg = showFlg;
    if (columnType == null) {
      throw new NullPointerException("Null columnType");
    }
    this.columnType = columnType;
    if (sortIndex == null) {
      throw new NullPointerException("Null sortIndex");
    }
    this.sortIndex = sortIndex;
    this.nav = nav;
    this.showType = showType;
    this.targetUrl = targetUrl;
  }

  @Json(name = "columnID")
  @Override
  public String getColumnID() {
    return columnID;
  }

  @Json(name = "columnName")
  @Override
  public String getColumnName() {
    return columnName;
  }

  @Json(name = "showFlg")
  @Override
  public String getShowFlg() {
    return showFlg;
  }

  @Json(name = "columnType")
  @Override
  public String getColumnType() {
    return columnType;
  }

  /**
   * The JSON key is "sortInx", which differs from the getter name, so input must use that spelling
   * for sortIndex to be filled.
   */
  @Json(name = "sortInx")
  @Override
  public String getSortIndex() {
    return sortIndex;
  }

  @Json(name = "nav")
  @Override
  public String getNav() {
    return nav;
  }

  /**
   * showType is read from and written to the key "terminalShowType".
   */
  @Json(name = "terminalShowType")
  @Override
  public String getShowType() {
    return showType;
  }

  @Json(name = "targetUrl")
  @Override
  public String getTargetUrl() {
    return targetUrl;
  }

  @Override
  public String toString() {
    return "HomeColumn{"
        + "columnID=" + columnID + ", "
        + "columnName=" + columnName + ", "
        + "showFlg=" + showFlg + ", "
        + "columnType=" + columnType + ", "
        + "sortIndex=" + sortIndex + ", "
        + "nav=" + nav + ", "
        + "showType=" + showType + ", "
        + "targetUrl=" + targetUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HomeColumn) {
      HomeColumn that = (HomeColumn) o;
      // The required fields are compared with plain equals because they cannot be null here. Only
      // nav, showType and targetUrl use the null-equals-null check.
      return (this.columnID.equals(that.getColumnID()))
           && (this.columnName.equals(that.getColumnName()))
           && (this.showFlg.equals(that.getShowFlg()))
           && (this.columnType.equals(that.getColumnType()))
           && (this.sortIndex.equals(that.getSortIndex()))
           && ((this.nav == null) ? (that.getNav() == null) : this.nav.equals(that.getNav()))
           && ((this.showType == null) ? (that.getShowType() == null) : this.showType.equals(that.getShowType()))
           && ((this.targetUrl == null) ? (that.getTargetUrl() == null) : this.targetUrl.equals(that.getTargetUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The first five steps never see null; the last three count null as 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= columnID.hashCode();
    h$ *= 1000003;
    h$ ^= columnName.hashCode();
    h$ *= 1000003;
    h$ ^= showFlg.hashCode();
    h$ *= 1000003;
    h$ ^= columnType.hashCode();
    h$ *= 1000003;
    h$ ^= sortIndex.hashCode();
    h$ *= 1000003;
    h$ ^= (nav == null) ? 0 : this.nav.hashCode();
    h$ *= 1000003;
    h$ ^= (showType == null) ? 0 : this.showType.hashCode();
    h$ *= 1000003;
    h$ ^= (targetUrl == null) ? 0 : this.targetUrl.hashCode();
    return h$;
  }

  @Override
  public HomeColumn.Builder toBuilder() {
    // The builder starts from this instance's values. The instance itself never changes, because
    // its fields are final.
    return new AutoValueHomeColumnBuilder(this);
  }

  /**
   * The fields are public and start as null. build re-checks the five required ones, so a required
   * value that was never set through its setter is still caught there.
   */
  public static class AutoValueHomeColumnBuilder extends HomeColumn.Builder {
    public String columnID;
    public String columnName;
    public String showFlg;
    public String columnType;
    public String sortIndex;
    public String nav;
    public String showType;
    public String targetUrl;
    /**
     * Leaves every value null, so all five required setters must be called before build succeeds.
     */
    public AutoValueHomeColumnBuilder() {
    }
    /**
     * Copies all eight values through the source's getters, so a copied builder can be built at
     * once without calling any setter.
     */
    public AutoValueHomeColumnBuilder(HomeColumn source) {
      this.columnID = source.getColumnID();
      this.columnName = source.getColumnName();
      this.showFlg = source.getShowFlg();
      this.columnType = source.getColumnType();
      this.sortIndex = source.getSortIndex();
      this.nav = source.getNav();
      this.showType = source.getShowType();
      this.targetUrl = source.getTargetUrl();
    }
    @Override
    public HomeColumn.Builder setColumnID(String columnID) {
      // Rejects null immediately, so the error points at this setter call rather than at build.
      if (columnID == null) {
        throw new NullPointerException("Null columnID");
      }
      this.columnID = columnID;
      return this;
    }
    @Override
    public HomeColumn.Builder setColumnName(String columnName) {
      if (columnName == null) {
        throw new NullPointerException("Null columnName");
      }
      this.columnName = columnName;
      return this;
    }
    @Override
    public HomeColumn.Builder setShowFlg(String showFlg) {
      if (showFlg == null) {
        throw new NullPointerException("Null showFlg");
      }
      this.showFlg = showFlg;
      return this;
    }
    @Override
    public HomeColumn.Builder setColumnType(String columnType) {
      if (columnType == null) {
        throw new NullPointerException("Null columnType");
      }
      this.columnType = columnType;
      return this;
    }
    @Override
    public HomeColumn.Builder setSortIndex(String sortIndex) {
      if (sortIndex == null) {
        throw new NullPointerException("Null sortIndex");
      }
      this.sortIndex = sortIndex;
      return this;
    }
    /**
     * nav, showType and targetUrl are optional and accept null, which can clear a value copied
     * from an existing instance.
     */
    @Override
    public HomeColumn.Builder setNav(String nav) {
      this.nav = nav;
      return this;
    }
    @Override
    public HomeColumn.Builder setShowType(String showType) {
      this.showType = showType;
      return this;
    }
    @Override
    public HomeColumn.Builder setTargetUrl(String targetUrl) {
      this.targetUrl = targetUrl;
      return this;
    }
    @Override
    public HomeColumn build() {
      // Collect the names of all unset required properties
      String missing = "";
      if (this.columnID == null) {
        missing += " columnID";
      }
      if (this.columnName == null) {
        missing += " columnName";
      }
      if (this.showFlg == null) {
        missing += " showFlg";
      }
      if (this.columnType == null) {
        missing += " columnType";
      }
      if (this.sortIndex == null) {
        missing += " sortIndex";
      }
      // missing gains one space-prefixed name per unset field. With columnID and sortIndex unset,
      // the message is "Missing required properties: columnID sortIndex".
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order, and the constructor checks the five
      // required values again.
      return new AutoValue_HomeColumn(
          this.columnID,
          this.columnName,
          this.showFlg,
          this.columnType,
          this.sortIndex,
          this.nav,
          this.showType,
          this.targetUrl);
    }
  }

}
