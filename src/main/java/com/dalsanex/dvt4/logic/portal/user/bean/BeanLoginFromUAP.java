package com.dalsanex.dvt4.logic.portal.user.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanLoginFromUAP extends BaseBean {

	public String accountId;
	public String locationName;
	public String mobile;
	public String newToken;
	public String sessionToken;
	public String uapUserId;
	public String userId;
	public String userName;

	static public final Creator<BeanLoginFromUAP> CREATOR = new Creator<BeanLoginFromUAP>() {

		@Override
		public BeanLoginFromUAP createFromParcel(Parcel source) {
			return new BeanLoginFromUAP(source);
		}

		@Override
		public BeanLoginFromUAP[] newArray(int size) {
			return new BeanLoginFromUAP[size];
		}
	};

	public BeanLoginFromUAP() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanLoginFromUAP(Parcel source) {
		accountId = source.readString();
		locationName = source.readString();
		mobile = source.readString();
		newToken = source.readString();
		sessionToken = source.readString();
		uapUserId = source.readString();
		userId = source.readString();
		userName = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(accountId);
		dest.writeString(locationName);
		dest.writeString(mobile);
		dest.writeString(newToken);
		dest.writeString(sessionToken);
		dest.writeString(uapUserId);
		dest.writeString(userId);
		dest.writeString(userName);
	}
}
