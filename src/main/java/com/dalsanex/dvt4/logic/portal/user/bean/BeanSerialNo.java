/*
 * Wraps one serial number string as a Parcelable bean, written and read as a single string, with
 * CREATOR rebuilding it.
 */
package com.dalsanex.dvt4.logic.portal.user.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanSerialNo extends BaseBean{
	/*
	 * 串号
	 */
	public String serialNo;

	public BeanSerialNo() {
	}

	public BeanSerialNo(Parcel in) {
		serialNo = in.readString();
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null serialNo is written as null and comes back null from readString.
		dest.writeString(serialNo);
	}

	public static final Creator<BeanSerialNo> CREATOR = new Creator<BeanSerialNo>() {
		@Override
		public BeanSerialNo createFromParcel(Parcel in) {
			return new BeanSerialNo(in);
		}

		@Override
		public BeanSerialNo[] newArray(int size) {
			return new BeanSerialNo[size];
		}
	};
}
