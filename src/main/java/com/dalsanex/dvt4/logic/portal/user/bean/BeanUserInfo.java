package com.dalsanex.dvt4.logic.portal.user.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanUserInfo extends BaseBean {

	public String birthday;
	public String cardNumber;
	public String createTime;
	public String customerAddress;
	public String customerName;
	public String customerNum;
	public String email;
	public String isVip;
	public String lastLogin;
	public String nickname;
	public String personalitySignature;
	public String phoneNumber;
	public String photoImgHigh;
	public String photoImgLow;
	public String photoImgMiddle;
	public String sex;
	public String user;
	public String vipDueDate;

	static public final Creator<BeanUserInfo> CREATOR = new Creator<BeanUserInfo>() {

		@Override
		public BeanUserInfo createFromParcel(Parcel source) {
			return new BeanUserInfo(source);
		}

		@Override
		public BeanUserInfo[] newArray(int size) {
			return new BeanUserInfo[size];
		}
	};

	public BeanUserInfo() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanUserInfo(Parcel source) {
		birthday = source.readString();
		cardNumber = source.readString();
		createTime = source.readString();
		customerAddress = source.readString();
		customerName = source.readString();
		customerNum = source.readString();
		email = source.readString();
		isVip = source.readString();
		lastLogin = source.readString();
		nickname = source.readString();
		personalitySignature = source.readString();
		phoneNumber = source.readString();
		photoImgHigh = source.readString();
		photoImgLow = source.readString();
		photoImgMiddle = source.readString();
		sex = source.readString();
		user = source.readString();
		vipDueDate = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(birthday);
		dest.writeString(cardNumber);
		dest.writeString(createTime);
		dest.writeString(customerAddress);
		dest.writeString(customerName);
		dest.writeString(customerNum);
		dest.writeString(email);
		dest.writeString(isVip);
		dest.writeString(lastLogin);
		dest.writeString(nickname);
		dest.writeString(personalitySignature);
		dest.writeString(phoneNumber);
		dest.writeString(photoImgHigh);
		dest.writeString(photoImgLow);
		dest.writeString(photoImgMiddle);
		dest.writeString(sex);
		dest.writeString(user);
		dest.writeString(vipDueDate);
	}
}
