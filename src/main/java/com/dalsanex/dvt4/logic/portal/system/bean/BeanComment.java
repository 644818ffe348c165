package com.dalsanex.dvt4.logic.portal.system.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanComment extends BaseBean {

	public String commentId;
	public String content;
	public String headImageHigh;
	public String headImageLow;
	public String headImageMiddle;
	public String nickName;
	public String nickname;
	public String photoUrl;
	public String releaseTime;
	public String time;
	public String userName;

	static public final Creator<BeanComment> CREATOR = new Creator<BeanComment>() {

		@Override
		public BeanComment createFromParcel(Parcel source) {
			return new BeanComment(source);
		}

		@Override
		public BeanComment[] newArray(int size) {
			return new BeanComment[size];
		}
	};

	public BeanComment() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanComment(Parcel source) {
		commentId = source.readString();
		content = source.readString();
		headImageHigh = source.readString();
		headImageLow = source.readString();
		headImageMiddle = source.readString();
		nickName = source.readString();
		nickname = source.readString();
		photoUrl = source.readString();
		releaseTime = source.readString();
		time = source.readString();
		userName = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(commentId);
		dest.writeString(content);
		dest.writeString(headImageHigh);
		dest.writeString(headImageLow);
		dest.writeString(headImageMiddle);
		dest.writeString(nickName);
		dest.writeString(nickname);
		dest.writeString(photoUrl);
		dest.writeString(releaseTime);
		dest.writeString(time);
		dest.writeString(userName);
	}
}
