package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanMixedpaySX extends BaseBean {

	public String errorMessage;
	public String key;
	public String redirectUrl;
	public String retCode;

	static public final Creator<BeanMixedpaySX> CREATOR = new Creator<BeanMixedpaySX>() {

		@Override
		public BeanMixedpaySX createFromParcel(Parcel source) {
			return new BeanMixedpaySX(source);
		}

		@Override
		public BeanMixedpaySX[] newArray(int size) {
			return new BeanMixedpaySX[size];
		}
	};

	public BeanMixedpaySX() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanMixedpaySX(Parcel source) {
		errorMessage = source.readString();
		key = source.readString();
		redirectUrl = source.readString();
		retCode = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(errorMessage);
		dest.writeString(key);
		dest.writeString(redirectUrl);
		dest.writeString(retCode);
	}
}
