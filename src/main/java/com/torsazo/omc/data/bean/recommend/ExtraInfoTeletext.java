/*
 * AutoValue ExtraInfo subtype carrying an update time decoded through the RecommendDateTime
 * qualifier, plus view count, target URL and like count kept as strings. Its property names are
 * mapped for Moshi and it is declared Parcelable.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import com.torsazo.omc.data.moshi.adapters.RecommendDateTime;

import java.util.Date;

@AutoValue
@JsonClass(generateAdapter = true)
public abstract class ExtraInfoTeletext extends ExtraInfo implements Parcelable {

    @RecommendDateTime
    @Json(name = "updateTime")
    public abstract Date getUpdateTime();

    @Json(name = "viewNumber")
    public abstract String getViewNumber();

    @Json(name = "targetUrl")
    public abstract String getTargetUrl();

    @Json(name = "likeCount")
    public abstract String getLikeCount();

}
