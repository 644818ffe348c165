/*
 * Wraps one MyAreaCardList under the JSON key "mediaAreaList", so that key appears at two nesting
 * levels: this value is itself an object that holds the key with the actual list. Null is refused.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

public abstract class $AutoValue_MyAreaCardListPack extends MyAreaCardListPack {

  public final MyAreaCardList mediaAreaList;

  public $AutoValue_MyAreaCardListPack(
      MyAreaCardList mediaAreaList) {
    if (mediaAreaList == null) {
      throw new NullPointerException("Null mediaAreaList");
    }
    this.mediaAreaList = mediaAreaList;
  }

  @Json(name = "mediaAreaList")
  @Override
  public MyAreaCardList getMediaAreaList() {
    return mediaAreaList;
  }

  @Override
  public String toString() {
    return "MyAreaCardListPack{"
        + "mediaAreaList=" + mediaAreaList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MyAreaCardListPack) {
      MyAreaCardListPack that = (MyAreaCardListPack) o;
      // Equality passes down to MyAreaCardList.equals and from there to the list of cards.
      return (this.mediaAreaList.equals(that.getMediaAreaList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= mediaAreaList.hashCode();
    return h$;
  }

}
