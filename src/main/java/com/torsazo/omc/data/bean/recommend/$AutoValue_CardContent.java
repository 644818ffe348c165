/*
 * Holds a group of Content items, its size text and an optional message as an immutable value read
 * through Moshi-mapped getters. Only contentSize is required; showMessage and contents may be
 * null, and equals and hashCode treat two nulls in the same field as equal.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

import java.util.List;

public abstract class $AutoValue_CardContent extends CardContent {
  public final String contentSize;

  public final String showMessage;

  public final List<Content> contents;

  public $AutoValue_CardContent(
      String contentSize,
      String showMessage,
      List<Content> contents) {
    if (contentSize == null) {
      throw new NullPointerException("Null contentSize");
    }
    this.contentSize = contentSize;
    this.showMessage = showMessage;
    // contents is not checked, so unlike Card, a CardContent can exist with no list at all, and
    // callers of getContents must handle null.
    this.contents = contents;
  }

  @Json(name = "contentSize")
  @Override
  public String getContentSize() {
    return contentSize;
  }

  @Json(name = "showMessage")
  @Override
  public String getShowMessage() {
    return showMessage;
  }

  @Json(name = "contents")
  @Override
  public List<Content> getContents() {
    return contents;
  }

  @Override
  public String toString() {
    return "CardContent{"
        + "contentSize=" + contentSize + ", "
        + "showMessage=" + showMessage + ", "
        + "contents=" + contents
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CardContent) {
      CardContent that = (CardContent) o;
      return (this.contentSize.equals(that.getContentSize()))
           && (this.showMessage == null ? that.getShowMessage() == null : this.showMessage.equals(that.getShowMessage()))
           && (this.contents == null ? that.getContents() == null : this.contents.equals(that.getContents()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A nullable field adds 0 at its step when null, and fields are folded in the same order that
    // equals compares them.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= contentSize.hashCode();
    h$ *= 1000003;
    h$ ^= (showMessage == null) ? 0 : showMessage.hashCode();
    h$ *= 1000003;
    h$ ^= (contents == null) ? 0 : contents.hashCode();
    return h$;
  }

}
