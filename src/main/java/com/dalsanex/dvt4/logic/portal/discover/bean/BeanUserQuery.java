package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanUserQuery extends BaseBean {

	public String accName;
	public String areaCode;
	public String balance;
	public String userNo;

	static public final Creator<BeanUserQuery> CREATOR = new Creator<BeanUserQuery>() {

		@Override
		public BeanUserQuery createFromParcel(Parcel source) {
			return new BeanUserQuery(source);
		}

		@Override
		public BeanUserQuery[] newArray(int size) {
			return new BeanUserQuery[size];
		}
	};

	public BeanUserQuery() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanUserQuery(Parcel source) {
		accName = source.readString();
		areaCode = source.readString();
		balance = source.readString();
		userNo = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(accName);
		dest.writeString(areaCode);
		dest.writeString(balance);
		dest.writeString(userNo);
	}
}
