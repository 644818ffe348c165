package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanAccountBalanceInfo extends BaseBean {

	public String balance;
	public String creditType;
	public String creditValue;

	static public final Creator<BeanAccountBalanceInfo> CREATOR = new Creator<BeanAccountBalanceInfo>() {

		@Override
		public BeanAccountBalanceInfo createFromParcel(Parcel source) {
			return new BeanAccountBalanceInfo(source);
		}

		@Override
		public BeanAccountBalanceInfo[] newArray(int size) {
			return new BeanAccountBalanceInfo[size];
		}
	};

	public BeanAccountBalanceInfo() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanAccountBalanceInfo(Parcel source) {
		balance = source.readString();
		creditType = source.readString();
		creditValue = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(balance);
		dest.writeString(creditType);
		dest.writeString(creditValue);
	}
}
