/*
 * Abstract Parcelable model of three nested settings: a VSSWPath under key VSSWPath, and two
 * WatchNumber values under keys watchNumber and microVideoPlays, which share a type but are read
 * and written independently.
 */
package com.torsazo.omc.data.bean.config;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public abstract class DConfigV1 implements Parcelable {

    @Json(name = "VSSWPath")
    public abstract VSSWPath getVSSWPath();

    @Json(name = "watchNumber")
    public abstract WatchNumber getWtchNumber();

    @Json(name = "microVideoPlays")
    public abstract WatchNumber getMicroVodWtchNumber();

}
