/*
 * AutoValue ExtraInfo subtype with Moshi-named properties. They carry an update time decoded via
 * the RecommendDateTime qualifier, a poster overlay list, and view count, like count, duration,
 * subtitle, recommend label and label ID as strings.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import com.torsazo.omc.data.moshi.adapters.RecommendDateTime;

import java.util.Date;
import java.util.List;

@AutoValue
@JsonClass(generateAdapter = true)
public abstract class ExtraInfoVod extends ExtraInfo   implements Parcelable {

    @RecommendDateTime
    @Json(name = "updateTime")
    public abstract Date getUpdateTime();

    @Json(name = "viewNumber")
    public abstract String getViewNumber();

    /**
     * Decoded as a list of PosterOverlay values through Moshi's List adapter for that element
     * type.
     */
    @Json(name = "posterOverlay")
    public abstract List<PosterOverlay> getPosterOverlay();

    @Json(name = "likeCount")
    public abstract String getLikeCount();

    @Json(name = "duration")
    public abstract String getDuration();

    @Json(name = "subTitle")
    public abstract String getSubTitle();

    @Json(name = "recommendLabelID")
    public abstract String getRecommendLabelID();

    @Json(name = "recommendLabel")
    public abstract String getRecommendLabel();

}
