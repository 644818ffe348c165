package com.dalsanex.dvt4.logic.portal.system.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanPromotionBySeria extends BaseBean {

	public String city;
	public String county;
	public String promotionId;
	public String province;

	static public final Creator<BeanPromotionBySeria> CREATOR = new Creator<BeanPromotionBySeria>() {

		@Override
		public BeanPromotionBySeria createFromParcel(Parcel source) {
			return new BeanPromotionBySeria(source);
		}

		@Override
		public BeanPromotionBySeria[] newArray(int size) {
			return new BeanPromotionBySeria[size];
		}
	};

	public BeanPromotionBySeria() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanPromotionBySeria(Parcel source) {
		city = source.readString();
		county = source.readString();
		promotionId = source.readString();
		province = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(city);
		dest.writeString(county);
		dest.writeString(promotionId);
		dest.writeString(province);
	}
}
