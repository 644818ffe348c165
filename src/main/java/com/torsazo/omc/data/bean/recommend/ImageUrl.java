/*
 * Minimal AutoValue wrapper for a single imageUrl string, mapped by Moshi and declared Parcelable.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@AutoValue
@JsonClass(generateAdapter = true)
public abstract class ImageUrl implements Parcelable {
    @Json(name = "imageUrl")
    public abstract String getImageUrl();
}
