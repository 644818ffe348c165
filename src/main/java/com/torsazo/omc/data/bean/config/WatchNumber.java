/*
 * Declares a parcelable value with one Boolean, possibly null, bound to the JSON key "isShow".
 */
package com.torsazo.omc.data.bean.config;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public abstract class WatchNumber implements Parcelable {


    @Json(name = "isShow")
    public abstract Boolean isShow();



}
