package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanOrder extends BaseBean {

	public String amount;
	public String balance;
	public String businessId;
	public String goodsAmount;
	public String goodsContains;
	public String goodsId;
	public String goodsName;
	public String goodsPoints;
	public String goodsPointsUsed;
	public String goodsPrice;
	public String orderDate;
	public String orderDes;
	public String orderDesc;
	public String orderID;
	public String orderId;
	public String orderNo;
	public String orderNumber;
	public String orderPriceReduction;
	public String orderRetire;
	public String orderStatus;
	public String orderType;
	public String payState;
	public String payTypeText;
	public String payUrl;
	public String price;
	public String totalPrice;

	static public final Creator<BeanOrder> CREATOR = new Creator<BeanOrder>() {

		@Override
		public BeanOrder createFromParcel(Parcel source) {
			return new BeanOrder(source);
		}

		@Override
		public BeanOrder[] newArray(int size) {
			return new BeanOrder[size];
		}
	};

	public BeanOrder() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanOrder(Parcel source) {
		amount = source.readString();
		balance = source.readString();
		businessId = source.readString();
		goodsAmount = source.readString();
		goodsContains = source.readString();
		goodsId = source.readString();
		goodsName = source.readString();
		goodsPoints = source.readString();
		goodsPointsUsed = source.readString();
		goodsPrice = source.readString();
		orderDate = source.readString();
		orderDes = source.readString();
		orderDesc = source.readString();
		orderID = source.readString();
		orderId = source.readString();
		orderNo = source.readString();
		orderNumber = source.readString();
		orderPriceReduction = source.readString();
		orderRetire = source.readString();
		orderStatus = source.readString();
		orderType = source.readString();
		payState = source.readString();
		payTypeText = source.readString();
		payUrl = source.readString();
		price = source.readString();
		totalPrice = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(amount);
		dest.writeString(balance);
		dest.writeString(businessId);
		dest.writeString(goodsAmount);
		dest.writeString(goodsContains);
		dest.writeString(goodsId);
		dest.writeString(goodsName);
		dest.writeString(goodsPoints);
		dest.writeString(goodsPointsUsed);
		dest.writeString(goodsPrice);
		dest.writeString(orderDate);
		dest.writeString(orderDes);
		dest.writeString(orderDesc);
		dest.writeString(orderID);
		dest.writeString(orderId);
		dest.writeString(orderNo);
		dest.writeString(orderNumber);
		dest.writeString(orderPriceReduction);
		dest.writeString(orderRetire);
		dest.writeString(orderStatus);
		dest.writeString(orderType);
		dest.writeString(payState);
		dest.writeString(payTypeText);
		dest.writeString(payUrl);
		dest.writeString(price);
		dest.writeString(totalPrice);
	}
}
