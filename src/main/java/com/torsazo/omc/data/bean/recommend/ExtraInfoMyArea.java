/*
 * AutoValue ExtraInfo subtype holding an action type, an area description and an area target URL,
 * with Moshi field names and declared Parcelable.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@AutoValue
@JsonClass(generateAdapter = true)
public abstract class ExtraInfoMyArea extends ExtraInfo implements Parcelable {

    @Json(name = "actionType")
    public abstract String getActionType();

    @Json(name = "areaDes")
    public abstract String getAreaDes();

    @Json(name = "areaTargetUrl")
    public abstract String getAreaTargetUrl();

}
