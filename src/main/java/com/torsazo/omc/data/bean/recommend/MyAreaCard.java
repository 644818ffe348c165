/*
 * AutoValue model for one card with five string properties and a list of ContentImageUrlList
 * entries under contentImageUrlList. MyAreaCardJsonAdapter rejects JSON null for the five strings
 * but treats the list as optional.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

/**
 * 主页-热点推荐-大卡
 */
@AutoValue
@JsonClass(generateAdapter = true)
abstract public class MyAreaCard implements Parcelable {

    @Json(name = "areaID")
    public abstract String getAreaID();

    @Json(name = "areaName")
    public abstract String getAreaName();

    @Json(name = "areaType")
    public abstract String getAreaType();

    // 大图
    @Json(name = "areaPosterUrl")
    public abstract String getAreaPosterUrl();

    @Json(name = "areaDes")
    public abstract String getAreaDes();

    @Json(name = "contentImageUrlList")
    public abstract List<ContentImageUrlList> getContentImageUrlList();

}
