/*
 * Parcelable model for one discover entry: content ID, name, type, sort index, image URL and
 * target URL, each a string.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public abstract class Discover implements Parcelable {

    @Json(name = "contentID")
    public abstract String getContentID();

    @Json(name = "contentName")
    public abstract String getContentName();

    @Json(name = "contentType")
    public abstract String getContentType();

    /**
     * The getter name and the JSON key differ here; the key is spelled sortInx.
     */
    @Json(name = "sortInx")
    public abstract String getSortIndex();

    @Json(name = "imageUrl")
    public abstract String getImageUrl();

    @Json(name = "targetUrl")
    public abstract String getTargetUrl();
}
