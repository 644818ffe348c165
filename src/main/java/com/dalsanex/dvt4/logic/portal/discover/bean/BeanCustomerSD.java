package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import java.util.ArrayList;

public class BeanCustomerSD extends BaseBean {

	public String address;
	public String balance;
	public ArrayList<BeanCaNumbersSD> caNumbers;
	public String customerName;
	public String customerNumber;
	public String defaultCustomerFlg;
	public String landline;
	public String operatorId;
	public String operatorName;
	public String phone;

	static public final Creator<BeanCustomerSD> CREATOR = new Creator<BeanCustomerSD>() {

		@Override
		public BeanCustomerSD createFromParcel(Parcel source) {
			return new BeanCustomerSD(source);
		}

		@Override
		public BeanCustomerSD[] newArray(int size) {
			return new BeanCustomerSD[size];
		}
	};

	public BeanCustomerSD() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	public BeanCustomerSD(Parcel source) {
		address = source.readString();
		balance = source.readString();
		caNumbers = (ArrayList<BeanCaNumbersSD>) source.readValue(BeanCustomerSD.class.getClassLoader());
		customerName = source.readString();
		customerNumber = source.readString();
		defaultCustomerFlg = source.readString();
		landline = source.readString();
		operatorId = source.readString();
		operatorName = source.readString();
		phone = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(address);
		dest.writeString(balance);
		dest.writeValue(caNumbers);
		dest.writeString(customerName);
		dest.writeString(customerNumber);
		dest.writeString(defaultCustomerFlg);
		dest.writeString(landline);
		dest.writeString(operatorId);
		dest.writeString(operatorName);
		dest.writeString(phone);
	}
}
