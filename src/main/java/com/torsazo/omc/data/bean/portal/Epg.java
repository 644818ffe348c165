/*
 * Describes one programme-guide entry that can be read from and written to JSON keys such as
 * epgID, startTime and historyUrl, and that can be put in a Parcel. Each @Json name gives the wire
 * key for its getter. EpgJsonAdapter builds AutoValue_Epg from these values and writes them back
 * under the same keys.
 */
package com.torsazo.omc.data.bean.portal;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import com.torsazo.omc.data.annotation.Urls;
import com.torsazo.omc.data.moshi.adapters.DateTime;

import java.util.Date;
import java.util.Map;

/**
 * An item of TV EPG.
 */

@JsonClass(generateAdapter = true)
public abstract class Epg implements Parcelable {

    @Json(name = "epgID")
    public abstract String getEpgId();

    @Json(name = "epgName")
    public abstract String getEpgName();

    @Json(name = "epgDes")
    public abstract String getEpgDescription();

    @Json(name = "rank")
    public abstract String getRank();

    /**
     * Kept as a string here, whereas AutoValue_LiveChannel stores its freq as an int.
     */
    @Json(name = "freq")
    public abstract String getFreq();

    @Json(name = "networkID")
    public abstract String getNetworkId();

    @Json(name = "tsID")
    public abstract String getTsId();

    @Json(name = "serviceID")
    public abstract String getServiceId();

    @Json(name = "startTime")
    @DateTime
    public abstract Date getStartTime();

    @Json(name = "endTime")
    @DateTime
    public abstract Date getEndTime();

    @Json(name = "historyUrl")
    @Urls
    public abstract Map<String, String> getLookBackUrls();

    @Json(name = "channelName")
    public abstract String getChannelName();

    @Json(name = "epgSeriesID")
    public abstract String getEpgSeriesId();

    @Json(name = "epgSeriesName")
    public abstract String getEpgSeriesName();

    @Json(name = "epgSeriesTypeID")
    public abstract String getEpgSeriesTypeId();

    @Json(name = "epgSeriesTypeName")
    public abstract String getEpgSeriesTypeName();

    @Json(name = "epgImageUrl")
    @Urls
    public abstract Map<String, String> getEpgImageUrls();
}
