/*
 * Abstract parcelable model for a card's content block: a content size string, an optional message
 * and an optional list of Content items.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

/**
 * With generateAdapter set, Moshi loads CardContentJsonAdapter from this package for this type.
 */
@JsonClass(generateAdapter = true)
public abstract class CardContent implements Parcelable {

    @Json(name = "contentSize")
    public abstract String getContentSize();

    @Json(name = "showMessage")
    public abstract String getShowMessage();

    @Json(name = "contents")
    public abstract List<Content> getContents();
}
