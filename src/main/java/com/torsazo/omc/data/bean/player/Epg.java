/*
 * Declares the abstract shape of an EPG entry as fifteen getters, each bound to a JSON key by
 * @Json, with the start and end times typed as Date. $AutoValue_Epg and AutoValue_Epg supply the
 * values, EpgJsonAdapter reads and writes them, and Parcelable lets instances pass between Android
 * components.
 */
package com.torsazo.omc.data.bean.player;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import com.torsazo.omc.data.moshi.adapters.EPGDateTime;

import java.util.Date;

@JsonClass(generateAdapter = true)
public abstract class Epg implements Parcelable {

    @Json(name = "epgSeriesTypeID")
    public abstract String getEpgSeriesTypeID();

    @Json(name = "epgSeriesID")
    public abstract String getEpgSeriesID();

    @Json(name = "channelName")
    public abstract String getChannelName();

    @Json(name = "networkID")
    public abstract String getNetworkID();

    @Json(name = "freq")
    public abstract String getFreq();

    @Json(name = "epgDes")
    public abstract String getEpgDes();

    @Json(name = "epgID")
    public abstract String getEpgID();

    @EPGDateTime
    @Json(name = "endTime")
    public abstract Date getEndTime();

    @EPGDateTime
    @Json(name = "startTime")
    public abstract Date getStartTime();

    @Json(name = "epgSeriesName")
    public abstract String getEpgSeriesName();

    @Json(name = "rank")
    public abstract String getRank();

    @Json(name = "tsID")
    public abstract String getTsID();

    @Json(name = "serviceID")
    public abstract String getServiceID();

    @Json(name = "epgName")
    public abstract String getEpgName();

    @Json(name = "epgSeriesTypeName")
    public abstract String getEpgSeriesTypeName();

}
