package com.dalsanex.dvt4.logic.portal.user.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanLogin extends BaseBean {

	public String businessToken;
	public String deviceId;
	public String drmToken;
	public String token;
	public String userCode;
	public String userId;
	public String userName;
	public String userRole;

	static public final Creator<BeanLogin> CREATOR = new Creator<BeanLogin>() {

		@Override
		public BeanLogin createFromParcel(Parcel source) {
			return new BeanLogin(source);
		}

		@Override
		public BeanLogin[] newArray(int size) {
			return new BeanLogin[size];
		}
	};

	public BeanLogin() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanLogin(Parcel source) {
		businessToken = source.readString();
		deviceId = source.readString();
		drmToken = source.readString();
		token = source.readString();
		userCode = source.readString();
		userId = source.readString();
		userName = source.readString();
		userRole = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(businessToken);
		dest.writeString(deviceId);
		dest.writeString(drmToken);
		dest.writeString(token);
		dest.writeString(userCode);
		dest.writeString(userId);
		dest.writeString(userName);
		dest.writeString(userRole);
	}
}
