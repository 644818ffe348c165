/*
 * A Parcelable record of one order with fourteen JSON-mapped properties: eleven strings and three
 * Date values, orderPayDate, orderDate and expirationTime, each marked @EPGDateTime. Because of
 * that qualifier, reading or writing these dates needs a Date adapter registered for @EPGDateTime
 * in the Moshi instance. Price, amount and duration values stay as text. @JsonClass makes Moshi
 * look for an OrderListJsonAdapter class by name.
 */
package com.torsazo.omc.data.bean.user;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import com.torsazo.omc.data.moshi.adapters.EPGDateTime;

import java.util.Date;

@JsonClass(generateAdapter = true)
public abstract class OrderList implements Parcelable {

    @Json(name = "orderID")
    public abstract String getOrderID();

    @Json(name = "orderPayDate")
    @EPGDateTime
    public abstract Date getOrderPayDate();

    @Json(name = "orderPayWay")
    public abstract String getOrderPayWay();

    @Json(name = "totalPrice")
    public abstract String getTotalPrice();

    @Json(name = "orderDate")
    @EPGDateTime
    public abstract Date getOrderDate();

    @Json(name = "orderDes")
    public abstract String getOrderDes();

    @Json(name = "goodsName")
    public abstract String getGoodsName();

    @Json(name = "expiredDuration")
    public abstract String getExpiredDuration();

    @Json(name = "goodsDes")
    public abstract String getGoodsDes();

    @Json(name = "goodsDuration")
    public abstract String getGoodsDuration();

    @Json(name = "contentName")
    public abstract String getContentName();

    @Json(name = "expirationTime")
    @EPGDateTime
    public abstract Date getExpirationTime();

    @Json(name = "goodsAmount")
    public abstract String getGoodsAmount();

    @Json(name = "orderStatus")
    public abstract String getOrderStatus();
}
