/*
 * Declares the three-part portal reply, made of status, errorMessage and data, with its JSON
 * names; the data type must be Parcelable because the reply itself is Parcelable.
 */
package com.torsazo.omc.data.bean;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public abstract class PortalResponse<T extends Parcelable> implements Parcelable {


    @Json(name = "status")
    public abstract Integer status();

    @Json(name = "errorMessage")
    public abstract String message();

    @Json(name = "data")
    public abstract T data();

}
