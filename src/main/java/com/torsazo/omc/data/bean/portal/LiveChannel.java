package com.torsazo.omc.data.bean.portal;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import com.torsazo.omc.data.annotation.Urls;
import com.torsazo.omc.data.moshi.adapters.NumberBoolean;

import java.util.List;
import java.util.Map;

/**
 * A live TV channel of the portal's channel list (ptl_ipvp_live_live005), with its play,
 * time-shift and logo urls keyed by resolution.
 */
@JsonClass(generateAdapter = true)
public abstract class LiveChannel implements Parcelable {

    @Json(name = "channelID")
    public abstract String getChannelId();

    @Json(name = "channelName")
    public abstract String getChannelName();

    @Json(name = "categoryID")
    public abstract List<String> getCategoryIds();

    @Json(name = "channelUrl")
    @Urls
    public abstract Map<String, String> getChannelUrls();

    @Json(name = "timeshiftUrl")
    @Urls
    public abstract Map<String, String> getTimeShiftUrls();

    @Json(name = "channelDes")
    public abstract String getChannelDescription();

    @Json(name = "imageUrl")
    @Urls
    public abstract Map<String, String> getImageUrls();

    @Json(name = "freq")
    public abstract int getFreq();

    @Json(name = "tsID")
    public abstract String getTsId();

    @Json(name = "serviceID")
    public abstract String getServiceId();

    @Json(name = "modulation")
    public abstract String getModulation();

    @Json(name = "symbolRate")
    public abstract String getSymbolRate();

    @Json(name = "programNumber")
    public abstract String getProgramNumber();

    @Json(name = "videoPID")
    public abstract String getVideoPId();

    @Json(name = "audioPID")
    public abstract String getAudioPid();

    @Json(name = "rank")
    public abstract String getRank();

    @Json(name = "hdFlag")
    @NumberBoolean
    public abstract boolean isHd();

    @Json(name = "charges")
    public abstract String getCharges();

    @Json(name = "liveRealImg")
    public abstract String getLiveRealImage();

    @Json(name = "otherInfo")
    public abstract String getOtherInfo();

    @Json(name = "channelSource")
    public abstract String getChannelSource();

    @Json(name = "channelSourceCode")
    public abstract String getChannelSourceCode();

    public static Builder builder() {
        return new $AutoValue_LiveChannel.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setChannelId(String channelId);

        public abstract Builder setChannelName(String channelName);

        public abstract Builder setCategoryIds(List<String> categoryIds);

        public abstract Builder setChannelUrls(Map<String, String> channelUrls);

        public abstract Builder setTimeShiftUrls(Map<String, String> timeShiftUrls);

        public abstract Builder setChannelDescription(String channelDescription);

        public abstract Builder setImageUrls(Map<String, String> imageUrls);

        public abstract Builder setFreq(int freq);

        public abstract Builder setTsId(String tsId);

        public abstract Builder setServiceId(String serviceId);

        public abstract Builder setModulation(String modulation);

        public abstract Builder setSymbolRate(String symbolRate);

        public abstract Builder setProgramNumber(String programNumber);

        public abstract Builder setVideoPId(String videoPId);

        public abstract Builder setAudioPid(String audioPid);

        public abstract Builder setRank(String rank);

        public abstract Builder setHd(boolean hd);

        public abstract Builder setCharges(String charges);

        public abstract Builder setLiveRealImage(String liveRealImage);

        public abstract Builder setOtherInfo(String otherInfo);

        public abstract Builder setChannelSource(String channelSource);

        public abstract Builder setChannelSourceCode(String channelSourceCode);

        public abstract LiveChannel build();
    }
}
