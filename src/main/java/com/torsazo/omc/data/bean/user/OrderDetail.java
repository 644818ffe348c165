/*
 * A Parcelable detail of one order with eight JSON-mapped properties, all strings except
 * orderDate. The @EPGDateTime qualifier on orderDate means its Date is read and written by the
 * Moshi adapter registered for that qualifier, not by a plain Date adapter.
 */
package com.torsazo.omc.data.bean.user;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import com.torsazo.omc.data.moshi.adapters.EPGDateTime;

import java.util.Date;

@JsonClass(generateAdapter = true)
public abstract class OrderDetail implements Parcelable {

    @Json(name = "orderID")
    public abstract String getOrderID();

    @Json(name = "totalPrice")
    public abstract String getTotalPrice();

    @Json(name = "orderDate")
    @EPGDateTime
    public abstract Date getOrderDate();

    @Json(name = "orderStatus")
    public abstract String getOrderStatus();

    @Json(name = "orderDes")
    public abstract String getOrderDes();

    @Json(name = "goodsName")
    public abstract String getGoodsName();

    @Json(name = "goodsAmount")
    public abstract String getGoodsAmount();

    @Json(name = "orderType")
    public abstract String getOrderType();
}
