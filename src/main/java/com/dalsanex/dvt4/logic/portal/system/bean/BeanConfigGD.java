package com.dalsanex.dvt4.logic.portal.system.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanConfigGD extends BaseBean {

	public String cacheDir;
	public String gd001;
	public String gd002;
	public String gd003;
	public String gd005;
	public String vodHost;
	public String vodPort;

	static public final Creator<BeanConfigGD> CREATOR = new Creator<BeanConfigGD>() {

		@Override
		public BeanConfigGD createFromParcel(Parcel source) {
			return new BeanConfigGD(source);
		}

		@Override
		public BeanConfigGD[] newArray(int size) {
			return new BeanConfigGD[size];
		}
	};

	public BeanConfigGD() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanConfigGD(Parcel source) {
		cacheDir = source.readString();
		gd001 = source.readString();
		gd002 = source.readString();
		gd003 = source.readString();
		gd005 = source.readString();
		vodHost = source.readString();
		vodPort = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(cacheDir);
		dest.writeString(gd001);
		dest.writeString(gd002);
		dest.writeString(gd003);
		dest.writeString(gd005);
		dest.writeString(vodHost);
		dest.writeString(vodPort);
	}
}
