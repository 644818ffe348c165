package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanUserCard extends BaseBean {

	public String bankAccount;
	public String bankCardTypeUsed;
	public String bankCode;
	public String bankCodeUsed;
	public String bindId;
	public String cardNumber;
	public String cardType;

	static public final Creator<BeanUserCard> CREATOR = new Creator<BeanUserCard>() {

		@Override
		public BeanUserCard createFromParcel(Parcel source) {
			return new BeanUserCard(source);
		}

		@Override
		public BeanUserCard[] newArray(int size) {
			return new BeanUserCard[size];
		}
	};

	public BeanUserCard() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanUserCard(Parcel source) {
		bankAccount = source.readString();
		bankCardTypeUsed = source.readString();
		bankCode = source.readString();
		bankCodeUsed = source.readString();
		bindId = source.readString();
		cardNumber = source.readString();
		cardType = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(bankAccount);
		dest.writeString(bankCardTypeUsed);
		dest.writeString(bankCode);
		dest.writeString(bankCodeUsed);
		dest.writeString(bindId);
		dest.writeString(cardNumber);
		dest.writeString(cardType);
	}
}
