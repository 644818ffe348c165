/*
 * Holds eight required order properties: seven strings and an order date stored as a Date, each
 * tied by @Json to the key of the same name. The constructor rejects every null argument, checking
 * in parameter order, so equals and hashCode can use each field without null checks. Only the date
 * getter carries the @EPGDateTime annotation.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.Json;
import com.torsazo.omc.data.moshi.adapters.EPGDateTime;

import java.util.Date;

public abstract class $AutoValue_OrderDetail extends OrderDetail {

  public final String orderID;

  public final String totalPrice;

  /**
   * Date is mutable and getOrderDate returns this same instance, so a caller who changes it also
   * changes this object's equals and hashCode results.
   */
  public final Date orderDate;

  public final String orderStatus;

  public final String orderDes;

  public final String goodsName;

  public final String goodsAmount;

  public final String orderType;

  /**
   * The first null in parameter order decides the message: with both orderDate and orderType null,
   * the message is "Null orderDate".
   */
  public $AutoValue_OrderDetail(
      String orderID,
      String totalPrice,
      Date orderDate,
      String orderStatus,
      String orderDes,
      String goodsName,
      String goodsAmount,
      String orderType) {
    if (orderID == null) {
      throw new NullPointerException("Null orderID");
    }
    this.orderID = orderID;
    if (totalPrice == null) {
      throw new NullPointerException("Null totalPrice");
    }
    this.totalPrice = totalPrice;
    if (orderDate == null) {
      throw new NullPointerException("Null orderDate");
    }
    this.orderDate = orderDate;
    if (orderStatus == null) {
      throw new NullPointerException("Null orderStatus");
    }
    this.orderStatus = orderStatus;
    if (orderDes == null) {
      throw new NullPointerException("Null orderDes");
    }
    this.orderDes = orderDes;
    if (goodsName == null) {
      throw new NullPointerException("Null goodsName");
    }
    this.goodsName = goodsName;
    if (goodsAmount == null) {
      throw new NullPointerException("Null goodsAmount");
    }
    this.goodsAmount = goodsAmount;
    if (orderType == null) {
      throw new NullPointerException("Null orderType");
    }
    this.orderType = orderType;
  }

  @Json(name = "orderID")
  @Override
  public String getOrderID() {
    return orderID;
  }

  @Json(name = "totalPrice")
  @Override
  public String getTotalPrice() {
    return totalPrice;
  }

  @Json(name = "orderDate")
  @EPGDateTime
  @Override
  public Date getOrderDate() {
    return orderDate;
  }

  @Json(name = "orderStatus")
  @Override
  public String getOrderStatus() {
    return orderStatus;
  }

  @Json(name = "orderDes")
  @Override
  public String getOrderDes() {
    return orderDes;
  }

  @Json(name = "goodsName")
  @Override
  public String getGoodsName() {
    return goodsName;
  }

  @Json(name = "goodsAmount")
  @Override
  public String getGoodsAmount() {
    return goodsAmount;
  }

  @Json(name = "orderType")
  @Override
  public String getOrderType() {
    return orderType;
  }

  @Override
  public String toString() {
    return "OrderDetail{"
        + "orderID=" + orderID
        + ", totalPrice=" + totalPrice
        + ", orderDate=" + orderDate
        + ", orderStatus=" + orderStatus
        + ", orderDes=" + orderDes
        + ", goodsName=" + goodsName
        + ", goodsAmount=" + goodsAmount
        + ", orderType=" + orderType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OrderDetail) {
      OrderDetail that = (OrderDetail) o;
      // All eight fields are compared with equals, including the Date, so two dates must have the
      // same millisecond value to match.
      return this.orderID.equals(that.getOrderID())
          && this.totalPrice.equals(that.getTotalPrice())
          && this.orderDate.equals(that.getOrderDate())
          && this.orderStatus.equals(that.getOrderStatus())
          && this.orderDes.equals(that.getOrderDes())
          && this.goodsName.equals(that.getGoodsName())
          && this.goodsAmount.equals(that.getGoodsAmount())
          && this.orderType.equals(that.getOrderType());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the eight fields in declaration order using the same multiply-by-1000003-then-xor
    // steps, with no null branch because no field can be null.
    int h = 1;
    h *= 1000003;
    h ^= orderID.hashCode();
    h *= 1000003;
    h ^= totalPrice.hashCode();
    h *= 1000003;
    h ^= orderDate.hashCode();
    h *= 1000003;
    h ^= orderStatus.hashCode();
    h *= 1000003;
    h ^= orderDes.hashCode();
    h *= 1000003;
    h ^= goodsName.hashCode();
    h *= 1000003;
    h ^= goodsAmount.hashCode();
    h *= 1000003;
    h ^= orderType.hashCode();
    return h;
  }

}
