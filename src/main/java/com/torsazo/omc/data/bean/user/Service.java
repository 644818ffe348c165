/*
 * Describes one feature entry whose id, name, show flag and message are all JSON-mapped Strings.
 * It is Serializable rather than Parcelable and is converted by ServiceJsonAdapter.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.io.Serializable;

@JsonClass(generateAdapter = true)
public abstract class Service implements Serializable {

    /**
     * These code constants are Strings, so comparisons against them must use equals rather than
     * ==.
     */
    public static final String NO_AUTH = "0";
    public static final String CACHE_PRERECORD = "1";
    public static final String REMOTE_CONTROL = "2";
    public static final String PULL = "3";

    /**
     * 功能id
     */
    @Json(name = "serviceID")
    public abstract String getServiceID();

    /**
     * 功能名称
     */
    @Json(name = "serviceName")
    public abstract String getServiceName();

    @Json(name = "isShowFlg")
    public abstract String getIsShowFlg();

    /**
     * 功能提示文案
     */
    @Json(name = "showMessage")
    public abstract String getShowMessage();
}
