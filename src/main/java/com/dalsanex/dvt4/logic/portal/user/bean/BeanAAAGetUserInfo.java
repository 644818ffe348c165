package com.dalsanex.dvt4.logic.portal.user.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanAAAGetUserInfo extends BaseBean {

	public String headImg;
	public String nickName;
	public String phoneNumber;
	public String userName;

	static public final Creator<BeanAAAGetUserInfo> CREATOR = new Creator<BeanAAAGetUserInfo>() {

		@Override
		public BeanAAAGetUserInfo createFromParcel(Parcel source) {
			return new BeanAAAGetUserInfo(source);
		}

		@Override
		public BeanAAAGetUserInfo[] newArray(int size) {
			return new BeanAAAGetUserInfo[size];
		}
	};

	public BeanAAAGetUserInfo() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanAAAGetUserInfo(Parcel source) {
		headImg = source.readString();
		nickName = source.readString();
		phoneNumber = source.readString();
		userName = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(headImg);
		dest.writeString(nickName);
		dest.writeString(phoneNumber);
		dest.writeString(userName);
	}
}
