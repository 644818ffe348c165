/*
 * Describes one recommended live entry as five strings (title, subtitle, image URL, link URL and
 * name), with setters and a few getters. writeToParcel writes the five in declaration order, and
 * the Parcel constructor, reached through CREATOR, reads them in that same order, so the two must
 * change together.
 */
package com.dalsanex.dvt4.logic.portal.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanLiveRecommendList extends BaseBean {
    public String title;

    public String subtitle;
    public String imageUrl;
    public String url;
    public String name;

    /**
     * Only title and url have getters; the other fields are public and are read directly.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Returns whatever BaseBean reports, since this class adds no file descriptors of its own.
     */
    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(imageUrl);
        dest.writeString(url);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<BeanLiveRecommendList> CREATOR = new Parcelable.Creator<BeanLiveRecommendList>(){

        @Override
        public BeanLiveRecommendList createFromParcel(Parcel source) {
            return new BeanLiveRecommendList(source);
        }

        @Override
        public BeanLiveRecommendList[] newArray(int size) {
            return new BeanLiveRecommendList[size];
        }

    };

    public BeanLiveRecommendList() {
    }

    /**
     * Any of the five fields comes back null if it was null when written; no defaults are applied.
     */
    public BeanLiveRecommendList(Parcel source) {
        title = source.readString();
        subtitle = source.readString();
        imageUrl = source.readString();
        url = source.readString();
        name = source.readString();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
