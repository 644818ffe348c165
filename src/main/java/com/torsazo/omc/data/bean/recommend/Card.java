/*
 * Declares the JSON shape of a card: scalar fields typed as strings plus a list of Content
 * entries, each getter mapped to its JSON key through Moshi's @Json.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

/**
 * generateAdapter = true asks Moshi's code generator for an adapter for this type instead of
 * relying on reflection.
 */
@JsonClass(generateAdapter = true)
public abstract class Card implements Parcelable {
    @Json(name = "id")
    public abstract String getId();

    @Json(name = "title")
    public abstract String getTitle();

    @Json(name = "style")
    public abstract String getStyle();

    @Json(name = "type")
    public abstract String getType();

    @Json(name = "sort")
    public abstract String getSort();

    @Json(name = "showChangePageFlg")
    public abstract String getShowChangePageFlg();

    @Json(name = "contentSize")
    public abstract String getContentSize();

    /**
     * The JSON key "contents" maps to a list of Content entries.
     */
    @Json(name = "contents")
    public abstract List<Content> getContents();
}
