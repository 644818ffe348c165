package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanDanmaku extends BaseBean {

	public String assetId;
	public String content;
	public String creatTime;
	public String danmakuId;
	public String deviceType;
	public String episodeId;
	public String playTime;
	public BeanProperty property;
	public String providerId;
	public String status;
	public String type;
	public String videoState;

	static public final Creator<BeanDanmaku> CREATOR = new Creator<BeanDanmaku>() {

		@Override
		public BeanDanmaku createFromParcel(Parcel source) {
			return new BeanDanmaku(source);
		}

		@Override
		public BeanDanmaku[] newArray(int size) {
			return new BeanDanmaku[size];
		}
	};

	public BeanDanmaku() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	public BeanDanmaku(Parcel source) {
		assetId = source.readString();
		content = source.readString();
		creatTime = source.readString();
		danmakuId = source.readString();
		deviceType = source.readString();
		episodeId = source.readString();
		playTime = source.readString();
		property = (BeanProperty) source.readValue(BeanDanmaku.class.getClassLoader());
		providerId = source.readString();
		status = source.readString();
		type = source.readString();
		videoState = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(assetId);
		dest.writeString(content);
		dest.writeString(creatTime);
		dest.writeString(danmakuId);
		dest.writeString(deviceType);
		dest.writeString(episodeId);
		dest.writeString(playTime);
		dest.writeValue(property);
		dest.writeString(providerId);
		dest.writeString(status);
		dest.writeString(type);
		dest.writeString(videoState);
	}
}
