/*
 * Records one login (an account and the login time, kept as a string) and moves the pair through
 * an Android Parcel, account first and loginTime second.
 */
package com.dalsanex.dvt4.logic.portal.user.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanLoginHistory extends BaseBean{
	/*
	 * 账号
	 */
	public String account;
	/*
	 * 登录时间
	 */
	public String loginTime;
	
	public BeanLoginHistory() {
	}
	
	public BeanLoginHistory(Parcel in) {
		account = in.readString();
		loginTime = in.readString();
	}
	
	@Override
	public int describeContents() {
		return super.describeContents();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// loginTime is stored and sent as text; this class does no parsing or format check on it.
		dest.writeString(account);
		dest.writeString(loginTime);
	}
	
	public static final Creator<BeanLoginHistory> CREATOR = new Creator<BeanLoginHistory>() {
		@Override
		public BeanLoginHistory createFromParcel(Parcel in) {
			return new BeanLoginHistory(in);
		}
		
		@Override
		public BeanLoginHistory[] newArray(int size) {
			return new BeanLoginHistory[size];
		}
	};
}
