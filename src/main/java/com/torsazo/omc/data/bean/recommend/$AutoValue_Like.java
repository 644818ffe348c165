/*
 * Wraps one LikeOrNot value under the JSON key "likeOrNot" and accepts null. Equality and hashing
 * pass through to the nested value's own equals and hashCode.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

public abstract class $AutoValue_Like extends Like {

  public final LikeOrNot likeOrNot;

  public $AutoValue_Like(
      LikeOrNot likeOrNot) {
    this.likeOrNot = likeOrNot;
  }

  @Json(name = "likeOrNot")
  @Override
  public LikeOrNot getLikeOrNot() {
    return likeOrNot;
  }

  @Override
  public String toString() {
    return "Like{"
        + "likeOrNot=" + likeOrNot
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Like) {
      Like that = (Like) o;
      return ((this.likeOrNot == null) ? (that.getLikeOrNot() == null) : this.likeOrNot.equals(that.getLikeOrNot()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null likeOrNot gives 1000003; otherwise the result is 1000003 XOR the nested object's
    // hash.
    h$ ^= (likeOrNot == null) ? 0 : this.likeOrNot.hashCode();
    return h$;
  }

}
