/*
 * Holds one order record of fourteen values as public final fields, fixed once the constructor
 * runs, and exposes each through an overriding getter whose @Json name gives its JSON key. The
 * constructor rejects null for eleven fields and accepts null only for orderPayDate, contentName
 * and expirationTime. equals and hashCode guard those three with null checks and dereference the
 * other eleven directly, relying on that constructor rule. Both cover all fourteen values in
 * declaration order, which keeps equal objects at equal hashes.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.Json;
import com.torsazo.omc.data.moshi.adapters.EPGDateTime;

import java.util.Date;

public abstract class $AutoValue_OrderList extends OrderList {

    /**
     * Public and final: callers can read any field directly instead of through its getter, but
     * nothing can reassign it after construction.
     */
    public final String orderID;
    public final String totalPrice;
    /**
     * Date is mutable and the constructor keeps the caller's reference, so changing that Date
     * object later also changes this order's equality and hash.
     */
    public final Date orderDate;
    public final String orderStatus;
    public final String orderDes;
    /**
     * Nullable: the constructor has no check for it, unlike the neighbouring fields.
     */
    public final Date orderPayDate;
    public final String orderPayWay;
    public final String goodsName;
    public final String goodsAmount;
    public final String goodsDes;
    public final String goodsDuration;
    /**
     * Nullable, like orderPayDate and expirationTime.
     */
    public final String contentName;
    public final Date expirationTime;
    public final String expiredDuration;

    public $AutoValue_OrderList(
            String orderID,
            String totalPrice,
            Date orderDate,
            String orderStatus,
            String orderDes,
            Date orderPayDate,
            String orderPayWay,
            String goodsName,
            String goodsAmount,
            String goodsDes,
            String goodsDuration,
            String contentName,
            Date expirationTime,
            String expiredDuration) {
        // Checks run in parameter order, so with several nulls only the first is reported; for
        // example, null totalPrice together with null goodsName throws "Null totalPrice".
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
        // No null check here, which is what lets orderPayDate stay null.
        this.orderPayDate = orderPayDate;
        if (orderPayWay == null) {
            throw new NullPointerException("Null orderPayWay");
        }
        this.orderPayWay = orderPayWay;
        if (goodsName == null) {
            throw new NullPointerException("Null goodsName");
        }
        this.goodsName = goodsName;
        if (goodsAmount == null) {
            throw new NullPointerException("Null goodsAmount");
        }
        this.goodsAmount = goodsAmount;
        if (goodsDes == null) {
            throw new NullPointerException("Null goodsDes");
        }
        this.goodsDes = goodsDes;
        if (goodsDuration == null) {
            throw new NullPointerException("Null goodsDuration");
        }
        this.goodsDuration = goodsDuration;
        // contentName and expirationTime are stored unchecked and may be null.
        this.contentName = contentName;
        this.expirationTime = expirationTime;
        if (expiredDuration == null) {
            throw new NullPointerException("Null expiredDuration");
        }
        this.expiredDuration = expiredDuration;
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

    @Json(name = "orderPayDate")
    @EPGDateTime
    @Override
    public Date getOrderPayDate() {
        return orderPayDate;
    }

    @Json(name = "orderPayWay")
    @Override
    public String getOrderPayWay() {
        return orderPayWay;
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

    @Json(name = "goodsDes")
    @Override
    public String getGoodsDes() {
        return goodsDes;
    }

    @Json(name = "goodsDuration")
    @Override
    public String getGoodsDuration() {
        return goodsDuration;
    }

    @Json(name = "contentName")
    @Override
    public String getContentName() {
        return contentName;
    }

    @Json(name = "expirationTime")
    @EPGDateTime
    @Override
    public Date getExpirationTime() {
        return expirationTime;
    }

    @Json(name = "expiredDuration")
    @Override
    public String getExpiredDuration() {
        return expiredDuration;
    }

    @Override
    public String toString() {
        // Null fields print as the text null through string concatenation, and dates use
        // Date.toString.
        return "OrderList{"
                + "orderID=" + orderID + ", "
                + "totalPrice=" + totalPrice + ", "
                + "orderDate=" + orderDate + ", "
                + "orderStatus=" + orderStatus + ", "
                + "orderDes=" + orderDes + ", "
                + "orderPayDate=" + orderPayDate + ", "
                + "orderPayWay=" + orderPayWay + ", "
                + "goodsName=" + goodsName + ", "
                + "goodsAmount=" + goodsAmount + ", "
                + "goodsDes=" + goodsDes + ", "
                + "goodsDuration=" + goodsDuration + ", "
                + "contentName=" + contentName + ", "
                + "expirationTime=" + expirationTime + ", "
                + "expiredDuration=" + expiredDuration
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any OrderList, not only this class, and reads the other object through its
        // getters, so another OrderList implementation with the same fourteen values compares
        // equal.
        if (o instanceof OrderList) {
            OrderList that = (OrderList) o;
            // Required fields are compared without null guards, which the constructor makes
            // possible. Each nullable field equals only null when it is null. Date.equals compares
            // millisecond values.
            return this.orderID.equals(that.getOrderID())
                    && this.totalPrice.equals(that.getTotalPrice())
                    && this.orderDate.equals(that.getOrderDate())
                    && this.orderStatus.equals(that.getOrderStatus())
                    && this.orderDes.equals(that.getOrderDes())
                    && (this.orderPayDate == null ? that.getOrderPayDate() == null : this.orderPayDate.equals(that.getOrderPayDate()))
                    && this.orderPayWay.equals(that.getOrderPayWay())
                    && this.goodsName.equals(that.getGoodsName())
                    && this.goodsAmount.equals(that.getGoodsAmount())
                    && this.goodsDes.equals(that.getGoodsDes())
                    && this.goodsDuration.equals(that.getGoodsDuration())
                    && (this.contentName == null ? that.getContentName() == null : this.contentName.equals(that.getContentName()))
                    && (this.expirationTime == null ? that.getExpirationTime() == null : this.expirationTime.equals(that.getExpirationTime()))
                    && this.expiredDuration.equals(that.getExpiredDuration());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, in
        // the same order as equals. Int overflow wraps silently. For example, if orderID were "a"
        // (hash 97), the first step gives 1000003 ^ 97 = 999970, and the next multiply already
        // overflows.
        int h = 1;
        h *= 1000003;
        h ^= this.orderID.hashCode();
        h *= 1000003;
        h ^= this.totalPrice.hashCode();
        h *= 1000003;
        h ^= this.orderDate.hashCode();
        h *= 1000003;
        h ^= this.orderStatus.hashCode();
        h *= 1000003;
        h ^= this.orderDes.hashCode();
        h *= 1000003;
        // A null field contributes 0, which matches equals treating two nulls as equal.
        h ^= (orderPayDate == null) ? 0 : this.orderPayDate.hashCode();
        h *= 1000003;
        h ^= this.orderPayWay.hashCode();
        h *= 1000003;
        h ^= this.goodsName.hashCode();
        h *= 1000003;
        h ^= this.goodsAmount.hashCode();
        h *= 1000003;
        h ^= this.goodsDes.hashCode();
        h *= 1000003;
        h ^= this.goodsDuration.hashCode();
        h *= 1000003;
        h ^= (contentName == null) ? 0 : this.contentName.hashCode();
        h *= 1000003;
        h ^= (expirationTime == null) ? 0 : this.expirationTime.hashCode();
        h *= 1000003;
        h ^= this.expiredDuration.hashCode();
        return h;
    }

}
