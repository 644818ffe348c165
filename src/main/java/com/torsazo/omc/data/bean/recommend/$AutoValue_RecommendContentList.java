/*
 * Wraps a list of RecommendContent entries together with a column size string, and both are
 * required. The JSON key contentInfos feeds getItems. The constructor throws NullPointerException
 * if either is null, and equals and hashCode rely on that by calling both without checks.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

import java.util.List;

public abstract class $AutoValue_RecommendContentList extends RecommendContentList {

  public final List<RecommendContent> items;

  public final String columnSize;

  public $AutoValue_RecommendContentList(
      List<RecommendContent> items,
      String columnSize) {
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    this.items = items;
    if (columnSize == null) {
      throw new NullPointerException("Null columnSize");
    }
    this.columnSize = columnSize;
  }

  @Json(name = "contentInfos")
  @Override
  public List<RecommendContent> getItems() {
    return items;
  }

  @Json(name = "columnSize")
  @Override
  public String getColumnSize() {
    return columnSize;
  }

  @Override
  public String toString() {
    return "RecommendContentList{"
        + "items=" + items + ", "
        + "columnSize=" + columnSize
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RecommendContentList) {
      RecommendContentList that = (RecommendContentList) o;
      return (this.items.equals(that.getItems()))
           && (this.columnSize.equals(that.getColumnSize()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With two fields the result is h = ((1 * 1000003) ^ items.hashCode()) * 1000003 ^
    // columnSize.hashCode(). The list's hash depends on each element's hashCode and on element
    // order.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= items.hashCode();
    h$ *= 1000003;
    h$ ^= columnSize.hashCode();
    return h$;
  }

}
