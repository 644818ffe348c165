/*
 * Holds the four overlay strings for a poster as an immutable value whose getters carry Moshi
 * @Json key names, so each JSON field maps onto the matching constructor argument. Any of the four
 * values may be null: the constructor stores them without checks, and equals, hashCode and
 * toString each handle null field by field. equals and hashCode read the same four fields, so two
 * overlays with equal strings also hash alike and can serve as map keys.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

public abstract class $AutoValue_PosterOverlay extends PosterOverlay {

  public final String overlayText;

  public final String overlayTextBackgroundColor;

  public final String overlayImageUrl;

  public final String overlayPosition;

  public $AutoValue_PosterOverlay(
      String overlayText,
      String overlayTextBackgroundColor,
      String overlayImageUrl,
      String overlayPosition) {
    this.overlayText = overlayText;
    this.overlayTextBackgroundColor = overlayTextBackgroundColor;
    this.overlayImageUrl = overlayImageUrl;
    this.overlayPosition = overlayPosition;
  }

  @Json(name = "overlayText")
  @Override
  public String getOverlayText() {
    return overlayText;
  }

  @Json(name = "overlayTextBackgroundColor")
  @Override
  public String getOverlayTextBackgroundColor() {
    return overlayTextBackgroundColor;
  }

  @Json(name = "overlayImageUrl")
  @Override
  public String getOverlayImageUrl() {
    return overlayImageUrl;
  }

  @Json(name = "overlayPosition")
  @Override
  public String getOverlayPosition() {
    return overlayPosition;
  }

  @Override
  public String toString() {
    return "PosterOverlay{"
        + "overlayText=" + overlayText + ", "
        + "overlayTextBackgroundColor=" + overlayTextBackgroundColor + ", "
        + "overlayImageUrl=" + overlayImageUrl + ", "
        + "overlayPosition=" + overlayPosition
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // The match is against PosterOverlay, and the other side is read through its getters, so any
    // PosterOverlay subtype with the same four values compares equal, not only this class.
    if (o == this) {
      return true;
    }
    if (o instanceof PosterOverlay) {
      PosterOverlay that = (PosterOverlay) o;
      return (this.overlayText == null ? that.getOverlayText() == null : this.overlayText.equals(that.getOverlayText()))
           && (this.overlayTextBackgroundColor == null ? that.getOverlayTextBackgroundColor() == null : this.overlayTextBackgroundColor.equals(that.getOverlayTextBackgroundColor()))
           && (this.overlayImageUrl == null ? that.getOverlayImageUrl() == null : this.overlayImageUrl.equals(that.getOverlayImageUrl()))
           && (this.overlayPosition == null ? that.getOverlayPosition() == null : this.overlayPosition.equals(that.getOverlayPosition()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs that
    // field's hash, with null counting as 0; an overlay with all four fields null therefore hashes
    // to 1000003 to the fourth power, wrapped to a 32-bit int.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (overlayText == null) ? 0 : this.overlayText.hashCode();
    h$ *= 1000003;
    h$ ^= (overlayTextBackgroundColor == null) ? 0 : this.overlayTextBackgroundColor.hashCode();
    h$ *= 1000003;
    h$ ^= (overlayImageUrl == null) ? 0 : this.overlayImageUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (overlayPosition == null) ? 0 : this.overlayPosition.hashCode();
    return h$;
  }

}
