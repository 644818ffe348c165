/*
 * Holds one recommendation card as an immutable value: id, title, type, style, sort, size text, a
 * list of Content items and an optional flag. Each is read through a getter whose Moshi @Json name
 * matches its field name. The constructor rejects null for every field except showChangePageFlg,
 * and equals and hashCode rely on that to call methods on those fields directly. Equality and
 * hashing cover all eight fields, so two cards match only when every field matches, including the
 * whole contents list.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

import java.util.List;

public abstract class $AutoValue_Card extends Card {
  public final String id;

  public final String title;

  public final String type;

  public final String style;

  public final String sort;

  public final String contentSize;

  /**
   * Holds the list passed to the constructor, not a copy, so if the caller changes that list
   * later, getContents, equals and hashCode see the change.
   */
  public final List<Content> contents;

  public final String showChangePageFlg;

  public $AutoValue_Card(
      String id,
      String title,
      String type,
      String style,
      String sort,
      String contentSize,
      List<Content> contents,
      String showChangePageFlg) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (style == null) {
      throw new NullPointerException("Null style");
    }
    this.style = style;
    if (sort == null) {
      throw new NullPointerException("Null sort");
    }
    this.sort = sort;
    if (contentSize == null) {
      throw new NullPointerException("Null contentSize");
    }
    this.contentSize = contentSize;
    if (contents == null) {
      throw new NullPointerException("Null contents");
    }
    this.contents = contents;
    // showChangePageFlg is the only field allowed to be null, so it is stored without a check.
    this.showChangePageFlg = showChangePageFlg;
  }

  @Json(name = "id")
  @Override
  public String getId() {
    return id;
  }

  @Json(name = "title")
  @Override
  public String getTitle() {
    return title;
  }

  @Json(name = "type")
  @Override
  public String getType() {
    return type;
  }

  @Json(name = "style")
  @Override
  public String getStyle() {
    return style;
  }

  @Json(name = "sort")
  @Override
  public String getSort() {
    return sort;
  }

  @Json(name = "contentSize")
  @Override
  public String getContentSize() {
    return contentSize;
  }

  @Json(name = "contents")
  @Override
  public List<Content> getContents() {
    return contents;
  }

  @Json(name = "showChangePageFlg")
  @Override
  public String getShowChangePageFlg() {
    return showChangePageFlg;
  }

  @Override
  public String toString() {
    return "Card{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "type=" + type + ", "
        + "style=" + style + ", "
        + "sort=" + sort + ", "
        + "contentSize=" + contentSize + ", "
        + "contents=" + contents + ", "
        + "showChangePageFlg=" + showChangePageFlg
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Card, not only this class, and reads the other side through its getters. If a
    // required getter on the other side returns null, String.equals returns false rather than
    // throwing.
    if (o instanceof Card) {
      Card that = (Card) o;
      return (this.id.equals(that.getId()))
           && (this.title.equals(that.getTitle()))
           && (this.type.equals(that.getType()))
           && (this.style.equals(that.getStyle()))
           && (this.sort.equals(that.getSort()))
           && (this.contentSize.equals(that.getContentSize()))
           && (this.contents.equals(that.getContents()))
           && (this.showChangePageFlg == null ? that.getShowChangePageFlg() == null : this.showChangePageFlg.equals(that.getShowChangePageFlg()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in each field in the same order as equals: multiply by 1000003, then XOR in the
    // field's hash. A null showChangePageFlg adds 0 at the last step.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= style.hashCode();
    h$ *= 1000003;
    h$ ^= sort.hashCode();
    h$ *= 1000003;
    h$ ^= contentSize.hashCode();
    h$ *= 1000003;
    h$ ^= contents.hashCode();
    h$ *= 1000003;
    h$ ^= (showChangePageFlg == null) ? 0 : showChangePageFlg.hashCode();
    return h$;
  }

}
