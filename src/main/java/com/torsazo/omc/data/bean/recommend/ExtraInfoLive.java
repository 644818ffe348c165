/*
 * Immutable AutoValue value holding a live programme's extra details. Its property names are
 * mapped for Moshi and it is declared Parcelable. The three Date properties are decoded through
 * the RecommendDateTime qualifier. liveType turns the EPG start and end times into a short status
 * code.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import com.torsazo.omc.common.utils.LiveUtils;
import com.torsazo.omc.data.moshi.adapters.RecommendDateTime;

import java.util.Date;

@AutoValue
@JsonClass(generateAdapter = true)
public abstract class ExtraInfoLive extends ExtraInfo implements Parcelable {

    @Json(name = "channelID")
    public abstract String getChannelID();

    @Json(name = "channelName")
    public abstract String getChannelName();

    @RecommendDateTime
    @Json(name = "epgStartTime")
    public abstract Date getEpgStartTime();

    @RecommendDateTime
    @Json(name = "epgEndTime")
    public abstract Date getEpgEndTime();

    @Json(name = "likeCount")
    public abstract String getLikeCount();

    @RecommendDateTime
    @Json(name = "updateTime")
    public abstract Date getUpdateTime();

    @Json(name = "duration")
    public abstract String getDuration();

    @Json(name = "viewNumber")
    public abstract String getViewNumber();

    // Code for the programme's state: "1" live, "2" reservation, "0" look-back
    public String liveType(){
        // LiveUtils classifies the programme from both EPG times; this method only maps the enum
        // it returns to a string.
        LiveUtils.LiveType liveType = LiveUtils.getLiveType(getEpgStartTime(), getEpgEndTime());
        switch (liveType) {
            case LIVE:
                return "1";
            case RESERVATION:
                return "2";
            case LOOK_BACK:
                return "0";
            // Any enum value not listed above falls back to "1", the same code as LIVE.
            default:
                return "1";
        }
    }
}
