/*
 * Describes one sub column as seven string properties, each mapped to its JSON key by @Json.
 * getSortIndex reads the key sortInx, and getShowFlg reads the key showFlg.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public abstract class SubColumn implements Parcelable {
    @Json(name = "subColumnID")
    public abstract String getSubColumnID();
    @Json(name = "subColumnName")
    public abstract String getSubColumnName();
    /**
     * Stored as text, and nothing here parses it into a boolean.
     */
    @Json(name = "showFlg")
    public abstract String getShowFlg();   //是否显示
    @Json(name = "subColumnType")
    public abstract String getSubColumnType();
    @Json(name = "sortInx")
    public abstract String getSortIndex();   //排序序号
    @Json(name = "imageUrl")
    public abstract String getImageUrl();    //未选图片
    @Json(name = "selectImageUrl")
    public abstract String getSelectImageUrl();//选中图片

}
