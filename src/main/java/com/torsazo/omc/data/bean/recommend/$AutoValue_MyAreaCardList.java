/*
 * Wraps the list of MyAreaCard entries found under the JSON key "mediaAreaList". Null is refused,
 * but an empty list is accepted and equals another empty list.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

import java.util.List;

public abstract class $AutoValue_MyAreaCardList extends MyAreaCardList {

  public final List<MyAreaCard> mediaAreaList;

  public $AutoValue_MyAreaCardList(
      List<MyAreaCard> mediaAreaList) {
    if (mediaAreaList == null) {
      throw new NullPointerException("Null mediaAreaList");
    }
    this.mediaAreaList = mediaAreaList;
  }

  @Json(name = "mediaAreaList")
  @Override
  public List<MyAreaCard> getMediaAreaList() {
    return mediaAreaList;
  }

  @Override
  public String toString() {
    return "MyAreaCardList{"
        + "mediaAreaList=" + mediaAreaList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MyAreaCardList) {
      MyAreaCardList that = (MyAreaCardList) o;
      return (this.mediaAreaList.equals(that.getMediaAreaList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The list's hash depends on each element's hash in order, so equal cards in the same order
    // give equal results.
    h$ ^= mediaAreaList.hashCode();
    return h$;
  }

}
