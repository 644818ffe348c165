package com.dalsanex.dvt4.logic.portal.user.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanEventInfo extends BaseBean {

	public String clickInfo;
	public String clickTime;
	public String commentContent;
	public String commentInfo;
	public String commentTime;
	public String createTime;
	public String eventID;
	public String eventId;
	public String eventName;
	public String eventType;
	public String extText;
	public String headImageUrl;
	public String headImg;
	public String headImgUrl;
	public String imageUrl;
	public String likeInfo;
	public String nickName;
	public String posterUrl;
	public String programBrief;
	public String programDescription;
	public String programDetail;
	public String programId;
	public String programImage;
	public String programName;
	public String programTags;
	public String remarkName;
	public String time;
	public String type;
	public String typeText;
	public String userId;
	public String userName;

	static public final Creator<BeanEventInfo> CREATOR = new Creator<BeanEventInfo>() {

		@Override
		public BeanEventInfo createFromParcel(Parcel source) {
			return new BeanEventInfo(source);
		}

		@Override
		public BeanEventInfo[] newArray(int size) {
			return new BeanEventInfo[size];
		}
	};

	public BeanEventInfo() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanEventInfo(Parcel source) {
		clickInfo = source.readString();
		clickTime = source.readString();
		commentContent = source.readString();
		commentInfo = source.readString();
		commentTime = source.readString();
		createTime = source.readString();
		eventID = source.readString();
		eventId = source.readString();
		eventName = source.readString();
		eventType = source.readString();
		extText = source.readString();
		headImageUrl = source.readString();
		headImg = source.readString();
		headImgUrl = source.readString();
		imageUrl = source.readString();
		likeInfo = source.readString();
		nickName = source.readString();
		posterUrl = source.readString();
		programBrief = source.readString();
		programDescription = source.readString();
		programDetail = source.readString();
		programId = source.readString();
		programImage = source.readString();
		programName = source.readString();
		programTags = source.readString();
		remarkName = source.readString();
		time = source.readString();
		type = source.readString();
		typeText = source.readString();
		userId = source.readString();
		userName = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(clickInfo);
		dest.writeString(clickTime);
		dest.writeString(commentContent);
		dest.writeString(commentInfo);
		dest.writeString(commentTime);
		dest.writeString(createTime);
		dest.writeString(eventID);
		dest.writeString(eventId);
		dest.writeString(eventName);
		dest.writeString(eventType);
		dest.writeString(extText);
		dest.writeString(headImageUrl);
		dest.writeString(headImg);
		dest.writeString(headImgUrl);
		dest.writeString(imageUrl);
		dest.writeString(likeInfo);
		dest.writeString(nickName);
		dest.writeString(posterUrl);
		dest.writeString(programBrief);
		dest.writeString(programDescription);
		dest.writeString(programDetail);
		dest.writeString(programId);
		dest.writeString(programImage);
		dest.writeString(programName);
		dest.writeString(programTags);
		dest.writeString(remarkName);
		dest.writeString(time);
		dest.writeString(type);
		dest.writeString(typeText);
		dest.writeString(userId);
		dest.writeString(userName);
	}
}
