/*
 * Pairs a voice keyword with its description and sends both through a Parcel in the order keyword,
 * description, which the Parcel constructor reads back the same way.
 */
package com.dalsanex.dvt4.logic.portal.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanLiveVoiceKeyWords extends BaseBean {
    public String keyWord;
    /**
     * The empty-string default applies only to the no-argument constructor; the Parcel constructor
     * overwrites it with whatever was read, null included.
     */
    public String keyWordDesc = "";

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyWord);
        dest.writeString(keyWordDesc);
    }

    public static final Parcelable.Creator<BeanLiveVoiceKeyWords> CREATOR = new Parcelable.Creator<BeanLiveVoiceKeyWords>(){

        @Override
        public BeanLiveVoiceKeyWords createFromParcel(Parcel source) {
            return new BeanLiveVoiceKeyWords(source);
        }

        @Override
        public BeanLiveVoiceKeyWords[] newArray(int size) {
            return new BeanLiveVoiceKeyWords[size];
        }

    };

    public BeanLiveVoiceKeyWords() {
    }

    public BeanLiveVoiceKeyWords(Parcel source) {
        keyWord = source.readString();
        keyWordDesc = source.readString();
    }
}
