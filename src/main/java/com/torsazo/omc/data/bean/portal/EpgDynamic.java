/*
 * Holds a channel's current and next programme, read from and written to JSON by
 * EpgDynamicJsonAdapter, which builds AutoValue_EpgDynamic. Every field is optional on the wire:
 * the adapter leaves absent keys as null and leaves null values out when writing.
 */
package com.torsazo.omc.data.bean.portal;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import com.torsazo.omc.data.moshi.adapters.EPGDateTime;

import java.util.Date;

/**
 * An item of EPG dynamic info: the current and the next program of a channel.
 */

@JsonClass(generateAdapter = true)
public abstract class EpgDynamic implements Parcelable {

    @Json(name = "channelID")
    public abstract String getChannelId();

    @Json(name = "currentProgramName")
    public abstract String getCurrentName();

    @Json(name = "currentProgramDes")
    public abstract String getCurrentDescription();

    @Json(name = "currentStartTime")
    @EPGDateTime
    public abstract Date getCurrentStartTime();

    @Json(name = "currentEndTime")
    @EPGDateTime
    public abstract Date getCurrentEndTime();

    @Json(name = "nextProgramName")
    public abstract String getNextName();

    @Json(name = "nextProgramDes")
    public abstract String getNextDescription();

    @Json(name = "nextStartTime")
    @EPGDateTime
    public abstract Date getNextStartTime();

    @Json(name = "nextEndTime")
    @EPGDateTime
    public abstract Date getNextEndTime();

    @Json(name = "liveRealImg")
    public abstract String getLiveImage();
}
