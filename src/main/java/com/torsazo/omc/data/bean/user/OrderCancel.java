/*
 * A Parcelable value that carries only an order identifier, mapped to the JSON key orderID.
 */
package com.torsazo.omc.data.bean.user;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public abstract class OrderCancel implements Parcelable {
    @Json(name = "orderID")
    public abstract String getOrderID();
}
