/*
 * Holds four optional string properties, overlayText, overlayTextBackgroundColor, overlayImageUrl
 * and overlayPosition, each mapped to the JSON key of the same name and converted by
 * PosterOverlayJsonAdapter.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@AutoValue
@JsonClass(generateAdapter = true)
public abstract class PosterOverlay implements Parcelable {
    @Json(name = "overlayText")
    public abstract String getOverlayText();
    @Json(name = "overlayTextBackgroundColor")
    public abstract String getOverlayTextBackgroundColor();
    @Json(name = "overlayImageUrl")
    public abstract String getOverlayImageUrl();
    @Json(name = "overlayPosition")
    public abstract String getOverlayPosition();
}
