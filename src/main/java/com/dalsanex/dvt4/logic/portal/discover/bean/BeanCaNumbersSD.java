package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanCaNumbersSD extends BaseBean {

	public String caNumber;
	public String defaultFlg;
	public String serialNumber;
	public String terminalSpecCode;

	static public final Creator<BeanCaNumbersSD> CREATOR = new Creator<BeanCaNumbersSD>() {

		@Override
		public BeanCaNumbersSD createFromParcel(Parcel source) {
			return new BeanCaNumbersSD(source);
		}

		@Override
		public BeanCaNumbersSD[] newArray(int size) {
			return new BeanCaNumbersSD[size];
		}
	};

	public BeanCaNumbersSD() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanCaNumbersSD(Parcel source) {
		caNumber = source.readString();
		defaultFlg = source.readString();
		serialNumber = source.readString();
		terminalSpecCode = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(caNumber);
		dest.writeString(defaultFlg);
		dest.writeString(serialNumber);
		dest.writeString(terminalSpecCode);
	}
}
