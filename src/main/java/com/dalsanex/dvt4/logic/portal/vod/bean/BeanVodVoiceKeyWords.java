/*
 * Pairs a voice recognition keyword with its hint text and sends both through a Parcel, keyWord
 * first and voiceHint second.
 */
package com.dalsanex.dvt4.logic.portal.vod.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

/**
 * 语音识别关键字和提示
 */
public class BeanVodVoiceKeyWords extends BaseBean
{
    public String keyWord;
    /**
     * Starts as an empty string for objects made with the no-argument constructor. The Parcel
     * constructor overwrites it with whatever was written, which can include null.
     */
    public String voiceHint = "";

    public BeanVodVoiceKeyWords()
    {
    }

    /**
     * The order must mirror writeToParcel so that the keyword and the hint are not swapped.
     */
    public BeanVodVoiceKeyWords(Parcel in)
    {
        keyWord = in.readString();
        voiceHint = in.readString();
    }

    @Override
    public int describeContents()
    {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.keyWord);
        dest.writeString(this.voiceHint);
    }

    public static final Creator<BeanVodVoiceKeyWords> CREATOR = new Creator<BeanVodVoiceKeyWords>()
    {
        @Override
        public BeanVodVoiceKeyWords createFromParcel(Parcel in)
        {
            return new BeanVodVoiceKeyWords(in);
        }

        @Override
        public BeanVodVoiceKeyWords[] newArray(int size)
        {
            return new BeanVodVoiceKeyWords[size];
        }
    };
}
