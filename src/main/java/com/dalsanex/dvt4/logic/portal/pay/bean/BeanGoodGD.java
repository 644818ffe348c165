package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanGoodGD extends BaseBean {

	public String goodsDesc;
	public String goodsId;
	public String goodsName;
	public String goodsPrice;
	public String goodsType;
	public String name;
	public String price;
	public String productGrade;
	public String purchased;
	public String renewFlag;

	static public final Creator<BeanGoodGD> CREATOR = new Creator<BeanGoodGD>() {

		@Override
		public BeanGoodGD createFromParcel(Parcel source) {
			return new BeanGoodGD(source);
		}

		@Override
		public BeanGoodGD[] newArray(int size) {
			return new BeanGoodGD[size];
		}
	};

	public BeanGoodGD() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanGoodGD(Parcel source) {
		goodsDesc = source.readString();
		goodsId = source.readString();
		goodsName = source.readString();
		goodsPrice = source.readString();
		goodsType = source.readString();
		name = source.readString();
		price = source.readString();
		productGrade = source.readString();
		purchased = source.readString();
		renewFlag = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(goodsDesc);
		dest.writeString(goodsId);
		dest.writeString(goodsName);
		dest.writeString(goodsPrice);
		dest.writeString(goodsType);
		dest.writeString(name);
		dest.writeString(price);
		dest.writeString(productGrade);
		dest.writeString(purchased);
		dest.writeString(renewFlag);
	}
}
