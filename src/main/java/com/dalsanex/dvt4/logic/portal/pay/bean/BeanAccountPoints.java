package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanAccountPoints extends BaseBean {

	public String accountID;
	public String accountName;
	public String accountRankDes;
	public String accountRankName;
	public String accountRankType;
	public String avPoints;
	public String isSigned;
	public String nextRankPointsProgress;
	public String pointsMoneyRatio;
	public String totalPoints;

	static public final Creator<BeanAccountPoints> CREATOR = new Creator<BeanAccountPoints>() {

		@Override
		public BeanAccountPoints createFromParcel(Parcel source) {
			return new BeanAccountPoints(source);
		}

		@Override
		public BeanAccountPoints[] newArray(int size) {
			return new BeanAccountPoints[size];
		}
	};

	public BeanAccountPoints() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanAccountPoints(Parcel source) {
		accountID = source.readString();
		accountName = source.readString();
		accountRankDes = source.readString();
		accountRankName = source.readString();
		accountRankType = source.readString();
		avPoints = source.readString();
		isSigned = source.readString();
		nextRankPointsProgress = source.readString();
		pointsMoneyRatio = source.readString();
		totalPoints = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(accountID);
		dest.writeString(accountName);
		dest.writeString(accountRankDes);
		dest.writeString(accountRankName);
		dest.writeString(accountRankType);
		dest.writeString(avPoints);
		dest.writeString(isSigned);
		dest.writeString(nextRankPointsProgress);
		dest.writeString(pointsMoneyRatio);
		dest.writeString(totalPoints);
	}
}
