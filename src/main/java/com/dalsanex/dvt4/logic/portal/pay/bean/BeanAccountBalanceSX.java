package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanAccountBalanceSX extends BaseBean {

	public String accountID;
	public String accountName;
	public String balance;

	static public final Creator<BeanAccountBalanceSX> CREATOR = new Creator<BeanAccountBalanceSX>() {

		@Override
		public BeanAccountBalanceSX createFromParcel(Parcel source) {
			return new BeanAccountBalanceSX(source);
		}

		@Override
		public BeanAccountBalanceSX[] newArray(int size) {
			return new BeanAccountBalanceSX[size];
		}
	};

	public BeanAccountBalanceSX() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanAccountBalanceSX(Parcel source) {
		accountID = source.readString();
		accountName = source.readString();
		balance = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(accountID);
		dest.writeString(accountName);
		dest.writeString(balance);
	}
}
