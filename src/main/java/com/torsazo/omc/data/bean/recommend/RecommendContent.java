/*
 * AutoValue model that mixes plain string properties, a list of ImageUrl entries under
 * imageUrlList, and three Date properties. updateTime is tagged @RecommendDateTime, while
 * epgStartTime and epgEndTime are tagged @EPGDateTime, so the two groups of dates carry different
 * annotations. Each accessor's @Json name is the key used in the data, and for channelID and
 * contentID the key keeps the capital ID.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import com.torsazo.omc.data.moshi.adapters.EPGDateTime;
import com.torsazo.omc.data.moshi.adapters.RecommendDateTime;

import java.util.Date;
import java.util.List;

/**
 * 主页-热点推荐-栏目内容
 */
@AutoValue
@JsonClass(generateAdapter = true)
abstract public class RecommendContent implements Parcelable {

    @Json(name = "id")
    public abstract String getId();

    @Json(name = "contentID")
    public abstract String getContentID();

    @Json(name = "contentName")
    public abstract String getContentName();

    @Json(name = "contentType")
    public abstract String getContentType();

    @Json(name = "peopleCount")
    public abstract String getPeopleCount();

    @Json(name = "contentDes")
    public abstract String getContentDes();

    @Json(name = "updateTime")
    @RecommendDateTime
    public abstract Date getUpdateTime();

    /**
     * Each element is an ImageUrl, an object with the single key imageUrl, as read by
     * ImageUrlJsonAdapter.
     */
    @Json(name = "imageUrlList")
    public abstract List<ImageUrl> getImageUrlList();

    @Json(name = "targetUrl")
    public abstract String getTargetUrl();

    @Json(name = "channelID")
    public abstract String getChannelID();

    @Json(name = "channelName")
    public abstract String getChannelName();

    @Json(name = "epgStartTime")
    @EPGDateTime
    public abstract Date getEpgStartTime();

    @Json(name = "epgEndTime")
    @EPGDateTime
    public abstract Date getEpgEndTime();
}
