/*
 * Carries one permission entry (an id and a name) plus result and message fields, and passes the
 * id and name through an Android Parcel via CREATOR and the Parcel constructor.
 */
package com.dalsanex.dvt4.logic.portal.user.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanHongBapJurisdiction extends BaseBean{
	/*
	 * 权限Id
	 */
	public String jurisdictionId;
	/*
	 * 权限名称
	 */
	public String jurisdictionName;
	/** The grant status and message of the answer (HongBaoPermissionResult): "1" granted. */
	public String result;
	public String errorMessage;
	
	/**
	 * Starts both strings as empty rather than null, so code reading a freshly built bean can use
	 * them without a null check; result and errorMessage stay null.
	 */
	public BeanHongBapJurisdiction() {
		jurisdictionId = "";
		jurisdictionName = "";
	}
	
	public BeanHongBapJurisdiction(Parcel in) {
		jurisdictionId = in.readString();
		jurisdictionName = in.readString();
	}
	
	@Override
	public int describeContents() {
		return super.describeContents();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(jurisdictionId);
		dest.writeString(jurisdictionName);
	}
	
	public static final Creator<BeanHongBapJurisdiction> CREATOR = new Creator<BeanHongBapJurisdiction>() {
		@Override
		public BeanHongBapJurisdiction createFromParcel(Parcel in) {
			return new BeanHongBapJurisdiction(in);
		}
		
		@Override
		public BeanHongBapJurisdiction[] newArray(int size) {
			return new BeanHongBapJurisdiction[size];
		}
	};
}
