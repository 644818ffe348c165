/*
 * Wraps the list of MyAreaCard items found under the JSON key mediaAreaList.
 * MyAreaCardListJsonAdapter requires that key's value to be non-null.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

/**
 * 主页-热点推荐-列表
 */
@AutoValue
@JsonClass(generateAdapter = true)
abstract public class MyAreaCardList implements Parcelable {

    @Json(name = "mediaAreaList")
    public abstract List<MyAreaCard> getMediaAreaList();

}
