/*
 * Declares a parcelable value holding a column ID and a list of channel ID strings, bound to
 * "columnID" and "channelIDList".
 */
package com.torsazo.omc.data.bean.config;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public abstract class WorldCupConfig implements Parcelable {
    @Json(name = "columnID")
    public abstract String getColumnId();
    @Json(name = "channelIDList")
    public abstract List<String> getChannelIds();
}
