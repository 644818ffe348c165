/*
 * Value type holding one nested LikeOrNot under the JSON key likeOrNot, converted by
 * LikeJsonAdapter.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@AutoValue
@JsonClass(generateAdapter = true)
abstract public class Like implements Parcelable {

    @Json(name = "likeOrNot")
    public abstract LikeOrNot getLikeOrNot();

}
