package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanGood extends BaseBean {

	public String description;
	public String detail;
	public String goodsContains;
	public String goodsDesc;
	public String goodsId;
	public String goodsName;
	public String goodsPoints;
	public String goodsPrice;
	public String name;
	public String price;

	static public final Creator<BeanGood> CREATOR = new Creator<BeanGood>() {

		@Override
		public BeanGood createFromParcel(Parcel source) {
			return new BeanGood(source);
		}

		@Override
		public BeanGood[] newArray(int size) {
			return new BeanGood[size];
		}
	};

	public BeanGood() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanGood(Parcel source) {
		description = source.readString();
		detail = source.readString();
		goodsContains = source.readString();
		goodsDesc = source.readString();
		goodsId = source.readString();
		goodsName = source.readString();
		goodsPoints = source.readString();
		goodsPrice = source.readString();
		name = source.readString();
		price = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(description);
		dest.writeString(detail);
		dest.writeString(goodsContains);
		dest.writeString(goodsDesc);
		dest.writeString(goodsId);
		dest.writeString(goodsName);
		dest.writeString(goodsPoints);
		dest.writeString(goodsPrice);
		dest.writeString(name);
		dest.writeString(price);
	}
}
