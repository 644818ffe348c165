package com.dalsanex.dvt4.logic.portal.user.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanFriend extends BaseBean {

	public String alias;
	public String concernType;
	public String headImg;
	public String id;
	public String nickName;
	public String phoneNumber;
	public String remarkName;
	public String userName;

	static public final Creator<BeanFriend> CREATOR = new Creator<BeanFriend>() {

		@Override
		public BeanFriend createFromParcel(Parcel source) {
			return new BeanFriend(source);
		}

		@Override
		public BeanFriend[] newArray(int size) {
			return new BeanFriend[size];
		}
	};

	public BeanFriend() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanFriend(Parcel source) {
		alias = source.readString();
		concernType = source.readString();
		headImg = source.readString();
		id = source.readString();
		nickName = source.readString();
		phoneNumber = source.readString();
		remarkName = source.readString();
		userName = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(alias);
		dest.writeString(concernType);
		dest.writeString(headImg);
		dest.writeString(id);
		dest.writeString(nickName);
		dest.writeString(phoneNumber);
		dest.writeString(remarkName);
		dest.writeString(userName);
	}
}
