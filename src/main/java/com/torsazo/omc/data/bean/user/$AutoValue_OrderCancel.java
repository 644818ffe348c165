/*
 * Wraps one required order ID under the JSON key orderID; the constructor throws
 * NullPointerException if the ID is null.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.Json;

public abstract class $AutoValue_OrderCancel extends OrderCancel {

  public final String orderID;

  public $AutoValue_OrderCancel(
      String orderID) {
    if (orderID == null) {
      throw new NullPointerException("Null orderID");
    }
    this.orderID = orderID;
  }

  @Json(name = "orderID")
  @Override
  public String getOrderID() {
    return orderID;
  }

  @Override
  public String toString() {
    return "OrderCancel{"
        + "orderID=" + orderID
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OrderCancel) {
      OrderCancel that = (OrderCancel) o;
      return this.orderID.equals(that.getOrderID());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For an orderID of "A" (hashCode 65), h becomes 1000003 and then 1000003 ^ 65 = 999938.
    int h = 1;
    h *= 1000003;
    h ^= orderID.hashCode();
    return h;
  }

}
