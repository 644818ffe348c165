/*
 * Wraps a single image URL string under the JSON key "imageUrl". The value may be null, and
 * equality and hashing depend on that one value only.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

public abstract class $AutoValue_ImageUrl extends ImageUrl {

  public final String imageUrl;

  public $AutoValue_ImageUrl(
      String imageUrl) {
    this.imageUrl = imageUrl;
  }

  @Json(name = "imageUrl")
  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public String toString() {
    return "ImageUrl{"
        + "imageUrl=" + imageUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImageUrl) {
      ImageUrl that = (ImageUrl) o;
      return ((this.imageUrl == null) ? (that.getImageUrl() == null) : this.imageUrl.equals(that.getImageUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // With a null imageUrl the result is 1 * 1000003 ^ 0 = 1000003.
    h$ ^= (imageUrl == null) ? 0 : this.imageUrl.hashCode();
    return h$;
  }

}
