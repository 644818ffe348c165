/*
 * Parcelable model for one recommended content item, with a JSON key name on each getter and an
 * abstract builder for assembling instances. ContentJsonAdapter fills the builder key by key while
 * reading, then calls build().
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public abstract class Content implements Parcelable {

    @Json(name = "contentID")
    public abstract String getContentID();

    @Json(name = "contentName")
    public abstract String getContentName();

    @Json(name = "contentImageUrl")
    public abstract String getContentImageUrl();

    @Json(name = "contentType")
    public abstract String getContentType();

    @Json(name = "contentImageUrlList")
    public abstract List<ContentImageUrlList> getContentImageUrlList();

    /**
     * Declared as the abstract ExtraInfo type, so which subclass is produced depends on the
     * adapter Moshi supplies for ExtraInfo.
     */
    @Json(name = "extraInfo")
    public abstract ExtraInfo getExtraInfo();

    public static ContentBuilder newBuilder() {
        return new com.torsazo.omc.data.bean.recommend.$AutoValue_Content.AutoValueContentBuilder();
    }

    /**
     * Each setter returns the builder, so calls can be chained before build().
     */
    public static abstract class ContentBuilder {
        public abstract ContentBuilder setContentID(String id);

        public abstract ContentBuilder setContentName(String title);

        public abstract ContentBuilder setContentImageUrl(String imageUrl);

        public abstract ContentBuilder setContentType(String type);

        public abstract ContentBuilder setContentImageUrlList(List<ContentImageUrlList> contents);

        public abstract ContentBuilder setExtraInfo(ExtraInfo extraInfocontents);

        public abstract Content build();
    }

}
