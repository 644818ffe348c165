/*
 * Describes an activity prize entry through six String properties, each bound to its JSON key by
 * @Json. @JsonClass(generateAdapter = true) makes Moshi look up PrizeJsonAdapter in this package
 * by name.
 */
package com.torsazo.omc.data.bean.user;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public abstract class Prize implements Parcelable {

    /**
     * Typed as a String, not a boolean, so callers test its text.
     */
    @Json(name = "needShow")
    public abstract String getNeedShow();

    /**
     * 活动ID
     */
    @Json(name = "activityID")
    public abstract String getActivityID();

    @Json(name = "activityTitle")
    public abstract String getActivityTitle();

    @Json(name = "activityText")
    public abstract String getActivityText();

    /**
     * 跳转地址
     */
    @Json(name = "activityTargetUrl")
    public abstract String getActivityTargetUrl();

    /**
     * 按钮的文案
     */
    @Json(name = "activityActionTitle")
    public abstract String getActivityActionTitle();
}
