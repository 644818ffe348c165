/*
 * Carries two counts, friends and pending friend requests, as a Parcelable bean; both ints are
 * written and read in the order friendCount, then pendingCount.
 */
package com.dalsanex.dvt4.logic.portal.user.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanFriendsNum extends BaseBean {
    public int friendCount;//好友数量

    public int pendingCount;//待处理的好友请求数量


    public BeanFriendsNum() {
    }

    public BeanFriendsNum(Parcel in) {
        // A bean made with the no-argument constructor starts with both counts at 0, the Java
        // default for int fields.
        friendCount = in.readInt();
        pendingCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(friendCount);
        dest.writeInt(pendingCount);
    }

    public static final Creator<BeanFriendsNum> CREATOR = new Creator<BeanFriendsNum>() {
        @Override
        public BeanFriendsNum createFromParcel(Parcel in) {
            return new BeanFriendsNum(in);
        }

        @Override
        public BeanFriendsNum[] newArray(int size) {
            return new BeanFriendsNum[size];
        }
    };
}
