/*
 * AutoValue model with seven string properties whose values RecommendCarouselJsonAdapter rejects
 * when they are JSON null. The accessor getSortIndex maps to the JSON key sortInx, so the key, not
 * the method name, is what appears in the data.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * 主页-热点推荐-["轮播图片数据","大图视频数据"]
 */
@AutoValue
@JsonClass(generateAdapter = true)
abstract public class RecommendCarousel implements Parcelable {

    @Json(name = "id")
    public abstract String getId();

    @Json(name = "contentID")
    public abstract String getContentID();

    @Json(name = "contentName")
    public abstract String getContentName();

    @Json(name = "contentType")
    public abstract String getContentType();

    @Json(name = "sortInx")
    public abstract String getSortIndex();

    @Json(name = "imageUrl")
    public abstract String getImageUrl();

    @Json(name = "targetUrl")
    public abstract String getTargetUrl();

}
