/*
 * Maps the JSON strings "0" and "1" to two enum constants through Moshi.
 */
package com.torsazo.omc.data.bean.aaa;

import com.squareup.moshi.Json;

public enum IpType {
    @Json(name = "0") INTRANET,
    @Json(name = "1") INTERNET;
}
