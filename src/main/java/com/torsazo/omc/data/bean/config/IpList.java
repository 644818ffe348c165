/*
 * Abstract Parcelable model holding one list of strings, read from and written to the JSON key
 * vodPlay.
 */
package com.torsazo.omc.data.bean.config;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public abstract class IpList implements Parcelable {
    @Json(name = "vodPlay")
    public abstract List<String> getVodIp();

}
