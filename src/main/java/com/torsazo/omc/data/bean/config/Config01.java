/*
 * Abstract Parcelable model of nine string settings, each getter bound by @Json to one key from
 * gd001 to gd009. The JSON key, not the getter name, decides which input value a getter returns.
 * Config01JsonAdapter reads and writes it.
 */
package com.torsazo.omc.data.bean.config;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * 域名相关信息
 */
@JsonClass(generateAdapter = true)
public abstract class Config01 implements Parcelable {

    @Json(name = "gd001")
    public abstract String getXaBaseUrl();

    @Json(name = "gd002")
    public abstract String getAaaBaseUrl();

    @Json(name = "gd003")
    public abstract String getRecommendationBaseUrl();

    @Json(name = "gd004")
    public abstract String getPrizeBaseUrl();

    @Json(name = "gd005")
    public abstract String getPrivacyPolicyGD();

    @Json(name = "gd006")
    public abstract String getbandCAShare();

    @Json(name = "gd007")
    public abstract String getDcsBaseUrl();

    @Json(name = "gd008")
    public abstract String getActivityBaseUrl();

    @Json(name = "gd009")
    public abstract String getDefaultLocationId();

}
