/*
 * Parcelable holder of one needLogin value, kept as text so callers compare its content
 * themselves; it round-trips through a Parcel as a single string via writeToParcel and the Parcel
 * constructor.
 */
package com.dalsanex.dvt4.logic.portal.bean;

import android.os.Parcel;

public class BeanIsNeedLogin4FuZhou extends BaseBean {
	
	public String needLogin;
	
	static public final Creator<BeanIsNeedLogin4FuZhou> CREATOR = new Creator<BeanIsNeedLogin4FuZhou>() {

		@Override
		public BeanIsNeedLogin4FuZhou createFromParcel(Parcel source) {
			return new BeanIsNeedLogin4FuZhou(source);
		}

		@Override
		public BeanIsNeedLogin4FuZhou[] newArray(int size) {
			return new BeanIsNeedLogin4FuZhou[size];
		}
	};
	
	public BeanIsNeedLogin4FuZhou() {
	}
	
	public BeanIsNeedLogin4FuZhou(Parcel source) {
		// A null needLogin written by writeToParcel is read back here as null.
		needLogin = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(needLogin);
	}
}
