/*
 * Holds five string fields read from the JSON keys like, notLike, score, isContinue and viewNum.
 * Every one is a String, including isContinue, whose accessor is named like a boolean getter.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@AutoValue
@JsonClass(generateAdapter = true)
abstract public class LikeOrNot implements Parcelable {

    @Json(name = "like")
    public abstract String getLike();

    @Json(name = "notLike")
    public abstract String getNotLike();

    @Json(name = "score")
    public abstract String getScore();

    @Json(name = "isContinue")
    public abstract String isContinue();

    @Json(name = "viewNum")
    public abstract String getViewNum();



}
