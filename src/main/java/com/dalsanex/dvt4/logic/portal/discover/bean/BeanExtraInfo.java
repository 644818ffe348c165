package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanExtraInfo extends BaseBean {

	public String actionType;
	public String commentNumber;
	public String infoReqUrl;
	public String isHost;
	public String likeNumber;
	public String rootUrl;
	public String targetUrl;
	public String viewNumber;

	static public final Creator<BeanExtraInfo> CREATOR = new Creator<BeanExtraInfo>() {

		@Override
		public BeanExtraInfo createFromParcel(Parcel source) {
			return new BeanExtraInfo(source);
		}

		@Override
		public BeanExtraInfo[] newArray(int size) {
			return new BeanExtraInfo[size];
		}
	};

	public BeanExtraInfo() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanExtraInfo(Parcel source) {
		actionType = source.readString();
		commentNumber = source.readString();
		infoReqUrl = source.readString();
		isHost = source.readString();
		likeNumber = source.readString();
		rootUrl = source.readString();
		targetUrl = source.readString();
		viewNumber = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(actionType);
		dest.writeString(commentNumber);
		dest.writeString(infoReqUrl);
		dest.writeString(isHost);
		dest.writeString(likeNumber);
		dest.writeString(rootUrl);
		dest.writeString(targetUrl);
		dest.writeString(viewNumber);
	}
}
