package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import java.util.ArrayList;

public class BeanCommentSD extends BaseBean {

	public String commentId;
	public String commentImageUrl;
	public String content;
	public String createAt;
	public String headImageUrl;
	public String likeNumber;
	public String liked;
	public String nickname;
	public String releaseTime;
	public ArrayList<BeanReplies> replies;
	public String userName;

	static public final Creator<BeanCommentSD> CREATOR = new Creator<BeanCommentSD>() {

		@Override
		public BeanCommentSD createFromParcel(Parcel source) {
			return new BeanCommentSD(source);
		}

		@Override
		public BeanCommentSD[] newArray(int size) {
			return new BeanCommentSD[size];
		}
	};

	public BeanCommentSD() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	public BeanCommentSD(Parcel source) {
		commentId = source.readString();
		commentImageUrl = source.readString();
		content = source.readString();
		createAt = source.readString();
		headImageUrl = source.readString();
		likeNumber = source.readString();
		liked = source.readString();
		nickname = source.readString();
		releaseTime = source.readString();
		replies = (ArrayList<BeanReplies>) source.readValue(BeanCommentSD.class.getClassLoader());
		userName = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(commentId);
		dest.writeString(commentImageUrl);
		dest.writeString(content);
		dest.writeString(createAt);
		dest.writeString(headImageUrl);
		dest.writeString(likeNumber);
		dest.writeString(liked);
		dest.writeString(nickname);
		dest.writeString(releaseTime);
		dest.writeValue(replies);
		dest.writeString(userName);
	}
}
