/*
 * A Parcelable description of one goods item with eleven JSON-mapped string properties, including
 * price, grade and duration, all kept as text rather than numbers. GoodJsonAdapter treats
 * goodsImageUrl and contentName as the only optional ones; the other nine must be non-null when
 * read or written.
 */
package com.torsazo.omc.data.bean.user;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public abstract class Good implements Parcelable {

    @Json(name = "goodsID")
    public abstract String getGoodsID();

    @Json(name = "goodsCode")
    public abstract String getGoodsCode();

    @Json(name = "goodsName")
    public abstract String getGoodsName();

    @Json(name = "goodsPrice")
    public abstract String getGoodsPrice();

    @Json(name = "goodsDes")
    public abstract String getGoodsDes();

    @Json(name = "goodsGrade")
    public abstract String getGoodsGrade();

    @Json(name = "goodsImageUrl")
    public abstract String getGoodsImageUrl();

    @Json(name = "contentType")
    public abstract String getContentType();

    @Json(name = "contentID")
    public abstract String getContentID();

    @Json(name = "goodsDuration")
    public abstract String getGoodsDuration();

    @Json(name = "contentName")
    public abstract String getContentName();
}
