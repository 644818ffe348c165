package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanAccountSign extends BaseBean {

	public String avPoints;
	public String points;
	public String pointsMessage;
	public String totalPoints;

	static public final Creator<BeanAccountSign> CREATOR = new Creator<BeanAccountSign>() {

		@Override
		public BeanAccountSign createFromParcel(Parcel source) {
			return new BeanAccountSign(source);
		}

		@Override
		public BeanAccountSign[] newArray(int size) {
			return new BeanAccountSign[size];
		}
	};

	public BeanAccountSign() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanAccountSign(Parcel source) {
		avPoints = source.readString();
		points = source.readString();
		pointsMessage = source.readString();
		totalPoints = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(avPoints);
		dest.writeString(points);
		dest.writeString(pointsMessage);
		dest.writeString(totalPoints);
	}
}
