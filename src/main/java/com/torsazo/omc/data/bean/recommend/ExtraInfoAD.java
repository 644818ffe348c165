/*
 * ExtraInfo variant holding a target URL and a target type, both strings read from JSON keys of
 * the same names.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public abstract class ExtraInfoAD extends ExtraInfo implements Parcelable {

    @Json(name = "targetUrl")
    public abstract String getTargetUrl();

    @Json(name = "targetType")
    public abstract String getTargetType();
}
