/*
 * ExtraInfo variant for a category entry: selected image URL, target URL, action type and type,
 * all strings.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public abstract class ExtraInfoCategory extends ExtraInfo implements Parcelable {

    @Json(name = "contentSelectedImageUrl")
    public abstract String getContentSelectedImageUrl();

    @Json(name = "targetUrl")
    public abstract String getTargetUrl();

    /**
     * The JSON key actionType maps to getAcitonType; the adapter and constructor use that name.
     */
    @Json(name = "actionType")
    public abstract String getAcitonType();

    @Json(name = "type")
    public abstract String getType();
}
