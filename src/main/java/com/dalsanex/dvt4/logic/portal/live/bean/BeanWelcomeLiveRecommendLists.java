/*
 * Holds five strings (title, subtitle, imageUrl, url, name) with a setter for each; writeToParcel
 * writes them in that order.
 */
package com.dalsanex.dvt4.logic.portal.live.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanWelcomeLiveRecommendLists extends BaseBean {

    public String title;

    public String subtitle;
    public String imageUrl;
    public String url;
    public String name;

    /**
     * Any reader of this data has to take the five strings in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(imageUrl);
        dest.writeString(url);
        dest.writeString(name);

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
