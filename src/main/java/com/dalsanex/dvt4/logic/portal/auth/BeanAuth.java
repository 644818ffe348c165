package com.dalsanex.dvt4.logic.portal.auth;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanAuth extends BaseBean {

	public String authNotice;
	public String authNoticeImageUrl;
	public String authResult;
	public String errorCode;
	public String programId;
	public String status;
	public String vodUrl;

	static public final Creator<BeanAuth> CREATOR = new Creator<BeanAuth>() {

		@Override
		public BeanAuth createFromParcel(Parcel source) {
			return new BeanAuth(source);
		}

		@Override
		public BeanAuth[] newArray(int size) {
			return new BeanAuth[size];
		}
	};

	public BeanAuth() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanAuth(Parcel source) {
		authNotice = source.readString();
		authNoticeImageUrl = source.readString();
		authResult = source.readString();
		errorCode = source.readString();
		programId = source.readString();
		status = source.readString();
		vodUrl = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(authNotice);
		dest.writeString(authNoticeImageUrl);
		dest.writeString(authResult);
		dest.writeString(errorCode);
		dest.writeString(programId);
		dest.writeString(status);
		dest.writeString(vodUrl);
	}
}
